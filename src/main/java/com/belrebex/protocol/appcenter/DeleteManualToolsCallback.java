/*
 * Base for handling the asynchronous deleteManualTools reply: __process decodes the response node
 * through HomeManualToolsServiceClient.__unpackDeleteManualTools and passes the resulting int code
 * to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用deleteManualTools的可重写callback类。
 */
public abstract class DeleteManualToolsCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(HomeManualToolsServiceClient.__unpackDeleteManualTools(__response));
	}

	/**
	 * 删除首页工具返回。
	 * 
	 * @param ret
	 *            ret
	 */
	protected abstract void process(int ret);
}
