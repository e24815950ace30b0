/*
 * Decodes a response whose only output is a code: __process passes it through
 * OrgAdminClient.__unpackUpdateOrgDeptAdmin and hands that code to the subclass's process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class UpdateOrgDeptAdminCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		int result;
		result = OrgAdminClient.__unpackUpdateOrgDeptAdmin(response);
		process(result);
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int result);
}
