/*
 * Maps CloudDiskFileEntity objects to rows of one SQLite table through greenDAO's AbstractDao.
 * Each Properties entry has an ordinal that is also its column position in createTable, its bind
 * slot minus one in both bindValues methods, and its cursor position relative to offset in both
 * readEntity methods, so those places must change together. Writes go through bindValues, and
 * reads either build a new entity or refill an existing one from a cursor row. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity. The unique index allows only one row
 * for each combination of FILE_ID, SHARE_ID, SHARE_TYPE, ORG_ID and IS_DIR.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.CloudDiskFileEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CLOUD_DISK_FILE_ENTITY".
*/
public class CloudDiskFileEntityDao extends AbstractDao<CloudDiskFileEntity, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable, which spell the name out
     * instead of using this constant.
     */
    public static final String TABLENAME = "CLOUD_DISK_FILE_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        org.greenrobot.greendao.Property FileId = Properties.fileId;
        org.greenrobot.greendao.Property IsDir = Properties.isDir;
        org.greenrobot.greendao.Property Name = Properties.name;
        org.greenrobot.greendao.Property OrgId = Properties.orgId;
        org.greenrobot.greendao.Property ParentId = Properties.parentId;
        org.greenrobot.greendao.Property ShareId = Properties.shareId;
        org.greenrobot.greendao.Property ShareType = Properties.shareType;
        org.greenrobot.greendao.Property Status = Properties.status;
        org.greenrobot.greendao.Property Time = Properties.time;
    }

    /**
     * Properties of entity CloudDiskFileEntity.
     */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinal 0 is the only key property (fourth argument true) and maps to _id. The Long
         * wrapper lets it stay null before insert, so that SQLite assigns the row id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed Long.TYPE, Integer.TYPE or Boolean.TYPE are primitives and map to NOT
         * NULL columns. String properties map to nullable TEXT columns.
         */
        public final static Property fileId = new Property(1, Long.TYPE, "fileId", false, "FILE_ID");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property parentId = new Property(3, Long.TYPE, "parentId", false, "PARENT_ID");
        public final static Property shareId = new Property(4, Long.TYPE, "shareId", false, "SHARE_ID");
        public final static Property shareType = new Property(5, Integer.TYPE, "shareType", false, "SHARE_TYPE");
        public final static Property time = new Property(6, Long.TYPE, "time", false, "TIME");
        public final static Property thumbUrl = new Property(7, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property downloadUrl = new Property(8, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property uploadUrl = new Property(9, String.class, "uploadUrl", false, "UPLOAD_URL");
        /**
         * Stored as INTEGER 1 or 0; see bindValues and readEntity.
         */
        public final static Property isDir = new Property(10, Boolean.TYPE, "isDir", false, "IS_DIR");
        public final static Property md5 = new Property(11, String.class, "md5", false, "MD5");
        public final static Property orgId = new Property(12, Long.TYPE, "orgId", false, "ORG_ID");
        public final static Property total = new Property(13, Long.TYPE, "total", false, "TOTAL");
        public final static Property uid = new Property(14, String.class, "uid", false, "UID");
        public final static Property userName = new Property(15, String.class, "userName", false, "USER_NAME");
        public final static Property mimeType = new Property(16, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property status = new Property(17, Integer.TYPE, "status", false, "STATUS");
        /**
         * Ordinal 18 is the last column. A new property would take ordinal 19, a new last column
         * in createTable, bind slot 20 and cursor position offset + 19.
         */
        public final static Property localPath= new Property(18, String.class, "localPath", false, "LOCAL_PATH");
    }


    /**
     * config carries the table and column metadata built from Properties, and daoSession is the
     * session this DAO belongs to; both go straight to AbstractDao.
     */
    public CloudDiskFileEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same optional clause goes on both the table and the index. With ifNotExists true, an
        // existing table and index are left alone without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With _id as INTEGER PRIMARY KEY AUTOINCREMENT, a NULL id on insert makes SQLite assign a
        // new row id that is never reused. Example for the unique index in the second statement:
        // once a row with FILE_ID 7, SHARE_ID 3, SHARE_TYPE 1, ORG_ID 2, IS_DIR 0 exists, a plain
        // insert of a second such row fails, but a row with IS_DIR 1 is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_DISK_FILE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER NOT NULL ," + // 1: fileId
                "\"NAME\" TEXT," + // 2: name
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parentId
                "\"SHARE_ID\" INTEGER NOT NULL ," + // 4: shareId
                "\"SHARE_TYPE\" INTEGER NOT NULL ," + // 5: shareType
                "\"TIME\" INTEGER NOT NULL ," + // 6: time
                "\"THUMB_URL\" TEXT," + // 7: thumbUrl
                "\"DOWNLOAD_URL\" TEXT," + // 8: downloadUrl
                "\"UPLOAD_URL\" TEXT," + // 9: uploadUrl
                "\"IS_DIR\" INTEGER NOT NULL ," + // 10: isDir
                "\"MD5\" TEXT," + // 11: md5
                "\"ORG_ID\" INTEGER NOT NULL ," + // 12: orgId
                "\"TOTAL\" INTEGER NOT NULL ," + // 13: total
                "\"UID\" TEXT," + // 14: uid
                "\"USER_NAME\" TEXT," + // 15: userName
                "\"MIME_TYPE\" TEXT," + // 16: mimeType
                "\"STATUS\" INTEGER NOT NULL ," + // 17: status
                "\"LOCAL_PATH\" TEXT);"); // 18: localPath
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CLOUD_DISK_FILE_ENTITY_FILE_ID_SHARE_ID_SHARE_TYPE_ORG_ID_IS_DIR ON \"CLOUD_DISK_FILE_ENTITY\"" +
                " (\"FILE_ID\" ASC,\"SHARE_ID\" ASC,\"SHARE_TYPE\" ASC,\"ORG_ID\" ASC,\"IS_DIR\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the unique index needs no separate
        // statement. With ifExists false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_DISK_FILE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudDiskFileEntity entity) {
        // The statement is reused across entities, so values from the last one must be cleared.
        // Any slot left unbound after this is NULL, which is how the null checks below store null
        // Strings and a null id.
        stmt.clearBindings();
 
        // Slot numbers are ordinal + 1 because SQLite parameters count from 1: id (ordinal 0)
        // binds to 1, and localPath (ordinal 18) binds to 19.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so these values are bound unconditionally,
        // matching their NOT NULL columns.
        stmt.bindLong(2, entity.getFileId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getShareId());
        // int values such as shareType and status are widened to long for bindLong; readEntity
        // narrows them back with getInt.
        stmt.bindLong(6, entity.getShareType());
        stmt.bindLong(7, entity.getTime());
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(8, thumbUrl);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(9, downloadUrl);
        }
 
        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(10, uploadUrl);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(11, entity.getIsDir() ? 1L: 0L);
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(12, md5);
        }
        stmt.bindLong(13, entity.getOrgId());
        stmt.bindLong(14, entity.getTotal());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(15, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(16, userName);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(17, mimeType);
        }
        stmt.bindLong(18, entity.getStatus());

        String localPath= entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(19, localPath);
        }
    }

    /**
     * Binds the same values in the same slots as the SQLiteStatement overload, but through
     * greenDAO's DatabaseStatement wrapper. The two must stay identical, or rows would differ
     * depending on which path wrote them.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CloudDiskFileEntity entity) {
        // Cleared for the same reason as in the overload above: unbound slots must mean NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getShareId());
        stmt.bindLong(6, entity.getShareType());
        stmt.bindLong(7, entity.getTime());
 
        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(8, thumbUrl);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(9, downloadUrl);
        }
 
        String uploadUrl = entity.getUploadUrl();
        if (uploadUrl != null) {
            stmt.bindString(10, uploadUrl);
        }
        stmt.bindLong(11, entity.getIsDir() ? 1L: 0L);
 
        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(12, md5);
        }
        stmt.bindLong(13, entity.getOrgId());
        stmt.bindLong(14, entity.getTotal());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(15, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(16, userName);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(17, mimeType);
        }
        stmt.bindLong(18, entity.getStatus());

        String localPath= entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(19, localPath);
        }
    }

    /**
     * Reads only the key column at offset. A NULL _id is checked with isNull and returned as null,
     * rather than relying on what getLong gives for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CloudDiskFileEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a row that holds other
        // columns first can still be read. Each field is read at offset + ordinal; nullable
        // columns are checked with isNull first, and NOT NULL ones are read directly.
        CloudDiskFileEntity entity = new CloudDiskFileEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getLong(offset + 3), // parentId
            cursor.getLong(offset + 4), // shareId
            cursor.getInt(offset + 5), // shareType
            cursor.getLong(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // thumbUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downloadUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // uploadUrl
            cursor.getShort(offset + 10) != 0, // isDir
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // md5
            cursor.getLong(offset + 12), // orgId
            cursor.getLong(offset + 13), // total
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // uid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mimeType
            cursor.getInt(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // localPath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CloudDiskFileEntity entity, int offset) {
        // Overwrites every field of an existing entity, id included, in the same column order as
        // the constructor call above, so no field keeps its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setShareId(cursor.getLong(offset + 4));
        entity.setShareType(cursor.getInt(offset + 5));
        entity.setTime(cursor.getLong(offset + 6));
        entity.setThumbUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUploadUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort(...) != 0 turns the stored 1 or 0 back into a boolean; any nonzero value reads
        // as true.
        entity.setIsDir(cursor.getShort(offset + 10) != 0);
        entity.setMd5(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOrgId(cursor.getLong(offset + 12));
        entity.setTotal(cursor.getLong(offset + 13));
        entity.setUid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMimeType(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatus(cursor.getInt(offset + 17));
        entity.setLocalPath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CloudDiskFileEntity entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. Writing it back makes hasKey return
        // true for this same object, so it can then be updated or deleted by key. Example: if the
        // largest _id ever used is 41, inserting with id null gives rowId 42 here.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CloudDiskFileEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CloudDiskFileEntity entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws. An entity has
        // a key only once id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true marks the entity as changeable in place, which updateKeyAfterInsert and the
        // three-argument readEntity rely on.
        return true;
    }
    
}
