/*
 * Adapts a raw organization-logo response node for callers: a result object and an empty TreeMap
 * are given to the unpack call, then forwarded with its status code to the subclass's process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetOrgLogoCallback implements ResponseProcessor {
	
	  @Override
	  public void __process(final ResponseNode node) {
	    EntAdminResult result = new EntAdminResult();
	    // A TreeMap keeps entries sorted by their long key, so process iterates the logos in
	    // ascending key order.
	    TreeMap<Long, String> logos = new TreeMap<Long, String>();
	    int ret = EntSrvClient.__unpackGetOrgLogo(node, result, logos);
	    process(ret, result, logos);
	  }
	
	  protected abstract void process(final int ret, EntAdminResult adminResult,
	                                  TreeMap<Long, String> logos);
}
