/*
 * Adapts an apply response for a subclass: __process lets OrgAdminApplyCenterClient.__unpackApply
 * fill a new BooleanHolder, then passes the code and flag on; if unpacking returns early, the flag
 * keeps the holder's initial value.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ApplyCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		BooleanHolder isCreate = new BooleanHolder();
		int result;
		result = OrgAdminApplyCenterClient.__unpackApply(response, isCreate);
		process(result, isCreate.getFlag());
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int result, boolean isCreate);
}
