/*
 * A new CreateUser is filled by TeamRemindClient.__unpackModUserStatus, then process receives the
 * return code and that user object, both coming from the one unpack call.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.CreateUser;

public abstract class ModUserStatusCallback implements ResponseProcessor 
{	

	@Override
	public void __process(ResponseNode _data_node_) {
		CreateUser user = new CreateUser();
		process(TeamRemindClient.__unpackModUserStatus(_data_node_,user),user);
	}

	protected abstract void process(int ret, CreateUser user);
}
