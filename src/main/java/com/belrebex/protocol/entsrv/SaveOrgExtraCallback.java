/*
 * Adapts a raw save-organization-extra response node for callers, passing only the unpack status
 * code to process; no result object is created here.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SaveOrgExtraCallback implements ResponseProcessor {
	
	  @Override
	  public void __process(final ResponseNode node) {
	    int ret = EntSrvClient.__unpackSaveOrgExtra(node);
	    process(ret);
	  }
	
	  protected abstract void process(final int ret);
	
}
