/*
 * Turns an async clearAllInfo reply into a result code using CollectClient's unpack method, then
 * hands that code to the subclass.
 */
package com.belrebex.protocol.collect;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ClearAllInfoCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode response_) {		
		int retcode = CollectClient.__unpackClearAllInfo(response_);		
		this.process(retcode);
	}
	
	abstract protected void process(int retcode);
}
