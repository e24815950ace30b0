/*
 * Declares the meeting room operations as RxJava streams: reads return Observables, and every
 * change except saveRoom returns a Completable that reports only completion or an error. saveRoom
 * emits a Long instead. listMyBookings wraps its result in Optional, which lets an absent booking
 * still travel as an item.
 */
package com.belrebex.qoffice.biz.meetingroom.service;

import com.annimon.stream.Optional;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface RoomApi {

    /**
     * 加载会议室列表
     */
    Observable<List<RoomVo>> listRooms(long companyId, long userId, int classify, long date);

    /**
     * 检测会议室是否开启预定
     */
    Observable<ChooseRoomVo> chooseRoom(long orgId, long roomId, long date);

    /**
     * 加载当天指定会议室一段时间的预定
     */
    Observable<List<BookRoomVo>> listBookingsInRange(long orgId, long roomId, long fromTime, long toTime);

    /**
     * 加载我自己的预定
     */
    Observable<Optional<MyBookRoomVo>> listMyBookings(long companyId, long userId);

    /**
     * 添加会议室
     */
    Observable<Long> saveRoom(long mclassId, RoomVo room);

    /**
     * 更新会议室
     */
    Completable updateRoom(long companyId, RoomVo room);

    /**
     * 释放会议室
     */
    Completable releaseRoom(long orgId, long roomId);

    /**
     * 取消预定会议室
     */
    Completable cancelBooking(long orgId, long roomId);

    /**
     * Takes only the org id and reports just completion or an error.
     */
    Completable removeRoom(long orgId);

    /**
     * 设置停用
     */
    Completable updatePurpose(long orgId,long roomId,String purpose);

    Completable approveBooking(long orgId,long roomId);

    /**
     * 加載正在使用的會議室的詳情
     */
    Observable<List<BookRoomVo>> listBookings(long orgId);

    /**
     * 加载某天的会议预定历史
     */
    Observable<List<BookRoomVo>> listBookingsByDay(long companyId, long orgId, int day);

    /**
     * 加载待审核的审批列表
     */
    Observable<List<BookingApproval>> listApprovals(long orgId);

    /**
     * 加载历史审批列表
     */
    Observable<List<ApproveElem>> listApproveElems(long orgId, long start, int count);

    /**
     * Sends a remark for the given org id; the Completable carries no result back.
     */
    Completable updateRemark(long orgId, String remark);

}
