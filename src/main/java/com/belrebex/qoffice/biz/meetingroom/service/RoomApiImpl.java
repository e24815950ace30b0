/*
 * Implements RoomApi by handing each call to the MeetingRoomRemote singleton, and for two reads
 * also to the local store reached through DbManager. listRooms and listMyBookings put a local
 * query ahead of the remote one with Observable.concat, so subscribers get stored data first and
 * the server's answer after it; listRooms does this only when userId is 0. chooseRoom,
 * listBookingsInRange and listMyBookings apply RxTransformers.ioTransformer here, while each other
 * method returns the remote stream or Completable unchanged, leaving threading to
 * MeetingRoomRemote or the caller.
 */
package com.belrebex.qoffice.biz.meetingroom.service;

import com.annimon.stream.Optional;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.remote.MeetingRoomRemote;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class RoomApiImpl implements RoomApi {


    @Override
    public Observable<List<RoomVo>> listRooms(long companyId, long userId, int classify, long date) {

        Observable<List<RoomVo>> remote = MeetingRoomRemote.getInstance().loadRoomList(companyId, userId, classify, date);
        // with no user, the cached rooms are emitted before the remote result
        if (userId == 0) {
            // userId is always 0 on this path, so the local query is made with 0 as the user.
            Observable<List<RoomVo>> local = DbManager.getInstance().getMeetingRoomManager().loadRooms(companyId, userId, classify);
            // concat subscribes to remote only after local completes; if local errors, remote is
            // never requested. Example: userId 0 gives stored rooms and then the server's, while
            // userId 5 gives only the server's list.
            return Observable.concat(local, remote);
        } else
            return remote;
    }

    @Override
    public Observable<ChooseRoomVo> chooseRoom(long orgId, long roomId, long date) {
        return MeetingRoomRemote.getInstance().chooseRoom(orgId, roomId, date).compose(RxTransformers.ioTransformer());
    }

    @Override
    public Observable<List<BookRoomVo>> listBookingsInRange(long orgId, long roomId, long fromTime, long toTime) {
        return MeetingRoomRemote.getInstance().loadRoomBookings(orgId, roomId, fromTime, toTime).compose(RxTransformers.ioTransformer());
    }

    @Override
    public Observable<Optional<MyBookRoomVo>> listMyBookings(long companyId, long userId) {
        // Each source gets ioTransformer on its own before concat, and items from the local
        // Optional stream come before any from the server.
        return Observable.concat(DbManager.getInstance().getMeetingRoomManager().loadMyBookRoom(userId).compose(RxTransformers.ioTransformer()),
                MeetingRoomRemote.getInstance().loadBookingDetail(companyId, userId).compose(RxTransformers.ioTransformer()));
    }

    @Override
    public Observable<Long> saveRoom(long mclassId, RoomVo room) {
        // The Long emitted by the remote call is passed through unchanged, with no local write
        // here.
        return MeetingRoomRemote.getInstance().addRoom(mclassId, room);
    }

    @Override
    public Completable updateRoom(long companyId, RoomVo room) {
        return MeetingRoomRemote.getInstance().modifyRoom(companyId, room);
    }

    @Override
    public Completable cancelBooking(long orgId, long roomId) {
        return MeetingRoomRemote.getInstance().removeRoom(orgId, roomId);
    }

    @Override
    public Completable releaseRoom(long orgId, long roomId) {
        return MeetingRoomRemote.getInstance().cancelBooking2(orgId, roomId);
    }

    @Override
    public Completable removeRoom(long orgId) {
        return MeetingRoomRemote.getInstance().noticeAdminAddRoom(orgId);
    }

    @Override
    public Completable updatePurpose(long orgId, long roomId, String purpose) {
        return MeetingRoomRemote.getInstance().disableRoom(orgId, roomId, purpose);
    }

    @Override
    public Completable approveBooking(long orgId, long roomId) {
        return MeetingRoomRemote.getInstance().enableRoom(orgId, roomId);
    }

    @Override
    public Observable<List<BookRoomVo>> listBookings(long orgId) {
        return MeetingRoomRemote.getInstance().loadBookingsInProgress(orgId);
    }

    @Override
    public Observable<List<BookRoomVo>> listBookingsByDay(long companyId, long orgId, int day) {
        return MeetingRoomRemote.getInstance().loadBookingHistory(companyId, orgId, day);
    }

    @Override
    public Observable<List<BookingApproval>> listApprovals(long orgId) {
        return MeetingRoomRemote.getInstance().loadApprovalsInProgress(orgId);
    }

    @Override
    public Observable<List<ApproveElem>> listApproveElems(long orgId, long start, int count) {
        return MeetingRoomRemote.getInstance().loadApprovalHistory(orgId, start, count);
    }

    @Override
    public Completable updateRemark(long orgId, String remark) {
        return MeetingRoomRemote.getInstance().noticeAdmin2(orgId, remark);
    }

}
