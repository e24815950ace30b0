/*
 * Turns a raw response node into a process call with the version int that
 * HomepageServiceClient.__unpackSaveHomepageV decodes.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SaveHomepageVCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __node) {
		process(HomepageServiceClient.__unpackSaveHomepageV(__node));
	}
	protected abstract void process(int version);
}
