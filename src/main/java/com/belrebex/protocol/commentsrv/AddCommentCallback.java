/*
 * Lets async addComment callers get a decoded result: __process fills a new CommentInfo through
 * the client's unpacker, then passes the result code and that object to process.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.commentstruct.CommentInfo;

public abstract class AddCommentCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode node) {

		CommentInfo info = new CommentInfo();
		int retc = CommentSrvClient.__unpackAddComment(node, info);
		process(retc, info);
	}

	abstract protected void process(int retcode, CommentInfo info);
}
