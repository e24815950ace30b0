/*
 * Keeps the public-service list in the local database and reads it back as ServiceVO objects.
 * refreshPublicService converts the list on the calling thread, then posts a delete-all-and-insert
 * to the injected Handler. The two query methods read synchronously on whatever thread calls them.
 * All three fetch the DAO session from DbManager and skip the database when it is null. Writes are
 * queued on the Handler but reads are not, so a query made right after a refresh can still return
 * the old rows.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.PublicService;
import com.belrebex.core.db.generator.PublicServiceDao;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;

import java.util.ArrayList;
import java.util.List;

public class DbPublicServiceManager {
    /**
     * The delete and insert run on whatever thread this Handler's Looper serves, not on the
     * caller's thread.
     */
    private Handler mHandler;

    public DbPublicServiceManager(Handler handler) {
        mHandler = handler;
    }

    /**
     * Replaces the whole stored table with the given list; an empty list just clears it. A null
     * list throws NullPointerException here, before anything is posted.
     */
    public void refreshPublicService(List<ServiceVO> publicServices) {
        // Declared final so the anonymous Runnables below can capture it; it is filled before
        // posting and not touched afterwards.
        final List<PublicService> dbList = new ArrayList<>();
        for (ServiceVO serviceVO : publicServices) {
            dbList.add(serviceVO.getFromDb());
        }

        // 跟新数据库
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // The session is looked up when the Runnable runs, not when it is posted; if it is
                // null then, the refresh is silently dropped.
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    final PublicServiceDao dao = daoSession.getPublicServiceDao();
                    // Putting deleteAll and the insert in one transaction makes them commit or
                    // fail together; without it, a failed insert would leave the table already
                    // emptied.
                    daoSession.runInTx(new Runnable() {
                        @Override
                        public void run() {
                            dao.deleteAll();
                            // deleteAll runs first, so rows missing from the new list are removed;
                            // insert-or-replace means duplicate ids within dbList do not make the
                            // insert fail.
                            dao.insertOrReplaceInTx(dbList);
                        }
                    });
                }
            }
        });

    }

    /**
     * Returns every stored row, converted through setFromDb, and returns an empty list rather than
     * null when there is no session or the table is empty.
     */
    public List<ServiceVO> queryPublicService() {
        List<ServiceVO> result = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            PublicServiceDao dao = daoSession.getPublicServiceDao();
            List<PublicService> publicServices = dao.queryBuilder().list();
            if (publicServices != null && publicServices.size() > 0) {
                for (PublicService serviceVO : publicServices) {
                    ServiceVO vo = new ServiceVO();
                    vo.setFromDb(serviceVO);
                    result.add(vo);
                }
            }
        }
        return result;
    }

    /**
     * Loads only rows whose id is in uids: for uids [3, 7] with only id 3 stored, one ServiceVO
     * comes back. The query sets no ordering, so the result need not follow the order of uids.
     */
    public List<ServiceVO> query(List<Long> uids) {
        List<ServiceVO> result = new ArrayList<>();
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            PublicServiceDao dao = daoSession.getPublicServiceDao();
            List<PublicService> publicServices = dao.queryBuilder()
                    .where(PublicServiceDao.Properties.id.in(uids))
                    .build()
                    .list();
            if (publicServices != null && publicServices.size() > 0) {
                for (PublicService serviceVO : publicServices) {
                    ServiceVO vo = new ServiceVO();
                    vo.setFromDb(serviceVO);
                    result.add(vo);
                }
            }
        }

        // Empty, never null, when the session is missing or nothing matches.
        return result;
    }
}
