/*
 * Passes an empty OrgUsers list with the response to ContactsClient.__unpackGetUsersByCheck;
 * process then receives the returned code and that list, whatever the code is.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUsersByCheckCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		ArrayList<OrgUsers> orgUsers = new ArrayList<OrgUsers>();
		int __ret = ContactsClient.__unpackGetUsersByCheck(__rsp, orgUsers);

		process(__ret, orgUsers);
	}

	protected abstract void process(int code, ArrayList<OrgUsers> orgUsers);
}
