/*
 * Keeps the user's custom smiles in the database. The save, delete and replace methods post their
 * work to the handler given at construction and skip it when DbManager has no session. loadSmiles
 * queries at once on the caller's thread. canAddSmile is a separate count check that also shows
 * the limit message.
 */
package com.belrebex.qoffice.biz.im.data;

import android.content.Context;
import android.os.Handler;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.CustomSmileEntity;
import com.belrebex.core.db.generator.CustomSmileEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;

import java.util.List;

public class CustomSmileStore {
    private Handler handler;

    public CustomSmileStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * The entity object itself is queued, so any fields changed before the task runs are what gets
     * written.
     */
    public void saveSmile(final CustomSmileEntity smile) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getCustomSmileEntityDao().insertOrReplace(smile);
                }
            }
        });
    }
    public void saveSmiles(final List<CustomSmileEntity> smiles) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getCustomSmileEntityDao().insertOrReplaceInTx(smiles);
                }
            }
        });
    }
    /**
     * Removes every row whose IconId is in the list with one delete statement, without loading the
     * entities first.
     */
    public void deleteSmiles(final List<Long> iconIds) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getCustomSmileEntityDao().queryBuilder()
                            .where(CustomSmileEntityDao.Properties.IconId.in(iconIds))
                            .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
                }
            }
        });
    }

    /**
     * Clears the whole table and then inserts the given list, so the stored set ends up matching
     * that list.
     */
    public void replaceSmiles(final List<CustomSmileEntity> smiles) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
                if (daoSession != null) {
                    daoSession.getCustomSmileEntityDao().deleteAll();
                    daoSession.getCustomSmileEntityDao().insertOrReplaceInTx(smiles);
                }
            }
        });
    }

    /**
     * Ordered by SortIndex ascending; null when there is no session.
     */
    public List<CustomSmileEntity> loadSmiles() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            List<CustomSmileEntity> smiles = daoSession.getCustomSmileEntityDao().queryBuilder()
                    .orderAsc(CustomSmileEntityDao.Properties.SortIndex).build().list();
            return smiles;
        }
        return null;
    }

    /**
     * A size of 46 passes, while 47 or more shows the max-count toast and returns false.
     */
    public boolean canAddSmile(Context context, int size) {
        if (size >= 47) {
            ToastUtils.showToast(context, context.getString(R.string.custom_smile_max_count));
            return false;
        }
        return true;
    }

}
