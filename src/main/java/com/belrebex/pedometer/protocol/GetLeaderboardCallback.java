/*
 * Abstract response handler. __process gives StepClient.__unpackGetLeaderboard the response plus a
 * new StepDataList and a new Result, then forwards the returned code and both objects to the
 * subclass's process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
* 获取排行榜
 *
 */
abstract public class GetLeaderboardCallback implements ResponseProcessor
{
	public GetLeaderboardCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		StepDataList result = new StepDataList();
		Result resultCode = new Result();
		int err = StepClient.__unpackGetLeaderboard(data, result, resultCode);
		process(err, result, resultCode);
	}

	abstract protected void process(int err, StepDataList result, Result resultCode);
}
