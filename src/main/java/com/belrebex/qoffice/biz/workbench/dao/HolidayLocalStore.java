package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.HolidayEntity;
import com.belrebex.core.db.generator.DaoSession2;
import com.belrebex.core.db.generator.HolidayEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class HolidayLocalStore {

    /**
     * insertOrReplace overwrites a stored row with the same key. Nothing is written when there is
     * no session.
     */
    public void saveHolidayEntity(HolidayEntity holidayEntity) {
        DaoSession2 daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getHolidayEntityDao().insertOrReplace(holidayEntity);
        }
    }

    public o<com.belrebex.core.db.entity.HolidayEntity> findHolidayEntity(long holidayId){
        DaoSession2 daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return o.a((q<HolidayEntity>) e -> {
                com.belrebex.core.db.entity.HolidayEntity entity = daoSession.getHolidayEntityDao().queryBuilder().a(HolidayEntityDao.Properties.holidayId.a(holidayId)).e();
                if (entity != null) {
                    e.a(entity);
                }
                e.a();
            });
        }
        // With no session, this yields a RuntimeException rather than an empty result.
        return o.a(new RuntimeException());
    }
}
