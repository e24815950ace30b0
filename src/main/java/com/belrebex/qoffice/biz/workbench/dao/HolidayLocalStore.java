/*
 * Local holiday storage over the DbManager DAO session, read at each call. A save is skipped when
 * the session is null.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.HolidayEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.HolidayEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class HolidayLocalStore {

    public void saveHolidayEntity(HolidayEntity holidayEntity) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getHolidayEntityDao().insertOrReplace(holidayEntity);
        }
    }

    public Observable<com.belrebex.core.db.entity.HolidayEntity> findHolidayEntity(long holidayId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Deferred query on the holidayId column: it emits the entity if found and then
            // completes, so a missing row completes with no item.
            return Observable.create((ObservableOnSubscribe<HolidayEntity>) e -> {
                com.belrebex.core.db.entity.HolidayEntity entity = daoSession.getHolidayEntityDao().queryBuilder().where(HolidayEntityDao.Properties.holidayId.eq(holidayId)).unique();
                if (entity != null) {
                    e.onNext(entity);
                }
                e.onComplete();
            });
        }
        // With no session, subscribers get onError with a bare RuntimeException.
        return Observable.error(new RuntimeException());
    }
}
