/*
 * Base for handling the asynchronous deleteAppsInstore reply: __process creates a fresh Result per
 * response, lets AppcenterServiceClient.__unpackDeleteAppsInstore fill it, then passes the code
 * and that Result to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Result;

/**
 * 异步调用deleteAppsInstore的可重写callback类。 * 卸载应用商品
 */
public abstract class DeleteAppsInstoreCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		Result r = new Result();
		process(AppcenterServiceClient.__unpackDeleteAppsInstore(__response, r), r);
	}

	/**
	 * 卸载应用商品
	 * 
	 * @param result
	 *            错误码：
	 *            0，成功
	 *            其他失败
	 * @param r
	 *            失败提示
	 */
	protected abstract void process(int result,Result r);
}
