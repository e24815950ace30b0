/*
 * Local calendar storage built on the DAO session taken from DbManager. Each method reads the
 * session at call time. When the session is null, writes and deletes do nothing, and
 * findCalendarEntity returns an Observable that fails straight away.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CalendarEntity;
import com.belrebex.core.db.generator.CalendarEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class CalendarLocalStore {

    /**
     * The query runs only when the lambda is invoked, using the session read here. When no row
     * matches, e.onComplete() is called without an entity.
     */
    public Observable<CalendarEntity> findCalendarEntity(long calendarId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return Observable.create((ObservableOnSubscribe<CalendarEntity>) e -> {
                // unique() matches on the calendarId column; an exception it throws inside
                // Observable.create reaches subscribers as onError.
                CalendarEntity entity = daoSession.getCalendarEntityDao().queryBuilder().where(CalendarEntityDao.Properties.calendarId.eq(calendarId)).unique();
                if (entity != null) {
                    e.onNext(entity);
                }
                e.onComplete();
            });
        }
        // With no session, subscribers get onError with a bare RuntimeException instead of an
        // empty completion.
        return Observable.error(new RuntimeException());
    }

    public void saveCalendarEntity(CalendarEntity calendarEntity) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Inserts a new row or overwrites the row with the same key.
            daoSession.getCalendarEntityDao().insertOrReplace(calendarEntity);
        }
    }

    public void updateCalendarEntity(CalendarEntity calendarEntity){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if(daoSession != null){
            daoSession.getCalendarEntityDao().update(calendarEntity);
        }
    }

    public void deleteCalendarEntity(long calendarId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Deletes by primary key, so calendarId must be the entity's key value for a row to be
            // removed.
            daoSession.getCalendarEntityDao().deleteByKey(calendarId);
        }
    }
}
