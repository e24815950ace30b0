/*
 * Decodes a bind-account-signature response: the client's unpacker fills a StringHolder and a new
 * Response, then the return code, the string taken from the holder and the Response go to the
 * subclass's process.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class BindAccountSignatureCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode resp)
	{
		StringHolder respObj = new StringHolder();
		Response __MBP_response = new Response();

		int __MBP_ret = RedEnvelopesServiceClient.__unpackBindAccountSignature(resp, respObj, __MBP_response);

		process(__MBP_ret, respObj.getValue(), __MBP_response);
	}

	protected abstract void process(int retcode, String respObj, Response __MBP_response);
}
