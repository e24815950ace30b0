/*
 * Decodes an approval-history response: a new empty list is given to MeetingRoomClient as the
 * output list, then handed to process together with the returned code.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetApproveListInHistoryCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		ArrayList<ApproveElem> approveList = new ArrayList<ApproveElem>();
		int rc = MeetingRoomClient.__unpackGetApproveListInHistory(
				node,
				approveList);
		process(rc, approveList);
	}

	protected abstract void process(int responseCode, ArrayList<ApproveElem> result);
}
