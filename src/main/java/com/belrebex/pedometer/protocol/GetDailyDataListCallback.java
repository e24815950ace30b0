/*
 * Abstract response handler for a user's daily step list. __process gives
 * StepClient.__unpackGetDailyDataList the response along with an empty DayData list and a new
 * Result. It then forwards the returned code and both of those objects to process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
* 获取某个用户每天的步数
 *
 */
abstract public class GetDailyDataListCallback implements ResponseProcessor
{
	public GetDailyDataListCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		ArrayList<DayData> results = new ArrayList<DayData>();
		Result result = new Result();
		int err = StepClient.__unpackGetDailyDataList(data, results, result);
		process(err, results, result);
	}

	abstract protected void process(int err, ArrayList<DayData> results, Result result);
}
