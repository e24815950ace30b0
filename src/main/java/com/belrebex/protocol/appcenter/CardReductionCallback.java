/*
 * Base for handling the asynchronous cardReduction reply: __process decodes the response node
 * through CardServiceClient.__unpackCardReduction and passes the int result to the subclass's
 * process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用cardReduction的可重写callback类。
 * 精简工作圈
 */
public abstract class CardReductionCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(CardServiceClient.__unpackCardReduction(__response));
	}

	/**
	 * 精简工作圈返回。
	 * 
	 * @param result
	 *            0：成功
	 */
	protected abstract void process(int result);
}
