/*
 * Maps GroupMember entities to the GROUP_MEMBER table with the same greenDAO pattern: six columns
 * keyed by an AUTOINCREMENT _id, two bindValues overloads writing getters to parameters 1 to 6,
 * and readEntity overloads reading them back from a cursor offset. createTable also builds a
 * unique index over UID and CID, so no two rows can share the same pair of non-null values. Every
 * column is nullable, and null fields are stored as SQL NULL.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "GROUP_MEMBER".
 */
public class GroupMemberDao extends org.greenrobot.greendao.AbstractDao<GroupMember, Long> {

    public static final String TABLENAME = "GROUP_MEMBER";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Cid and Uid are the same Property objects as cid and uid, also reachable as
         * Properties.Cid and Properties.Uid because Properties implements this interface.
         */
        org.greenrobot.greendao.Property Cid = Properties.cid;
        org.greenrobot.greendao.Property Uid = Properties.uid;
    }

    /**
     * Properties of entity GroupMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * id maps to _id, the only key column; ordinals 0 to 5 match the createTable order, the
         * bind indexes minus one and the cursor offsets.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property cid = new Property(1, Long.class, "cid", false, "CID");
        public final static Property uid = new Property(2, String.class, "uid", false, "UID");
        public final static Property userName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property isActive = new Property(4, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static Property pinyin = new Property(5, String.class, "pinyin", false, "PINYIN");
    }

    /**
     * Session handed to each entity in attachEntity.
     */
    private DaoSessionImpl config;

    public GroupMemberDao(org.greenrobot.greendao.internal.DaoConfig config,DaoSessionImpl daoSession) {
        super(config,daoSession);
    	this.config = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; an insert with id unbound
        // gets a fresh one, copied back by updateKeyAfterInsert.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER," + // 1: cid
                "\"UID\" TEXT," + // 2: uid
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"IS_ACTIVE\" INTEGER," + // 4: isActive
                "\"PINYIN\" TEXT);"); // 5: pinyin
        // The index reuses constraint, so IF NOT EXISTS applies to it as well; an insert repeating
        // an existing UID and CID pair fails here, while SQLite never counts rows with NULL in
        // either column as duplicates.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_MEMBER_UID_CID ON \"GROUP_MEMBER\"" +
                " (\"UID\" ASC,\"CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, GroupMember entity) {
        // Cleared first so null fields bind NULL instead of a prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getMemberId feeds CID and getDisplayName feeds UID, so these two getters form the pair
        // the unique index checks.
        Long cid = entity.getMemberId();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
 
        String uid = entity.getDisplayName();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String userName = entity.getAvatar();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        // Stored as 1 or 0 and read back as true for any non-zero value.
        Boolean isActive = entity.getAdmin();
        if (isActive != null) {
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        String pinyin = entity.getRemark();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMember entity) {
        // Mirrors the overload above for SQLiteStatement; both must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long cid = entity.getMemberId();
        if (cid != null) {
            stmt.bindLong(2, cid);
        }
 
        String uid = entity.getDisplayName();
        if (uid != null) {
            stmt.bindString(3, uid);
        }
 
        String userName = entity.getAvatar();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        Boolean isActive = entity.getAdmin();
        if (isActive != null) {
            stmt.bindLong(5, isActive ? 1L: 0L);
        }
 
        String pinyin = entity.getRemark();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }
    }

    @Override
    protected final void attachEntity(GroupMember entity) {
        super.attachEntity(entity);
        entity.setDaoSession(config);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupMember readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, with isNull guards turning NULL into Java null.
        GroupMember entity = new GroupMember(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isActive
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pinyin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupMember entity, int offset) {
        // Refreshes an existing entity in place, overwriting every field, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMemberId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdmin(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupMember entity, long rowId) {
        // The row id SQLite assigned becomes the entity's id.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupMember entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GroupMember entity) {
        // Dereferences entity, so a null argument is not accepted here, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
