/*
 * Base for handling the asynchronous clickDataCardV1 reply: __process decodes the node through
 * HomepageServiceClient.__unpackClickDataCardV1 and passes the int result to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用clickDataCardV1的可重写callback类。 * 卡片点击计数
 */
public abstract class ClickDataCardV1Callback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(HomepageServiceClient.__unpackClickDataCardV1(__response));
	}

	/**
	 * 卡片点击计数返回
	 */
	protected abstract void process(int ret);
}
