/*
 * Unpacks a response node into a new comment list and passes the unpack result with that list to
 * the subclass's process.
 */
package com.belrebex.protocol.workcircle;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.workcirclestruct.WorkCircleComment;

import java.util.ArrayList;

public abstract class GetOrgTalkCommentCallback implements ResponseProcessor {
	
	@Override
	public void __process(ResponseNode responseNode) {
		ArrayList<WorkCircleComment> commentList = new ArrayList<WorkCircleComment>();
		// The list is made on each call and handed by reference to both calls, so process sees the
		// unpack call's additions.
		process(WorkCircleClient.__unpackGetOrgTalkComment(responseNode, commentList), commentList);
	}

	protected abstract void process(int errorCode, ArrayList<WorkCircleComment> commentList);

}
