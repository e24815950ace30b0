/*
 * Base for handling the asynchronous addWorkcard reply: __process decodes the response node
 * through CardCenterServiceClient.__unpackAddWorkcard and passes only the resulting int code to
 * the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用addWorkcard的可重写callback类。
 * 添加工作圈
 */
public abstract class AddWorkcardCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(CardCenterServiceClient.__unpackAddWorkcard(__response));
	}

	/**
	 * 添加工作圈返回。
	 * 
	 * @param ret
	 *            小于0表示发生错误
	 */
	protected abstract void process(int ret);
}
