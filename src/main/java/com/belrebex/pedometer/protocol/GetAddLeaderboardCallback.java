/*
 * Abstract response handler. __process passes the raw response, a fresh flag holder and a fresh
 * Result to StepClient.__unpackGetAddLeaderboard. It then calls the subclass's process with the
 * returned code, the holder's flag and that same Result.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

abstract public class GetAddLeaderboardCallback implements ResponseProcessor
{
	public GetAddLeaderboardCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		BooleanHolder isSuccess = new BooleanHolder();
		Result result = new Result();
		int err = StepClient.__unpackGetAddLeaderboard(data, isSuccess, result);
		process(err, isSuccess.getFlag(), result);
	}

	abstract protected void process(int err, boolean isSuccess, Result result);
}
