/*
 * Base for handling the asynchronous delAppBulid reply: __process decodes the node through
 * EnterpriseAppManagersClient.__unpackDelAppBulid and passes the int result to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用delAppBulid的可重写callback类。 应用删除申请。
 */
public abstract class DelAppBulidCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(EnterpriseAppManagersClient.__unpackDelAppBulid(__response));
	}

	/**
	 * 应用删除申请返回。
	 */
	protected abstract void process(int ret);
}
