/*
 * Abstract response handler. __process hands the response and a new StepDataList to
 * StepClient.__unpackGetOrgTotalData, then passes the returned code and that same list to the
 * subclass's process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
* 获取公司步数合计
 *
 */
abstract public class GetOrgTotalDataCallback implements ResponseProcessor
{
	public GetOrgTotalDataCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		StepDataList result = new StepDataList();
		int err = StepClient.__unpackGetOrgTotalData(data, result);
		process(err, result);
	}

	abstract protected void process(int err, StepDataList result);
}
