/*
 * Base for asynchronous getTrafficBalance handlers: __process decodes the response into a new
 * TrafficCount through TrafficClient.__unpackGetTrafficBalance, then passes the code and that same
 * count object to process.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 获取流量余额回调
 */
public abstract class GetTrafficBalanceCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __responseNode) {

		TrafficCount count = new TrafficCount();
		process(
			TrafficClient.__unpackGetTrafficBalance(__responseNode,count), count
		);
	}

	/**
	 * 获取流量余额
	 * @see TrafficClient#__unpackGetTrafficBalance
	 */
	protected abstract void process(int __return,TrafficCount count);
}
