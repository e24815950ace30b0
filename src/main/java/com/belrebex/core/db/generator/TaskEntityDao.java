/*
 * Maps TaskEntity objects to rows of the SQLite table TASK_ENTITY for greenDAO's AbstractDao,
 * which calls these hooks when it inserts, updates, loads and refreshes entities. createTable and
 * dropTable manage the 25-column schema. The two bindValues methods copy entity getters into
 * statement parameters 1 to 25, and the readEntity methods copy cursor columns back in the same
 * order. The Properties ordinals, the column order in createTable, the bind indexes and the cursor
 * offsets must all agree, so adding or moving a column means changing every one of them together.
 * Loaded or inserted entities receive the shared session through attachEntity.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASK_ENTITY".
*/
public class TaskEntityDao extends AbstractDao<TaskEntity, Long> {

    /**
     * createTable and dropTable repeat this name as a quoted literal instead of using the
     * constant, so a rename must touch all three places.
     */
    public static final String TABLENAME = "TASK_ENTITY";

    /**
     * Properties of entity TaskEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal is the column's position in createTable and its cursor offset in
         * readEntity, and ordinal + 1 is its bind index. taskId is the only property flagged as
         * primary key, which agrees with readKey reading offset + 0 and getKey returning getId().
         */
        public final static Property taskId = new Property(0, Long.class, "taskId", true, "TASK_ID");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property level = new Property(3, Integer.class, "level", false, "LEVEL");
        public final static Property progress = new Property(4, Integer.class, "progress", false, "PROGRESS");
        public final static Property deadline = new Property(5, Long.class, "deadline", false, "DEADLINE");
        public final static Property createTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property modifyTime = new Property(7, Long.class, "modifyTime", false, "MODIFY_TIME");
        public final static Property parentId = new Property(8, Long.class, "parentId", false, "PARENT_ID");
        public final static Property firstId = new Property(9, Long.class, "firstId", false, "FIRST_ID");
        public final static Property creator = new Property(10, String.class, "creator", false, "CREATOR");
        public final static Property charger = new Property(11, String.class, "charger", false, "CHARGER");
        public final static Property members = new Property(12, String.class, "members", false, "MEMBERS");
        public final static Property remindType = new Property(13, Integer.class, "remindType", false, "REMIND_TYPE");
        public final static Property remindFrequency = new Property(14, Integer.class, "remindFrequency", false, "REMIND_FREQUENCY");
        public final static Property remindTime = new Property(15, String.class, "remindTime", false, "REMIND_TIME");
        public final static Property commentCounts = new Property(16, Integer.class, "commentCounts", false, "COMMENT_COUNTS");
        public final static Property subTaskCounts = new Property(17, Integer.class, "subTaskCounts", false, "SUB_TASK_COUNTS");
        public final static Property finishedSubTaskCounts = new Property(18, Integer.class, "finishedSubTaskCounts", false, "FINISHED_SUB_TASK_COUNTS");
        public final static Property filterType = new Property(19, Integer.class, "filterType", false, "FILTER_TYPE");
        public final static Property taskVersion = new Property(20, Integer.class, "taskVersion", false, "TASK_VERSION");
        /**
         * The three Boolean properties are stored as INTEGER 1 or 0 and read back as true for any
         * nonzero value.
         */
        public final static Property isRemind = new Property(21, Boolean.class, "isRemind", false, "IS_REMIND");
        public final static Property commentVersion = new Property(22, Integer.class, "commentVersion", false, "COMMENT_VERSION");
        public final static Property haveNewComment = new Property(23, Boolean.class, "haveNewComment", false, "HAVE_NEW_COMMENT");
        public final static Property isRead = new Property(24, Boolean.class, "isRead", false, "IS_READ");
    }

    /**
     * Same session the superclass receives; kept here so attachEntity can hand it to each entity.
     */
    private DaoSessionImpl daoSession;

    public TaskEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "TASK_ENTITY"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_ID INTEGER PRIMARY KEY makes the column SQLite's rowid alias, so inserting with no
        // id bound lets SQLite choose one, which updateKeyAfterInsert then copies into the entity.
        // SQLite has no boolean type, so the Boolean fields are declared INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK_ENTITY\" (" + //
                "\"TASK_ID\" INTEGER PRIMARY KEY ," + // 0: taskId
                "\"CONTENT\" TEXT," + // 1: content
                "\"STATUS\" INTEGER," + // 2: status
                "\"LEVEL\" INTEGER," + // 3: level
                "\"PROGRESS\" INTEGER," + // 4: progress
                "\"DEADLINE\" INTEGER," + // 5: deadline
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"MODIFY_TIME\" INTEGER," + // 7: modifyTime
                "\"PARENT_ID\" INTEGER," + // 8: parentId
                "\"FIRST_ID\" INTEGER," + // 9: firstId
                "\"CREATOR\" TEXT," + // 10: creator
                "\"CHARGER\" TEXT," + // 11: charger
                "\"MEMBERS\" TEXT," + // 12: members
                "\"REMIND_TYPE\" INTEGER," + // 13: remindType
                "\"REMIND_FREQUENCY\" INTEGER," + // 14: remindFrequency
                "\"REMIND_TIME\" TEXT," + // 15: remindTime
                "\"COMMENT_COUNTS\" INTEGER," + // 16: commentCounts
                "\"SUB_TASK_COUNTS\" INTEGER," + // 17: subTaskCounts
                "\"FINISHED_SUB_TASK_COUNTS\" INTEGER," + // 18: finishedSubTaskCounts
                "\"FILTER_TYPE\" INTEGER," + // 19: filterType
                "\"TASK_VERSION\" INTEGER," + // 20: taskVersion
                "\"IS_REMIND\" INTEGER," + // 21: isRemind
                "\"COMMENT_VERSION\" INTEGER," + // 22: commentVersion
                "\"HAVE_NEW_COMMENT\" INTEGER," + // 23: haveNewComment
                "\"IS_READ\" INTEGER);"); // 24: isRead
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; in either
        // case every stored task is removed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills parameters 1 to 25 from the entity, with parameter n carrying Properties ordinal n -
     * 1. Getters are paired by position, not by name: parameter 2 (CONTENT) takes getName() and
     * parameter 3 (STATUS) takes getPriority(). readEntity calls the matching setters in the same
     * order, so both must be edited together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TaskEntity entity) {
        // clearBindings resets every parameter to NULL, so a field skipped below because it is
        // null is written as SQL NULL rather than keeping a value bound for a previous entity on
        // this reused statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, letting SQLite assign the key on insert.
        Long taskId = entity.getId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }

        String content = entity.getName();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Integer status = entity.getPriority();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        Integer level = entity.getStatus();
        if (level != null) {
            stmt.bindLong(4, level);
        }

        Integer progress = entity.getType();
        if (progress != null) {
            stmt.bindLong(5, progress);
        }

        Long deadline = entity.getCreateTime();
        if (deadline != null) {
            stmt.bindLong(6, deadline);
        }

        Long createTime = entity.getUpdateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }

        Long modifyTime = entity.getDueTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime);
        }

        Long parentId = entity.getRemindTime();
        if (parentId != null) {
            stmt.bindLong(9, parentId);
        }

        Long firstId = entity.getFinishTime();
        if (firstId != null) {
            stmt.bindLong(10, firstId);
        }

        String creator = entity.getContent();
        if (creator != null) {
            stmt.bindString(11, creator);
        }

        String charger = entity.getNote();
        if (charger != null) {
            stmt.bindString(12, charger);
        }

        String members = entity.getTag();
        if (members != null) {
            stmt.bindString(13, members);
        }

        Integer remindType = entity.getRepeatType();
        if (remindType != null) {
            stmt.bindLong(14, remindType);
        }

        Integer remindFrequency = entity.getRepeatInterval();
        if (remindFrequency != null) {
            stmt.bindLong(15, remindFrequency);
        }

        String remindTime = entity.getLocation();
        if (remindTime != null) {
            stmt.bindString(16, remindTime);
        }

        Integer commentCounts = entity.getSortOrder();
        if (commentCounts != null) {
            stmt.bindLong(17, commentCounts);
        }

        Integer subTaskCounts = entity.getFlag();
        if (subTaskCounts != null) {
            stmt.bindLong(18, subTaskCounts);
        }

        Integer finishedSubTaskCounts = entity.getProgress();
        if (finishedSubTaskCounts != null) {
            stmt.bindLong(19, finishedSubTaskCounts);
        }

        Integer filterType = entity.getLevel();
        if (filterType != null) {
            stmt.bindLong(20, filterType);
        }

        Integer taskVersion = entity.getColor();
        if (taskVersion != null) {
            stmt.bindLong(21, taskVersion);
        }

        Boolean isRemind = entity.getDone();
        if (isRemind != null) {
            // true is stored as 1 and false as 0; readEntity turns any nonzero value back into
            // true.
            stmt.bindLong(22, isRemind ? 1L: 0L);
        }

        Integer commentVersion = entity.getVersion();
        if (commentVersion != null) {
            stmt.bindLong(23, commentVersion);
        }

        Boolean haveNewComment = entity.getDeleted();
        if (haveNewComment != null) {
            stmt.bindLong(24, haveNewComment ? 1L: 0L);
        }

        Boolean isRead = entity.getSynced();
        if (isRead != null) {
            stmt.bindLong(25, isRead ? 1L: 0L);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, for when AbstractDao works with a raw
     * Android SQLiteStatement; indexes and getters must stay identical across both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TaskEntity entity) {
        // Cleared first for the same reason as in the other overload.
        stmt.clearBindings();

        Long taskId = entity.getId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }

        String content = entity.getName();
        if (content != null) {
            stmt.bindString(2, content);
        }

        Integer status = entity.getPriority();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        Integer level = entity.getStatus();
        if (level != null) {
            stmt.bindLong(4, level);
        }

        Integer progress = entity.getType();
        if (progress != null) {
            stmt.bindLong(5, progress);
        }

        Long deadline = entity.getCreateTime();
        if (deadline != null) {
            stmt.bindLong(6, deadline);
        }

        Long createTime = entity.getUpdateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }

        Long modifyTime = entity.getDueTime();
        if (modifyTime != null) {
            stmt.bindLong(8, modifyTime);
        }

        Long parentId = entity.getRemindTime();
        if (parentId != null) {
            stmt.bindLong(9, parentId);
        }

        Long firstId = entity.getFinishTime();
        if (firstId != null) {
            stmt.bindLong(10, firstId);
        }

        String creator = entity.getContent();
        if (creator != null) {
            stmt.bindString(11, creator);
        }

        String charger = entity.getNote();
        if (charger != null) {
            stmt.bindString(12, charger);
        }

        String members = entity.getTag();
        if (members != null) {
            stmt.bindString(13, members);
        }

        Integer remindType = entity.getRepeatType();
        if (remindType != null) {
            stmt.bindLong(14, remindType);
        }

        Integer remindFrequency = entity.getRepeatInterval();
        if (remindFrequency != null) {
            stmt.bindLong(15, remindFrequency);
        }

        String remindTime = entity.getLocation();
        if (remindTime != null) {
            stmt.bindString(16, remindTime);
        }

        Integer commentCounts = entity.getSortOrder();
        if (commentCounts != null) {
            stmt.bindLong(17, commentCounts);
        }

        Integer subTaskCounts = entity.getFlag();
        if (subTaskCounts != null) {
            stmt.bindLong(18, subTaskCounts);
        }

        Integer finishedSubTaskCounts = entity.getProgress();
        if (finishedSubTaskCounts != null) {
            stmt.bindLong(19, finishedSubTaskCounts);
        }

        Integer filterType = entity.getLevel();
        if (filterType != null) {
            stmt.bindLong(20, filterType);
        }

        Integer taskVersion = entity.getColor();
        if (taskVersion != null) {
            stmt.bindLong(21, taskVersion);
        }

        Boolean isRemind = entity.getDone();
        if (isRemind != null) {
            stmt.bindLong(22, isRemind ? 1L: 0L);
        }

        Integer commentVersion = entity.getVersion();
        if (commentVersion != null) {
            stmt.bindLong(23, commentVersion);
        }

        Boolean haveNewComment = entity.getDeleted();
        if (haveNewComment != null) {
            stmt.bindLong(24, haveNewComment ? 1L: 0L);
        }

        Boolean isRead = entity.getSynced();
        if (isRead != null) {
            stmt.bindLong(25, isRead ? 1L: 0L);
        }
    }

    /**
     * Runs after the superclass has attached the entity, then gives it the session this DAO was
     * built with.
     */
    @Override
    protected final void attachEntity(TaskEntity entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, 0 for a plain query of this
        // table. isNull is checked first so a NULL key column yields a null key rather than a
        // number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TaskEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 25 consecutive columns starting at offset; with offset 3, for
        // example, TASK_ID is read from column 3 and IS_READ from column 27. Each column is tested
        // with isNull first, so SQL NULL becomes a Java null instead of zero or false. Arguments
        // follow Properties ordinal order.
        TaskEntity entity = new TaskEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // taskId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // progress
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // deadline
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // modifyTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // parentId
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // firstId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // creator
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // charger
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // members
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // remindType
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // remindFrequency
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // remindTime
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // commentCounts
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // subTaskCounts
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // finishedSubTaskCounts
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // filterType
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // taskVersion
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isRemind
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // commentVersion
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // haveNewComment
            cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0 // isRead
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TaskEntity entity, int offset) {
        // Overwrites every field of an existing entity, using the setters in the same order
        // bindValues uses the getters. A NULL column sets the field to null instead of leaving its
        // old value in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPriority(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDueTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRemindTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setFinishTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setContent(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNote(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRepeatType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setRepeatInterval(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setLocation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSortOrder(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setFlag(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setProgress(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setLevel(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setColor(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        // A stored 0 gives false and any other value, such as the 1 written by bindValues, gives
        // true.
        entity.setDone(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
        entity.setVersion(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setDeleted(cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0);
        entity.setSynced(cursor.isNull(offset + 24) ? null : cursor.getShort(offset + 24) != 0);
     }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TaskEntity entity, long rowId) {
        // rowId is the value SQLite reports for the insert; because TASK_ID aliases the rowid it
        // is the row's key, and writing it back lets later updates and deletes locate the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TaskEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TaskEntity entity) {
        // Reads entity without a null check, so callers must pass a non-null entity. An entity
        // whose id is still null has no key yet, as before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may write into these entities, such as storing the
        // generated key after an insert.
        return true;
    }

}
