/*
 * Turns a response into a typed call: __process creates an empty user list and upper-department
 * TreeMap, has ContactsClient unpack the response into them, and forwards the code and both
 * containers to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetUserInfoAndUpperDeptCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		ArrayList<User> users = new ArrayList<User>();
		TreeMap<Long, String> upperDept = new TreeMap<Long, String>();
		int __ret = ContactsClient.__unpackGetUserInfoAndUpperDept(__rsp, users, upperDept);

		process(__ret, users, upperDept);
	}

	protected abstract void process(int code, ArrayList<User> users, TreeMap<Long, String> upperDept);
}
