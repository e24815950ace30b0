/*
 * Turns each meeting-room server call into an RxJava Completable or Observable whose work runs on
 * subscription, and only after isThereInternetConnection(emitter) returns true. Every
 * MeetingRoomClient call returns an int status. A status of 0 means success, and any other value
 * is wrapped in an AceException and sent to onError. Results arrive through out-parameters such as
 * lists, a LongHolder or empty protocol objects, and are converted with RoomMapper. Many
 * successful calls also write the result through DbManager's meeting room manager, so the local
 * store follows each server change. Local writes happen only after a 0 status, and always before
 * the emitter is signalled.
 */
package com.belrebex.qoffice.biz.meetingroom.remote;

import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.meetingroom.ApproveElem;
import com.belrebex.protocol.meetingroom.BookingApproval;
import com.belrebex.protocol.meetingroom.BookingInfo;
import com.belrebex.protocol.meetingroom.MeetingRoom;
import com.belrebex.protocol.meetingroom.MeetingRoomClient;
import com.belrebex.protocol.meetingroom.MeetingRoomEle;
import com.belrebex.protocol.meetingroom.MyBookedRoom;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.mapper.RoomMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MeetingRoomRemote extends NetworkHelper {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static MeetingRoomRemote instance;

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private MeetingRoomRemote() {

    }

    public static MeetingRoomRemote getInstance() {
        if (instance == null) {
            instance = new MeetingRoomRemote();
        }
        return instance;
    }

    /**
     * Sends the org id, the current user id and a name to the server. Nothing is cached, and the
     * Completable finishes on status 0.
     */
    public Completable noticeAdmin2(final long orgId, final String name) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            // When this check returns false, none of the code below runs, so this method itself
            // emits nothing.
            if (isThereInternetConnection(emitter)) {
                int result = MeetingRoomClient.get().noticeAdmin(orgId, LoginDataManager.getInstance().getUserId(), name);
                if (0 == result) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Sends the org id and the current user id. Like noticeAdmin2, it has no local side effect.
     */
    public Completable noticeAdminAddRoom(final long orgId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int result = MeetingRoomClient.get().noticeAdmin2AddRoom(orgId, LoginDataManager.getInstance().getUserId());
                if (0 == result) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * Changes the caller's room object: orgId is set before the room is mapped, so the request
     * carries it. After success, the roomId the server put into the LongHolder is stored as well.
     * Example: if the server assigns 42, room.getRoomId() becomes 42, the room is cached, and 42
     * is emitted.
     */
    public Observable<Long> addRoom(final long orgId, final RoomVo room) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder longHolder = new LongHolder();
                room.setOrgId(orgId);
                int result = MeetingRoomClient.get().addMeetingRoom(orgId, LoginDataManager.getInstance().getUserId(), RoomMapper.INSTANCE.roomVo2Ace(room), longHolder);
                if (0 == result) {
                    // The id has to be set before saveRoom, so the cached row carries the server
                    // id and not whatever id the room held before.
                    room.setRoomId(longHolder.getValue());
                    DbManager.getInstance().getMeetingRoomManager().saveRoom(room);
                    emitter.onNext(longHolder.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * The local copy is overwritten only after the server accepts the change. On a nonzero status,
     * the cache keeps its previous values.
     */
    public Completable modifyRoom(final long orgId, final RoomVo room) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int result = MeetingRoomClient.get().ModifyMeetingRoom(orgId, room.getRoomId(), LoginDataManager.getInstance().getUserId(), RoomMapper.INSTANCE.roomVo2Ace(room));
                if (0 == result) {
                    DbManager.getInstance().getMeetingRoomManager().saveRoom(room);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * The cached room is removed by key only after the server reports success.
     */
    public Completable removeRoom(final long orgId, final long roomId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int result = MeetingRoomClient.get().deleteMeetingRoom(orgId, roomId, LoginDataManager.getInstance().getUserId());
                if (0 == result) {
                    DbManager.getInstance().getMeetingRoomManager().deleteRoom(roomId);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * roomId acts as the paging cursor and count as the page size. destUid is passed straight to
     * the server.
     */
    public Observable<List<RoomVo>> loadRoomList(final long orgId, final long roomId, final int count, final long destUid) {
        return Observable.create((ObservableOnSubscribe<List<RoomVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<MeetingRoomEle> rooms = new ArrayList<>();
                int result = MeetingRoomClient.get().getRoomListNew(orgId, roomId, count, destUid, rooms);
                if (0 == result) {
                    List<RoomVo> roomVos = RoomMapper.INSTANCE.roomEleAce2Vo(orgId, rooms);
                    // Only the first page (roomId 0) replaces the cache: every room of the org is
                    // deleted and then that page is saved, so rooms removed on the server
                    // disappear locally. Later pages are emitted but not cached. Example: a first
                    // page of 20 rooms for org 7 leaves exactly those 20 cached for org 7.
                    if (roomId == 0) {
                        DbManager.getInstance().getMeetingRoomManager().deleteRoomsByOrg(orgId);
                        DbManager.getInstance().getMeetingRoomManager().saveRooms(roomVos);
                    }
                    emitter.onNext(roomVos);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * Bookings of one room within beginTime to endTime are cached with insert-or-replace. Cached
     * bookings that the server no longer returns remain.
     */
    public Observable<List<BookRoomVo>> loadRoomBookings(final long orgId, final long roomId, final long beginTime, final long endTime) {
        return Observable.create((ObservableOnSubscribe<List<BookRoomVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<BookingInfo> bookingInfos = new ArrayList<>();
                int result = MeetingRoomClient.get().getRoomDetail(orgId, roomId, beginTime, endTime, bookingInfos);
                if (0 == result) {
                    List<BookRoomVo> bookRoomVos = RoomMapper.INSTANCE.bookAce2Vo(orgId, bookingInfos);
                    DbManager.getInstance().getMeetingRoomManager().saveBookRooms(bookRoomVos);
                    emitter.onNext(bookRoomVos);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * After server success, the cached booking is marked canceled instead of deleted. That only
     * happens if a row with both this orgId and bookId exists.
     */
    public Completable cancelBooking2(final long orgId, final long bookId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int result = MeetingRoomClient.get().cancelBooking(orgId, bookId);
                if (0 == result) {
                    DbManager.getInstance().getMeetingRoomManager().cancelBookingLocal(orgId, bookId);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * bookId is the paging cursor and count the page size. History is mapped and emitted without
     * caching.
     */
    public Observable<List<BookRoomVo>> loadBookingHistory(final long orgId, final long bookId, final int count) {
        return Observable.create((ObservableOnSubscribe<List<BookRoomVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<BookingInfo> bookingInfos = new ArrayList<>();
                int result = MeetingRoomClient.get().getBookingListInHistory(orgId, bookId, count, bookingInfos);
                if (0 == result) {
                    emitter.onNext(RoomMapper.INSTANCE.bookAce2Vo(orgId, bookingInfos));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Bookings in progress are mapped and emitted but never cached.
     */
    public Observable<List<BookRoomVo>> loadBookingsInProgress(final long orgId) {
        return Observable.create((ObservableOnSubscribe<List<BookRoomVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<BookingInfo> bookingInfos = new ArrayList<>();
                int result = MeetingRoomClient.get().getBookingListInProgress(orgId, bookingInfos);
                if (0 == result) {
                    emitter.onNext(RoomMapper.INSTANCE.bookAce2Vo(orgId, bookingInfos));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Approvals are emitted as the protocol's BookingApproval objects, with no mapping and no
     * caching.
     */
    public Observable<List<BookingApproval>> loadApprovalsInProgress(final long orgId) {
        return Observable.create((ObservableOnSubscribe<List<BookingApproval>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<BookingApproval> bookingInfos = new ArrayList<>();
                int result = MeetingRoomClient.get().getApproveListInProgress(orgId, bookingInfos);
                if (0 == result) {
                    emitter.onNext(bookingInfos);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * approvalId is the paging cursor and count the page size. Elements are emitted as protocol
     * objects without caching.
     */
    public Observable<List<ApproveElem>> loadApprovalHistory(final long orgId, final long approvalId, final int count) {
        return Observable.create((ObservableOnSubscribe<List<ApproveElem>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<ApproveElem> bookingInfos = new ArrayList<>();
                int result = MeetingRoomClient.get().getApproveListInHistory(orgId, approvalId, count, bookingInfos);
                if (0 == result) {
                    emitter.onNext(bookingInfos);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }


    /**
     * The client fills the empty MeetingRoom and BookingInfo objects. The single-object mappers
     * take no org id, so orgId is set on both results afterwards. The room and then the booking
     * are cached, and the emitted Optional always holds a value here.
     */
    public Observable<com.annimon.stream.Optional<MyBookRoomVo>> loadBookingDetail(final long orgId, final long bookId) {
        return Observable.create((ObservableOnSubscribe<com.annimon.stream.Optional<MyBookRoomVo>>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                MeetingRoom room = new MeetingRoom();
                BookingInfo info = new BookingInfo();
                int result = MeetingRoomClient.get().getBookingDetail(orgId, bookId, room, info);
                if (0 == result) {
                    RoomVo roomVo = RoomMapper.INSTANCE.roomAce2Vo(room);
                    roomVo.setOrgId(orgId);
                    BookRoomVo bookRoomVo = RoomMapper.INSTANCE.bookAce2Vo(info);
                    bookRoomVo.setOrgId(orgId);
                    DbManager.getInstance().getMeetingRoomManager().saveRoom(roomVo);
                    DbManager.getInstance().getMeetingRoomManager().saveBookRoom(bookRoomVo);
                    emitter.onNext(com.annimon.stream.Optional.ofNullable(new MyBookRoomVo(bookRoomVo, roomVo)));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * Splits rooms for the time range into the user's own bookings, free rooms and clashing rooms.
     * Each list is mapped with orgId, and all three are cached before the result is emitted.
     */
    public Observable<ChooseRoomVo> chooseRoom(final long orgId, final long beginTime, final long endTime) {
        return Observable.create((ObservableOnSubscribe<ChooseRoomVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<MyBookedRoom> myBookedRoomList = new ArrayList<>();
                ArrayList<MeetingRoom> freeRooms = new ArrayList<>();
                ArrayList<MeetingRoom> clashRooms = new ArrayList<>();

                int result = MeetingRoomClient.get().selectMeetingRoom(orgId, beginTime, endTime, myBookedRoomList, freeRooms, clashRooms);
                if (0 == result) {
                    ChooseRoomVo chooseRoomVo = new ChooseRoomVo();
                    chooseRoomVo.myBookRooms = RoomMapper.INSTANCE.mybookAce2Vo(orgId, myBookedRoomList);
                    chooseRoomVo.freeRooms = RoomMapper.INSTANCE.roomAce2Vo(orgId, freeRooms);
                    chooseRoomVo.clashRooms = RoomMapper.INSTANCE.roomAce2Vo(orgId, clashRooms);
                    // Each booked room is saved. Booking times are updated only for bookings that
                    // are already cached.
                    DbManager.getInstance().getMeetingRoomManager().saveMyBookRooms(chooseRoomVo.myBookRooms);
                    DbManager.getInstance().getMeetingRoomManager().saveRooms(chooseRoomVo.freeRooms);
                    DbManager.getInstance().getMeetingRoomManager().saveRooms(chooseRoomVo.clashRooms);
                    emitter.onNext(chooseRoomVo);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * After server success, the local store gets two writes in order: markBookingPushed receives
     * the roomId, then the room's disable name, reason and uid are cleared to "".
     */
    public Completable enableRoom(final long orgId, final long roomId) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int result = MeetingRoomClient.get().enableMeetingRoom(orgId, roomId);
                if (0 == result) {
                    DbManager.getInstance().getMeetingRoomManager().markBookingPushed(roomId);
                    DbManager.getInstance().getMeetingRoomManager().setRoomDisabled(roomId, false, "");
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    /**
     * After server success, the room is marked disabled with the given reason and the current
     * user's ids, then markBookingPushed is called with the roomId. A nonzero status leaves the
     * cache unchanged.
     */
    public Completable disableRoom(final long orgId, final long roomId, final String reason) {
        return Completable.create((CompletableOnSubscribe) emitter -> {
            if (isThereInternetConnection(emitter)) {
                int result = MeetingRoomClient.get().disableMeetingRoom(orgId, roomId, reason);
                if (0 == result) {
                    DbManager.getInstance().getMeetingRoomManager().setRoomDisabled(roomId, true, reason);
                    DbManager.getInstance().getMeetingRoomManager().markBookingPushed(roomId);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }
}
