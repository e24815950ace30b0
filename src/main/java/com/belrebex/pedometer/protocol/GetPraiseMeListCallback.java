/*
 * Abstract response handler. __process gives StepClient.__unpackGetPraiseMeList the response with
 * an empty StepPraiseMe list and a new Result. It then forwards the returned code and both of
 * those objects to the subclass's process.
 */
package com.belrebex.pedometer.protocol;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
* 获取对当前用户点过赞的列表
 *
 */
abstract public class GetPraiseMeListCallback implements ResponseProcessor
{
	public GetPraiseMeListCallback()
	{
	}

	@Override
	public void __process(ResponseNode data)
	{
		ArrayList<StepPraiseMe> results = new ArrayList<StepPraiseMe>();
		Result result = new Result();
		int err = StepClient.__unpackGetPraiseMeList(data, results, result);
		process(err, results, result);
	}

	abstract protected void process(int err, ArrayList<StepPraiseMe> results, Result result);
}
