/*
 * Maps CloudDiskSpaceEntity objects to rows of a SQLite table through greenDAO's AbstractDao. Each
 * Properties entry has an ordinal that is also its column position in createTable, its bind slot
 * minus one in both bindValues methods, and its cursor position relative to offset in both
 * readEntity methods. Writes bind every field, with NULL for a null id or a null String, and reads
 * build or refill an entity from a cursor row. updateKeyAfterInsert then stores the row id SQLite
 * assigned. A unique index allows only one row per combination of SHARE_ID, SHARE_TYPE and ORG_ID.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.CloudDiskSpaceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "CLOUD_DISK_SPACE_ENTITY".
*/
public class CloudDiskSpaceEntityDao extends AbstractDao<CloudDiskSpaceEntity, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "CLOUD_DISK_SPACE_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        org.greenrobot.greendao.Property OrgId = Properties.orgId;
        org.greenrobot.greendao.Property ShareId = Properties.shareId;
        org.greenrobot.greendao.Property ShareType = Properties.shareType;
    }

    /**
     * Properties of entity CloudDiskSpaceEntity.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The only key property. Long lets it stay null until SQLite assigns the id on insert.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Column order differs from CloudDiskFileEntityDao: here SHARE_ID is ordinal 1 and ORG_ID
         * is ordinal 2, so positions cannot be copied between the two DAOs.
         */
        public final static Property shareId = new Property(1, Long.TYPE, "shareId", false, "SHARE_ID");
        public final static Property orgId = new Property(2, Long.TYPE, "orgId", false, "ORG_ID");
        /**
         * Primitive-typed properties map to NOT NULL columns and are bound and read without null
         * checks. Besides _id, only the three String properties are nullable.
         */
        public final static Property chatGroupId = new Property(3, Long.TYPE, "chatGroupId", false, "CHAT_GROUP_ID");
        public final static Property deptId = new Property(4, Long.TYPE, "deptId", false, "DEPT_ID");
        public final static Property shareType = new Property(5, Integer.TYPE, "shareType", false, "SHARE_TYPE");
        public final static Property name = new Property(6, String.class, "name", false, "NAME");
        public final static Property creatorId = new Property(7, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property creatorName = new Property(8, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property optType = new Property(9, Integer.TYPE, "optType", false, "OPT_TYPE");
        /**
         * The last column: ordinal 10, bind slot 11 and cursor position offset + 10.
         */
        public final static Property storageSize = new Property(10, Long.TYPE, "storageSize", false, "STORAGE_SIZE");
    }


    /**
     * Passes the column metadata from config and the owning session to AbstractDao.
     */
    public CloudDiskSpaceEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The optional clause applies to both the table and its unique index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Example for the index below: once a row with SHARE_ID 5, SHARE_TYPE 2, ORG_ID 9 exists,
        // a plain insert of another row with those three values fails, while one with SHARE_TYPE 3
        // is accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_DISK_SPACE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SHARE_ID\" INTEGER NOT NULL ," + // 1: shareId
                "\"ORG_ID\" INTEGER NOT NULL ," + // 2: orgId
                "\"CHAT_GROUP_ID\" INTEGER NOT NULL ," + // 3: chatGroupId
                "\"DEPT_ID\" INTEGER NOT NULL ," + // 4: deptId
                "\"SHARE_TYPE\" INTEGER NOT NULL ," + // 5: shareType
                "\"NAME\" TEXT," + // 6: name
                "\"CREATOR_ID\" TEXT," + // 7: creatorId
                "\"CREATOR_NAME\" TEXT," + // 8: creatorName
                "\"OPT_TYPE\" INTEGER NOT NULL ," + // 9: optType
                "\"STORAGE_SIZE\" INTEGER NOT NULL );"); // 10: storageSize
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CLOUD_DISK_SPACE_ENTITY_SHARE_ID_SHARE_TYPE_ORG_ID ON \"CLOUD_DISK_SPACE_ENTITY\"" +
                " (\"SHARE_ID\" ASC,\"SHARE_TYPE\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // The unique index is dropped along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_DISK_SPACE_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudDiskSpaceEntity entity) {
        // Clears the reused statement so that unbound slots are written as NULL. Unbound slots
        // come from a null id, name, creatorId or creatorName.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slot is ordinal + 1: shareId (ordinal 1) binds to 2, and storageSize (ordinal 10) binds
        // to 11.
        stmt.bindLong(2, entity.getShareId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getChatGroupId());
        stmt.bindLong(5, entity.getDeptId());
        // shareType and optType are ints widened for bindLong and narrowed back with getInt when
        // read.
        stmt.bindLong(6, entity.getShareType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(9, creatorName);
        }
        stmt.bindLong(10, entity.getOptType());
        stmt.bindLong(11, entity.getStorageSize());
    }

    /**
     * Must bind the same values in the same slots as the SQLiteStatement overload above.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CloudDiskSpaceEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getShareId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getChatGroupId());
        stmt.bindLong(5, entity.getDeptId());
        stmt.bindLong(6, entity.getShareType());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String creatorId = entity.getCreatorId();
        if (creatorId != null) {
            stmt.bindString(8, creatorId);
        }
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(9, creatorName);
        }
        stmt.bindLong(10, entity.getOptType());
        stmt.bindLong(11, entity.getStorageSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL key comes back as null rather than whatever getLong
        // returns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CloudDiskSpaceEntity readEntity(Cursor cursor, int offset) {
        // Reads each field at offset + ordinal; isNull guards only the id and the three nullable
        // String columns.
        CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // shareId
            cursor.getLong(offset + 2), // orgId
            cursor.getLong(offset + 3), // chatGroupId
            cursor.getLong(offset + 4), // deptId
            cursor.getInt(offset + 5), // shareType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creatorId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // creatorName
            cursor.getInt(offset + 9), // optType
            cursor.getLong(offset + 10) // storageSize
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CloudDiskSpaceEntity entity, int offset) {
        // Replaces every field of the given entity, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShareId(cursor.getLong(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setChatGroupId(cursor.getLong(offset + 3));
        entity.setDeptId(cursor.getLong(offset + 4));
        entity.setShareType(cursor.getInt(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatorId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreatorName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOptType(cursor.getInt(offset + 9));
        entity.setStorageSize(cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CloudDiskSpaceEntity entity, long rowId) {
        // Copies the id SQLite assigned to the inserted row into the entity, so hasKey returns
        // true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CloudDiskSpaceEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CloudDiskSpaceEntity entity) {
        // Dereferences entity directly, so the caller must pass a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // true marks the entity as changeable in place, which updateKeyAfterInsert and the
        // three-argument readEntity depend on.
        return true;
    }
    
}
