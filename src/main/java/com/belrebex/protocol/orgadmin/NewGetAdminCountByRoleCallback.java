/*
 * Decodes a response for the framework: __process lets
 * OrgAdminClient.__unpackNewGetAdminCountByRole fill a new IntHolder, then passes the returned
 * code and the holder's value to the subclass's process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class NewGetAdminCountByRoleCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		IntHolder adminCount = new IntHolder();
		int result;
		result = OrgAdminClient.__unpackNewGetAdminCountByRole(response, adminCount);
		process(result, adminCount.getValue());
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int result, int adminCount);
}
