/*
 * Base for asynchronous changeTraffic handlers: __process decodes the response with
 * TrafficClient.__unpackChangeTraffic and passes only the resulting int code to the subclass's
 * process.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 变更流量回调
 */
public abstract class ChangeTrafficCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __responseNode) {

		process(
				TrafficClient.__unpackChangeTraffic(__responseNode)
				);
	}

	/**
	 * 变更流量
	 * @see TrafficClient#__unpackChangeTraffic
	 */
	protected abstract void process(int __return);
}
