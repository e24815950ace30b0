/*
 * Base for asynchronous sendTrafficDetail handlers: __process fills a new list through
 * TrafficClient.__unpackSendTrafficDetail and passes the code together with that list to process.
 */
package com.belrebex.protocol.traffic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * 获取发送流量详情回调
 */
public abstract class SendTrafficDetailCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __responseNode) {

		// If decoding fails partway, the records decoded before the failure stay in this list.
		ArrayList<TrafficGive> give = new ArrayList<TrafficGive>();
		process(
			TrafficClient.__unpackSendTrafficDetail(__responseNode,give), give
		);
	}

	/**
	 * 获取发送流量详情
	 * @see TrafficClient#__unpackSendTrafficDetail
	 */
	protected abstract void process(int __return,ArrayList<TrafficGive> give);
}
