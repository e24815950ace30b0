/*
 * Async callback for refuse requests: __process turns the response into an int through
 * OrderPhoneMeetingClient's static unpack and passes it to the subclass's process.
 */
package com.belrebex.protocol.orderphonemeeting;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RefuseOrderPhoneMeetingCallback implements ResponseProcessor {
	protected abstract void process(int __ret );

	@Override
	public void __process(ResponseNode response) {
		int __ret = OrderPhoneMeetingClient.__unpackRefuseOrderPhoneMeeting(response );
		process(__ret );
	}
}
