/*
 * Turns a getCommentListByPage reply into a process call: a new IntHolder and an empty list are
 * filled by the client's unpacker, then passed on with the result code. After a decode error the
 * list may be only partly filled, while the total may already be set.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.commentstruct.CommentInfo;

import java.util.ArrayList;

public abstract class GetCommentListByPageCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode node) {

		IntHolder totalHolder = new IntHolder();
		ArrayList<CommentInfo> holder = new ArrayList<CommentInfo>();
		int retc = CommentSrvClient.__unpackGetCommentListByPage(node, totalHolder, holder);
		process(retc, totalHolder.getValue(), holder);
	}

	abstract protected void process(int retcode, int total, ArrayList<CommentInfo> holder);
}
