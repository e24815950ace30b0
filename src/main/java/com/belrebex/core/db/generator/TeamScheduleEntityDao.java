/*
 * Maps TeamScheduleEntity objects to rows of the TEAM_SCHEDULE_ENTITY SQLite table through
 * greenDAO, keyed by the long scheduleId stored in the _id column. Properties gives each of the 21
 * columns an ordinal. That ordinal fixes both the 1-based parameter index used when writing
 * (ordinal + 1) and the cursor column read back (offset + ordinal). The greenDAO base class calls
 * bindValues to fill insert and update statements, readKey and readEntity to turn query rows back
 * into objects, and updateKeyAfterInsert to copy a new row id onto the entity. The instance
 * methods assume the table already exists, which the static createTable sets up.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.TeamScheduleEntity;

public class TeamScheduleEntityDao extends org.greenrobot.greendao.AbstractDao<TeamScheduleEntity, Long> {

    /**
     * The same table name is also written out as a literal in createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "TEAM_SCHEDULE_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Refers to the very same Property object as Properties.ScheduleId, so a query built with
         * either name targets the _id column.
         */
        org.greenrobot.greendao.Property scheduleIdProperty = Properties.ScheduleId;
    }

    /**
     * Properties of entity TeamScheduleEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. This
         * is the only property flagged as key, and its column is _id rather than SCHEDULE_ID.
         */
        public final static org.greenrobot.greendao.Property ScheduleId = new org.greenrobot.greendao.Property(0, long.class, "scheduleId", true, "_id");
        public final static org.greenrobot.greendao.Property TeamId = new org.greenrobot.greendao.Property(1, long.class, "teamId", false, "TEAM_ID");
        /**
         * String properties like this one map to nullable TEXT columns in createTable, while
         * primitive ones map to INTEGER NOT NULL columns.
         */
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(2, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property Address = new org.greenrobot.greendao.Property(3, String.class, "address", false, "ADDRESS");
        public final static org.greenrobot.greendao.Property Department = new org.greenrobot.greendao.Property(4, String.class, "department", false, "DEPARTMENT");
        public final static org.greenrobot.greendao.Property TimeType = new org.greenrobot.greendao.Property(5, int.class, "timeType", false, "TIME_TYPE");
        public final static org.greenrobot.greendao.Property BeginTime = new org.greenrobot.greendao.Property(6, long.class, "beginTime", false, "BEGIN_TIME");
        public final static org.greenrobot.greendao.Property RemindMin = new org.greenrobot.greendao.Property(7, int.class, "remindMin", false, "REMIND_MIN");
        public final static org.greenrobot.greendao.Property EndTime = new org.greenrobot.greendao.Property(8, long.class, "endTime", false, "END_TIME");
        public final static org.greenrobot.greendao.Property RemindType = new org.greenrobot.greendao.Property(9, int.class, "remindType", false, "REMIND_TYPE");
        public final static org.greenrobot.greendao.Property CreatorName = new org.greenrobot.greendao.Property(10, String.class, "creatorName", false, "CREATOR_NAME");
        public final static org.greenrobot.greendao.Property CreatorUid = new org.greenrobot.greendao.Property(11, String.class, "creatorUid", false, "CREATOR_UID");
        public final static org.greenrobot.greendao.Property LastEditorName = new org.greenrobot.greendao.Property(12, String.class, "lastEditorName", false, "LAST_EDITOR_NAME");
        public final static org.greenrobot.greendao.Property LastEditorUid = new org.greenrobot.greendao.Property(13, String.class, "lastEditorUid", false, "LAST_EDITOR_UID");
        public final static org.greenrobot.greendao.Property ForCreators = new org.greenrobot.greendao.Property(14, String.class, "forCreators", false, "FOR_CREATORS");
        public final static org.greenrobot.greendao.Property Leaders = new org.greenrobot.greendao.Property(15, String.class, "leaders", false, "LEADERS");
        public final static org.greenrobot.greendao.Property Members = new org.greenrobot.greendao.Property(16, String.class, "members", false, "MEMBERS");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(17, long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property UpdateTime = new org.greenrobot.greendao.Property(18, long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.greendao.Property Remark = new org.greenrobot.greendao.Property(19, String.class, "remark", false, "REMARK");
        /**
         * Kept as INTEGER in the table: bindValues writes 1 or 0, and readEntity treats any
         * non-zero stored value as true.
         */
        public final static org.greenrobot.greendao.Property IsAllIn = new org.greenrobot.greendao.Property(20, boolean.class, "isAllIn", false, "IS_ALL_IN");
    }

    /**
     * Hands the config and session straight to AbstractDao, which keeps them for the statements
     * and cursors this class fills and reads.
     */
    public TeamScheduleEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // again on a database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in ordinal order, so their positions line up with the offsets
        // readEntity reads; renumbering a Property without reordering here would shift every read.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_SCHEDULE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: scheduleId
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 1: teamId
                "\"CONTENT\" TEXT," + // 2: content
                "\"ADDRESS\" TEXT," + // 3: address
                "\"DEPARTMENT\" TEXT," + // 4: department
                "\"TIME_TYPE\" INTEGER NOT NULL ," + // 5: timeType
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 6: beginTime
                "\"REMIND_MIN\" INTEGER NOT NULL ," + // 7: remindMin
                "\"END_TIME\" INTEGER NOT NULL ," + // 8: endTime
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 9: remindType
                "\"CREATOR_NAME\" TEXT," + // 10: creatorName
                "\"CREATOR_UID\" TEXT," + // 11: creatorUid
                "\"LAST_EDITOR_NAME\" TEXT," + // 12: lastEditorName
                "\"LAST_EDITOR_UID\" TEXT," + // 13: lastEditorUid
                "\"FOR_CREATORS\" TEXT," + // 14: forCreators
                "\"LEADERS\" TEXT," + // 15: leaders
                "\"MEMBERS\" TEXT," + // 16: members
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 17: createTime
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 18: updateTime
                "\"REMARK\" TEXT," + // 19: remark
                "\"IS_ALL_IN\" INTEGER NOT NULL );"); // 20: isAllIn
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error; with false,
        // SQLite rejects the statement in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_SCHEDULE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, TeamScheduleEntity entity) {
        // Clearing first matters because a null string field below is skipped rather than bound;
        // without the clear, a reused statement would keep the previous entity's value in that
        // slot instead of NULL.
        stmt.clearBindings();

        // Each parameter index is the property ordinal plus one, for example scheduleId (ordinal
        // 0) binds at 1 and isAllIn (ordinal 20) binds at 21. Primitive fields are always bound,
        // matching their NOT NULL columns.
        stmt.bindLong(1, entity.getScheduleId());
        stmt.bindLong(2, entity.getTeamId());
 
        String content = entity.getContent();
        // A null string is left unbound, and after clearBindings that parameter stays NULL, which
        // the nullable TEXT column accepts.
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(5, department);
        }
        stmt.bindLong(6, entity.getTimeType());
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getRemindMin());
        stmt.bindLong(9, entity.getEndTime());
        stmt.bindLong(10, entity.getRemindType());
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(11, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(12, creatorUid);
        }
 
        String lastEditorName = entity.getLastEditorName();
        if (lastEditorName != null) {
            stmt.bindString(13, lastEditorName);
        }
 
        String lastEditorUid = entity.getLastEditorUid();
        if (lastEditorUid != null) {
            stmt.bindString(14, lastEditorUid);
        }
 
        String forCreators = entity.getForCreators();
        if (forCreators != null) {
            stmt.bindString(15, forCreators);
        }
 
        String leaders = entity.getLeaders();
        if (leaders != null) {
            stmt.bindString(16, leaders);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(17, members);
        }
        stmt.bindLong(18, entity.getCreateTime());
        stmt.bindLong(19, entity.getUpdateTime());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
        // The boolean is stored as a number: true binds 1L and false binds 0L.
        stmt.bindLong(21, entity.getIsAllIn() ? 1L : 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload above, but for a raw Android SQLiteStatement.
     * Both must keep identical indices and null handling, or rows written through one path would
     * read back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamScheduleEntity entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getScheduleId());
        stmt.bindLong(2, entity.getTeamId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(5, department);
        }
        stmt.bindLong(6, entity.getTimeType());
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getRemindMin());
        stmt.bindLong(9, entity.getEndTime());
        stmt.bindLong(10, entity.getRemindType());
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(11, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(12, creatorUid);
        }
 
        String lastEditorName = entity.getLastEditorName();
        if (lastEditorName != null) {
            stmt.bindString(13, lastEditorName);
        }
 
        String lastEditorUid = entity.getLastEditorUid();
        if (lastEditorUid != null) {
            stmt.bindString(14, lastEditorUid);
        }
 
        String forCreators = entity.getForCreators();
        if (forCreators != null) {
            stmt.bindString(15, forCreators);
        }
 
        String leaders = entity.getLeaders();
        if (leaders != null) {
            stmt.bindString(16, leaders);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(17, members);
        }
        stmt.bindLong(18, entity.getCreateTime());
        stmt.bindLong(19, entity.getUpdateTime());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
        stmt.bindLong(21, entity.getIsAllIn() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the _id column, the first of this entity's columns at the given offset, so no
        // entity object needs to be built to get it.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeamScheduleEntity readEntity(Cursor cursor, int offset) {
        // Arguments are positional and follow the entity constructor's parameter order, reading
        // column offset + n for ordinal n. For example, with offset 3 the remark value (ordinal
        // 19) comes from cursor column 22.
        TeamScheduleEntity entity = new TeamScheduleEntity(
            cursor.getLong(offset + 0), // scheduleId
            cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // department
            cursor.getInt(offset + 5), // timeType
            cursor.getLong(offset + 6), // beginTime
            cursor.getInt(offset + 7), // remindMin
            cursor.getLong(offset + 8), // endTime
            cursor.getInt(offset + 9), // remindType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // creatorName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // creatorUid
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // lastEditorName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // lastEditorUid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // forCreators
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // leaders
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // members
            cursor.getLong(offset + 17), // createTime
            cursor.getLong(offset + 18), // updateTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remark
            cursor.getShort(offset + 20) != 0 // isAllIn
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamScheduleEntity entity, int offset) {
        // Overwrites every field of an existing entity in place from the same column layout the
        // constructing readEntity uses, so the two readers must be changed together.
        entity.setScheduleId(cursor.getLong(offset + 0));
        entity.setTeamId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDepartment(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTimeType(cursor.getInt(offset + 5));
        entity.setBeginTime(cursor.getLong(offset + 6));
        entity.setRemindMin(cursor.getInt(offset + 7));
        entity.setEndTime(cursor.getLong(offset + 8));
        entity.setRemindType(cursor.getInt(offset + 9));
        entity.setCreatorName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatorUid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLastEditorName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLastEditorUid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setForCreators(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLeaders(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMembers(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCreateTime(cursor.getLong(offset + 17));
        entity.setUpdateTime(cursor.getLong(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // Any non-zero stored value reads as true, and only 0 reads as false.
        entity.setIsAllIn(cursor.getShort(offset + 20) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeamScheduleEntity entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the row id
        // returned by the insert is the new scheduleId. It is written back so the in-memory entity
        // matches its row.
        entity.setScheduleId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeamScheduleEntity entity) {
        // A null entity yields a null key. Otherwise the primitive scheduleId is boxed into a
        // Long, and it is never null.
        if(entity != null) {
            return entity.getScheduleId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamScheduleEntity entity) {
        // Every call throws. Since scheduleId is a primitive long, an entity never lacks a key
        // value, so there is no missing-key case to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be updated after they
        // are loaded.
        return true;
    }
    
}
