/*
 * Decodes an asynchronous addEmotIcon reply into a fresh LongHolder and passes the result code and
 * icon id to process. When the retcode is nonzero nothing is decoded, so the id is the holder's
 * initial value.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddEmotIconCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode __rn) {
		LongHolder iconid_param = new LongHolder();
		int ret = EmotIconSrvClient.__unpackAddEmotIcon(__rn, iconid_param);
		process(ret, iconid_param.getValue());
	}

	protected abstract void process(int ret, long iconid_param);
}
