/*
 * Decodes a user-status response into a code and a filled CreateUser for the subclass.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.CreateUser;

public abstract class ModUserStatusCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode _responseNode)
	{
		// A fresh user is passed in for the decoder to fill, then handed on.
		CreateUser user = new CreateUser();
		process(MeetingInviteClient.__unpackModUserStatus(_responseNode,user),user);
		
	}

	protected abstract void process(int code,CreateUser user);

}
