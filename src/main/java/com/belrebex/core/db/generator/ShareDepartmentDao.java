/*
 * Maps ShareDepartment objects to rows of SHARE_DEPARTMENT for greenDAO's AbstractDao. Each row
 * gets an auto-increment _id as its key, and createTable also adds a unique index on ORG_ID and
 * DEPARTMENT_ID, so one organization cannot hold two rows for the same department. bindValues
 * writes the eleven fields as statement parameters 1 to 11, and the readEntity overloads read them
 * back from cursor columns offset to offset + 10, either creating a new object or refilling an
 * existing one.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belrebex.core.db.entity.ShareDepartment;

/** 
 * DAO for table "SHARE_DEPARTMENT".
*/
public class ShareDepartmentDao extends AbstractDao<ShareDepartment, Long> {

    public static final String TABLENAME = "SHARE_DEPARTMENT";

    /**
     * Properties of entity ShareDepartment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order in createTable and the readEntity offsets; the
         * parameter in bindValues is the ordinal plus one.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property departmentId = new Property(1, long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property orgId = new Property(2, long.class, "orgId", false, "ORG_ID");
        public final static Property parentId = new Property(3, long.class, "parentId", false, "PARENT_ID");
        public final static Property sequence = new Property(4, int.class, "sequence", false, "SEQUENCE");
        public final static Property version = new Property(5, long.class, "version", false, "VERSION");
        public final static Property name = new Property(6, String.class, "name", false, "NAME");
        public final static Property description = new Property(7, String.class, "description", false, "DESCRIPTION");
        public final static Property orgName = new Property(8, String.class, "orgName", false, "ORG_NAME");
        public final static Property parentIds = new Property(9, String.class, "parentIds", false, "PARENT_IDS");
        public final static Property userCounts = new Property(10, long.class, "userCounts", false, "USER_COUNTS");
    }

    public ShareDepartmentDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // DEPARTMENT_ID, ORG_ID, PARENT_ID, SEQUENCE, VERSION and USER_COUNTS are NOT NULL and map
        // to primitives, so they are always bound and read without isNull; only _id and the four
        // TEXT columns can be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_DEPARTMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 1: departmentId
                "\"ORG_ID\" INTEGER NOT NULL ," + // 2: orgId
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parentId
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 4: sequence
                "\"VERSION\" INTEGER NOT NULL ," + // 5: version
                "\"NAME\" TEXT," + // 6: name
                "\"DESCRIPTION\" TEXT," + // 7: description
                "\"ORG_NAME\" TEXT," + // 8: orgName
                "\"PARENT_IDS\" TEXT," + // 9: parentIds
                "\"USER_COUNTS\" INTEGER NOT NULL );"); // 10: userCounts
        // insertOrReplace replaces the row of the same department of the same organization.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SHARE_DEPARTMENT_ORG_ID_DEPARTMENT_ID ON \"SHARE_DEPARTMENT\"" +
                " (\"ORG_ID\" ASC,\"DEPARTMENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index, so createTable can recreate
        // both.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_DEPARTMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareDepartment entity) {
        // Statements are reused, so every parameter is cleared to NULL first; a null text field
        // skipped below is stored as NULL instead of a value from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id, parameter 1 stays NULL and an insert lets AUTOINCREMENT pick _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters cannot return null, so parameters 2 to 6 are bound every time; an
        // unset field is written as 0.
        stmt.bindLong(2, entity.getDepartmentId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getParentId());
        // sequence is an int on the entity; it is widened to long for binding and read back with
        // getInt.
        stmt.bindLong(5, entity.getSequence());
        stmt.bindLong(6, entity.getVersion());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(9, orgName);
        }
 
        String parentIds = entity.getParentIds();
        if (parentIds != null) {
            stmt.bindString(10, parentIds);
        }
        // userCounts is the last column, parameter 11, after the nullable text columns; like the
        // other primitives it is bound unconditionally.
        stmt.bindLong(11, entity.getUserCounts());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareDepartment entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android SQLiteStatement; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDepartmentId());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getSequence());
        stmt.bindLong(6, entity.getVersion());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(9, orgName);
        }
 
        String parentIds = entity.getParentIds();
        if (parentIds != null) {
            stmt.bindString(10, parentIds);
        }
        stmt.bindLong(11, entity.getUserCounts());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; offset + 0 is _id, which
        // can be NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ShareDepartment readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: id, departmentId, orgId, parentId, sequence,
        // version, name, description, orgName, parentIds, userCounts; reordering the columns means
        // reordering these arguments.
        ShareDepartment entity = new ShareDepartment( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // departmentId
            cursor.getLong(offset + 2), // orgId
            cursor.getLong(offset + 3), // parentId
            cursor.getInt(offset + 4), // sequence
            cursor.getLong(offset + 5), // version
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orgName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // parentIds
            cursor.getLong(offset + 10) // userCounts
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShareDepartment entity, int offset) {
        // Refills an existing instance using the same offsets as the constructor call above, so
        // the two readers must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDepartmentId(cursor.getLong(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setSequence(cursor.getInt(offset + 4));
        entity.setVersion(cursor.getLong(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParentIds(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserCounts(cursor.getLong(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(ShareDepartment entity, long rowId) {
        // rowId is the row id SQLite assigned, which for the INTEGER PRIMARY KEY _id is the key
        // itself; an insert that gets row 9 leaves getId() returning 9.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShareDepartment entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShareDepartment entity) {
        // Requires a non-null entity; one that has not been inserted has a null id and reports no
        // key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
