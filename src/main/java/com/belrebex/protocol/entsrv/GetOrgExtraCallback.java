/*
 * Adapts a raw organization-extra response node for callers, passing the unpack status code and a
 * new OrgExtraData to process; no result object is involved.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgExtraCallback implements ResponseProcessor {
	
	  @Override
	  public void __process(final ResponseNode node) {
	    OrgExtraData data = new OrgExtraData();
	    int ret = EntSrvClient.__unpackGetOrgExtra(node, data);
	    process(ret, data);
	  }
	
	  protected abstract void process(final int ret, OrgExtraData extraData);
}
