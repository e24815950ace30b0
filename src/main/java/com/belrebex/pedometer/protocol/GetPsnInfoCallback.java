/*
 * Abstract response handler. __process hands the response and a new StepPsnInfo to
 * StepClient.__unpackGetPsnInfo, then passes the returned code and that same object to the
 * subclass's process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
* 获取当前用户的排行数据和详细步数
 *
 */
abstract public class GetPsnInfoCallback implements ResponseProcessor
{
	public GetPsnInfoCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		StepPsnInfo result = new StepPsnInfo();
		int err = StepClient.__unpackGetPsnInfo(data, result);
		process(err, result);
	}

	abstract protected void process(int err, StepPsnInfo result);
}
