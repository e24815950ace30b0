/*
 * Gives ContactsClient a LongHolder to fill from the response, then calls process with the
 * returned code and the holder's value as a plain long.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class NeedOrgDepartmentsCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode __rsp)
	{
		LongHolder deptVersion = new LongHolder();
		int __ret = ContactsClient.__unpackNeedOrgDepartments(__rsp, deptVersion);

		process(__ret, deptVersion.getValue());
	}

	protected abstract void process(int code, long deptVersion);
}
