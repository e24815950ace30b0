/*
 * Passes process only the int result that CommentSrvClient.__unpackDelSubComment reads from the
 * reply; the subclass receives no other payload.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelSubCommentCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode node) {

		int retc = CommentSrvClient.__unpackDelSubComment(node);
		process(retc);
	}

	abstract protected void process(int retcode);
}
