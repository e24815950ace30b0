/*
 * Turns a raw response into a result code and a list of deptIds: __process fills a fresh list
 * through OrgAdminClient.__unpackGetUserDeptAdmin, then hands the code and the list to the
 * subclass's process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserDeptAdminCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		ArrayList<Long> deptIds = new ArrayList<Long>();
		int result;
		result = OrgAdminClient.__unpackGetUserDeptAdmin(response, deptIds);
		process(result, deptIds);
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int result, ArrayList<Long> deptIds);
}
