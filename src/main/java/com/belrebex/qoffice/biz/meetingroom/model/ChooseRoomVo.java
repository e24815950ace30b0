package com.belrebex.qoffice.biz.meetingroom.model;

import java.util.List;

/**
 * Result of MeetingRoomClient.selectMeetingRoom for one time slot: the user's own bookings, the
 * rooms free in it and the rooms already booked in it.
 */
public class ChooseRoomVo {
    public List<MyBookRoomVo> myBookRooms;
    public List<RoomVo> freeRooms;
    public List<RoomVo> clashRooms;
}
