/*
 * Stores one step record per day id through the shared database session. saveRecord writes the row
 * keyed by that id, and loadRecord reads it back. When no session is available, both calls do
 * nothing: the save is skipped and the load returns null.
 */
package com.belrebex.pedometer.data;

import com.belrebex.core.db.DbConnectionManager;
import com.belrebex.core.db.generator.DaoSession;
import com.belrebex.core.db.generator.StepsEntity;

public class StepRecordStore {
    private static StepRecordStore instance;

    public static StepRecordStore getInstance() {
        if (null == instance) {
            synchronized (StepRecordStore.class) {
                if (null == instance) {
                    instance = new StepRecordStore();
                }
            }
        }
        return instance;
    }

    public void saveRecord(long dayId, int stepCount, int distance) {
        DaoSession daoSession = DbConnectionManager.getInstance().getDaoSession();
        if (null != daoSession) {
            StepsEntity entity = new StepsEntity();
            entity.setId(dayId);
            entity.setStepCount(stepCount);
            entity.setDistance(distance);
            // insertOrReplace makes a second save for the same day id overwrite the earlier step
            // count and distance instead of adding a row.
            daoSession.getStepsDao().insertOrReplace(entity);
        }
    }

    public StepsEntity loadRecord(long dayId) {
        StepsEntity entity;
        DaoSession daoSession = DbConnectionManager.getInstance().getDaoSession();
        if (null != daoSession) {
            entity = (StepsEntity) daoSession.getStepsDao().load(dayId);
            if (null != entity) {
                return entity;
            }
        }
        // Reached both when there is no session and when no row exists for the day id, so callers
        // cannot tell these cases apart.
        return null;
    }
}
