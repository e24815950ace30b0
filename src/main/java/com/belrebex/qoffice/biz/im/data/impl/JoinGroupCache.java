/*
 * Reads and rewrites the locally stored list of joined groups through the second DAO session of
 * DbManager. The read runs lazily inside an RxJava Observable on whatever thread subscribes. The
 * three writes are each posted to the Handler given to the constructor, so they run one after
 * another on that Handler's thread in the order they were posted. Every operation quietly does
 * nothing when getDaoSession2 returns null.
 */
package com.belrebex.qoffice.biz.im.data.impl;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.JoinGroupEntity;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.JoinGroupEntityDao;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class JoinGroupCache {

    /**
     * Thread on which every save and remove runs. The constructor stores it without a null check,
     * so a null handler fails only at the first write.
     */
    private Handler handler;

    public JoinGroupCache(Handler handler) {
        this.handler = handler;
    }

    /**
     * 获取加入群组列表
     */
    public Observable<List<JoinGroupEntity>> loadJoinGroups() {
        // Nothing is queried until subscription, and each subscriber runs the query again. It gets
        // one list followed by completion, and that list is empty when there is no session or no
        // rows.
        return Observable.create((ObservableOnSubscribe<List<JoinGroupEntity>>) emitter -> {
            DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession2();
            List<JoinGroupEntity> elements = new ArrayList<JoinGroupEntity>();
            if (null != daoSession) {
                // Rows come sorted by SortOrder from highest to lowest value.
                List<JoinGroupEntity> cts = daoSession.getJoinGroupEntityDao().queryBuilder()
                        .orderDesc(JoinGroupEntityDao.Properties.SortOrder).build().list();
                if (cts != null) {
                    elements.addAll(cts);
                }

            }
            emitter.onNext(elements);
            emitter.onComplete();
        });
    }

    /**
     * 保存加入群组信息
     */
    public void saveJoinGroups(final List<JoinGroupEntity> groups) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession2();
                if (null != daoSession) {
                    // The table is cleared before inserting, so the stored list ends up equal to
                    // groups rather than merged with the earlier rows.
                    daoSession.getJoinGroupEntityDao().deleteAll();
                    daoSession.getJoinGroupEntityDao().insertOrReplaceInTx(groups);
                }
            }
        });
    }

    /**
     * 保存加入群组信息
     */
    public void saveJoinGroup(final JoinGroupEntity group) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession2();
                if (null != daoSession) {
                    // Inserts this one row or overwrites the row with the same key, leaving all
                    // other rows in place.
                    daoSession.getJoinGroupEntityDao().insertOrReplaceInTx(group);
                }
            }
        });
    }

    /**
     * 移除加入群组信息
     */
    public void removeJoinGroup(final long orgId, final String cid) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession2();
                if (null != daoSession) {
                    // Deletes only the rows that match both the group id and the uid.
                    daoSession.getJoinGroupEntityDao().queryBuilder()
                            .where(JoinGroupEntityDao.Properties.GroupId.eq(orgId), JoinGroupEntityDao.Properties.Uid
                                    .eq(cid)).buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

}
