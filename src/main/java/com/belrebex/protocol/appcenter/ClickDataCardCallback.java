/*
 * Base for handling the asynchronous clickDataCard reply: __process decodes the response node
 * through HomepageServiceClient.__unpackClickDataCard and passes the single int result to the
 * subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用clickDataCard的可重写callback类。 * 卡片点击计数
 */
public abstract class ClickDataCardCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(HomepageServiceClient.__unpackClickDataCard(__response));
	}

	/**
	 * 卡片点击计数返回
	 * 
	 * @param ret
	 *            表示操作是否成功
	 *            0表示成功，否则为失败。
	 */
	protected abstract void process(int ret);
}
