/*
 * Base for asynchronous checkTrafficExpired handlers: __process decodes the response into a new
 * GiveDetail through TrafficClient.__unpackCheckTrafficExpired, then passes the code and that same
 * detail object to process.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 检查流量过期的回调
 */
public abstract class CheckTrafficExpiredCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __responseNode) {

		GiveDetail detail = new GiveDetail();
		process(
			TrafficClient.__unpackCheckTrafficExpired(__responseNode,detail), detail
		);
	}

	/**
	 * 检查流量过期
	 * @see TrafficClient#__unpackCheckTrafficExpired
	 */
	protected abstract void process(int __return,GiveDetail detail);
}
