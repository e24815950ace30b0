/*
 * Adapts a raw save-organization-logo response node for callers: a new result is given to the
 * unpack call and then passed with its status code to the subclass's process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SaveOrgLogoCallback implements ResponseProcessor {
	
	  @Override
	  public void __process(final ResponseNode node) {
	    EntAdminResult result = new EntAdminResult();
	    int ret = EntSrvClient.__unpackSaveOrgLogo(node, result);
	    process(ret, result);
	  }
	
	  protected abstract void process(final int ret, EntAdminResult result);	
}
