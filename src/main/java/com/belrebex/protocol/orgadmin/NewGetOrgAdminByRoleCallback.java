/*
 * Decodes a response for the framework: __process lets OrgAdminClient.__unpackNewGetOrgAdminByRole
 * fill a fresh list of AdminCacheInfo, then passes the returned code and that list to the
 * subclass's process.
 */
package com.belrebex.protocol.orgadmin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class NewGetOrgAdminByRoleCallback implements ResponseProcessor
{
	
	@Override
	public void __process(ResponseNode response)
	{
		ArrayList<AdminCacheInfo> adminList = new ArrayList<AdminCacheInfo>();
		int result;
		result = OrgAdminClient.__unpackNewGetOrgAdminByRole(response, adminList);
		process(result, adminList);
	}
	
	
	// 调用返回时的回调函数，需要用户实现
	protected abstract void process(int result, ArrayList<AdminCacheInfo> adminList);
}
