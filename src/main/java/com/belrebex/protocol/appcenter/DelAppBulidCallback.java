package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.a.a_2;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * 异步调用delAppBulid的可重写callback类。 应用删除申请。
 */
public abstract class DelAppBulidCallback implements a_2 {
	/**
	 * Hands process only the return code that EnterpriseAppManagersClient decodes for the delete
	 * request.
	 */
	public void __process(ResponseNode __response) {
		process(EnterpriseAppManagersClient.__unpackDelAppBulid(__response));
	}

	/**
	 * 应用删除申请返回。
	 */
	protected abstract void process(int ret);
}
