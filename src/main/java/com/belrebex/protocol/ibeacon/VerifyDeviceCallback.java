/*
 * Receives a verifyDevice reply and lets SignInIBeaconClient append the decoded strings to a fresh
 * list. It then passes the return code and that list to the subclass's process.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class VerifyDeviceCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rsp)
	{
		ArrayList<String> result = new ArrayList<String>();
		int __retcode = SignInIBeaconClient.__unpackVerifyDevice(rsp, result);
		process(__retcode, result);
	}
	protected abstract void process(int __retcode, ArrayList<String> result);
}
