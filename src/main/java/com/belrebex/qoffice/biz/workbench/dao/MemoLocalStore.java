/*
 * Local memo storage over the DbManager DAO session, read at each call; each method skips its work
 * when the session is null. saveMemoEntity and replaceMemoEntity make the same insertOrReplace
 * call, while updateMemoEntity calls update on a row expected to exist.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.MemoEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.MemoEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class MemoLocalStore {

    public void saveMemoEntity(MemoEntity memoEntity){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getMemoEntityDao().insertOrReplace(memoEntity);
        }
    }

    public Observable<com.belrebex.core.db.entity.MemoEntity> findMemoEntity(long memoId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Emits the memo matching memoId and then completes; a missing row completes with no
            // item.
            return Observable.create((ObservableOnSubscribe<MemoEntity>) e -> {
                com.belrebex.core.db.entity.MemoEntity entity = daoSession.getMemoEntityDao().queryBuilder().where(MemoEntityDao.Properties.memoId.eq(memoId)).unique();
                if (entity != null) {
                    e.onNext(entity);
                }
                e.onComplete();
            });
        }
        // With no session, subscribers get onError with a bare RuntimeException.
        return Observable.error(new RuntimeException());
    }

    public void updateMemoEntity(MemoEntity memoEntity){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getMemoEntityDao().update(memoEntity);
        }
    }

    public void replaceMemoEntity(MemoEntity memoEntity){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getMemoEntityDao().insertOrReplace(memoEntity);
        }
    }

    public void deleteMemoEntity(long memoId){
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            // Deletes by primary key, so memoId must be the entity's key value.
            daoSession.getMemoEntityDao().deleteByKey(memoId);
        }
    }


}
