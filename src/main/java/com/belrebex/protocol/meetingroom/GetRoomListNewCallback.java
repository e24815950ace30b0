/*
 * Passes room-list responses to subclasses using MeetingRoomEle. __process hands an empty list to
 * MeetingRoomClient.__unpackGetRoomListNew with the response, then gives the int result and that
 * list to process.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract  class GetRoomListNewCallback implements ResponseProcessor{

	@Override
	public void __process(ResponseNode resp) {
		ArrayList<MeetingRoomEle> roomList = new ArrayList<MeetingRoomEle>();
		int res = MeetingRoomClient.__unpackGetRoomListNew(resp, roomList);
		process(res, roomList);
	}

	protected abstract void process(int res, ArrayList<MeetingRoomEle> roomList);

}
