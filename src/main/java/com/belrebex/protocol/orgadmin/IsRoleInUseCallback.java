/*
 * Decodes a response for the framework: __process lets OrgAdminClient.__unpackIsRoleInUse fill a
 * new BooleanHolder, then passes the returned code and the holder's flag to the subclass's
 * process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class IsRoleInUseCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		BooleanHolder isInUse = new BooleanHolder();
		int result;
		result = OrgAdminClient.__unpackIsRoleInUse(response, isInUse);
		process(result, isInUse.getFlag());
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int result, boolean isInUse);
}
