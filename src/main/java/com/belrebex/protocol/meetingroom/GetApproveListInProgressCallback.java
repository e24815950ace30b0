/*
 * Passes meeting room approval-list responses to subclasses. __process hands an empty
 * BookingApproval list to MeetingRoomClient.__unpackGetApproveListInProgress with the response,
 * then passes that call's int result and the same list to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract  class GetApproveListInProgressCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<BookingApproval> approvalList = new ArrayList<BookingApproval>();
		int res = MeetingRoomClient.__unpackGetApproveListInProgress(resp, approvalList);
		process(res, approvalList);
	}

	protected abstract void process(int res, ArrayList<BookingApproval> approvalList);

}
