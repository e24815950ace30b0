/*
 * Adapts a SelectMeetingRoom response: __process creates three empty lists and passes them with
 * the response to MeetingRoomClient.__unpackSelectMeetingRoom. It then gives process the returned
 * code and whatever the lists hold afterwards. Each call builds fresh lists, so responses share no
 * state.
 */
package com.belrebex.protocol.meetingroom;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class SelectMeetingRoomCallback implements ResponseProcessor
{
    protected abstract void process(int __ret, ArrayList<MyBookedRoom> myBookedRooms, ArrayList<MeetingRoom> recommendRooms, ArrayList<MeetingRoom> otherRooms);

    public void __process(ResponseNode rsp)
    {
        ArrayList<MyBookedRoom> myBookedRooms = new ArrayList<MyBookedRoom>();
        ArrayList<MeetingRoom> recommendRooms = new ArrayList<MeetingRoom>();
        ArrayList<MeetingRoom> otherRooms = new ArrayList<MeetingRoom>();
        int ret = MeetingRoomClient.__unpackSelectMeetingRoom(rsp, myBookedRooms, recommendRooms, otherRooms);
        process(ret, myBookedRooms, recommendRooms, otherRooms);
    }
}
