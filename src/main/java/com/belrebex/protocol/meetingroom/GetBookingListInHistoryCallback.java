/*
 * Passes booking-history responses to subclasses. __process hands an empty BookingInfo list to
 * MeetingRoomClient.__unpackGetBookingListInHistory with the response, then passes the int result
 * and that list to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract  class GetBookingListInHistoryCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<BookingInfo> historyList = new ArrayList<BookingInfo>();
		int res = MeetingRoomClient.__unpackGetBookingListInHistory(resp, historyList);
		process(res, historyList);
	}

	protected abstract void process(int res, ArrayList<BookingInfo> historyList);

}
