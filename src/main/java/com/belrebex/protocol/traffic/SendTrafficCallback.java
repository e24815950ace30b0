/*
 * Base for asynchronous sendTraffic handlers; __process passes the decoded code and the uid long
 * from a fresh holder to process.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 发送流量回调
 */
public abstract class SendTrafficCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __responseNode) {

		LongHolder uid = new LongHolder();
		// Java evaluates arguments left to right, so uid.getValue() is read only after
		// __unpackSendTraffic has filled the holder.
		process(
				TrafficClient.__unpackSendTraffic(__responseNode,uid), uid.getValue()
				);
	}

	/**
	 * 发送流量
	 * @see TrafficClient#__unpackSendTraffic
	 */
	protected abstract void process(int __return,long uid);
}
