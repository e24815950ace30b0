/*
 * Caches workbench entries in the local greenDAO database, split by largeType and filtered by
 * remindTime. Both queries read rows with remindTime in fromTime..toTime inclusive for one
 * largeType, the second also for one teamId. They hand the rows to WorkbenchMapper.dbToMapVos,
 * which yields a TreeMap of Long keys to WorkbenchDetailVo lists, and run only when subscribed.
 * The writers act at once: deleteWorkbench removes the range and type that queryWorkbenchMap
 * reads, insertAllWithLargeType stamps the type and batch-inserts, and insertWorkbench inserts or
 * replaces one row.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.entity.WorkbenchEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.WorkbenchEntityDao;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;

import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import com.belrebex.core.db.DbManager;

public class WorkbenchLocalStore {

    /**
     * The session is captured at call time; the database is read only when the returned Observable
     * is subscribed.
     */
    public io.reactivex.Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> queryWorkbenchMap(long fromTime, long toTime, int largeType) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            return io.reactivex.Observable.create((ObservableOnSubscribe<List<WorkbenchEntity>>) emitter -> {
                List<WorkbenchEntity> entities = daoSession2.getWorkbenchEntityDao().queryBuilder().where(WorkbenchEntityDao.Properties.remindTimeProperty.ge(fromTime), WorkbenchEntityDao.Properties.remindTimeProperty.le(toTime),WorkbenchEntityDao.Properties.largeTypeProperty.eq(largeType)).list();
                // Unlike TeamRemarkRepository, a null list is not replaced with an empty one; only
                // emitter.onComplete() follows.
                if (entities != null) {
                    emitter.onNext(entities);
                }
                emitter.onComplete();
            }).map(entities -> WorkbenchMapper.INSTANCE.dbToMapVos(entities));
        }
        return io.reactivex.Observable.error(new RuntimeException());
    }

    /**
     * Same as queryWorkbenchMap with an extra teamId filter, so entries of other teams in the same
     * range and type are left out.
     */
    public io.reactivex.Observable<TreeMap<Long, ArrayList<WorkbenchDetailVo>>> queryWorkbenchMapWithExtra(long fromTime, long toTime, int largeType, long teamId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            return io.reactivex.Observable.create((ObservableOnSubscribe<List<WorkbenchEntity>>) emitter -> {
                List<WorkbenchEntity> entities = daoSession2.getWorkbenchEntityDao().queryBuilder().where(WorkbenchEntityDao.Properties.remindTimeProperty.ge(fromTime), WorkbenchEntityDao.Properties.remindTimeProperty.le(toTime),WorkbenchEntityDao.Properties.largeTypeProperty.eq(largeType),WorkbenchEntityDao.Properties.teamIdProperty.eq(teamId)).list();
                // As above, a null list yields no item and the mapper is not called.
                if (entities != null) {
                    emitter.onNext(entities);
                }
                emitter.onComplete();
            }).map(entities -> WorkbenchMapper.INSTANCE.dbToMapVos(entities));
        }
        return io.reactivex.Observable.error(new RuntimeException());
    }

    /**
     * Uses queryWorkbenchMap's filter without teamId, so it removes rows of every team in the
     * range for that largeType.
     */
    public void deleteWorkbench(final long fromTime, final long toTime, final int largeType) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getWorkbenchEntityDao().queryBuilder().where(WorkbenchEntityDao.Properties.remindTimeProperty.ge(fromTime), WorkbenchEntityDao.Properties.remindTimeProperty.le(toTime),WorkbenchEntityDao.Properties.largeTypeProperty.eq(largeType)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void insertAllWithLargeType(final List<WorkbenchEntity> workbenchEntityList, final int largeType) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            // The caller's entities are changed in place: any largeType they carried is replaced
            // so the rows match later queries for this type.
            for (WorkbenchEntity entity : workbenchEntityList){
                entity.setLargeType(largeType);
            }
            // This is a plain insert in one transaction, so a row whose key already exists makes
            // it throw, unlike insertWorkbench, which replaces it.
            daoSession2.getWorkbenchEntityDao().insertInTx(workbenchEntityList);
        }
    }

    public void insertWorkbench(final WorkbenchEntity workbenchEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getWorkbenchEntityDao().insertOrReplace(workbenchEntity);
        }
    }
}
