/*
 * Passes in-progress booking responses to subclasses. __process hands an empty BookingInfo list to
 * MeetingRoomClient.__unpackGetBookingListInProgress with the response, then passes the int result
 * and that list to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract  class GetBookingListInProgressCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<BookingInfo> progressList = new ArrayList<BookingInfo>();
		int res = MeetingRoomClient.__unpackGetBookingListInProgress(resp, progressList);
		process(res, progressList);
	}

	protected abstract void process(int res, ArrayList<BookingInfo> progressList);

}
