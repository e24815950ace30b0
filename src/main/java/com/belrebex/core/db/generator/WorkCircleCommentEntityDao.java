/*
 * Maps WorkCircleCommentEntity objects to rows of WORK_CIRCLE_COMMENT_ENTITY for greenDAO's
 * AbstractDao, keyed by a nullable Long id stored in the _id column. createTable builds the table
 * plus three indexes. The bindValues and readEntity overloads move the nine fields in one shared
 * column order, with ordinals 0 to 8 matching parameters 1 to 9. A null id is left unbound on
 * insert so SQLite assigns one, updateKeyAfterInsert writes it back into the entity, and hasKey
 * tells whether that has happened.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.WorkCircleCommentEntity;

/** 
 * DAO for table "WORK_CIRCLE_COMMENT_ENTITY".
*/
public class WorkCircleCommentEntityDao extends org.greenrobot.greendao.AbstractDao<WorkCircleCommentEntity, Long> {

    public static final String TABLENAME = "WORK_CIRCLE_COMMENT_ENTITY";

    /**
     * Properties of entity WorkCircleCommentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as a boxed Long so an entity can exist without an id before it is first
         * inserted.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property FeedId = new org.greenrobot.greendao.Property(1, long.class, "feedId", false, "FEED_ID");
        public final static org.greenrobot.greendao.Property CommentId = new org.greenrobot.greendao.Property(2, long.class, "commentId", false, "COMMENT_ID");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(3, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(4, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(5, String.class, "userName", false, "USER_NAME");
        public final static org.greenrobot.greendao.Property RepliedId = new org.greenrobot.greendao.Property(6, String.class, "repliedId", false, "REPLIED_ID");
        public final static org.greenrobot.greendao.Property RepliedName = new org.greenrobot.greendao.Property(7, String.class, "repliedName", false, "REPLIED_NAME");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(8, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * The session goes only to the base class; no attachEntity override hands it to entities.
     */
    public WorkCircleCommentEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL _id on insert gets a new id above
        // any used before; FEED_ID, COMMENT_ID and CREATE_TIME are NOT NULL, so readEntity reads
        // them without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"WORK_CIRCLE_COMMENT_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FEED_ID\" INTEGER NOT NULL ," + // 1: feedId
                "\"COMMENT_ID\" INTEGER NOT NULL ," + // 2: commentId
                "\"CONTENT\" TEXT," + // 3: content
                "\"USER_ID\" TEXT," + // 4: userId
                "\"USER_NAME\" TEXT," + // 5: userName
                "\"REPLIED_ID\" TEXT," + // 6: repliedId
                "\"REPLIED_NAME\" TEXT," + // 7: repliedName
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 8: createTime
        // Each index also takes the IF NOT EXISTS prefix when requested, so a repeated createTable
        // skips indexes that already exist.
        db.execSQL("CREATE INDEX " + constraint + "IDX_WORK_CIRCLE_COMMENT_ENTITY_FEED_ID ON \"WORK_CIRCLE_COMMENT_ENTITY\"" +
                " (\"FEED_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_WORK_CIRCLE_COMMENT_ENTITY_COMMENT_ID ON \"WORK_CIRCLE_COMMENT_ENTITY\"" +
                " (\"COMMENT_ID\" ASC);");
        // Unique on the pair: two rows may share a FEED_ID or a COMMENT_ID but not both, e.g. (7,
        // 3) and (7, 4) can coexist, while a second (7, 3) makes a plain insert fail with a
        // constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WORK_CIRCLE_COMMENT_ENTITY_FEED_ID_COMMENT_ID ON \"WORK_CIRCLE_COMMENT_ENTITY\"" +
                " (\"FEED_ID\" ASC,\"COMMENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORK_CIRCLE_COMMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, WorkCircleCommentEntity entity) {
        // Clearing matters because id and the string fields are bound only when non-null; an
        // unbound parameter is NULL, and for parameter 1 that NULL is what lets SQLite pick a new
        // _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFeedId());
        stmt.bindLong(3, entity.getCommentId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String repliedId = entity.getRepliedId();
        if (repliedId != null) {
            stmt.bindString(7, repliedId);
        }
 
        String repliedName = entity.getRepliedName();
        if (repliedName != null) {
            stmt.bindString(8, repliedName);
        }
        stmt.bindLong(9, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WorkCircleCommentEntity entity) {
        // Must stay in step with the DatabaseStatement overload above; the two differ only in
        // statement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFeedId());
        stmt.bindLong(3, entity.getCommentId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(5, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
 
        String repliedId = entity.getRepliedId();
        if (repliedId != null) {
            stmt.bindString(7, repliedId);
        }
 
        String repliedName = entity.getRepliedName();
        if (repliedName != null) {
            stmt.bindString(8, repliedName);
        }
        stmt.bindLong(9, entity.getCreateTime());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, matching the nullable key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WorkCircleCommentEntity readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal; with offset 0, createTime comes from position
        // 8.
        WorkCircleCommentEntity entity = new WorkCircleCommentEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // feedId
            cursor.getLong(offset + 2), // commentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // repliedId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // repliedName
            cursor.getLong(offset + 8) // createTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WorkCircleCommentEntity entity, int offset) {
        // Fills an existing object in place, using the same positions as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFeedId(cursor.getLong(offset + 1));
        entity.setCommentId(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRepliedId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRepliedName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WorkCircleCommentEntity entity, long rowId) {
        // After an insert with a null id, rowId is the _id SQLite chose, e.g. 57, and storing it
        // means getKey and hasKey see it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WorkCircleCommentEntity entity) {
        // A null entity gives a null key, and a non-null entity that was never inserted also gives
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WorkCircleCommentEntity entity) {
        // True only once an id has been set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has setters for every column, which the in-place readEntity and
        // updateKeyAfterInsert use.
        return true;
    }
    
}
