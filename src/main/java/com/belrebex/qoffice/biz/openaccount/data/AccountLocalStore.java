/*
 * Persists open accounts in the local database through the DAO session from DbManager. Writes
 * (save, saveAll, deleteById, refresh) are posted to the given Handler, so they run one after
 * another on its thread and return to the caller before they finish. Reads (loadAll, load) run at
 * once on the caller's thread, so a read made right after a write may not see it yet. Every
 * operation does nothing when DbManager has no session.
 */
package com.belrebex.qoffice.biz.openaccount.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.OpenAccountEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;
import com.belrebex.core.db.generator.OpenAccountEntity;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;

import java.util.ArrayList;
import java.util.List;

public class AccountLocalStore {

    /**
     * Its looper decides the thread for all writes, and its queue keeps them in posting order.
     */
    private Handler handler;

    public AccountLocalStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * The entity is built inside the runnable, so any change made to the account after this call
     * but before the post runs is what gets written.
     */
    public void save(final OpenAccountVo account) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl mDaoSession = DbManager.getInstance().getDaoSession();
                if (mDaoSession != null)
                    mDaoSession.getOpenAccountEntityDao().insertOrReplace(account.getEntity());
            }
        });

    }

    /**
     * Unlike save, the entities are built now, on the caller's thread, so later changes to the
     * accounts are not written.
     */
    public void saveAll(final List<OpenAccountVo> accounts) {

        final List<OpenAccountEntity> entities = new ArrayList<>();
        for (OpenAccountVo account : accounts) {
            entities.add(account.getEntity());
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl mDaoSession = DbManager.getInstance().getDaoSession();
                // An empty list writes nothing; otherwise every entity is inserted or replaced in
                // one transaction.
                if (mDaoSession != null && accounts.size() > 0)
                    mDaoSession.getOpenAccountEntityDao().insertOrReplaceInTx(entities);
            }
        });

    }


    /**
     * Always returns a list, empty when there is no session or no matching row; each entity is
     * converted through setFromDb.
     */
    public List<OpenAccountVo> loadAll() {

        List<OpenAccountVo> accounts = new ArrayList<>();
        DaoSessionImpl mDaoSession = DbManager.getInstance().getDaoSession();
        if (mDaoSession != null) {
            // only entities whose type is 1
            List<OpenAccountEntity> entities = mDaoSession.getOpenAccountEntityDao().queryBuilder().where(OpenAccountEntityDao.Properties.type.eq(1)).list();

            if (entities != null && entities.size() > 0) {
                for (OpenAccountEntity entity : entities) {
                    OpenAccountVo account = new OpenAccountVo();
                    account.setFromDb(entity);
                    accounts.add(account);
                }

            }
        }

        return accounts;
    }


    /**
     * Looks the row up by key with the openId; returns null when there is no session or no row.
     */
    public OpenAccountVo load(String openId) {
        DaoSessionImpl mDaoSession = DbManager.getInstance().getDaoSession();
        if (mDaoSession != null) {
            OpenAccountEntity openEntity = mDaoSession.getOpenAccountEntityDao().load(openId);
            if (openEntity != null) {
                OpenAccountVo account = new OpenAccountVo();
                account.setFromDb(openEntity);
                return account;
            }

        }

        return null;
    }

    /**
     * The id is captured by the posted runnable, so the delete runs later on the handler's thread.
     */
    public void deleteById(final String openId) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl mDaoSession = DbManager.getInstance().getDaoSession();
                if (mDaoSession != null) {
                    mDaoSession.getOpenAccountEntityDao().queryBuilder().where(OpenAccountEntityDao.Properties.openId.eq(openId)).buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                }
            }
        });

    }

    /**
     * Drops the DAO's cached entities, so that loads after a deleteById (which leaves them cached)
     * read the table again. Posted after any pending write.
     */
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl mDaoSession = DbManager.getInstance().getDaoSession();
                if (mDaoSession != null) {
                    mDaoSession.getOpenAccountEntityDao().detachAll();
                }
            }
        });
    }
}
