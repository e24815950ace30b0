/*
 * Base for asynchronous giveTraffic handlers: __process turns the response into an int code with
 * TrafficClient.__unpackGiveTraffic and hands it to process.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 转账
 */
public abstract class GiveTrafficCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __responseNode) {

		process(
				TrafficClient.__unpackGiveTraffic(__responseNode)
				);
	}

	/**
	 * 转账
	 * @see TrafficClient#__unpackGiveTraffic
	 */
	protected abstract void process(int __return);
}
