/*
 * Base for handling the asynchronous dashboard reply: __process creates a fresh Homepage per
 * response, lets HomepageServiceClient.__unpackDashboard fill it, then passes the code and that
 * Homepage to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Homepage;

/**
 * 异步调用dashboard的可重写callback类。 * 获取首页信息。
 */
public abstract class DashboardCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		Homepage d = new Homepage();
		process(HomepageServiceClient.__unpackDashboard(__response, d), d);
	}

	/**
	 * 首页信息。
	 * 
	 * @param ret
	 *            0成功；非0失败
	 * @param d
	 *            首页信息
	 */
	protected abstract void process(int ret,Homepage d);
}
