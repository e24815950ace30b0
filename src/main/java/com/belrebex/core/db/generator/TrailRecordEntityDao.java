/*
 * Maps TrailRecordEntity objects to the TRAIL_RECORD_ENTITY table through greenDAO's AbstractDao,
 * using a nullable Long key in an "_id" AUTOINCREMENT column. Almost every column may be NULL.
 * bindValues leaves a parameter unbound when its getter returns null, and readKey and both
 * readEntity methods turn NULL back into null; status and closeType are primitives that are always
 * written. On insert, an entity with a null id lets SQLite choose the key, updateKeyAfterInsert
 * copies that key back, and hasKey then reports true. The Properties ordinals, the createTable
 * column order, the bind indexes (ordinal + 1) and the cursor offsets share one sequence, from id
 * at 0 to extraText at 15.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belrebex.core.db.entity.TrailRecordEntity;

/** 
 * DAO for table "TRAIL_RECORD_ENTITY".
*/
public class TrailRecordEntityDao extends AbstractDao<TrailRecordEntity, Long> {

    /**
     * Matches the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "TRAIL_RECORD_ENTITY";

    /**
     * Properties of entity TrailRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a Long rather than a long, so an unsaved entity can carry no key; hasKey
         * relies on this null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, Long.class, "recordId", false, "RECORD_ID");
        public final static Property StartTime = new Property(2, Long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(3, Long.class, "endTime", false, "END_TIME");
        /**
         * STATUS and CLOSE_TYPE are the only NOT NULL columns in the table, because their Java
         * type is the primitive int.
         */
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property CloseType = new Property(5, int.class, "closeType", false, "CLOSE_TYPE");
        public final static Property Date = new Property(6, String.class, "date", false, "DATE");
        /**
         * A Float stored in a REAL column. bindValues widens it to double and readEntity narrows
         * it back with getFloat, so the float value comes back unchanged.
         */
        public final static Property Distance = new Property(7, Float.class, "distance", false, "DISTANCE");
        public final static Property StartPoint = new Property(8, String.class, "startPoint", false, "START_POINT");
        public final static Property EndPoint = new Property(9, String.class, "endPoint", false, "END_POINT");
        public final static Property CurrentPoint = new Property(10, String.class, "currentPoint", false, "CURRENT_POINT");
        /**
         * A Long held in an INTEGER column, like the other time fields.
         */
        public final static Property CurrentTime = new Property(11, Long.class, "currentTime", false, "CURRENT_TIME");
        public final static Property RecordPath = new Property(12, String.class, "recordPath", false, "RECORD_PATH");
        public final static Property ContrailTag = new Property(13, String.class, "contrailTag", false, "CONTRAIL_TAG");
        public final static Property ShareUids = new Property(14, String.class, "shareUids", false, "SHARE_UIDS");
        /**
         * Ordinal 15 is the last column, so extraText binds at parameter 16.
         */
        public final static Property extraText = new Property(15, String.class, "extraText", false, "EXTRA_TEXT");
    }

    /**
     * Hands the table config and the session to AbstractDao.
     */
    public TrailRecordEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS, so the call can
        // be repeated on a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out keys larger than any key used before in this table,
        // so ids of deleted rows are never handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"TRAIL_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" INTEGER," + // 1: recordId
                "\"START_TIME\" INTEGER," + // 2: startTime
                "\"END_TIME\" INTEGER," + // 3: endTime
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"CLOSE_TYPE\" INTEGER NOT NULL ," + // 5: closeType
                "\"DATE\" TEXT," + // 6: date
                "\"DISTANCE\" REAL," + // 7: distance
                "\"START_POINT\" TEXT," + // 8: startPoint
                "\"END_POINT\" TEXT," + // 9: endPoint
                "\"CURRENT_POINT\" TEXT," + // 10: currentPoint
                "\"CURRENT_TIME\" INTEGER," + // 11: currentTime
                "\"RECORD_PATH\" TEXT," + // 12: recordPath
                "\"CONTRAIL_TAG\" TEXT," + // 13: contrailTag
                "\"SHARE_UIDS\" TEXT," + // 14: shareUids
                "\"EXTRA_TEXT\" TEXT);"); // 15: extraText
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRAIL_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TrailRecordEntity entity) {
        // Every nullable value below is skipped when null. Without this clear, a reused statement
        // would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and SQLite then assigns the next AUTOINCREMENT key on
        // insert. A non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime);
        }
        // status and closeType are primitives, so they are bound unconditionally, matching their
        // NOT NULL columns.
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getCloseType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        // The Float is unboxed and widened to double for bindDouble; for example, 1.5f binds as
        // 1.5.
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(8, distance);
        }
 
        String startPoint = entity.getStartPoint();
        if (startPoint != null) {
            stmt.bindString(9, startPoint);
        }
 
        String endPoint = entity.getEndPoint();
        if (endPoint != null) {
            stmt.bindString(10, endPoint);
        }
 
        String currentPoint = entity.getCurrentPoint();
        if (currentPoint != null) {
            stmt.bindString(11, currentPoint);
        }
 
        // currentTime follows the same null-skipping rule as the other Long fields, binding at
        // parameter 12.
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(12, currentTime);
        }
 
        String recordPath = entity.getRecordPath();
        if (recordPath != null) {
            stmt.bindString(13, recordPath);
        }
 
        String contrailTag = entity.getContrailTag();
        if (contrailTag != null) {
            stmt.bindString(14, contrailTag);
        }
 
        String shareUids = entity.getShareUids();
        if (shareUids != null) {
            stmt.bindString(15, shareUids);
        }
 
        // extraText goes to parameter 16, the last of the 16 columns.
        String extraText = entity.getExtraText();
        if (extraText != null) {
            stmt.bindString(16, extraText);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Any change to one
     * overload has to be made to the other so both paths write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TrailRecordEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(2, recordId);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(3, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(4, endTime);
        }
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getCloseType());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(8, distance);
        }
 
        String startPoint = entity.getStartPoint();
        if (startPoint != null) {
            stmt.bindString(9, startPoint);
        }
 
        String endPoint = entity.getEndPoint();
        if (endPoint != null) {
            stmt.bindString(10, endPoint);
        }
 
        String currentPoint = entity.getCurrentPoint();
        if (currentPoint != null) {
            stmt.bindString(11, currentPoint);
        }
 
        Long currentTime = entity.getCurrentTime();
        if (currentTime != null) {
            stmt.bindLong(12, currentTime);
        }
 
        String recordPath = entity.getRecordPath();
        if (recordPath != null) {
            stmt.bindString(13, recordPath);
        }
 
        String contrailTag = entity.getContrailTag();
        if (contrailTag != null) {
            stmt.bindString(14, contrailTag);
        }
 
        String shareUids = entity.getShareUids();
        if (shareUids != null) {
            stmt.bindString(15, shareUids);
        }
 
        String extraText = entity.getExtraText();
        if (extraText != null) {
            stmt.bindString(16, extraText);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL in the key column is returned as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TrailRecordEntity readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so the entity's block can sit anywhere in a wider row.
        // Each wrapper-typed field checks isNull first so NULL stays null, while status and
        // closeType are read directly.
        TrailRecordEntity entity = new TrailRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // recordId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // startTime
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // endTime
            cursor.getInt(offset + 4), // status
            cursor.getInt(offset + 5), // closeType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // distance
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // startPoint
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // endPoint
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // currentPoint
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // currentTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // recordPath
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // contrailTag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shareUids
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // extraText
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrailRecordEntity entity, int offset) {
        // Overwrites every field of an existing entity using the same offsets as the constructing
        // readEntity. This includes setting id to null when the key column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setStartTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setEndTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setCloseType(cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setStartPoint(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndPoint(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCurrentPoint(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCurrentTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setRecordPath(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setContrailTag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShareUids(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtraText(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }

    @Override
    protected final Long updateKeyAfterInsert(TrailRecordEntity entity, long rowId) {
        // After an insert with a null id, the rowid SQLite chose (for example, 42) becomes the
        // entity's id and is returned as the key; since "_id" is INTEGER PRIMARY KEY, rowid and
        // key are the same value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrailRecordEntity entity) {
        // A null entity gives a null key without calling getId.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrailRecordEntity entity) {
        // The entity must not be null here. It counts as keyed once its id is non-null, for
        // example right after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write keys into entities after insert through
        // updateKeyAfterInsert.
        return true;
    }
    
}
