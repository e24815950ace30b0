/*
 * Base for handling the asynchronous checkOrg reply: __process creates a fresh Result per
 * response, lets CardServiceClient.__unpackCheckOrg fill it, then passes both the code and that
 * Result to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Result;

/**
 * 异步调用checkOrg的可重写callback类。 * 查询企业id是否合法
 */
public abstract class CheckOrgCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		Result r = new Result();
		process(CardServiceClient.__unpackCheckOrg(__response, r), r);
	}

	/**
	 * 查询企业id是否合法返回。
	 * 
	 * @param result
	 *            0表示合法，错误码表示不合法。
	 * @param r
	 *            错误码对应的错误提示信息。
	 */
	protected abstract void process(int result, Result r);
}
