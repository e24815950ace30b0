/*
 * Decodes a signIn reply into a new IntHolder through the client's unpack helper, then passes the
 * return code and the holder's int to the subclass's process.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SignInCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rsp)
	{
		IntHolder value = new IntHolder();
		int __retcode = SignInIBeaconClient.__unpackSignIn(rsp, value);
		process(__retcode, value.getValue());
	}
	protected abstract void process(int __retcode, int value);
}
