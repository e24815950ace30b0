/*
 * Adapts an applyDepartHead response for a subclass via
 * OrgAdminApplyCenterClient.__unpackApplyDepartHead; here res is the int code and result is the
 * boolean flag, the reverse of the naming the other callbacks use.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ApplyDepartHeadCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		BooleanHolder result = new BooleanHolder();
		int res;
		res = OrgAdminApplyCenterClient.__unpackApplyDepartHead(response, result);
		process(res, result.getFlag());
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int res, boolean result);
}
