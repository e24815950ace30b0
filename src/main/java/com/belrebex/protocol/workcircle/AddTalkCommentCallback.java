/*
 * Unpacks a response node with an int holder, then passes the unpack result and the holder's value
 * to the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddTalkCommentCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		IntHolder commentId = new IntHolder();
		// getValue runs after the unpack call, because Java evaluates the first argument before
		// the second.
		process(WorkCircleClient.__unpackAddTalkComment(responseNode, commentId), commentId.getValue());
	}

	protected abstract void process(int errorCode,int commentId);

}
