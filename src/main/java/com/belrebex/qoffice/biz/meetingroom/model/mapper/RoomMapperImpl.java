/*
 * Implements every RoomMapper copy by hand, one setter per field. Cache rows and protocol objects
 * hold disable info differently: rows keep three flat columns, protocol objects a nested
 * DisableInfo, so each direction packs or unpacks it, the reading side through the two private
 * helpers at the end. The copies are not symmetric, because some fields are copied in one
 * direction only, so a round trip through the cache or the server can drop them, as noted at each
 * method. List versions keep order and map each element with the single copy.
 */
package com.belrebex.qoffice.biz.meetingroom.model.mapper;

import com.belrebex.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.core.db.entity.MeetingRoomEntity;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.BookingTime;
import com.belrebex.protocol.meetingroom.DisableInfo;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.protocol.meetingroom.MyBookedRoom;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.BookingTimeVo;
import com.belrebex.qoffice.biz.meetingroom.model.DisableInfoVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Field-by-field copies. Every method returns null for null input. The cache rows keep the
 * disable info as three flat columns.
 */
public class RoomMapperImpl extends RoomMapper {

    @Override
    public MeetingRoomEntity roomVo2Db(RoomVo roomVo) {
        if ( roomVo == null ) {
            return null;
        }
        // ifNeedApprove and bookingTimes are not copied, so a room read back through roomDb2Vo has
        // ifNeedApprove false and bookingTimes null.
        MeetingRoomEntity entity = new MeetingRoomEntity();
        entity.setRoomId( roomVo.getRoomId() );
        entity.setOrgId( roomVo.getOrgId() );
        entity.setName( roomVo.getName() );
        entity.setLocation( roomVo.getLocation() );
        entity.setHoldCounts( roomVo.getHoldCounts() );
        entity.setEquipments( roomVo.getEquipments() );
        entity.setRemark( roomVo.getRemark() );
        entity.setIsDisabled( roomVo.getIsDisabled() );
        DisableInfoVo info = roomVo.getDisableInfo();
        // With no disable info, the three disable columns are left unset on the new entity.
        if ( info != null ) {
            entity.setDisable_uid( info.getUid() );
            entity.setDisable_name( info.getName() );
            entity.setDisable_reason( info.getReason() );
        }
        return entity;
    }

    @Override
    public List<MeetingRoomEntity> roomVo2Db(List<RoomVo> roomVos) {
        if ( roomVos == null ) {
            return null;
        }
        // Sized to the input; a null element maps to a null entry, so the output keeps the same
        // length and order.
        List<MeetingRoomEntity> list = new ArrayList<>( roomVos.size() );
        for ( RoomVo roomVo : roomVos ) {
            list.add( roomVo2Db( roomVo ) );
        }
        return list;
    }

    @Override
    public RoomVo roomDb2Vo(MeetingRoomEntity entity) {
        if ( entity == null ) {
            return null;
        }
        // The row's orgId is copied here, unlike on the protocol paths, since the cache row stores
        // it.
        RoomVo roomVo = new RoomVo();
        roomVo.setRoomId( entity.getRoomId() );
        roomVo.setOrgId( entity.getOrgId() );
        roomVo.setName( entity.getName() );
        roomVo.setLocation( entity.getLocation() );
        roomVo.setHoldCounts( entity.getHoldCounts() );
        roomVo.setEquipments( entity.getEquipments() );
        roomVo.setRemark( entity.getRemark() );
        roomVo.setIsDisabled( entity.getIsDisabled() );
        // Always builds an info object from the three columns, even when all are null, so cached
        // rooms never have a null disableInfo; its strings may be null, replacing the empty
        // defaults.
        roomVo.setDisableInfo( disableInfo( entity.getDisable_uid(), entity.getDisable_name(), entity.getDisable_reason() ) );
        return roomVo;
    }

    @Override
    public List<RoomVo> roomDb2Vo(List<MeetingRoomEntity> entities) {
        if ( entities == null ) {
            // A null list gives null here, not the empty list that the orgId overloads in
            // RoomMapper return.
            return null;
        }
        List<RoomVo> list = new ArrayList<>( entities.size() );
        for ( MeetingRoomEntity entity : entities ) {
            list.add( roomDb2Vo( entity ) );
        }
        return list;
    }

    @Override
    public BookMeetingRoomEntity bookVo2Db(BookRoomVo bookRoomVo) {
        if ( bookRoomVo == null ) {
            return null;
        }
        // approveId and approveStatus are not written to the row, so only bookings straight from
        // the server (bookAce2Vo) carry them.
        BookMeetingRoomEntity entity = new BookMeetingRoomEntity();
        entity.setBid( bookRoomVo.getBid() );
        entity.setOrgId( bookRoomVo.getOrgId() );
        entity.setRoomId( bookRoomVo.getRoomId() );
        entity.setRoomName( bookRoomVo.getRoomName() );
        entity.setUid( bookRoomVo.getUid() );
        entity.setUserName( bookRoomVo.getUserName() );
        entity.setBeginTime( bookRoomVo.getBeginTime() );
        entity.setEndTime( bookRoomVo.getEndTime() );
        // The times and the four status flags pass through unchanged.
        entity.setIsOver( bookRoomVo.getIsOver() );
        entity.setIsPushed( bookRoomVo.getIsPushed() );
        entity.setIsCanceled( bookRoomVo.getIsCanceled() );
        entity.setIsDisabled( bookRoomVo.getIsDisabled() );
        // Same flattening as in roomVo2Db: null disable info leaves the columns unset.
        DisableInfoVo info = bookRoomVo.getDisableInfo();
        if ( info != null ) {
            entity.setDisable_uid( info.getUid() );
            entity.setDisable_name( info.getName() );
            entity.setDisable_reason( info.getReason() );
        }
        entity.setPurpose( bookRoomVo.getPurpose() );
        // purpose and meetingInviteId are kept in the row, so they survive a round trip through
        // the cache.
        entity.setMeetingInviteId( bookRoomVo.getMeetingInviteId() );
        return entity;
    }

    @Override
    public List<BookMeetingRoomEntity> bookVo2Db(List<BookRoomVo> bookRoomVos) {
        if ( bookRoomVos == null ) {
            return null;
        }
        List<BookMeetingRoomEntity> list = new ArrayList<>( bookRoomVos.size() );
        for ( BookRoomVo bookRoomVo : bookRoomVos ) {
            list.add( bookVo2Db( bookRoomVo ) );
        }
        return list;
    }

    @Override
    public BookRoomVo bookDb2Vo(BookMeetingRoomEntity entity) {
        if ( entity == null ) {
            return null;
        }
        BookRoomVo bookRoomVo = new BookRoomVo();
        bookRoomVo.setBid( entity.getBid() );
        bookRoomVo.setOrgId( entity.getOrgId() );
        bookRoomVo.setRoomId( entity.getRoomId() );
        bookRoomVo.setRoomName( entity.getRoomName() );
        bookRoomVo.setUid( entity.getUid() );
        bookRoomVo.setUserName( entity.getUserName() );
        bookRoomVo.setBeginTime( entity.getBeginTime() );
        bookRoomVo.setEndTime( entity.getEndTime() );
        bookRoomVo.setIsOver( entity.getIsOver() );
        bookRoomVo.setIsPushed( entity.getIsPushed() );
        bookRoomVo.setIsCanceled( entity.getIsCanceled() );
        bookRoomVo.setIsDisabled( entity.getIsDisabled() );
        // As in roomDb2Vo, the booking always gets a non-null DisableInfoVo built from the
        // columns.
        bookRoomVo.setDisableInfo( disableInfo( entity.getDisable_uid(), entity.getDisable_name(), entity.getDisable_reason() ) );
        bookRoomVo.setPurpose( entity.getPurpose() );
        bookRoomVo.setMeetingInviteId( entity.getMeetingInviteId() );
        return bookRoomVo;
    }

    @Override
    public MeetingRoom roomVo2Ace(RoomVo roomVo) {
        if ( roomVo == null ) {
            return null;
        }
        // orgId and bookingTimes are not sent, while ifNeedApprove is, unlike in roomVo2Db.
        MeetingRoom room = new MeetingRoom();
        room.setRoomId( roomVo.getRoomId() );
        room.setName( roomVo.getName() );
        room.setLocation( roomVo.getLocation() );
        room.setHoldCounts( roomVo.getHoldCounts() );
        room.setEquipments( roomVo.getEquipments() );
        room.setRemark( roomVo.getRemark() );
        room.setIsDisabled( roomVo.getIsDisabled() );
        DisableInfoVo info = roomVo.getDisableInfo();
        if ( info != null ) {
            // A fresh DisableInfo is built only for a non-null info; otherwise the protocol room's
            // disable info stays as MeetingRoom's constructor left it.
            DisableInfo disableInfo = new DisableInfo();
            disableInfo.setUid( info.getUid() );
            disableInfo.setName( info.getName() );
            disableInfo.setReason( info.getReason() );
            room.setDisableInfo( disableInfo );
        }
        room.setIfNeedApprove( roomVo.isIfNeedApprove() );
        return room;
    }

    @Override
    public RoomVo roomAce2Vo(MeetingRoom room) {
        if ( room == null ) {
            return null;
        }
        RoomVo roomVo = new RoomVo();
        // orgId stays zero here, and the orgId overload in RoomMapper sets it afterwards.
        roomVo.setRoomId( room.getRoomId() );
        roomVo.setName( room.getName() );
        roomVo.setLocation( room.getLocation() );
        roomVo.setHoldCounts( room.getHoldCounts() );
        roomVo.setEquipments( room.getEquipments() );
        roomVo.setRemark( room.getRemark() );
        roomVo.setIsDisabled( room.getIsDisabled() );
        // Unlike the cache path, a missing protocol DisableInfo yields null and replaces RoomVo's
        // default empty object.
        roomVo.setDisableInfo( disableInfoAce2Vo( room.getDisableInfo() ) );
        roomVo.setIfNeedApprove( room.getIfNeedApprove() );
        return roomVo;
    }

    @Override
    public RoomVo roomEleAce2Vo(MeetingRoomEle room) {
        if ( room == null ) {
            return null;
        }
        RoomVo roomVo = new RoomVo();
        // This copy matches roomAce2Vo field for field, apart from the booking times added below.
        roomVo.setRoomId( room.getRoomId() );
        roomVo.setName( room.getName() );
        roomVo.setLocation( room.getLocation() );
        roomVo.setHoldCounts( room.getHoldCounts() );
        roomVo.setEquipments( room.getEquipments() );
        roomVo.setRemark( room.getRemark() );
        roomVo.setIsDisabled( room.getIsDisabled() );
        roomVo.setDisableInfo( disableInfoAce2Vo( room.getDisableInfo() ) );
        roomVo.setIfNeedApprove( room.getIfNeedApprove() );
        // A null times list leaves bookingTimes null, and an empty one gives an empty list; each
        // BookingTime becomes a new BookingTimeVo with the same begin and end values, in the same
        // order.
        if ( room.getBookingTimes() != null ) {
            ArrayList<BookingTimeVo> times = new ArrayList<>( room.getBookingTimes().size() );
            for ( BookingTime time : room.getBookingTimes() ) {
                BookingTimeVo timeVo = new BookingTimeVo();
                timeVo.setBeginTime( time.getBeginTime() );
                timeVo.setEndTime( time.getEndTime() );
                times.add( timeVo );
            }
            roomVo.setBookingTimes( times );
        }
        return roomVo;
    }

    @Override
    public BookRoomVo bookAce2Vo(BookingInfo info) {
        if ( info == null ) {
            return null;
        }
        BookRoomVo bookRoomVo = new BookRoomVo();
        // No orgId is set here either.
        bookRoomVo.setBid( info.getBid() );
        bookRoomVo.setRoomId( info.getRoomId() );
        bookRoomVo.setRoomName( info.getRoomName() );
        bookRoomVo.setUid( info.getUid() );
        bookRoomVo.setUserName( info.getUserName() );
        bookRoomVo.setBeginTime( info.getBeginTime() );
        bookRoomVo.setEndTime( info.getEndTime() );
        bookRoomVo.setIsOver( info.getIsOver() );
        bookRoomVo.setIsPushed( info.getIsPushed() );
        bookRoomVo.setIsCanceled( info.getIsCanceled() );
        bookRoomVo.setIsDisabled( info.getIsDisabled() );
        bookRoomVo.setDisableInfo( disableInfoAce2Vo( info.getDisableInfo() ) );
        bookRoomVo.setMeetingInviteId( info.getMeetingInviteId() );
        bookRoomVo.setPurpose( info.getPurpose() );
        // Approval id and status come only from the server booking, since bookVo2Db does not write
        // them to the row.
        bookRoomVo.setApproveId( info.getApproveId() );
        bookRoomVo.setApproveStatus( info.getApproveStatus() );
        return bookRoomVo;
    }

    @Override
    public MyBookRoomVo mybookAce2Vo(MyBookedRoom bookedRoom) {
        if ( bookedRoom == null ) {
            return null;
        }
        MyBookRoomVo myBookRoomVo = new MyBookRoomVo();
        myBookRoomVo.setBid( bookedRoom.getBid() );
        // The nested room goes through roomAce2Vo, so it is null when the server booking has no
        // room, and its orgId stays zero until RoomMapper's list overload stamps it.
        myBookRoomVo.setRoom( roomAce2Vo( bookedRoom.getRoom() ) );
        myBookRoomVo.setBeginTime( bookedRoom.getBeginTime() );
        myBookRoomVo.setEndTime( bookedRoom.getEndTime() );
        return myBookRoomVo;
    }

    /**
     * Used for protocol sources: null stays null, whereas disableInfo below always returns an
     * object.
     */
    private DisableInfoVo disableInfoAce2Vo(DisableInfo info) {
        if ( info == null ) {
            return null;
        }
        return disableInfo( info.getUid(), info.getName(), info.getReason() );
    }

    /**
     * Packs three loose strings, null ones included, into one info; the cache paths call it
     * directly with the row's columns.
     */
    private DisableInfoVo disableInfo(String uid, String name, String reason) {
        DisableInfoVo info = new DisableInfoVo();
        info.setUid( uid );
        info.setName( name );
        info.setReason( reason );
        return info;
    }
}
