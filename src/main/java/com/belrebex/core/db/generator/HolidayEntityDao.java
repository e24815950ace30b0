/*
 * Maps HolidayEntity objects to the four-column HOLIDAY_ENTITY table for greenDAO: a required _id
 * key, an optional name, a required time and an optional description. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity into a statement in column order,
 * and readKey and the two readEntity methods read a row back from a given cursor offset. The key
 * and the time are primitive longs, so they are always bound and read without null checks, while
 * the two text columns may be NULL.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.HolidayEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOLIDAY_ENTITY".
*/
public class HolidayEntityDao extends AbstractDao<HolidayEntity, Long> {

    public static final String TABLENAME = "HOLIDAY_ENTITY";

    /**
     * Properties of entity HolidayEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A primitive long key can never be absent, so every entity already carries an _id before
         * it is inserted.
         */
        public final static Property holidayId = new Property(0, long.class, "holidayId", true, "_id");
        public final static Property holidayName = new Property(1, String.class, "holidayName", false, "HOLIDAY_NAME");
        public final static Property holidayTime = new Property(2, long.class, "holidayTime", false, "HOLIDAY_TIME");
        public final static Property holidayDesc = new Property(3, String.class, "holidayDesc", false, "HOLIDAY_DESC");
    }

    public HolidayEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOLIDAY_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: holidayId
                "\"HOLIDAY_NAME\" TEXT," + // 1: holidayName
                "\"HOLIDAY_TIME\" INTEGER NOT NULL ," + // 2: holidayTime
                "\"HOLIDAY_DESC\" TEXT);"); // 3: holidayDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOLIDAY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HolidayEntity entity) {
        stmt.clearBindings();
        // The id is always bound, so an insert stores the entity's own id instead of letting
        // SQLite pick one, and a second entity with the same id fails on the primary key unless
        // insertOrReplace is used.
        stmt.bindLong(1, entity.getHolidayId());
 
        String holidayName = entity.getHolidayName();
        if (holidayName != null) {
            stmt.bindString(2, holidayName);
        }
        // Bound without a check, matching the NOT NULL constraint on HOLIDAY_TIME.
        stmt.bindLong(3, entity.getHolidayTime());
 
        String holidayDesc = entity.getHolidayDesc();
        if (holidayDesc != null) {
            stmt.bindString(4, holidayDesc);
        }
    }

    @Override
    protected final void bindValues(final DatabaseStatement stmt, final HolidayEntity entity) {
        // Mirrors the SQLiteStatement version slot for slot, so any change to one must be copied
        // into the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getHolidayId());
 
        String holidayName = entity.getHolidayName();
        if (holidayName != null) {
            stmt.bindString(2, holidayName);
        }
        stmt.bindLong(3, entity.getHolidayTime());
 
        String holidayDesc = entity.getHolidayDesc();
        if (holidayDesc != null) {
            stmt.bindString(4, holidayDesc);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed here because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HolidayEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 3 the id comes from column 3 and the
        // description from column 6.
        HolidayEntity entity = new HolidayEntity(
            cursor.getLong(offset + 0), // holidayId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // holidayName
            cursor.getLong(offset + 2), // holidayTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // holidayDesc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HolidayEntity entity, int offset) {
        entity.setHolidayId(cursor.getLong(offset + 0));
        entity.setHolidayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHolidayTime(cursor.getLong(offset + 2));
        entity.setHolidayDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HolidayEntity entity, long rowId) {
        // Since _id is the row id column, rowId equals the id that was bound before the insert.
        entity.setHolidayId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HolidayEntity entity) {
        if(entity != null) {
            return entity.getHolidayId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HolidayEntity entity) {
        // Because the key is a primitive long that cannot be absent, this method refuses the
        // question instead of answering it, and every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type can be refreshed in place through the
        // three-argument readEntity.
        return true;
    }
    
}
