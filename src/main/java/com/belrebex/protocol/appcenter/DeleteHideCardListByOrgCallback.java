/*
 * Base for handling the asynchronous deleteHideCardListByOrg reply: __process creates a new Result
 * for each response, has CardServiceClient.__unpackDeleteHideCardListByOrg fill it, and passes the
 * code with that Result to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Result;

/**
 * 异步调用deleteHideCardListByOrg的可重写callback类。 * 删除看不见的企业列表
 */
public abstract class DeleteHideCardListByOrgCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		Result r = new Result();
		process(CardServiceClient.__unpackDeleteHideCardListByOrg(__response, r), r);
	}

	/**
	 * 删除看不见的企业列表
	 * 
	 * @param result
	 *            0表示成功，其他表示操作异常
	 * @param r
	 *            操作结果
	 */
	protected abstract void process(int result,Result r);
}
