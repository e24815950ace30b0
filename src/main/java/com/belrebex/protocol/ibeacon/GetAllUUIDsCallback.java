/*
 * Receives a getAllUUIDs reply through __process. It decodes the string list into a new empty list
 * with SignInIBeaconClient's unpack helper, then hands the return code and list to the subclass's
 * process.
 */
package com.belrebex.protocol.ibeacon;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetAllUUIDsCallback implements ResponseProcessor
{
	@Override
	public void __process(ResponseNode rsp)
	{
		ArrayList<String> uuid = new ArrayList<String>();
		int __retcode = SignInIBeaconClient.__unpackGetAllUUIDs(rsp, uuid);
		process(__retcode, uuid);
	}
	protected abstract void process(int __retcode, ArrayList<String> uuid);
}
