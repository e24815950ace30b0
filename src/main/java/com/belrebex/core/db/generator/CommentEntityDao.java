/*
 * Maps CommentEntity objects to the COMMENT_ENTITY table, whose nine columns are all nullable and
 * which has no primary key, so the DAO's key type is Void. Properties lists the columns, while
 * PropertyAliases gives four of the same Property objects lower-case names. Writes go through the
 * two bindValues overloads and reads through readNewEntity or the refilling readEntity; since each
 * entity field is boxed, a null field is left unbound and SQL NULL is read back as null. Each key
 * method returns null or false, and each entity attached through this DAO is handed the session
 * kept from the constructor.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class CommentEntityDao extends org.greenrobot.greendao.AbstractDao<CommentEntity, Void> {

    public static final String TABLENAME = "COMMENT_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias is the same Property instance as its Properties counterpart, so a condition
         * built on commentId is the same as one built on CommentId. Because Properties implements
         * this interface, the aliases can also be reached as Properties.commentId and so on.
         */
        org.greenrobot.greendao.Property commentId = Properties.CommentId;
        org.greenrobot.greendao.Property createTime = Properties.CreateTime;
        org.greenrobot.greendao.Property taskId = Properties.TaskId;
        org.greenrobot.greendao.Property type = Properties.Type;
    }

    /**
     * Properties of entity CommentEntity.<br/>
     */
    public static class Properties implements PropertyAliases {
        /**
         * No property has the primary-key flag set, which is why the key methods below have
         * nothing to read or return.
         */
        public final static org.greenrobot.greendao.Property CommentId = new org.greenrobot.greendao.Property(0, Long.class, "commentId", false, "COMMENT_ID");
        public final static org.greenrobot.greendao.Property TaskId = new org.greenrobot.greendao.Property(1, Long.class, "taskId", false, "TASK_ID");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(2, Integer.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(3, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property Files = new org.greenrobot.greendao.Property(4, String.class, "files", false, "FILES");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(5, Long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property FromUser = new org.greenrobot.greendao.Property(6, String.class, "fromUser", false, "FROM_USER");
        public final static org.greenrobot.greendao.Property ToUser = new org.greenrobot.greendao.Property(7, String.class, "toUser", false, "TO_USER");
        public final static org.greenrobot.greendao.Property AtMembers = new org.greenrobot.greendao.Property(8, String.class, "atMembers", false, "AT_MEMBERS");
    }

    /**
     * Kept so that each entity attached through this DAO gets the same DaoSessionImpl the DAO was
     * built with.
     */
    private DaoSessionImpl daoSession;

    public CommentEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, UNIQUE or a key, so identical rows may be stored and any column
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_ENTITY\" (" +
                "\"COMMENT_ID\" INTEGER," + // 0: commentId
                "\"TASK_ID\" INTEGER," + // 1: taskId
                "\"TYPE\" INTEGER," + // 2: type
                "\"CONTENT\" TEXT," + // 3: content
                "\"FILES\" TEXT," + // 4: files
                "\"CREATE_TIME\" INTEGER," + // 5: createTime
                "\"FROM_USER\" TEXT," + // 6: fromUser
                "\"TO_USER\" TEXT," + // 7: toUser
                "\"AT_MEMBERS\" TEXT);"); // 8: atMembers
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_ENTITY\"";
        db.execSQL(sql);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CommentEntity entity) {
        // The statement may be reused and null fields below are skipped, so clearing is what turns
        // a skipped field into NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long commentId = entity.getCommentId();
        if (commentId != null) {
            // DatabaseStatement takes primitives, so each boxed value is unboxed with longValue or
            // intValue, and only after its null check; unboxing a null would throw
            // NullPointerException.
            stmt.bindLong(1, commentId.longValue());
        }

        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(2, taskId.longValue());
        }

        Integer type = entity.getType();
        if (type != null) {
            // type is an Integer but goes through bindLong: the int widens to long and SQLite
            // stores it as INTEGER in the TYPE column.
            stmt.bindLong(3, type.intValue());
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String files = entity.getFiles();
        if (files != null) {
            stmt.bindString(5, files);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime.longValue());
        }

        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(7, fromUser);
        }

        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(8, toUser);
        }

        String atMembers = entity.getAtMembers();
        if (atMembers != null) {
            stmt.bindString(9, atMembers);
        }
    }

    /**
     * Same indexes as the other overload; here the Long values are unboxed implicitly when passed
     * to bindLong, and still only after each null check.
     */
    protected final void bindValues(SQLiteStatement stmt, CommentEntity entity) {
        stmt.clearBindings();

        Long commentId = entity.getCommentId();
        if (commentId != null) {
            stmt.bindLong(1, commentId);
        }

        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type.intValue());
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String files = entity.getFiles();
        if (files != null) {
            stmt.bindString(5, files);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }

        String fromUser = entity.getFromUser();
        if (fromUser != null) {
            stmt.bindString(7, fromUser);
        }

        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(8, toUser);
        }

        String atMembers = entity.getAtMembers();
        if (atMembers != null) {
            stmt.bindString(9, atMembers);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column, the key read always gives null and never touches the cursor.
        return readEntityKey(cursor, offset);
    }

    public Void readEntityKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public CommentEntity readEntity(Cursor cursor, int offset) {
        return readNewEntity(cursor, offset);
    }

    public CommentEntity readNewEntity(Cursor cursor, int offset) {
        // Numeric columns are boxed with Long.valueOf or Integer.valueOf so that SQL NULL can stay
        // null. With offset 9, for instance, commentId comes from column 9 and atMembers from
        // column 17.
        CommentEntity entity = new CommentEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // commentId
                cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)), // taskId
                cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // files
                cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fromUser
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // toUser
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // atMembers
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column mapping as readNewEntity; the two
     * must stay in step.
     */
    public void readEntity(Cursor cursor, CommentEntity entity, int offset) {
        entity.setCommentId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
        entity.setType(cursor.isNull(offset + 2) ? null : Integer.valueOf(cursor.getInt(offset + 2)));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFiles(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)));
        entity.setFromUser(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToUser(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAtMembers(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * There is no key field to receive the rowId SQLite returns after insert, so the entity is
     * left unchanged.
     */
    protected final Void updateKeyAfterInsert(CommentEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(CommentEntity entity) {
        return keyOf(entity);
    }

    /**
     * Always null, whatever the entity, including a null one.
     */
    public Void keyOf(CommentEntity entity) {
        return null;
    }

    @Override
    public boolean hasKey(CommentEntity entity) {
        return hasEntityKey(entity);
    }

    /**
     * Always false, so every CommentEntity is reported as having no key.
     */
    public boolean hasEntityKey(CommentEntity entity) {
        return false;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable in place, which the setter-based
        // readEntity overload does.
        return true;
    }

    @Override
    protected void attachEntity(CommentEntity entity) {
        // Overrides the AbstractDao hook so that each attached entity also receives the session.
        attachToSession(entity);
    }

    protected final void attachToSession(CommentEntity entity) {
        // The base attach runs first, and the session is set on the entity only after it.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
