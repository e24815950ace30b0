/*
 * Turns a delete-request-data response into its integer result code via FriendCenterClient and
 * passes that code to the subclass's process method.
 */
package com.belrebex.protocol.friendcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelRequestDataCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode __response) {
		int result = FriendCenterClient.__unpackDelRequestData(__response);
		this.process(result);
	}

	protected abstract void process(int result);

}
