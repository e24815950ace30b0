/*
 * Maps DepartmentEntity objects to rows of the DEPARTMENT table for greenDAO, keyed by the Long
 * departmentId in the autoincrement _id column. createTable and dropTable manage the schema and a
 * unique index. bindValues writes the eleven fields to statement parameters one to eleven, and
 * readEntity reads them back from cursor columns offset to offset plus ten in the same order.
 * After an insert, updateKeyAfterInsert copies the generated row id into the entity, and
 * attachEntity gives each attached entity the stored session.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "DEPARTMENT".
*/
public class DepartmentDao extends AbstractDao<DepartmentEntity, Long> {

    /**
     * Must stay equal to the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "DEPARTMENT";

    /**
     * Properties of entity DepartmentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity property name, key flag and column name;
         * the ordinal is the cursor offset and one less than the bind index. Constant names follow
         * the columns, not the properties: Id is the departmentId key in _id.
         */
        public final static Property Id = new Property(0, Long.class, "departmentId", true, "_id");
        /**
         * DepartmentId carries the entity's organizationId, OrgId carries parentDepartmentId and
         * ParentId carries sortOrder, so a query on one of these constants filters on that field;
         * Sequence, Description, ParentIds, UserCounts and OrgName likewise hold level, shortName,
         * code, memberCount and path.
         */
        public final static Property DepartmentId = new Property(1, Long.class, "organizationId", false, "DEPARTMENT_ID");
        public final static Property OrgId = new Property(2, Long.class, "parentDepartmentId", false, "ORG_ID");
        public final static Property ParentId = new Property(3, Long.class, "sortOrder", false, "PARENT_ID");
        public final static Property Sequence = new Property(4, Integer.class, "level", false, "SEQUENCE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Description = new Property(6, String.class, "shortName", false, "DESCRIPTION");
        public final static Property ParentIds = new Property(7, String.class, "code", false, "PARENT_IDS");
        public final static Property UserCounts = new Property(8, Long.class, "memberCount", false, "USER_COUNTS");
        public final static Property OrgName = new Property(9, String.class, "path", false, "ORG_NAME");
        public final static Property Version = new Property(10, Long.class, "version", false, "VERSION");
    }

    /**
     * Kept so attachEntity can hand it to every entity this DAO attaches.
     */
    private DaoSessionImpl daoSession;

    public DepartmentDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both statements do nothing when the table or index already
        // exists, so a repeated call does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Inserting with a null departmentId lets SQLite assign _id, which updateKeyAfterInsert
        // writes back. The unique index below spans ORG_ID and DEPARTMENT_ID, which hold
        // parentDepartmentId and organizationId; SQLite treats NULLs as distinct there, so rows
        // with either value null never collide.
        db.execSQL("CREATE TABLE " + constraint + "\"DEPARTMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: departmentId
                "\"DEPARTMENT_ID\" INTEGER," + // 1: organizationId
                "\"ORG_ID\" INTEGER," + // 2: parentDepartmentId
                "\"PARENT_ID\" INTEGER," + // 3: sortOrder
                "\"SEQUENCE\" INTEGER," + // 4: level
                "\"NAME\" TEXT," + // 5: name
                "\"DESCRIPTION\" TEXT," + // 6: shortName
                "\"PARENT_IDS\" TEXT," + // 7: code
                "\"USER_COUNTS\" INTEGER," + // 8: memberCount
                "\"ORG_NAME\" TEXT," + // 9: path
                "\"VERSION\" INTEGER);"); // 10: version
        // insertOrReplace replaces the row of the same department of the same organization.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEPARTMENT_ORG_ID_DEPARTMENT_ID ON \"DEPARTMENT\"" +
                " (\"ORG_ID\" ASC,\"DEPARTMENT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEPARTMENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DepartmentEntity entity) {
        // Resets every parameter to NULL, so a field skipped below for being null is stored as
        // NULL rather than a value left from an earlier entity if the statement is reused.
        stmt.clearBindings();
 
        // Parameter n fills column n-1 in createTable order, e.g. departmentId goes to 1 (_id) and
        // organizationId to 2 (DEPARTMENT_ID).
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(1, departmentId);
        }
 
        Long organizationId = entity.getOrganizationId();
        if (organizationId != null) {
            stmt.bindLong(2, organizationId);
        }
 
        Long parentDepartmentId = entity.getParentDepartmentId();
        if (parentDepartmentId != null) {
            stmt.bindLong(3, parentDepartmentId);
        }
 
        Long sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(4, sortOrder);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            // The Integer level is widened to long for binding; readEntity narrows it back with
            // getInt.
            stmt.bindLong(5, level);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(7, shortName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        Long memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(9, memberCount);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(11, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DepartmentEntity entity) {
        // Same binding as the DatabaseStatement overload on the platform statement type; both must
        // change together when a column is added or moved.
        stmt.clearBindings();
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(1, departmentId);
        }
 
        Long organizationId = entity.getOrganizationId();
        if (organizationId != null) {
            stmt.bindLong(2, organizationId);
        }
 
        Long parentDepartmentId = entity.getParentDepartmentId();
        if (parentDepartmentId != null) {
            stmt.bindLong(3, parentDepartmentId);
        }
 
        Long sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(4, sortOrder);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(5, level);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(7, shortName);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        Long memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(9, memberCount);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(10, path);
        }
 
        Long version = entity.getVersion();
        if (version != null) {
            stmt.bindLong(11, version);
        }
    }

    @Override
    protected final void attachEntity(DepartmentEntity entity) {
        // The base class attaches the entity first; the entity then receives this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, e.g. 0 for a plain select of
        // this table; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DepartmentEntity readEntity(Cursor cursor, int offset) {
        // Fills a new entity through the setter overload below, so both read paths share one
        // column order.
        DepartmentEntity entity = new DepartmentEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DepartmentEntity entity, int offset) {
        // Column offset+k holds the field bound at parameter k+1, and each is checked with isNull
        // so NULL becomes a Java null. With offset 4, _id comes from column 4 and VERSION from
        // column 14.
        entity.setDepartmentId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrganizationId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setParentDepartmentId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSortOrder(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLevel(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setShortName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMemberCount(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVersion(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(DepartmentEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row, which for this INTEGER PRIMARY KEY table is
        // _id; a first insert into an empty table gives 1, so departmentId becomes 1.
        entity.setDepartmentId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DepartmentEntity entity) {
        if(entity != null) {
            return entity.getDepartmentId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DepartmentEntity entity) {
        // Unlike getKey, expects a non-null entity; it is false while departmentId is null, as
        // before the first insert.
        return entity.getDepartmentId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
