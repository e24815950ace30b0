/*
 * Decodes a getCommentList reply into a newly created list and passes it with the result code to
 * process. After a decode error the list holds only the entries read before the failure.
 */
package com.belrebex.protocol.commentsrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.commentstruct.CommentInfo;

import java.util.ArrayList;

public abstract class GetCommentListCallback implements ResponseProcessor {
	@Override
	public void __process(ResponseNode node) {

		ArrayList<CommentInfo> holder = new ArrayList<CommentInfo>();
		int retc = CommentSrvClient.__unpackGetCommentList(node, holder);
		process(retc, holder);
	}

	abstract protected void process(int retcode, ArrayList<CommentInfo> holder);
}
