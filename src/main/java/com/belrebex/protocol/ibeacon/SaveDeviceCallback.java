/*
 * Handles a saveDevice reply by decoding only its return code and passing it to the subclass's
 * process; the operation has no other result value.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class SaveDeviceCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rsp)
	{
		int __retcode = SignInIBeaconClient.__unpackSaveDevice(rsp);
		process(__retcode);
	}
	protected abstract void process(int __retcode);
}
