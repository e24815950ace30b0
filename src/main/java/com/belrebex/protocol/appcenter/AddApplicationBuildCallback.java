/*
 * Base for handling the asynchronous addApplicationBuild reply: __process decodes the response
 * node through EnterpriseAppManagersClient.__unpackAddApplicationBuild and passes the resulting
 * int code to the subclass's process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用addApplicationBuild的可重写callback类。 应用创建申请。
 */
public abstract class AddApplicationBuildCallback implements ResponseProcessor {
	public void __process(ResponseNode __response) {
		process(EnterpriseAppManagersClient.__unpackAddApplicationBuild(__response));
	}

	/**
	 * 应用创建申请返回。
	 * 
	 * @param ret
	 *            0表示申请成功。
	 */
	protected abstract void process(int ret);
}
