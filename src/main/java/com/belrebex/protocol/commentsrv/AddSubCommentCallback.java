/*
 * Decodes an addSubComment reply for async callers: __process fills a new LongHolder through the
 * client's unpacker and hands process the result code and the unwrapped long, which is only
 * decoded when the code is 0.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddSubCommentCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode node) {

		LongHolder subCommentIdHolder = new LongHolder();
		int retc = CommentSrvClient.__unpackAddSubComment(node, subCommentIdHolder);
		process(retc, subCommentIdHolder.getValue());
	}

	abstract protected void process(int retcode, long subCommentId);
}
