/*
 * Handles a server-side booking cancellation response: __process decodes the node through
 * MeetingRoomClient and hands only the resulting code to the subclass's process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class CancelBookingByServerCallback implements ResponseProcessor {

	@Override
	public void __process(ResponseNode node) {
		process(MeetingRoomClient.__unpackCancelBookingByServer(node));
	}

	protected abstract void process(int responseCode);
}
