/*
 * Reads and writes meeting rooms and room bookings in the local greenDAO database, converting
 * between value objects and entities with RoomMapper in both directions. Every method first
 * fetches the DaoSession from DbManager. When that session is null, the write methods silently do
 * nothing, while the two loaders emit an error. The loaders return Observables built with
 * Observable.create, so their queries run on each subscription rather than when the method is
 * called. Each lookup of a single row goes through unique(), which yields null when nothing
 * matches, and that null makes the method skip its write.
 */
package com.belrebex.qoffice.biz.meetingroom.cache;

import com.annimon.stream.Optional;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.BookMeetingRoomEntity;
import com.belrebex.core.db.entity.MeetingRoomEntity;
import com.belrebex.core.db.generator.BookMeetingRoomEntityDao;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.MeetingRoomEntityDao;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.mapper.RoomMapper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class MeetingRoomCache {

    /**
     * insertOrReplace overwrites any row with the same entity key, so saving a room that is
     * already cached updates it instead of adding a second row.
     */
    public void saveRoom(RoomVo roomVo) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getMeetingRoomEntityDao().insertOrReplace(RoomMapper.INSTANCE.roomVo2Db(roomVo));
        }
    }

    /**
     * Bulk form of saveRoom. insertOrReplaceInTx writes the whole mapped list in one transaction,
     * and an empty list writes nothing.
     */
    public void saveRooms(List<RoomVo> roomVos) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getMeetingRoomEntityDao().insertOrReplaceInTx(RoomMapper.INSTANCE.roomVo2Db(roomVos));
        }
    }

    /**
     * Writes the room, then copies this booking's begin and end times onto a cached booking with
     * the same bid. No booking row is created here, so if none is cached yet, only the room is
     * stored.
     */
    public void saveMyBookRoom(MyBookRoomVo myBookRoomVo) {
        saveRoom(myBookRoomVo.getRoom());
        updateBookTime(myBookRoomVo.getBid(), myBookRoomVo.getBeginTime(), myBookRoomVo.getEndTime());
    }

    public void updateBookTime(long bid, long beginTime, long endTime) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // With no booking row matching bid, unique() returns null and the times are not
            // written anywhere.
            BookMeetingRoomEntity bookMeetingRoomEntity = daoSession.getBookMeetingRoomEntityDao()
                    .queryBuilder().where(BookMeetingRoomEntityDao.Properties.bidProp.eq(bid)).unique();
            if (bookMeetingRoomEntity != null) {
                bookMeetingRoomEntity.setBeginTime(beginTime);
                bookMeetingRoomEntity.setEndTime(endTime);
                daoSession.getBookMeetingRoomEntityDao().insertOrReplace(bookMeetingRoomEntity);
            }
        }
    }

    /**
     * When isDisabled is true, the row records the current login's user id, its uid and the given
     * reason. When false, all three fields are set to "" and reason is ignored. update() only
     * changes an existing row, so a room that is not cached stays absent.
     */
    public void setRoomDisabled(long roomId, boolean isDisabled, String reason) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            MeetingRoomEntity meetingRoomEntity = daoSession.getMeetingRoomEntityDao()
                    .queryBuilder().where(MeetingRoomEntityDao.Properties.roomId.eq(roomId)).unique();
            if (meetingRoomEntity != null) {
                meetingRoomEntity.setDisable_name(isDisabled ? LoginDataManager.getInstance().getUserId() : "");
                meetingRoomEntity.setDisable_reason(isDisabled ? reason : "");
                meetingRoomEntity.setDisable_uid(isDisabled ? LoginDataManager.getInstance().getUid() : "");
                daoSession.getMeetingRoomEntityDao().update(meetingRoomEntity);
            }
        }
    }

    /**
     * Calls saveMyBookRoom once per element, so each element is written separately rather than in
     * one transaction. A null list throws a NullPointerException from the for-each loop.
     */
    public void saveMyBookRooms(List<MyBookRoomVo> myBookRoomVos) {
        for (MyBookRoomVo meetingRoomVo : myBookRoomVos) {
            saveMyBookRoom(meetingRoomVo);
        }
    }

    public void deleteRoom(long roomId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getMeetingRoomEntityDao().deleteByKey(roomId);
        }
    }

    public void deleteRoomsByOrg(long orgId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Removes every room of the org with one delete statement. Entities already loaded
            // into the session are not detached, so objects held in memory still exist after their
            // rows are gone.
            daoSession.getMeetingRoomEntityDao().queryBuilder()
                    .where(MeetingRoomEntityDao.Properties.orgId.eq(orgId)).buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Pages rooms of one org newest first by roomId, using the last seen id as the cursor.
     * Example: cached ids 10 down to 1 with count 3 give 10, 9, 8 when lastRoomId is 0. Passing
     * lastRoomId 8 then gives 7, 6, 5.
     */
    public Observable<List<RoomVo>> loadRooms(final long orgId, final long lastRoomId, final int count) {
        return Observable.create((ObservableOnSubscribe<List<RoomVo>>) emitter -> {
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                List<MeetingRoomEntity> meetingRoomEntities;
                // A lastRoomId of 0 means the first page, with no lower-than filter.
                if (lastRoomId == 0) {
                    meetingRoomEntities = daoSession.getMeetingRoomEntityDao().queryBuilder()
                            .where(MeetingRoomEntityDao.Properties.orgId.eq(orgId))
                            .limit(count)
                            .orderDesc(MeetingRoomEntityDao.Properties.roomId)
                            .list();
                } else {
                    meetingRoomEntities = daoSession.getMeetingRoomEntityDao().queryBuilder()
                            .where(MeetingRoomEntityDao.Properties.orgId.eq(orgId),MeetingRoomEntityDao.Properties.roomId.lt(lastRoomId))
                            .limit(count)
                            .orderDesc(MeetingRoomEntityDao.Properties.roomId)
                            .list();
                }
                emitter.onNext(RoomMapper.INSTANCE.roomDb2Vo(meetingRoomEntities));
                emitter.onComplete();
            } else {
                // A missing session becomes a RuntimeException without a message, and no query is
                // run.
                emitter.onError(new RuntimeException());
            }
        });
    }

    /**
     * Stores a single booking with insert-or-replace semantics, so an existing row with the same
     * key is overwritten.
     */
    public void saveBookRoom(BookRoomVo bookRoomVo) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getBookMeetingRoomEntityDao().insertOrReplace(RoomMapper.INSTANCE.bookVo2Db(bookRoomVo));
        }
    }

    /**
     * Looks up the booking whose bid column equals the argument, sets its pushed flag and writes
     * it back. If no booking matches, nothing changes.
     */
    public void markBookingPushed(long roomId) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            BookMeetingRoomEntity bookMeetingRoomEntity = daoSession.getBookMeetingRoomEntityDao().queryBuilder()
                    .where(BookMeetingRoomEntityDao.Properties.bidProp.eq(roomId)).unique();
            if (bookMeetingRoomEntity != null) {
                bookMeetingRoomEntity.setIsPushed(true);
                daoSession.getBookMeetingRoomEntityDao().insertOrReplace(bookMeetingRoomEntity);
            }
        }
    }

    /**
     * Cancels softly: the row stays and only its canceled flag is set. Both bid and orgId must
     * match, so a booking cached under another org is untouched.
     */
    public void cancelBookingLocal(long orgId, long bid) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            BookMeetingRoomEntity bookMeetingRoomEntity = daoSession.getBookMeetingRoomEntityDao()
                    .queryBuilder().where(BookMeetingRoomEntityDao.Properties.bidProp.eq(bid),
                            BookMeetingRoomEntityDao.Properties.orgIdProp.eq(orgId)).unique();
            if (bookMeetingRoomEntity != null) {
                bookMeetingRoomEntity.setIsCanceled(true);
                daoSession.getBookMeetingRoomEntityDao().update(bookMeetingRoomEntity);
            }
        }
    }

    /**
     * Bulk insert-or-replace of bookings in one transaction. Cached bookings missing from the list
     * are kept.
     */
    public void saveBookRooms(List<BookRoomVo> bookRoomVos) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getBookMeetingRoomEntityDao().insertOrReplaceInTx(RoomMapper.INSTANCE.bookVo2Db(bookRoomVos));
        }
    }

    /**
     * Both queries filter on the org id that LoginDataManager reports at subscription time. A
     * found booking and its room produce one Optional followed by completion, and a missing
     * booking produces an empty Optional.
     */
    public Observable<Optional<MyBookRoomVo>> loadMyBookRoom(final long bid) {
        return Observable.create((ObservableOnSubscribe<Optional<MyBookRoomVo>>) emitter -> {
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            if (daoSession != null) {
                BookMeetingRoomEntity bookMeetingRoomEntity = daoSession.getBookMeetingRoomEntityDao()
                        .queryBuilder().where(BookMeetingRoomEntityDao.Properties.bidProp.eq(bid),
                                BookMeetingRoomEntityDao.Properties.orgIdProp.eq(LoginDataManager.getInstance().getCurrentOrgId())).unique();

                if (bookMeetingRoomEntity != null) {
                    // The mapped booking is wrapped with ofNullable, so a null result from
                    // bookDb2Vo also ends in an empty Optional before the room query runs.
                    emitter.onNext(Optional.ofNullable(RoomMapper.INSTANCE.bookDb2Vo(bookMeetingRoomEntity)).flatMap(bookRoomVo -> {
                        MeetingRoomEntity meetingRoomEntity = daoSession.getMeetingRoomEntityDao().queryBuilder()
                                .where(MeetingRoomEntityDao.Properties.roomId.eq(bookRoomVo.getRoomId()),
                                        MeetingRoomEntityDao.Properties.orgId.eq(LoginDataManager.getInstance().getCurrentOrgId()))
                                .unique();
                        if (meetingRoomEntity != null) {
                            return Optional.ofNullable(new MyBookRoomVo(bookRoomVo, RoomMapper.INSTANCE.roomDb2Vo(meetingRoomEntity)));
                        }
                        // A cached booking whose room is not cached ends in an empty Optional, the same
                        // as a missing booking. Callers cannot tell the two cases apart.
                        return Optional.ofNullable(null);
                    }));
                } else {
                    emitter.onNext(Optional.ofNullable(null));
                }
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException());
            }
        });
    }
}
