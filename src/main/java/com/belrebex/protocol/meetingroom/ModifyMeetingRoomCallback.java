/*
 * Handles modify responses: __process gets an int result from
 * MeetingRoomClient.__unpackModifyMeetingRoom and passes only that code to the subclass's process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract  class ModifyMeetingRoomCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		int res = MeetingRoomClient.__unpackModifyMeetingRoom(resp);
		process(res);
	}

	protected abstract void process(int res);

}
