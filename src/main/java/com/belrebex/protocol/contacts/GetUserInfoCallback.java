/*
 * Hands a fresh empty user list and the response to ContactsClient.__unpackGetUserInfo, then calls
 * process with the returned code and that same list.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserInfoCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		ArrayList<User> users = new ArrayList<User>();
		int __ret = ContactsClient.__unpackGetUserInfo(__rsp, users);

		process(__ret, users);
	}

	protected abstract void process(int code, ArrayList<User> users);
}
