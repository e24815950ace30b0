/*
 * Decodes an asynchronous move2Front reply, which carries only a result code, and passes that code
 * to the subclass's process.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class Move2FrontCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __rn) {
		int ret = EmotIconSrvClient.__unpackMove2Front(__rn);
		process(ret);
	}

	protected abstract void process(int ret);
}
