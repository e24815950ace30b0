/*
 * Maps MeetingRoomEntity objects to the MEETING_ROOM_ENTITY table, keyed by roomId in the _id
 * column, with a unique index over _id and ORG_ID. The bindValues overloads write all eleven
 * fields in column order, and the readEntity pair build or refill an entity from a cursor row. The
 * key is a primitive long that is always bound, so the caller supplies every roomId and SQLite
 * never chooses one. The constructor passes the session only to the superclass, and no
 * attachEntity override is shown, so entities handled here are not given a session.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.MeetingRoomEntity;

/** 
 * DAO for table "MEETING_ROOM_ENTITY".
*/
public class MeetingRoomEntityDao extends org.greenrobot.greendao.AbstractDao<MeetingRoomEntity, Long> {

    public static final String TABLENAME = "MEETING_ROOM_ENTITY";

    /** 
     * Properties of entity MeetingRoomEntity.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) and maps to the column _id rather
         * than to a name derived from roomId.
         */
        public final static org.greenrobot.greendao.Property roomId = new org.greenrobot.greendao.Property(0, long.class, "roomId", true, "_id");
        public final static org.greenrobot.greendao.Property orgId = new org.greenrobot.greendao.Property(1, long.class, "orgId", false, "ORG_ID");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property location = new org.greenrobot.greendao.Property(3, String.class, "location", false, "LOCATION");
        public final static org.greenrobot.greendao.Property holdCounts = new org.greenrobot.greendao.Property(4, int.class, "holdCounts", false, "HOLD_COUNTS");
        public final static org.greenrobot.greendao.Property equipments = new org.greenrobot.greendao.Property(5, String.class, "equipments", false, "EQUIPMENTS");
        public final static org.greenrobot.greendao.Property remark = new org.greenrobot.greendao.Property(6, String.class, "remark", false, "REMARK");
        /**
         * A boolean property stored in an INTEGER column: bindValues writes 1 or 0, and readEntity
         * treats any non-zero value as true.
         */
        public final static org.greenrobot.greendao.Property isDisabled = new org.greenrobot.greendao.Property(7, boolean.class, "isDisabled", false, "IS_DISABLED");
        public final static org.greenrobot.greendao.Property disableUid = new org.greenrobot.greendao.Property(8, String.class, "disable_uid", false, "DISABLE_UID");
        public final static org.greenrobot.greendao.Property disableName = new org.greenrobot.greendao.Property(9, String.class, "disable_name", false, "DISABLE_NAME");
        public final static org.greenrobot.greendao.Property disableReason = new org.greenrobot.greendao.Property(10, String.class, "disable_reason", false, "DISABLE_REASON");
    }


    public MeetingRoomEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, so it is SQLite's rowid itself: binding a value
        // stores exactly that id, and inserting a second row with an id that is already present
        // fails unless the insert replaces the row.
        db.execSQL("CREATE TABLE " + constraint + "\"MEETING_ROOM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: roomId
                "\"ORG_ID\" INTEGER NOT NULL ," + // 1: orgId
                "\"NAME\" TEXT," + // 2: name
                "\"LOCATION\" TEXT," + // 3: location
                "\"HOLD_COUNTS\" INTEGER NOT NULL ," + // 4: holdCounts
                "\"EQUIPMENTS\" TEXT," + // 5: equipments
                "\"REMARK\" TEXT," + // 6: remark
                "\"IS_DISABLED\" INTEGER NOT NULL ," + // 7: isDisabled
                "\"DISABLE_UID\" TEXT," + // 8: disable_uid
                "\"DISABLE_NAME\" TEXT," + // 9: disable_name
                "\"DISABLE_REASON\" TEXT);"); // 10: disable_reason
        // Shares the ifNotExists choice with the table, so both are skipped together when they
        // already exist.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_MEETING_ROOM_ENTITY__id_ORG_ID ON \"MEETING_ROOM_ENTITY\"" +
                " (\"_id\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MeetingRoomEntity entity) {
        stmt.clearBindings();
        // roomId is bound unconditionally, so the row's id is whatever the entity's getter
        // returns, never one that SQLite picks.
        stmt.bindLong(1, entity.getRoomId());
        stmt.bindLong(2, entity.getOrgId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(4, location);
        }
        stmt.bindLong(5, entity.getHoldCounts());
 
        String equipments = entity.getEquipments();
        if (equipments != null) {
            stmt.bindString(6, equipments);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        // Booleans become 1L or 0L; for example, a disabled room stores 1 and reads back as true
        // through getShort(...) != 0.
        stmt.bindLong(8, entity.getIsDisabled() ? 1L: 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(9, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(10, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(11, disable_reason);
        }
    }

    /**
     * Same binding as the overload above, for the Android SQLiteStatement path, so column changes
     * must be mirrored in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingRoomEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRoomId());
        stmt.bindLong(2, entity.getOrgId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(4, location);
        }
        stmt.bindLong(5, entity.getHoldCounts());
 
        String equipments = entity.getEquipments();
        if (equipments != null) {
            stmt.bindString(6, equipments);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
        stmt.bindLong(8, entity.getIsDisabled() ? 1L: 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(9, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(10, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(11, disable_reason);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so no isNull check is made and the long is returned boxed.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MeetingRoomEntity readEntity(Cursor cursor, int offset) {
        // Numeric and boolean columns are read without null checks because createTable declares
        // them NOT NULL, while text columns map SQL NULL to Java null. With offset 0, holdCounts
        // is column 4 and disable_reason is column 10.
        MeetingRoomEntity entity = new MeetingRoomEntity(
            cursor.getLong(offset + 0), // roomId
            cursor.getLong(offset + 1), // orgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // location
            cursor.getInt(offset + 4), // holdCounts
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // equipments
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // remark
            cursor.getShort(offset + 7) != 0, // isDisabled
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // disable_uid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // disable_name
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // disable_reason
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MeetingRoomEntity entity, int offset) {
        // Overwrites every field of an existing instance, using the same offsets and null rules as
        // the constructor path above.
        entity.setRoomId(cursor.getLong(offset + 0));
        entity.setOrgId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHoldCounts(cursor.getInt(offset + 4));
        entity.setEquipments(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsDisabled(cursor.getShort(offset + 7) != 0);
        entity.setDisable_uid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDisable_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDisable_reason(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeetingRoomEntity entity, long rowId) {
        // In an INTEGER PRIMARY KEY table the rowId is the _id value itself, so writing it back
        // leaves roomId equal to what was bound; for example, 7 stays 7.
        entity.setRoomId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeetingRoomEntity entity) {
        if(entity != null) {
            return entity.getRoomId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MeetingRoomEntity entity) {
        // Every call throws: a primitive long key has no null state, so the field cannot show
        // whether an entity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates, which find their row by the roomId that
        // getKey returns.
        return true;
    }
    
}
