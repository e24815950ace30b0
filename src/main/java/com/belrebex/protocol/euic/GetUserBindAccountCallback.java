/*
 * Decodes a get-user-bind-account response node: the client's unpacker fills a new
 * UserBindAccountResponse and Response, then the return code and both objects go to the subclass's
 * process.
 */
package com.belrebex.protocol.euic;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetUserBindAccountCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode resp)
	{
		UserBindAccountResponse respObj = new UserBindAccountResponse();
		Response __MBP_response = new Response();

		int __MBP_ret = RedEnvelopesServiceClient.__unpackGetUserBindAccount(resp, respObj, __MBP_response);

		process(__MBP_ret, respObj, __MBP_response);
	}

	protected abstract void process(int retcode, UserBindAccountResponse respObj, Response __MBP_response);
}
