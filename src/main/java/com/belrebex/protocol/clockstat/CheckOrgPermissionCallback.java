/*
 * Adapts a checkOrgPermission reply for a subclass: __process fills a fresh BooleanHolder through
 * ClockStatClient's static parser, then passes the return code and the flag to process.
 */
package com.belrebex.protocol.clockstat;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CheckOrgPermissionCallback implements ResponseProcessor
{
	/** 请求结果 */
	protected abstract void process(int __return, boolean __yes);
	
	@Override
	public void __process(ResponseNode __node)  {
		BooleanHolder __yes = new BooleanHolder();
		int __ret = ClockStatClient.__unpackCheckOrgPermission(__node, __yes);
		process(__ret, __yes.getFlag());
	}
}
