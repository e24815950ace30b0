/*
 * Passes room-list responses to subclasses. __process hands an empty MeetingRoom list to
 * MeetingRoomClient.__unpackGetRoomList with the response, then gives the int result and the same
 * list to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract  class GetRoomListCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<MeetingRoom> list = new ArrayList<MeetingRoom>();
		int res = MeetingRoomClient.__unpackGetRoomList(resp, list);
		process(res, list);
	}

	protected abstract void process(int res, ArrayList<MeetingRoom> list);

}
