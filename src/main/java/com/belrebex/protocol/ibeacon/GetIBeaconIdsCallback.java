/*
 * Turns a getIBeaconIds reply into a return code and a list of id strings. __process allocates an
 * empty list, lets the client's unpack helper append to it, then calls the subclass's process.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetIBeaconIdsCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rsp)
	{
		ArrayList<String> iBeaconIds = new ArrayList<String>();
		int __retcode = SignInIBeaconClient.__unpackGetIBeaconIds(rsp, iBeaconIds);
		process(__retcode, iBeaconIds);
	}
	protected abstract void process(int __retcode, ArrayList<String> iBeaconIds);
}
