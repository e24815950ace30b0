/*
 * Turns a raw response node into a process call with the version int that
 * HomepageServiceClient.__unpackSaveMyDataCards decodes.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SaveMyDataCardsCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __node) {
		process(HomepageServiceClient.__unpackSaveMyDataCards(__node));
	}
	protected abstract void process(int version);
}
