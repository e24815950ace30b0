/*
 * Passes a new QnInfo to EmailShareClient.__unpackGetQnUploadInfo to be filled from the response,
 * then hands the returned code and that object to the subclass's process.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetQnUploadInfoCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		QnInfo qnInfo = new QnInfo();
		process(EmailShareClient.__unpackGetQnUploadInfo(__response, qnInfo),qnInfo);
	}

	protected abstract void process(int retcode, QnInfo qnInfo);
}
