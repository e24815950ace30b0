/*
 * Abstract response handler. __process passes the response and a new Result to
 * StepClient.__unpackPraiseOtherUser, then hands the returned code and that same Result to the
 * subclass's process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
* 给别人点赞
 *
 */
abstract public class PraiseOtherUserCallback implements ResponseProcessor
{
	public PraiseOtherUserCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		Result result = new Result();
		int err = StepClient.__unpackPraiseOtherUser(data, result);
		process(err, result);
	}

	abstract protected void process(int err, Result result);
}
