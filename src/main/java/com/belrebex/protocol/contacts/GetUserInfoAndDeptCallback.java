/*
 * Adapts a raw response to a typed callback: __process builds an empty user list and map, lets
 * ContactsClient unpack the response into them, then calls the subclass's process with the
 * returned code and those same containers.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserInfoAndDeptCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		ArrayList<User> users = new ArrayList<User>();
		TreeMap<Long, String> rootDeptNames = new TreeMap<Long, String>();
		int __ret = ContactsClient.__unpackGetUserInfoAndDept(__rsp, users, rootDeptNames);

		process(__ret, users, rootDeptNames);
	}

	protected abstract void process(int code, ArrayList<User> users, TreeMap<Long, String> rootDeptNames);
}
