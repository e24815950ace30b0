/*
 * Reads and writes trail records in the local database through the DAO session from DbManager.
 * Every method fetches the session first: when it is null, synchronous methods return 0 or null
 * and Observable methods return an Observable that fails with a RuntimeException. Observable
 * queries run when subscribed rather than when the method is called, and single-record lookups
 * complete without emitting when nothing matches.
 */
package com.belrebex.qoffice.biz.trail.data;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.TrailRecordEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.TrailRecordEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TrailRecordLocalRepo {

    /**
     * insertOrReplace overwrites a row with the same key; 0 is returned when no session exists.
     */
    public long insertRecord(TrailRecordEntity entity) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return daoSession.getTrailRecordEntityDao().insertOrReplace(entity);
        }
        return 0;
    }

    public void saveNewRecords(List<TrailRecordEntity> recordList) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<TrailRecordEntity> newRecordList = new ArrayList<>();
            // A record counts as existing when a stored row has the same RecordId and StartTime;
            // only records without such a row are inserted. Input records are not compared with
            // each other, so two equal ones both pass.
            for (TrailRecordEntity entity : recordList) {
                List<TrailRecordEntity> existRecordList = daoSession.getTrailRecordEntityDao().queryBuilder()
                        .where(TrailRecordEntityDao.Properties.RecordId.eq(entity.getRecordId()),
                                TrailRecordEntityDao.Properties.StartTime.eq(entity.getStartTime())).list();
                if (CollectionUtils.isEmpty(existRecordList)) {
                    newRecordList.add(entity);
                }
            }
            // All new records go in one transaction, after every existence query has run.
            daoSession.getTrailRecordEntityDao().insertInTx(newRecordList);
        }
    }


    public Observable<TrailRecordEntity> getLatestRecord() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return Observable.create((ObservableOnSubscribe<TrailRecordEntity>) e -> {

                // Highest StartTime first with limit 1, so unique() returns the most recent
                // record, or null on an empty table.
                TrailRecordEntity trailRecord = daoSession
                        .getTrailRecordEntityDao()
                        .queryBuilder().
                                orderDesc(TrailRecordEntityDao.Properties.StartTime)
                        .limit(1)
                        .unique();
                if (trailRecord != null) {
                    e.onNext(trailRecord);
                }
                e.onComplete();
            });
        }
        return Observable.error(new RuntimeException());
    }

    /**
     * page is compared as an inclusive upper bound on StartTime, not as a page number; rows with
     * Status 0 are left out, and at most pageSize rows come back newest first.
     */
    public Observable<List<TrailRecordEntity>> getRecordsPage(long page, int pageSize) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return Observable.create((ObservableOnSubscribe<List<TrailRecordEntity>>) e -> {
                List<TrailRecordEntity> recordList = daoSession.getTrailRecordEntityDao().queryBuilder()
                        .where(TrailRecordEntityDao.Properties.StartTime.le(page),
                                TrailRecordEntityDao.Properties.Status.notEq(0))
                        .orderDesc(TrailRecordEntityDao.Properties.StartTime)
                        .limit(pageSize).list();
                if (recordList != null) {
                    e.onNext(recordList);
                }
                e.onComplete();
            });
        }
        return Observable.error(new RuntimeException());
    }


    public Observable<TrailRecordEntity> getRecordById(long recordId) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return Observable.create((ObservableOnSubscribe<TrailRecordEntity>) e -> {
                TrailRecordEntity recordEntity = daoSession.getTrailRecordEntityDao().queryBuilder()
                        .where(TrailRecordEntityDao.Properties.Id.eq(recordId))
                        .unique();
                if (recordEntity != null) {
                    e.onNext(recordEntity);
                }
                e.onComplete();
            });
        }
        return Observable.error(new RuntimeException());
    }

    /**
     * Synchronous counterpart of getRecordById; returns null both when the session is missing and
     * when no row matches.
     */
    public TrailRecordEntity findRecordById(long recordId) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
          return   daoSession.getTrailRecordEntityDao().queryBuilder()
                        .where(TrailRecordEntityDao.Properties.Id.eq(recordId))
                        .unique();
        }
        return null;
    }


    /**
     * Selects every record whose Status is 0, the rows getRecordsPage leaves out.
     */
    public Observable<List<TrailRecordEntity>> getPendingUploadRecords() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return Observable.create((ObservableOnSubscribe<List<TrailRecordEntity>>) e -> {
                List<TrailRecordEntity> recordList = daoSession.getTrailRecordEntityDao().queryBuilder()
                        .where(TrailRecordEntityDao.Properties.Status.eq(0))
                        .list();
                if (recordList != null) {
                    e.onNext(recordList);
                }
                e.onComplete();
            });
        }
        return Observable.error(new RuntimeException());
    }


    /**
     * Selects every record whose RecordId is still 0.
     */
    public Observable<List<TrailRecordEntity>> getUnsavedRecords() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            return Observable.create((ObservableOnSubscribe<List<TrailRecordEntity>>) e -> {
                List<TrailRecordEntity> recordList = daoSession.getTrailRecordEntityDao().queryBuilder()
                        .where(TrailRecordEntityDao.Properties.RecordId.eq(0))
                        .list();
                if (recordList != null) {
                    e.onNext(recordList);
                }
                e.onComplete();
            });
        }
        return Observable.error(new RuntimeException());
    }

}
