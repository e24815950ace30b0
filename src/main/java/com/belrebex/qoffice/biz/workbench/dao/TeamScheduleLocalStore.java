/*
 * Stores team schedules in the local greenDAO database. Writes run at once on the caller's thread
 * and are skipped when no session exists. querySchedule looks a schedule up by scheduleIdProperty
 * and maps it to TeamScheduleVo through WorkbenchMapper.scheduleDb2Vo, emitting at most one item.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.entity.TeamScheduleEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.TeamScheduleEntityDao;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamScheduleVo;

import io.reactivex.ObservableOnSubscribe;

import com.belrebex.core.db.DbManager;

public class TeamScheduleLocalStore {

    public void insertSchedule(TeamScheduleEntity teamScheduleEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getTeamScheduleEntityDao().insert(teamScheduleEntity);
        }
    }

    /**
     * Without a session, a bare RuntimeException is handed to Observable.error instead of running the query.
     */
    public io.reactivex.Observable<TeamScheduleVo> querySchedule(final long scheduleId) {
        // The session is read when this method is called, not at subscription, and is captured by
        // the lambda below.
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            return io.reactivex.Observable.create((ObservableOnSubscribe<TeamScheduleEntity>) emitter -> {
                // unique() returns null when no row matches and throws if more than one does.
                TeamScheduleEntity scheduleEntity = daoSession2.getTeamScheduleEntityDao().queryBuilder().where(TeamScheduleEntityDao.Properties.scheduleIdProperty.eq(scheduleId)).unique();
                // A missing row is not passed on, so only the closing emitter.onComplete() call runs in
                // that case.
                if (scheduleEntity != null) {
                    emitter.onNext(scheduleEntity);
                }
                // Since a missing row emits nothing, the map to TeamScheduleVo never runs on null
                // and subscribers see only completion.
                emitter.onComplete();
            }).map(entity -> WorkbenchMapper.INSTANCE.scheduleDb2Vo(entity));
        }
        return io.reactivex.Observable.error(new RuntimeException());
    }

    public void saveSchedule(final TeamScheduleEntity teamScheduleEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            // Overwrites a row with the same key, whereas insertSchedule throws for it.
            daoSession2.getTeamScheduleEntityDao().insertOrReplace(teamScheduleEntity);
        }
    }

    public void deleteSchedule(final long scheduleId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            // Deletes by primary key, whereas querySchedule matches on scheduleIdProperty.
            daoSession2.getTeamScheduleEntityDao().deleteByKey(scheduleId);
        }
    }
}
