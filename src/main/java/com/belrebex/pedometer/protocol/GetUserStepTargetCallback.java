/*
 * Abstract response handler. __process gives StepClient.__unpackGetUserStepTarget the response, a
 * new long holder and a new Result, then calls the subclass's process with the returned code.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
* 获取用户步数目标
 *
 */
abstract public class GetUserStepTargetCallback implements ResponseProcessor
{
	public GetUserStepTargetCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		LongHolder target = new LongHolder();
		Result result = new Result();
		int err = StepClient.__unpackGetUserStepTarget(data, target, result);
		// The holder is unwrapped to a primitive long before process is called.
		process(err, target.getValue(), result);
	}

	abstract protected void process(int err, long target, Result result);
}
