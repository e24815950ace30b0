/*
 * Keeps calendar entries in step between the schedule-share server and the local calendar table.
 * Each write method sends one request through ScheduleShareManager and, only if that request
 * succeeds, mutates the passed CalendarVo and writes it back as a row, so a failed request leaves
 * the table as it was. findCalendar emits the stored row first and then the server copy, and the
 * server copy is saved locally before it is emitted. CalendarMapper converts between the view
 * object, the protocol object and the database entity at each hop.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CalendarEntity;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.schedulesharesrv.ScheduleShareInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.dao.CalendarRepository;
import com.belrebex.qoffice.biz.workbench.meetinvite.ScheduleShareManager;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.mapper.CalendarMapper;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

/**
 * Every write calls ScheduleShareManager first and makes its local change only inside the callback
 * chained after that call, so the local row follows the server's result. All calendar rows here go
 * through getCalendarLocalStore.
 */
public class CalendarServiceImpl implements CalendarRepository {

    @Override
    public Completable insertCalendar(final CalendarVo vo) {
        // The server-assigned id arrives in the flatMapCompletable callback, and the vo gets that
        // id plus the creator fields before it is mapped to an entity, so the saved row carries
        // the server key. If createScheduleShare fails, the callback never runs and nothing is
        // saved. The caller's vo is changed in place.
        return ScheduleShareManager.getInstance().createScheduleShare(CalendarMapper.INSTANCE.vo2Ace(vo))
                .flatMapCompletable(new Function<Long, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Long aLong) {
                        vo.setCalendarId(aLong);
                        // Creator name is filled from getUserId and creator uid from getUid, both
                        // read from LoginDataManager when the server answers, not when
                        // insertCalendar was called.
                        vo.setCreatorName(LoginDataManager.getInstance().getUserId());
                        vo.setCreatorUid(LoginDataManager.getInstance().getUid());
                        // The save runs inside apply before Completable.complete() is returned, so
                        // anything thrown by the store reaches the subscriber as an error instead
                        // of a completion.
                        DbManager.getInstance().getCalendarLocalStore().saveCalendarEntity(CalendarMapper.INSTANCE.vo2Db(vo));
                        return Completable.complete();
                    }
                });
    }

    @Override
    public Completable updateCalendar(final CalendarVo vo) {
        // The full vo is sent, and after the server completes the same vo is written over the
        // local row. A server error skips the local update because doOnComplete runs only on
        // completion.
        return ScheduleShareManager.getInstance().modifyScheduleShareDetail(vo.getCalendarId(), CalendarMapper.INSTANCE.vo2Ace(vo))
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        DbManager.getInstance().getCalendarLocalStore().updateCalendarEntity(CalendarMapper.INSTANCE.vo2Db(vo));
                    }
                });

    }

    @Override
    public Completable addCalendarRemind(final CalendarVo vo) {
        // On the server this cancels the share for the calendar id. Locally the vo's status is set
        // to 1 and the whole row is rewritten.
        return ScheduleShareManager.getInstance().cancelScheduleShare(vo.getCalendarId())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {

                        vo.setStatus(1);
                        DbManager.getInstance().getCalendarLocalStore().updateCalendarEntity(CalendarMapper.INSTANCE.vo2Db(vo));
                    }
                });
    }

    @Override
    public Completable deleteCalendar(final long banId) {
        // The same id is used for the server delete and the local delete, and the local row is
        // removed only after the server delete completes.
        return ScheduleShareManager.getInstance().deleteScheduleShare(banId)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        DbManager.getInstance().getCalendarLocalStore().deleteCalendarEntity(banId);

                    }
                });
    }

    @Override
    public Completable removeCalendarRemind(final CalendarVo vo) {
        return ScheduleShareManager.getInstance().openScheduleShareWarn(vo.getCalendarId())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // personRemind is set to true after openScheduleShareWarn succeeds and to
                        // false after closeScheduleShareWarn in syncCalendar, so the local flag
                        // mirrors the last server call made.
                        vo.setPersonRemind(true);
                        DbManager.getInstance().getCalendarLocalStore().updateCalendarEntity(CalendarMapper.INSTANCE.vo2Db(vo));
                    }
                });
    }

    @Override
    public Completable syncCalendar(final CalendarVo vo) {
        return ScheduleShareManager.getInstance().closeScheduleShareWarn(vo.getCalendarId())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {

                        vo.setPersonRemind(false);
                        DbManager.getInstance().getCalendarLocalStore().updateCalendarEntity(CalendarMapper.INSTANCE.vo2Db(vo));

                    }
                });
    }

    @Override
    public Completable shareCalendar(final CalendarVo vo) {
        // Only the id and personal mark go to the server, but the whole vo is written locally, so
        // any other fields changed on vo since its last save also land in the row.
        return ScheduleShareManager.getInstance().writeRemark(vo.getCalendarId(), vo.getPersonMark())
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        DbManager.getInstance().getCalendarLocalStore().updateCalendarEntity(CalendarMapper.INSTANCE.vo2Db(vo));
                    }
                });
    }

    @Override
    public Observable<CalendarVo> findCalendar(long calendarId) {
        // concat subscribes to the remote fetch only after the local source completes, so a stored
        // row is emitted before the server copy. If the local source errors, the fetch never
        // starts. If it emits nothing, the caller sees only the server copy.
        return Observable.concat(loadCalendarLocal(calendarId), fetchCalendarRemote(calendarId));
    }

    private Observable<CalendarVo> fetchCalendarRemote(final long calendarId) {
        return ScheduleShareManager.getInstance().getScheduleShareDetail(calendarId).map(new Function<ScheduleShareInfo, CalendarVo>() {
            @Override
            public CalendarVo apply(ScheduleShareInfo bannerInfo) {
                // The mapped vo's calendar id is set to the requested id and the vo is saved
                // before it is returned, so the next local read gets this server copy.
                CalendarVo vo = CalendarMapper.INSTANCE.ace2Vo(bannerInfo);
                vo.setCalendarId(calendarId);
                DbManager.getInstance().getCalendarLocalStore().saveCalendarEntity(CalendarMapper.INSTANCE.vo2Db(vo));
                return vo;
            }
        }).compose(RxTransformers.<CalendarVo>ioToMainTransformer());
    }

    private Observable<CalendarVo> loadCalendarLocal(long calendarId) {
        // Each entity found is mapped with db2Vo. This source decides whether findCalendar shows a
        // stored value before the server one.
        return DbManager.getInstance().getCalendarLocalStore().findCalendarEntity(calendarId)
                .map(new Function<CalendarEntity, CalendarVo>() {
                    @Override
                    public CalendarVo apply(CalendarEntity calendarEntity) {
                        return CalendarMapper.INSTANCE.db2Vo(calendarEntity);

                    }
                }).compose(RxTransformers.<CalendarVo>ioToMainTransformer());
    }
}
