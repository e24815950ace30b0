/*
 * Adapts a genIBeaconId reply for subclasses. The framework calls __process, which decodes into a
 * fresh StringHolder through the client's unpack helper and forwards the return code and string to
 * process.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GenIBeaconIdCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rsp)
	{
		StringHolder iBeaconId = new StringHolder();
		int __retcode = SignInIBeaconClient.__unpackGenIBeaconId(rsp, iBeaconId);
		process(__retcode, iBeaconId.getValue());
	}
	protected abstract void process(int __retcode, String iBeaconId);
}
