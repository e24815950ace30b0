/*
 * ContactsClient reads the response into a StringHolder, and process receives the returned code
 * and the holder's string as orgList.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class NeedShareOrgDeptUsersCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		StringHolder orgList = new StringHolder();
		int __ret = ContactsClient.__unpackNeedShareOrgDeptUsers(__rsp, orgList);

		process(__ret, orgList.getValue());
	}

	protected abstract void process(int code, String orgList);
}
