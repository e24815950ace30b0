/*
 * Maps StepsEntity objects to rows of the SQLite table STEPS for greenDAO, with DATE as the
 * integer primary key and STEPS and GOAL as integer columns. When writing, the bindValues
 * overloads copy the entity's id, step count and distance into statement parameters 1 to 3. When
 * reading, the readEntity overloads copy cursor columns 0 to 2 back in the same order. The date
 * key links the row to the entity through getKey, hasKey and updateKeyAfterInsert.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "STEPS".
*/
public class StepsDao extends org.greenrobot.greendao.AbstractDao<StepsEntity, Long> {

    public static final String TABLENAME = "STEPS";

    /**
     * Properties of entity StepsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset + 0, and the true flag marks DATE as the primary
         * key.
         */
        public final static org.greenrobot.greendao.Property dateProperty = new org.greenrobot.greendao.Property(0, Long.class, "date", true, "DATE");
        public final static org.greenrobot.greendao.Property stepsProperty = new org.greenrobot.greendao.Property(1, Integer.class, "steps", false, "STEPS");
        public final static org.greenrobot.greendao.Property goalProperty = new org.greenrobot.greendao.Property(2, Integer.class, "goal", false, "GOAL");
    }

    /**
     * Kept so that attachEntity can give the session to each entity it attaches.
     */
    private DaoSessionImpl daoSession;

    public StepsDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is an alias of rowid, so a row inserted with a
        // null DATE gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "\"STEPS\" (" +
                "\"DATE\" INTEGER PRIMARY KEY ," + // 0: date
                "\"STEPS\" INTEGER," + // 1: steps
                "\"GOAL\" INTEGER);"); // 2: goal
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STEPS\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, StepsEntity entity) {
        // The statement is reused between entities, and null fields are skipped rather than bound.
        // Clearing resets skipped parameters to NULL so that values from the previous entity are
        // not left in place.
        stmt.clearBindings();
 
        Long date = entity.getId();
        if (date != null) {
            stmt.bindLong(1, date);
        }
 
        Integer steps = entity.getStepCount();
        if (steps != null) {
            stmt.bindLong(2, steps);
        }
 
        // Column GOAL is filled from getDistance, and readEntity reads it back through
        // setDistance.
        Integer goal = entity.getDistance();
        if (goal != null) {
            stmt.bindLong(3, goal);
        }
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, StepsEntity entity) {
        // This overload does the same binding for greenDAO's DatabaseStatement wrapper.
        stmt.clearBindings();
 
        Long date = entity.getId();
        if (date != null) {
            stmt.bindLong(1, date);
        }
 
        Integer steps = entity.getStepCount();
        if (steps != null) {
            stmt.bindLong(2, steps);
        }
 
        Integer goal = entity.getDistance();
        if (goal != null) {
            stmt.bindLong(3, goal);
        }
    }

    @Override
    protected final void attachEntity(StepsEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so the entity also holds this
        // session.
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column at offset, and returns null when that column is SQL
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public StepsEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column ordinals. For example, with offset 3 the date, steps
        // and goal come from cursor columns 3, 4 and 5.
        StepsEntity entity = new StepsEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // date
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // steps
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // goal
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StepsEntity entity, int offset) {
        // Overwrites an existing instance in place instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStepCount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDistance(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(StepsEntity entity, long rowId) {
        // Because DATE aliases rowid, the rowId from the insert is the stored DATE, and writing it
        // back gives the entity its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(StepsEntity entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(StepsEntity entity) {
        // Returns false while the id is unset.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on STEPS rows.
        return true;
    }
    
}
