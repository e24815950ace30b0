/*
 * Abstract response handler. __process passes the response, a new StepUserInfo and a new Result to
 * StepClient.__unpackGetUserInfo. It then forwards the returned code and both of those objects to
 * the subclass's process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
* 获取当前用户信息
 *
 */
abstract public class GetUserInfoCallback implements ResponseProcessor
{
	public GetUserInfoCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		StepUserInfo userInfo = new StepUserInfo();
		Result result = new Result();
		int err = StepClient.__unpackGetUserInfo(data, userInfo, result);
		process(err, userInfo, result);
	}

	abstract protected void process(int err, StepUserInfo userInfo, Result result);
}
