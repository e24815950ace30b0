/*
 * Base for handling the asynchronous dashboardV65 reply: __process creates a new Homepage for each
 * response, has HomepageServiceClient.__unpackDashboardV65 fill it, and passes the code with that
 * Homepage to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.Homepage;

/**
 * 异步调用dashboardV65的可重写callback类。 * 获取首页卡片
 */
public abstract class DashboardV65Callback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		Homepage d = new Homepage();
		process(HomepageServiceClient.__unpackDashboardV65(__response, d), d);
	}

	/**
	 * 首页紧凑版卡片
	 * 
	 * @param result
	 *            错误码，0成功，成功的情况下返回数组才有数据
	 * @param d
	 *            首页卡片数组
	 */
	protected abstract void process(int result,Homepage d);
}
