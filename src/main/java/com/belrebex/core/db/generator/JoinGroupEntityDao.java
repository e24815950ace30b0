/*
 * Maps JoinGroupEntity objects to rows of the JOIN_GROUP_ENTITY table, which has no primary key
 * and relies on a unique index over the GROUP_ID and UID pair. createTable and dropTable manage
 * the schema. The two bindValues overloads write an entity's ten fields into a statement in column
 * order, and the two readEntity methods build or refill an entity from a cursor row. Because the
 * key type is Void, every key method reports no key, so callers find rows by property queries
 * rather than by key.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.JoinGroupEntity;

/**
 * DAO for table "JOIN_GROUP_ENTITY".
*/
public class JoinGroupEntityDao extends org.greenrobot.greendao.AbstractDao<JoinGroupEntity, Void> {

    public static final String TABLENAME = "JOIN_GROUP_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Because Properties implements this interface, Properties.Cid and Properties.SortOrder
         * resolve to the very same Property objects as GroupId and CreateTime, so a query through
         * either name targets GROUP_ID or CREATE_TIME.
         */
        org.greenrobot.greendao.Property Cid = Properties.GroupId;
        org.greenrobot.greendao.Property SortOrder = Properties.CreateTime;
    }

    /**
     * Properties of entity JoinGroupEntity.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The first argument is the ordinal, which must match the column's position in
         * createTable, the bind index in bindValues (ordinal plus one) and the read position in
         * readEntity (offset plus ordinal); false here marks that no column is the primary key.
         */
        public final static org.greenrobot.greendao.Property GroupId = new org.greenrobot.greendao.Property(0, long.class, "groupId", false, "GROUP_ID");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(1, int.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(2, int.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property Uid = new org.greenrobot.greendao.Property(3, String.class, "uid", false, "UID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(4, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property SrcUid = new org.greenrobot.greendao.Property(5, String.class, "srcUid", false, "SRC_UID");
        public final static org.greenrobot.greendao.Property SrcName = new org.greenrobot.greendao.Property(6, String.class, "srcName", false, "SRC_NAME");
        public final static org.greenrobot.greendao.Property GroupName = new org.greenrobot.greendao.Property(7, String.class, "groupName", false, "GROUP_NAME");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property OptTime = new org.greenrobot.greendao.Property(9, long.class, "optTime", false, "OPT_TIME");
    }

    /**
     * Kept so attachEntity can hand each entity passing through this DAO the same session the DAO
     * was built with.
     */
    private DaoSessionImpl daoSession;

    public JoinGroupEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and the index get IF NOT EXISTS, so running
        // createTable on a database that already has them leaves it unchanged instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOIN_GROUP_ENTITY\" (" +
                "\"GROUP_ID\" INTEGER NOT NULL ," + // 0: groupId
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"UID\" TEXT," + // 3: uid
                "\"NAME\" TEXT," + // 4: name
                "\"SRC_UID\" TEXT," + // 5: srcUid
                "\"SRC_NAME\" TEXT," + // 6: srcName
                "\"GROUP_NAME\" TEXT," + // 7: groupName
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: createTime
                "\"OPT_TIME\" INTEGER NOT NULL );"); // 9: optTime
        // SQLite treats NULLs as distinct in a unique index, so two rows with groupId 5 and uid
        // "a" conflict, but two rows with groupId 5 and a null uid are both accepted.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_JOIN_GROUP_ENTITY_GROUP_ID_UID ON \"JOIN_GROUP_ENTITY\"" +
                " (\"GROUP_ID\" ASC,\"UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOIN_GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, JoinGroupEntity entity) {
        // Clearing first matters because prepared statements are reused: a null string field is
        // skipped below, and the cleared slot then sends NULL rather than the previous entity's
        // value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStatus());
 
        // Bind indices are one above the property ordinal: uid has ordinal 3 and goes to parameter
        // 4, and groupName has ordinal 7 and goes to parameter 8.
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String srcUid = entity.getSrcUid();
        if (srcUid != null) {
            stmt.bindString(6, srcUid);
        }
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(7, srcName);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getOptTime());
    }

    /**
     * Same binding as the overload above, for the Android SQLiteStatement path, so any column
     * change must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JoinGroupEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getStatus());
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String srcUid = entity.getSrcUid();
        if (srcUid != null) {
            stmt.bindString(6, srcUid);
        }
 
        String srcName = entity.getSrcName();
        if (srcName != null) {
            stmt.bindString(7, srcName);
        }
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(8, groupName);
        }
        stmt.bindLong(9, entity.getCreateTime());
        stmt.bindLong(10, entity.getOptTime());
    }

    @Override
    protected final void attachEntity(JoinGroupEntity entity) {
        super.attachEntity(entity);
        // Runs after the superclass's attach step, so every entity attached here ends up holding
        // the session given to the constructor.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so this always yields null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public JoinGroupEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus ordinal, so with offset 0 uid is column 3, and a
        // nonzero offset reads this entity's columns from inside a wider row. Text columns check
        // isNull first so that SQL NULL becomes a Java null.
        JoinGroupEntity entity = new JoinGroupEntity(
            cursor.getLong(offset + 0), // groupId
            cursor.getInt(offset + 1), // type
            cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // srcUid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // srcName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // groupName
            cursor.getLong(offset + 8), // createTime
            cursor.getLong(offset + 9) // optTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JoinGroupEntity entity, int offset) {
        // Refills an existing instance field by field, using the same offset arithmetic and null
        // handling as the constructor path above.
        entity.setGroupId(cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSrcUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSrcName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setOptTime(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(JoinGroupEntity entity, long rowId) {
        // Nothing is written back: SQLite still assigns a rowId, but the entity has no field to
        // hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(JoinGroupEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(JoinGroupEntity entity) {
        // Always false, which matches getKey returning null for every entity.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class carry out update operations for this entity.
        return true;
    }
    
}
