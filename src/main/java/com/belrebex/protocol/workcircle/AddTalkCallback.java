/*
 * Unpacks a response node with a long holder, then calls the subclass's process with the unpack
 * result and the holder's value.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddTalkCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		LongHolder talkId = new LongHolder();
		// Arguments are evaluated left to right, so getValue is read after the unpack call has had
		// the holder.
		process(WorkCircleClient.__unpackAddTalk(responseNode, talkId), talkId.getValue());
	}

	protected abstract void process(int errorCode,long talkId);

}
