/*
 * Adapts an async doWorkFlow reply to a single result code, which __process decodes with the
 * client's shared unpack routine and passes to process.
 */
package com.belrebex.protocol.approvesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DoWorkFlowCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rn)
	{
		int _ret;

		_ret = ApproveSrvClient.__unpackDoWorkFlow(rn);

		process(_ret);
	}
	protected abstract void process(int _ret);

}
