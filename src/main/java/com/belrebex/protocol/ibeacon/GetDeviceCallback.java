/*
 * Decodes a getDevice reply into a new IBeacon and passes it, with the return code, to process.
 * When the code is nonzero, the beacon may be unfilled or only partly filled.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetDeviceCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rsp)
	{
		IBeacon beacon = new IBeacon();
		int __retcode = SignInIBeaconClient.__unpackGetDevice(rsp, beacon);
		process(__retcode, beacon);
	}
	protected abstract void process(int __retcode, IBeacon beacon);
}
