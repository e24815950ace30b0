/*
 * Keeps team remarks in the local greenDAO database and reads them back as view objects.
 * queryRemarks filters by team and an inclusive showTime range, orders by index and maps the rows
 * to TeamRemarkVo through WorkbenchMapper; the query runs only when the returned Observable is
 * subscribed. The write methods run at once on the caller's thread. deleteRemarksByOwner uses the
 * same team and showTime filter as the query, so clearing and then refilling a range touches
 * exactly what queryRemarks returns.
 */
package com.belrebex.qoffice.biz.workbench.dao;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.TeamRemarkEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.TeamRemarkEntityDao;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;

import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method fetches DaoSessionImpl on every call; when it is null, writes are skipped without
 * notice.
 */
public class TeamRemarkRepository {

    /**
     * The session is looked up when this method is called and captured by the lambda, so a later
     * subscription uses that session.
     */
    public io.reactivex.Observable<List<TeamRemarkVo>> queryRemarks(long start, long end, long teamId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            return io.reactivex.Observable.create((ObservableOnSubscribe<List<TeamRemarkEntity>>) emitter -> {
                List<TeamRemarkEntity> entityList = daoSession2.getTeamRemarkEntityDao().queryBuilder().where(TeamRemarkEntityDao.Properties.showTime.le(end), TeamRemarkEntityDao.Properties.showTime.ge(start), TeamRemarkEntityDao.Properties.teamId.eq(teamId)).orderAsc(TeamRemarkEntityDao.Properties.index).list();
                // A null list is swapped for an empty one so the mapper always receives a list.
                if (entityList != null) {
                    emitter.onNext(entityList);
                } else {
                    emitter.onNext(new ArrayList<>());
                }
                emitter.onComplete();
            }).map(entityList -> WorkbenchMapper.INSTANCE.remarkEntityToVos(entityList));
        }
        // Without a session, a bare RuntimeException is handed to Observable.error instead of running the
        // query.
        return io.reactivex.Observable.error(new RuntimeException());
    }

    /**
     * This is a plain greenDAO insert, so a row whose key already exists makes it throw; insertAll
     * replaces such rows instead.
     */
    public void insertRemark(final TeamRemarkEntity teamRemarkEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getTeamRemarkEntityDao().insert(teamRemarkEntity);
        }
    }

    public void insertAll(final List<TeamRemarkEntity> entities) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            // Runs in one transaction and overwrites rows with the same key.
            daoSession2.getTeamRemarkEntityDao().insertOrReplaceInTx(entities);
        }
    }

    public void updateRemark(final TeamRemarkEntity teamRemarkEntity) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getTeamRemarkEntityDao().update(teamRemarkEntity);
        }
    }

    public void deleteRemark(final long remarkId, final long teamId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            // Both remarkId and teamId must match; the rows are deleted without detaching cached
            // entities from greenDAO's identity scope.
            daoSession2.getTeamRemarkEntityDao().queryBuilder().where(TeamRemarkEntityDao.Properties.remarkId.eq(remarkId), TeamRemarkEntityDao.Properties.teamId.eq(teamId)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public void deleteRemarksByOwner(final long start, final long end, final long teamId) {
        DaoSessionImpl daoSession2 = DbManager.getInstance().getDaoSession2();
        if (daoSession2 != null) {
            daoSession2.getTeamRemarkEntityDao().queryBuilder().where(TeamRemarkEntityDao.Properties.teamId.eq(teamId), TeamRemarkEntityDao.Properties.showTime.ge(start), TeamRemarkEntityDao.Properties.showTime.le(end)).buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
