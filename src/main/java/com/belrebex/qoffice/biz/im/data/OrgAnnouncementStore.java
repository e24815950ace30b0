/*
 * Stores organization announcements in the shared DAO session. Loads are wrapped in an RxJava
 * Observable, and the replace and save writes are posted to the handler, which runs them in post
 * order.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.OrgAnnouEntity;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.OrgAnnouEntityDao;

import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class OrgAnnouncementStore {

    private Handler handler;

    public OrgAnnouncementStore(Handler handler) {
        this.handler = handler;
    }


    public io.reactivex.Observable<List<OrgAnnouEntity>> loadAnnouncements(final long orgId) {
        // The query runs at subscription time, on whatever thread the subscriber uses, and runs
        // again for each new subscription.
        return io.reactivex.Observable.create((ObservableOnSubscribe<List<OrgAnnouEntity>>) e -> {
            DaoSession daoSession = DbManager.getInstance().getDaoSession();
            List<OrgAnnouEntity> list = new ArrayList<>();
            // With no session the list stays empty, so subscribers get an empty list, never null.
            if (daoSession != null) {
                List<OrgAnnouEntity> temp = daoSession.getOrgAnnouEntityDao().queryBuilder()
                        .where(OrgAnnouEntityDao.Properties.OrgId.eq(orgId))
                        .orderDesc(OrgAnnouEntityDao.Properties.CreateTime)
                        .list();
                if (temp != null) {
                    list.addAll(temp);
                }
            }
            // Emits exactly one list, newest first by create time, then completes.
            e.onNext(list);
            e.onComplete();
        });
    }

    public void replaceAnnouncements(final long orgId, final List<OrgAnnouEntity> announcements) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    OrgAnnouEntityDao dao = daoSession.getOrgAnnouEntityDao();
                    // Only rows of this orgId are deleted before the insert, so announcements of
                    // other organizations stay stored.
                    dao.queryBuilder()
                            .where(OrgAnnouEntityDao.Properties.OrgId.eq(orgId))
                            .buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    dao.insertOrReplaceInTx(announcements);
                }

            }
        });
    }

    public void saveAnnouncement(final OrgAnnouEntity oae) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // A single entity passed to the batch call is written in its own transaction.
                    daoSession.getOrgAnnouEntityDao().insertOrReplaceInTx(oae);
                }
            }
        });
    }
}
