/*
 * Keeps the frequent-contact table in step with FrequentUserVo objects. Every write is posted to
 * the Handler passed in and runs there in posting order, while query reads synchronously on the
 * caller's thread. A query can therefore run before writes that were posted earlier. The list
 * refresh replaces the whole table, while the single refresh and delete each touch one row.
 */
package com.belrebex.qoffice.biz.contacts.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.FrequentEntity;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;

import java.util.ArrayList;
import java.util.List;

public class DbFrequentManager {
    private Handler mHandler;

    public DbFrequentManager(Handler handler) {
        mHandler = handler;
    }

    /**
     * The entity is built from singler inside the posted task, so the stored row reflects singler
     * as it is when the task runs, including changes made after this call.
     */
    public void refresh(final FrequentUserVo singler) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if(session != null) {
                    FrequentEntity frequentEntity = singler.getGroupFromDb();
                    session.getFrequentDao().insertOrReplace(frequentEntity);
                }
            }
        });
    }

    /**
     * Deletes the row whose primary key is uid, on the Handler thread.
     */
    public void delete(final String uid) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if(session != null) {
                    session.getFrequentDao().deleteByKey(uid);
                }
            }
        });
    }

    /**
     * Replaces the stored set. A null list does nothing, but an empty list still clears the table,
     * because deleteAll runs before the size check.
     */
    public void refresh(final List<FrequentUserVo> infos) {

        if(infos == null) {
            return;
        }

        final List<FrequentEntity> dbList = new ArrayList<FrequentEntity>();
        for (FrequentUserVo vo : infos) {

            FrequentEntity frequentEntity = vo.getGroupFromDb();
            dbList.add(frequentEntity);
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                DaoSessionImpl session = DbManager.getInstance().getDaoSession();
                if(session != null) {
                    session.getFrequentDao().deleteAll();
                    if(dbList.size() > 0) {
                        session.getFrequentDao().insertOrReplaceInTx(dbList);
                    }
                }

            }
        });
    }

    /**
     * Returns null, not an empty list, when there is no session or no rows, so callers must check
     * for null.
     */
    public List<FrequentUserVo> query() {
        List<FrequentUserVo> groupVoList = null;

        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        if(session != null) {
            List<FrequentEntity> groupList = DbManager.getInstance().getDaoSession().getFrequentDao().loadAll();

            if(groupList != null && groupList.size() > 0){
                groupVoList = new ArrayList<FrequentUserVo>();
                for(FrequentEntity frequnent : groupList) {

                    FrequentUserVo vo = new FrequentUserVo();
                    vo.setGroupFromDb(frequnent);
                    groupVoList.add(vo);
                }
            }

        }

        return groupVoList;
    }

}
