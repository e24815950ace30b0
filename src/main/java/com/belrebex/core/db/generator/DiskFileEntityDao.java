/*
 * Maps file records to the DISK_FILE_ENTITY SQLite table through greenDAO, with a Long row id as
 * key. The two bindValues overloads write an entity's 23 fields into an insert or update
 * statement, and the two readEntity overloads rebuild or refill an entity from a cursor row.
 * Column order is a single contract shared by all of them, by createTable and by Properties:
 * column k is bound at position k+1 and read at cursor index offset+k. After an insert,
 * updateKeyAfterInsert copies the generated row id back into the entity. createTable must have run
 * on the database before any of these statements can work.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.DiskFileEntity;

/**
 * Key type Long matches the nullable id at column 0, so an entity with a null id is treated as not
 * yet stored.
 */
public class DiskFileEntityDao extends org.greenrobot.greendao.AbstractDao<DiskFileEntity, Long> {

    /**
     * createTable and dropTable spell this same table name out in their SQL strings, so a rename
     * has to change all three.
     */
    public static final String TABLENAME = "DISK_FILE_ENTITY";

    /**
     * Fills a statement from the entity in column order: bind positions are 1-based, so column 2
     * (state) goes to position 3.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DiskFileEntity entity) {
        // Statements can be reused across entities, and null fields below are skipped rather than
        // bound. Without this clear, a skipped position would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();

        // When id is null the first position stays NULL. Because _id is declared INTEGER PRIMARY
        // KEY, SQLite then assigns a new row id itself on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
        // Primitive fields are always bound, with no null check, matching their NOT NULL columns
        // in createTable.
        stmt.bindLong(3, entity.getState());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getFileSize());

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(6, mimeType);
        }

        String parentDirId = entity.getParentDirId();
        if (parentDirId != null) {
            stmt.bindString(7, parentDirId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getCreatedTime());
        stmt.bindLong(10, entity.getUpdatedTime());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
        stmt.bindLong(12, entity.getProgress());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(13, downloadUrl);
        }

        String uploadPath = entity.getUploadPath();
        if (uploadPath != null) {
            stmt.bindString(14, uploadPath);
        }
        stmt.bindLong(15, entity.getFileType());
        stmt.bindLong(16, entity.getFromOrgId());

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(17, fromUserId);
        }

        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(18, fromUserName);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(19, key);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(20, thumbUrl);
        }

        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(21, toUser);
        }
        stmt.bindLong(22, entity.getShareId());
        stmt.bindLong(23, entity.getOrgId());
    }

    /**
     * Same mapping as the SQLiteStatement overload but through greenDAO's statement wrapper. Any
     * change to positions or fields must be made in both overloads identically.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DiskFileEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
        stmt.bindLong(3, entity.getState());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getFileSize());

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(6, mimeType);
        }

        String parentDirId = entity.getParentDirId();
        if (parentDirId != null) {
            stmt.bindString(7, parentDirId);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(8, path);
        }
        stmt.bindLong(9, entity.getCreatedTime());
        stmt.bindLong(10, entity.getUpdatedTime());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(11, type);
        }
        stmt.bindLong(12, entity.getProgress());

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(13, downloadUrl);
        }

        String uploadPath = entity.getUploadPath();
        if (uploadPath != null) {
            stmt.bindString(14, uploadPath);
        }
        stmt.bindLong(15, entity.getFileType());
        stmt.bindLong(16, entity.getFromOrgId());

        String fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindString(17, fromUserId);
        }

        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(18, fromUserName);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(19, key);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(20, thumbUrl);
        }

        String toUser = entity.getToUser();
        if (toUser != null) {
            stmt.bindString(21, toUser);
        }
        stmt.bindLong(22, entity.getShareId());
        stmt.bindLong(23, entity.getOrgId());
    }

    /**
     * Reads only the key column, which is the first of this entity's columns at the given offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 for a NULL id, so a stored 0 and a missing id stay
        // distinguishable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from one row whose columns begin at offset. For example, with offset 5
     * the state column is read from cursor index 7.
     */
    @Override
    public DiskFileEntity readEntity(Cursor cursor, int offset) {
        // Arguments are positional and run from column 0 to column 22. Adding or reordering a
        // column means changing this list, both bindValues overloads, createTable and Properties
        // together.
        DiskFileEntity entity = new DiskFileEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.getLong(offset + 8),
                cursor.getLong(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.getInt(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.getInt(offset + 14),
                cursor.getLong(offset + 15),
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18),
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20),
                cursor.getLong(offset + 21),
                cursor.getLong(offset + 22)
        );
        return entity;
    }

    /**
     * Refills an existing instance in place instead of allocating a new one, using the same
     * column-to-field mapping as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, DiskFileEntity entity, int offset) {
        // Every setter runs, including with null for NULL text columns, so no stale value from the
        // instance survives the refill.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileSize(cursor.getLong(offset + 4));
        entity.setMimeType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentDirId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatedTime(cursor.getLong(offset + 8));
        entity.setUpdatedTime(cursor.getLong(offset + 9));
        entity.setType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setProgress(cursor.getInt(offset + 11));
        entity.setDownloadUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUploadPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setFileType(cursor.getInt(offset + 14));
        entity.setFromOrgId(cursor.getLong(offset + 15));
        entity.setFromUserId(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFromUserName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setKey(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThumbUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setToUser(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setShareId(cursor.getLong(offset + 21));
        entity.setOrgId(cursor.getLong(offset + 22));
    }

    /**
     * rowId is the id SQLite produced for the insert. For example, inserting an entity with a null
     * id that lands in row 42 sets its id to 42 and returns 42 as its key.
     */
    @Override
    protected Long updateKeyAfterInsert(DiskFileEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Accepts a null entity and returns null, unlike hasKey below.
     */
    @Override
    public Long getKey(DiskFileEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Throws NullPointerException for a null entity. It returns false only while the id is unset,
     * which is before the entity's first insert or when the id was cleared.
     */
    @Override
    public boolean hasKey(DiskFileEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks entities of this DAO as allowed to be updated, not only inserted and
     * read.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The config and session come from the owning DaoSessionImpl. This DAO keeps no reference of
     * its own to the session.
     */
    public DiskFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix feeds both the table and the index statements, so with ifNotExists true,
        // calling this again on an existing schema is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nullable Java types map to plain TEXT or INTEGER columns, and primitives map to NOT NULL
        // columns. The unique index created afterwards rejects a second row with the same FILE_ID,
        // TYPE, FILE_TYPE and ORG_ID. SQLite treats NULLs in a unique index as distinct, so rows
        // with a null FILE_ID or TYPE never collide there.
        db.execSQL("CREATE TABLE " + constraint + "\"DISK_FILE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"NAME\" TEXT," + // 3: name
                "\"FILE_SIZE\" INTEGER NOT NULL ," + // 4: fileSize
                "\"MIME_TYPE\" TEXT," + // 5: mimeType
                "\"PARENT_DIR_ID\" TEXT," + // 6: parentDirId
                "\"PATH\" TEXT," + // 7: path
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 8: createdTime
                "\"UPDATED_TIME\" INTEGER NOT NULL ," + // 9: updatedTime
                "\"TYPE\" TEXT," + // 10: type
                "\"PROGRESS\" INTEGER NOT NULL ," + // 11: progress
                "\"DOWNLOAD_URL\" TEXT," + // 12: downloadUrl
                "\"UPLOAD_PATH\" TEXT," + // 13: uploadPath
                "\"FILE_TYPE\" INTEGER NOT NULL ," + // 14: fileType
                "\"FROM_ORG_ID\" INTEGER NOT NULL ," + // 15: fromOrgId
                "\"FROM_USER_ID\" TEXT," + // 16: fromUserId
                "\"FROM_USER_NAME\" TEXT," + // 17: fromUserName
                "\"KEY\" TEXT," + // 18: key
                "\"THUMB_URL\" TEXT," + // 19: thumbUrl
                "\"TO_USER\" TEXT," + // 20: toUser
                "\"SHARE_ID\" INTEGER NOT NULL ," + // 21: shareId
                "\"ORG_ID\" INTEGER NOT NULL );"); // 22: orgId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DISK_FILE_ENTITY_FILE_ID_TYPE_FILE_TYPE_ORG_ID ON \"DISK_FILE_ENTITY\"" +
                " (\"FILE_ID\" ASC,\"TYPE\" ASC,\"FILE_TYPE\" ASC,\"ORG_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there throws. SQLite removes the
        // table's unique index along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISK_FILE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Describes each column for building queries: ordinal, Java type, field name, primary-key flag
     * and column name. The ordinals must equal the column positions used by the bind and read
     * methods.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key, mapped to the _id column that SQLite fills on
         * insert.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property FileId = new org.greenrobot.greendao.Property(1, String.class, "fileId", false, "FILE_ID");
        public final static org.greenrobot.greendao.Property State = new org.greenrobot.greendao.Property(2, int.class, "state", false, "STATE");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(3, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property FileSize = new org.greenrobot.greendao.Property(4, long.class, "fileSize", false, "FILE_SIZE");
        public final static org.greenrobot.greendao.Property MimeType = new org.greenrobot.greendao.Property(5, String.class, "mimeType", false, "MIME_TYPE");
        public final static org.greenrobot.greendao.Property ParentDirId = new org.greenrobot.greendao.Property(6, String.class, "parentDirId", false, "PARENT_DIR_ID");
        public final static org.greenrobot.greendao.Property Path = new org.greenrobot.greendao.Property(7, String.class, "path", false, "PATH");
        public final static org.greenrobot.greendao.Property CreatedTime = new org.greenrobot.greendao.Property(8, long.class, "createdTime", false, "CREATED_TIME");
        public final static org.greenrobot.greendao.Property UpdatedTime = new org.greenrobot.greendao.Property(9, long.class, "updatedTime", false, "UPDATED_TIME");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(10, String.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property Progress = new org.greenrobot.greendao.Property(11, int.class, "progress", false, "PROGRESS");
        public final static org.greenrobot.greendao.Property DownloadUrl = new org.greenrobot.greendao.Property(12, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static org.greenrobot.greendao.Property UploadPath = new org.greenrobot.greendao.Property(13, String.class, "uploadPath", false, "UPLOAD_PATH");
        public final static org.greenrobot.greendao.Property FileType = new org.greenrobot.greendao.Property(14, int.class, "fileType", false, "FILE_TYPE");
        public final static org.greenrobot.greendao.Property FromOrgId = new org.greenrobot.greendao.Property(15, long.class, "fromOrgId", false, "FROM_ORG_ID");
        public final static org.greenrobot.greendao.Property FromUserId = new org.greenrobot.greendao.Property(16, String.class, "fromUserId", false, "FROM_USER_ID");
        public final static org.greenrobot.greendao.Property FromUserName = new org.greenrobot.greendao.Property(17, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static org.greenrobot.greendao.Property Key = new org.greenrobot.greendao.Property(18, String.class, "key", false, "KEY");
        public final static org.greenrobot.greendao.Property ThumbUrl = new org.greenrobot.greendao.Property(19, String.class, "thumbUrl", false, "THUMB_URL");
        public final static org.greenrobot.greendao.Property ToUser = new org.greenrobot.greendao.Property(20, String.class, "toUser", false, "TO_USER");
        public final static org.greenrobot.greendao.Property ShareId = new org.greenrobot.greendao.Property(21, long.class, "shareId", false, "SHARE_ID");
        public final static org.greenrobot.greendao.Property OrgId = new org.greenrobot.greendao.Property(22, long.class, "orgId", false, "ORG_ID");
    }

}
