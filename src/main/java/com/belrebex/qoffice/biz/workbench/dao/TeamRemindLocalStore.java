package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.entity.TeamRemindEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.TeamRemindEntityDao;

import io.reactivex.ObservableOnSubscribe;

import com.belrebex.core.db.DbManager;

public class TeamRemindLocalStore {

    public void insertRemind(TeamRemindEntity teamRemindEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getTeamRemindEntityDao().insert(teamRemindEntity);
        }
    }

    /**
     * Without a session, a bare RuntimeException is handed to Observable.error instead of running the query.
     */
    public io.reactivex.Observable<TeamRemindEntity> queryRemind(final long remindId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            return io.reactivex.Observable.create((ObservableOnSubscribe<TeamRemindEntity>) emitter -> {
                TeamRemindEntity remindEntity = daoSession2.getTeamRemindEntityDao().queryBuilder().where(TeamRemindEntityDao.Properties.remindId.eq(remindId)).unique();
                // When no row matches, nothing is passed to the emitter; only the closing
                // emitter.onComplete() call runs.
                if (remindEntity != null) {
                    emitter.onNext(remindEntity);
                }
                emitter.onComplete();
            });
        }
        return io.reactivex.Observable.error(new RuntimeException());
    }

    public void updateRemind(final TeamRemindEntity teamRemindEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getTeamRemindEntityDao().update(teamRemindEntity);
        }
    }

    public void saveRemind(final TeamRemindEntity teamRemindEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            // Unlike insertRemind, a row with the same key is overwritten instead of making greenDAO
            // throw.
            daoSession2.getTeamRemindEntityDao().insertOrReplace(teamRemindEntity);
        }
    }

    public void deleteRemind(final long remindId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            // remindId is used as the primary key here, while queryRemind filters on the remindId
            // property.
            daoSession2.getTeamRemindEntityDao().deleteByKey(remindId);
        }
    }
}
