/*
 * Gives ContactsClient an empty UserOrgName list to unpack the response into, then calls the
 * subclass's process with the returned code and the list, whatever code comes back.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserOrgNameInfoCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		ArrayList<UserOrgName> userInfo = new ArrayList<UserOrgName>();
		int __ret = ContactsClient.__unpackGetUserOrgNameInfo(__rsp, userInfo);

		process(__ret, userInfo);
	}

	protected abstract void process(int code, ArrayList<UserOrgName> userInfo);
}
