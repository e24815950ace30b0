/*
 * Passes a new EmailShareRsp to EmailShareClient.__unpackShareMail to be filled, then hands the
 * returned code and that object to the subclass's process.
 */
package com.belrebex.protocol.Emailshare;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ShareMailCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		EmailShareRsp emailShareRsp = new EmailShareRsp();
		process(EmailShareClient.__unpackShareMail(__response,emailShareRsp),emailShareRsp);
	}

	protected abstract void process(int retcode,EmailShareRsp emailShareRsp);
}
