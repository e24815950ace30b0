/*
 * Abstract response handler. __process gives StepClient.__unpackGetShareStepUrl the response, a
 * new string holder and a new Result, then calls process with the returned code.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
* 获取分享记步数据的网址
 *
 */
abstract public class GetShareStepUrlCallback implements ResponseProcessor
{
	public GetShareStepUrlCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		StringHolder result = new StringHolder();
		Result resultCode = new Result();
		int err = StepClient.__unpackGetShareStepUrl(data, result, resultCode);
		// The holder is unwrapped here, so process receives the String itself rather than the
		// holder.
		process(err, result.getValue(), resultCode);
	}

	abstract protected void process(int err, String result, Result resultCode);
}
