/*
 * Passes room-detail responses to subclasses. __process hands an empty BookingInfo list to
 * MeetingRoomClient.__unpackGetRoomDetail with the response, then gives the int result and that
 * list to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract  class GetRoomDetailCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<BookingInfo> list = new ArrayList<BookingInfo>();
		int res = MeetingRoomClient.__unpackGetRoomDetail(resp, list);
		process(res, list);
	}

	protected abstract void process(int res, ArrayList<BookingInfo> list);

}
