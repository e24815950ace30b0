/*
 * Base for handling the asynchronous chinaMobile reply: __process creates a new ChinaMobileInfo
 * for each response, has EnterpriseServeClient.__unpackChinaMobile fill it, and passes the code
 * with that object to the subclass.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.ChinaMobileInfo;

/**
 * 异步调用chinaMobile的可重写callback类。
 * 查询中国移动版本号及商业规则
 */
public abstract class ChinaMobileCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		ChinaMobileInfo infos = new ChinaMobileInfo();
		process(EnterpriseServeClient.__unpackChinaMobile(__response, infos), infos);
	}

	/**
	 * 查询中国移动版本号及商业规则
	 * 
	 * @param ret
	 *            status
	 * @param infos
	 *            chinamobileinfo的信息
	 */
	protected abstract void process(int ret, ChinaMobileInfo infos);
}
