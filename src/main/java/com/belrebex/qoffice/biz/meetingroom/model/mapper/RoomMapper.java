/*
 * Declares every room and booking conversion the meeting room code uses, singles and lists, and
 * adds list versions for server data that stamp the caller's orgId onto each result. Single copies
 * are left abstract for RoomMapperImpl, and the orgId overloads build on them. Unlike the abstract
 * list copies, which return null for a null list, the orgId overloads return an empty list.
 */
package com.belrebex.qoffice.biz.meetingroom.model.mapper;

import com.belrebex.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.core.db.entity.MeetingRoomEntity;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.protocol.meetingroom.MyBookedRoom;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import java.util.List;

import org.mapstruct.factory.Mappers;

/**
 * Copies meeting rooms and bookings between the protocol, the cache rows and the view models.
 * The list mappers that take an orgId stamp it on every result, since the server's rooms and
 * bookings don't carry it.
 */
public abstract class RoomMapper {

    /**
     * Mappers.getMapper loads the class named RoomMapperImpl from this package and creates it
     * once, so all callers share this one instance.
     */
    public static RoomMapper INSTANCE = Mappers.getMapper(RoomMapper.class);

    public abstract MeetingRoomEntity roomVo2Db(RoomVo roomVo);

    public abstract List<MeetingRoomEntity> roomVo2Db(List<RoomVo> roomVos);

    public abstract RoomVo roomDb2Vo(MeetingRoomEntity entity);

    public abstract List<RoomVo> roomDb2Vo(List<MeetingRoomEntity> entities);

    public abstract BookMeetingRoomEntity bookVo2Db(BookRoomVo bookRoomVo);

    public abstract List<BookMeetingRoomEntity> bookVo2Db(List<BookRoomVo> bookRoomVos);

    public abstract BookRoomVo bookDb2Vo(BookMeetingRoomEntity entity);

    public abstract MeetingRoom roomVo2Ace(RoomVo roomVo);

    public abstract RoomVo roomAce2Vo(MeetingRoom room);

    public abstract RoomVo roomEleAce2Vo(MeetingRoomEle room);

    public abstract BookRoomVo bookAce2Vo(BookingInfo info);

    public abstract MyBookRoomVo mybookAce2Vo(MyBookedRoom bookedRoom);

    /**
     * A null rooms list gives an empty, never null, result, and the order of rooms is kept.
     */
    public List<RoomVo> roomAce2Vo(long orgId, List<MeetingRoom> rooms) {
        List<RoomVo> list = new java.util.ArrayList<>();
        if (rooms != null) {
            for (MeetingRoom room : rooms) {
                RoomVo vo = roomAce2Vo(room);
                // The single copy leaves orgId at zero because it sets no orgId, so it is filled
                // in here after the copy.
                vo.setOrgId(orgId);
                list.add(vo);
            }
        }
        return list;
    }

    public List<RoomVo> roomEleAce2Vo(long orgId, List<MeetingRoomEle> rooms) {
        List<RoomVo> list = new java.util.ArrayList<>();
        if (rooms != null) {
            for (MeetingRoomEle room : rooms) {
                // Same as the loop above, but this element type also carries booking times, which
                // the single copy keeps.
                RoomVo vo = roomEleAce2Vo(room);
                vo.setOrgId(orgId);
                list.add(vo);
            }
        }
        return list;
    }

    public List<BookRoomVo> bookAce2Vo(long orgId, List<BookingInfo> infos) {
        List<BookRoomVo> list = new java.util.ArrayList<>();
        if (infos != null) {
            for (BookingInfo info : infos) {
                BookRoomVo vo = bookAce2Vo(info);
                vo.setOrgId(orgId);
                list.add(vo);
            }
        }
        return list;
    }

    public List<MyBookRoomVo> mybookAce2Vo(long orgId, List<MyBookedRoom> bookedRooms) {
        List<MyBookRoomVo> list = new java.util.ArrayList<>();
        if (bookedRooms != null) {
            for (MyBookedRoom bookedRoom : bookedRooms) {
                MyBookRoomVo vo = mybookAce2Vo(bookedRoom);
                vo.setOrgId(orgId);
                // A booked room's nested RoomVo needs the orgId as well; it is null when the
                // server booking has no room, since roomAce2Vo returns null for null.
                if (vo.getRoom() != null) {
                    vo.getRoom().setOrgId(orgId);
                }
                list.add(vo);
            }
        }
        return list;
    }
}
