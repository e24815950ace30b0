/*
 * Base for handling the asynchronous deleteOrgCard reply: __process decodes the node through
 * CardServiceClient.__unpackDeleteOrgCard and passes the int result to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用deleteOrgCard的可重写callback类。 * 删除企业卡片
 */
public abstract class DeleteOrgCardCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(CardServiceClient.__unpackDeleteOrgCard(__response));
	}

	/**
	 * 删除企业卡片返回
	 */
	protected abstract void process(int ret);
}
