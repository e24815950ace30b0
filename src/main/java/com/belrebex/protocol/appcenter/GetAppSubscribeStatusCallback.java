/*
 * Reads a single integer status from a response through
 * AppcenterServiceClient.__unpackGetAppSubscribeStatus and delivers the result code and status to
 * process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAppSubscribeStatusCallback implements ResponseProcessor
{
	public void __process(ResponseNode node)
	{
		IntHolder status = new IntHolder();
		int resCode = AppcenterServiceClient.__unpackGetAppSubscribeStatus(node, status);
		// The holder's value is read only after the unpack returns, so process receives a plain
		// int rather than the holder.
		process(resCode, status.getValue());
	}
	
	protected abstract void process(int resCode, int status);
}
