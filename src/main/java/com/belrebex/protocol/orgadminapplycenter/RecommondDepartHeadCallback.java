/*
 * Adapts a recommondDepartHead response for a subclass: __process lets
 * OrgAdminApplyCenterClient.__unpackRecommondDepartHead fill a new BooleanHolder, then passes the
 * code and the pass flag to process.
 */
package com.belrebex.protocol.orgadminapplycenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RecommondDepartHeadCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		BooleanHolder pass = new BooleanHolder();
		int result;
		result = OrgAdminApplyCenterClient.__unpackRecommondDepartHead(response, pass);
		process(result, pass.getFlag());
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int result, boolean pass);
}
