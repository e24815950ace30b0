/*
 * Decodes an asynchronous delEmotIcon reply, which carries only a result code, and passes that
 * code to the subclass's process.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelEmotIconCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __rn) {
		int ret = EmotIconSrvClient.__unpackDelEmotIcon(__rn);
		process(ret);
	}

	protected abstract void process(int ret);
}
