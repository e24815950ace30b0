/*
 * Maps WorkbenchEntity objects to and from a twenty-two column table with greenDAO. Properties
 * gives each column an ordinal, and that ordering runs through both bindValues overloads, where
 * position is ordinal + 1, and both readEntity methods, where column is offset + ordinal. Adding
 * or moving a column therefore means changing Properties, createTable, both binders and both
 * readers together. Writes go from the entity to a bound statement, and reads go from a cursor
 * into a new or existing entity. attachEntity hands each attached entity this DAO's session. The
 * key type is Void: readKey and getKey return null and hasKey returns false.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.WorkbenchEntity;

/**
 * DAO for table "WORKBENCH_ENTITY".
 */
public class WorkbenchEntityDao extends org.greenrobot.greendao.AbstractDao<WorkbenchEntity, Void> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "WORKBENCH_ENTITY";

    /**
     * Properties of entity WorkbenchEntity.
     */
    public static class Properties {
        /**
         * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the index used for binding and reading, and the flag is
         * false for all twenty-two.
         */
        public final static org.greenrobot.greendao.Property bidProperty = new org.greenrobot.greendao.Property(0, Integer.class, "bid", false, "BID");
        public final static org.greenrobot.greendao.Property workbenchTypeProperty = new org.greenrobot.greendao.Property(1, Integer.class, "workbenchType", false, "WORKBENCH_TYPE");
        public final static org.greenrobot.greendao.Property fromSourceProperty = new org.greenrobot.greendao.Property(2, Integer.class, "fromSource", false, "FROM_SOURCE");
        public final static org.greenrobot.greendao.Property contentTypeProperty = new org.greenrobot.greendao.Property(3, Integer.class, "contentType", false, "CONTENT_TYPE");
        public final static org.greenrobot.greendao.Property remindTimeProperty = new org.greenrobot.greendao.Property(4, Long.class, "remindTime", false, "REMIND_TIME");
        public final static org.greenrobot.greendao.Property startTimeProperty = new org.greenrobot.greendao.Property(5, Long.class, "startTime", false, "START_TIME");
        public final static org.greenrobot.greendao.Property endTimeProperty = new org.greenrobot.greendao.Property(6, Long.class, "endTime", false, "END_TIME");
        public final static org.greenrobot.greendao.Property titleProperty = new org.greenrobot.greendao.Property(7, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property fromUserProperty = new org.greenrobot.greendao.Property(8, String.class, "fromUser", false, "FROM_USER");
        public final static org.greenrobot.greendao.Property extraProperty = new org.greenrobot.greendao.Property(9, String.class, "extra", false, "EXTRA");
        public final static org.greenrobot.greendao.Property readStatusProperty = new org.greenrobot.greendao.Property(10, Integer.class, "readStatus", false, "READ_STATUS");
        public final static org.greenrobot.greendao.Property updateStatusProperty = new org.greenrobot.greendao.Property(11, Integer.class, "updateStatus", false, "UPDATE_STATUS");
        public final static org.greenrobot.greendao.Property cancelStatusProperty = new org.greenrobot.greendao.Property(12, Integer.class, "cancelStatus", false, "CANCEL_STATUS");
        public final static org.greenrobot.greendao.Property timeTypeProperty = new org.greenrobot.greendao.Property(13, Integer.class, "timeType", false, "TIME_TYPE");
        public final static org.greenrobot.greendao.Property teamJoinersProperty = new org.greenrobot.greendao.Property(14, String.class, "teamJoiners", false, "TEAM_JOINERS");
        public final static org.greenrobot.greendao.Property teamIdProperty = new org.greenrobot.greendao.Property(15, Long.class, "teamId", false, "TEAM_ID");
        /**
         * The five properties from here through eventEndTime use primitive types, matching the NOT
         * NULL columns in createTable; the others are nullable wrapper or String types.
         */
        public final static org.greenrobot.greendao.Property isCreatorJoinerProperty = new org.greenrobot.greendao.Property(16, boolean.class, "isCreatorJoiner", false, "IS_CREATOR_JOINER");
        public final static org.greenrobot.greendao.Property largeTypeProperty = new org.greenrobot.greendao.Property(17, int.class, "largeType", false, "LARGE_TYPE");
        public final static org.greenrobot.greendao.Property isAllInProperty = new org.greenrobot.greendao.Property(18, boolean.class, "isAllIn", false, "IS_ALL_IN");
        public final static org.greenrobot.greendao.Property eventStartTimeProperty = new org.greenrobot.greendao.Property(19, long.class, "eventStartTime", false, "EVENT_START_TIME");
        public final static org.greenrobot.greendao.Property eventEndTimeProperty = new org.greenrobot.greendao.Property(20, long.class, "eventEndTime", false, "EVENT_END_TIME");
        /**
         * extendedData is the last column at ordinal 21 and, unlike the five before it, may be
         * null.
         */
        public final static org.greenrobot.greendao.Property extendedDataProperty = new org.greenrobot.greendao.Property(21, String.class, "extendedData", false, "EXTENDED_DATA");
    }

    /**
     * Keeps the concrete DaoSessionImpl that the constructor receives, so attachEntity can pass it
     * to each entity.
     */
    private DaoSessionImpl daoSession;

    public WorkbenchEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table on a database that already has it does nothing
        // instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column types and NOT NULL flags must agree with the Property types. Primitives are
        // always bound, and nullable wrappers are left NULL when absent.
        db.execSQL("CREATE TABLE " + constraint + "\"WORKBENCH_ENTITY\" (" +
                "\"BID\" INTEGER," + // 0: bid
                "\"WORKBENCH_TYPE\" INTEGER," + // 1: workbenchType
                "\"FROM_SOURCE\" INTEGER," + // 2: fromSource
                "\"CONTENT_TYPE\" INTEGER," + // 3: contentType
                "\"REMIND_TIME\" INTEGER," + // 4: remindTime
                "\"START_TIME\" INTEGER," + // 5: startTime
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"TITLE\" TEXT," + // 7: title
                "\"FROM_USER\" TEXT," + // 8: fromUser
                "\"EXTRA\" TEXT," + // 9: extra
                "\"READ_STATUS\" INTEGER," + // 10: readStatus
                "\"UPDATE_STATUS\" INTEGER," + // 11: updateStatus
                "\"CANCEL_STATUS\" INTEGER," + // 12: cancelStatus
                "\"TIME_TYPE\" INTEGER," + // 13: timeType
                "\"TEAM_JOINERS\" TEXT," + // 14: teamJoiners
                "\"TEAM_ID\" INTEGER," + // 15: teamId
                "\"IS_CREATOR_JOINER\" INTEGER NOT NULL ," + // 16: isCreatorJoiner
                "\"LARGE_TYPE\" INTEGER NOT NULL ," + // 17: largeType
                "\"IS_ALL_IN\" INTEGER NOT NULL ," + // 18: isAllIn
                "\"EVENT_START_TIME\" INTEGER NOT NULL ," + // 19: eventStartTime
                "\"EVENT_END_TIME\" INTEGER NOT NULL ," + // 20: eventEndTime
                "\"EXTENDED_DATA\" TEXT);"); // 21: extendedData
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite rejects dropping a table that does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORKBENCH_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkbenchEntity entity) {
        // Clears earlier bindings first. A null field is skipped rather than bound, and clearing
        // makes that parameter NULL instead of keeping the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
 
        Integer bid = entity.getBid();
        if (bid != null) {
            // Bind positions are one-based: bid has ordinal 0 and binds at 1.
            stmt.bindLong(1, bid);
        }
 
        Integer workbenchType = entity.getWorkbenchType();
        if (workbenchType != null) {
            stmt.bindLong(2, workbenchType);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(3, fromSource);
        }
 
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(4, contentType);
        }
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(5, remindTime);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            // Strings go through bindString and numbers of every width through bindLong, so an
            // Integer is widened to long.
            stmt.bindString(8, title);
        }
 
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(9, fromUser);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
 
        Integer readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(11, readStatus);
        }
 
        Integer updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindLong(12, updateStatus);
        }
 
        Integer cancelStatus = entity.getCancelStatus();
        if (cancelStatus != null) {
            stmt.bindLong(13, cancelStatus);
        }
 
        Integer timeType = entity.getTimeType();
        if (timeType != null) {
            stmt.bindLong(14, timeType);
        }
 
        String teamJoiners = entity.getTeamJoiners();
        if (teamJoiners != null) {
            stmt.bindString(15, teamJoiners);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(16, teamId);
        }
        // Booleans are stored as 1 or 0, so isAllIn true binds 1 at position 19. readEntity turns
        // any nonzero value back into true.
        stmt.bindLong(17, entity.getIsCreatorJoiner() ? 1L: 0L);
        // Primitive getters cannot return null, so these columns are always bound, as their NOT
        // NULL constraints require.
        stmt.bindLong(18, entity.getLargeType());
        stmt.bindLong(19, entity.getIsAllIn() ? 1L: 0L);
        stmt.bindLong(20, entity.getEventStartTime());
        stmt.bindLong(21, entity.getEventEndTime());
 
        String extendedData = entity.getExtendedData();
        if (extendedData != null) {
            // The last position, 22, equals the column count, so a column added after this one
            // would bind at 23.
            stmt.bindString(22, extendedData);
        }
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, WorkbenchEntity entity) {
        // Binds the same way as the SQLiteStatement overload, through greenDAO's DatabaseStatement
        // wrapper. A change to either overload must be made to the other.
        stmt.clearBindings();
 
        Integer bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(1, bid);
        }
 
        Integer workbenchType = entity.getWorkbenchType();
        if (workbenchType != null) {
            stmt.bindLong(2, workbenchType);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(3, fromSource);
        }
 
        Integer contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindLong(4, contentType);
        }
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(5, remindTime);
        }
 
        Long startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(8, title);
        }
 
        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(9, fromUser);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
 
        Integer readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(11, readStatus);
        }
 
        Integer updateStatus = entity.getUpdateStatus();
        if (updateStatus != null) {
            stmt.bindLong(12, updateStatus);
        }
 
        Integer cancelStatus = entity.getCancelStatus();
        if (cancelStatus != null) {
            stmt.bindLong(13, cancelStatus);
        }
 
        Integer timeType = entity.getTimeType();
        if (timeType != null) {
            stmt.bindLong(14, timeType);
        }
 
        String teamJoiners = entity.getTeamJoiners();
        if (teamJoiners != null) {
            stmt.bindString(15, teamJoiners);
        }
 
        Long teamId = entity.getTeamId();
        if (teamId != null) {
            stmt.bindLong(16, teamId);
        }
        stmt.bindLong(17, entity.getIsCreatorJoiner() ? 1L: 0L);
        stmt.bindLong(18, entity.getLargeType());
        stmt.bindLong(19, entity.getIsAllIn() ? 1L: 0L);
        stmt.bindLong(20, entity.getEventStartTime());
        stmt.bindLong(21, entity.getEventEndTime());
 
        String extendedData = entity.getExtendedData();
        if (extendedData != null) {
            stmt.bindString(22, extendedData);
        }
    }

    @Override
    protected final void attachEntity(WorkbenchEntity entity) {
        // The superclass step runs first, then the entity receives this DAO's session through
        // __setDaoSession.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so no key is read from the cursor.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WorkbenchEntity readEntity(Cursor cursor, int offset) {
        // Each field's column is offset plus its ordinal, so offset 3 puts title at column 10.
        // Nullable columns are checked with isNull so SQL NULL stays null in the entity. The five
        // NOT NULL columns are read directly.
        WorkbenchEntity entity = new WorkbenchEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // bid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // workbenchType
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // fromSource
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // contentType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // remindTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // startTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // title
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromUser
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extra
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // readStatus
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // updateStatus
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // cancelStatus
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // timeType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // teamJoiners
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // teamId
            cursor.getShort(offset + 16) != 0, // isCreatorJoiner
            cursor.getInt(offset + 17), // largeType
            cursor.getShort(offset + 18) != 0, // isAllIn
            cursor.getLong(offset + 19), // eventStartTime
            cursor.getLong(offset + 20), // eventEndTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // extendedData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkbenchEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets and null handling as the
        // overload that builds a new one. Every field is overwritten, including with null when the
        // column is NULL.
        entity.setBid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setWorkbenchType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFromSource(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setContentType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setRemindTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFromUser(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setUpdateStatus(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCancelStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setTimeType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTeamJoiners(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTeamId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        // Reads the flag as a short and compares it with zero, so a stored 1 gives true and 0
        // gives false.
        entity.setIsCreatorJoiner(cursor.getShort(offset + 16) != 0);
        entity.setLargeType(cursor.getInt(offset + 17));
        entity.setIsAllIn(cursor.getShort(offset + 18) != 0);
        entity.setEventStartTime(cursor.getLong(offset + 19));
        entity.setEventEndTime(cursor.getLong(offset + 20));
        // extendedData sits at offset + 21, so with offset 0 the cursor must supply at least 22
        // columns.
        entity.setExtendedData(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(WorkbenchEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WorkbenchEntity entity) {
        // With a Void key there is no key to return.
        return null;
    }

    @Override
    public boolean hasKey(WorkbenchEntity entity) {
        // Reports every entity as having no key, matching the null results of getKey and readKey.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the entity type updateable to greenDAO.
        return true;
    }
    
}
