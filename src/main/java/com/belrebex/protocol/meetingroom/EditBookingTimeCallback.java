/*
 * Decodes an edit-booking-time response: a LongHolder receives the time from MeetingRoomClient,
 * and that time is passed to process with the returned code.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class EditBookingTimeCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		LongHolder timeHolder = new LongHolder();
		int rc = MeetingRoomClient.__unpackEditBookingTime(
				node,
				timeHolder);
		process(rc, timeHolder.getValue());
	}

	protected abstract void process(int responseCode, long m_time);
}
