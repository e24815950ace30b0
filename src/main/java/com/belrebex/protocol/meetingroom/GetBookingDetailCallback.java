/*
 * Passes booking-detail responses to subclasses. __process creates a fresh MeetingRoom and
 * BookingInfo, passes both to MeetingRoomClient.__unpackGetBookingDetail with the response, then
 * gives its int result and both objects to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract  class GetBookingDetailCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		MeetingRoom room = new MeetingRoom();
		BookingInfo bookingInfo = new BookingInfo();
		int res = MeetingRoomClient.__unpackGetBookingDetail(resp, room, bookingInfo);
		process(res, room, bookingInfo);
	}

	protected abstract void process(int res, MeetingRoom room, BookingInfo bookingInfo);

}
