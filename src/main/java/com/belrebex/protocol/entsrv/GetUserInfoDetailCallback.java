/*
 * Adapts a raw user-detail response node for callers: a result and an empty ClientUser list are
 * passed to the unpack call, then handed with its status code to the subclass's process.
 */
package com.belrebex.protocol.entsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserInfoDetailCallback implements ResponseProcessor {
	
	  @Override
	  public void __process(final ResponseNode node) {
	    EntAdminResult result = new EntAdminResult();
	    // The list starts empty, and process receives the same instance that was given to the
	    // unpack call.
	    ArrayList<ClientUser> users = new ArrayList<ClientUser>();
	    int ret = EntSrvClient.__unpackGetUserInfoDetail(node, result, users);
	    process(ret, result, users);
	  }
	
	  protected abstract void process(final int ret, EntAdminResult result, ArrayList<ClientUser> users);
}
