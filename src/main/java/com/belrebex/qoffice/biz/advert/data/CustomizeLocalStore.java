/*
 * Wraps the local database table of promotional entities: a time-filtered query by type, a bulk
 * delete and a transactional bulk insert. A refresh calls delete and then insert to replace the
 * whole table. Each method does nothing, or returns null, when DbManager has no session.
 */
package com.belrebex.qoffice.biz.advert.data;

import android.os.Handler;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.generator.CustomizeEntity;
import com.belrebex.core.db.generator.CustomizeEntityDao;
import com.belrebex.core.db.generator.DaoSessionImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CustomizeLocalStore {

    private Handler handler;

    public CustomizeLocalStore(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns null, not an empty list, when there is no session.
     */
    public List<CustomizeEntity> queryByLocation(int location) {
        DaoSessionImpl session = DbManager.getInstance().getDaoSession();
        List<CustomizeEntity> customizeEntities = null;
        long currentTime = System.currentTimeMillis();
        if (session != null) {
            QueryBuilder<CustomizeEntity> queryBuilder = session.getCustomizeEntityDao().queryBuilder();

            String locationStr;
            // -1 selects rows whose type column holds the literal "*". Any other value matches its
            // decimal text, so 4 matches "4".
            if (location == -1) {
                locationStr = "*";
            } else {
                locationStr = "" + location;
            }

            // Keeps rows whose start time has passed and whose end is still ahead, with an endMs
            // of 0 treated as no end. At now=1000, begin 500 with end 0 or end 2000 matches, but
            // end 900 does not.
            queryBuilder.where(CustomizeEntityDao.Properties.type.eq(locationStr)
                    , CustomizeEntityDao.Properties.beginMs.le(currentTime))
                    .where(queryBuilder.or(CustomizeEntityDao.Properties.endMs.gt(currentTime), CustomizeEntityDao.Properties.endMs.eq(0)));

            customizeEntities = queryBuilder.build().list();
        }
        return customizeEntities;
    }


    public void deleteAll2() {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCustomizeEntityDao().deleteAll();
        }
    }

    public void insertAll(ArrayList<CustomizeEntity> customizes) {
        DaoSessionImpl daoSession = DbManager.getInstance().getDaoSession();
        if (daoSession != null) {
            daoSession.getCustomizeEntityDao().insertInTx(customizes);
        }
    }


}
