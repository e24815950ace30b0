/*
 * Creates a fresh Work and passes it with the node to
 * HomepageServiceClient.__unpackSaveOrgWorkcardsConfig, then hands the returned version and that
 * same Work to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SaveOrgWorkcardsConfigCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __node) {
		Work work = new Work();
		process(HomepageServiceClient.__unpackSaveOrgWorkcardsConfig(__node, work), work);
	}
	protected abstract void process(int version, Work work);
}
