/*
 * Keeps a local table of SingleEntity rows in the shared DAO session. Saves and full replacements
 * are queued as tasks on the given handler, and loadAll queries directly. Each path skips the
 * database work when no session is available.
 */
package com.belrebex.qoffice.biz.im.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.SingleEntity;

import java.util.List;

/**
 * Writes run later on the handler thread. loadAll reads synchronously on the caller's thread.
 */
public class EntityStore {

    /**
     * Tasks posted here run one at a time, in the order they were posted, so a replace posted
     * after a save also runs after it.
     */
    private Handler handler;

    public EntityStore(Handler handler) {
        this.handler = handler;
    }


    public void saveEntity(final SingleEntity entity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getSingleDao().insertOrReplace(entity);
                }
            }
        });
    }

    public void replaceAllEntities(final List<SingleEntity> entities) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSession daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    // The delete and the batch insert are separate calls, but both sit in one
                    // task, so no other task on this handler runs between them.
                    daoSession.getSingleDao().deleteAll();
                    daoSession.getSingleDao().insertOrReplaceInTx(entities);
                }

            }
        });
    }

    public List<SingleEntity> loadAll() {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        // Stays null when there is no session, so callers must handle null as well as an empty
        // list.
        List<SingleEntity> entities = null;
        if (daoSession != null) {
            entities = daoSession.getSingleDao().loadAll();
        }
        return entities;
    }


}
