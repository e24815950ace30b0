/*
 * Passes booking-list responses to subclasses. __process hands an empty BookingInfo list to
 * MeetingRoomClient.__unpackGetBookingList with the response, then passes the int result and the
 * same list to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract  class GetBookingListCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<BookingInfo> bookingList = new ArrayList<BookingInfo>();
		int res = MeetingRoomClient.__unpackGetBookingList(resp, bookingList);
		process(res, bookingList);
	}

	protected abstract void process(int res, ArrayList<BookingInfo> bookingList);

}
