/*
 * Maps RolodexGroupEntity objects to rows of ROLODEX_GROUP_ENTITY for greenDAO's AbstractDao. The
 * key is the primitive groupId, which is always bound, so the caller supplies it and the row id
 * SQLite returns after an insert is that same value. The cursor readers build a new entity or
 * refill an existing one from the two columns that start at a given offset.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belrebex.core.db.entity.RolodexGroupEntity;

/** 
 * DAO for table "ROLODEX_GROUP_ENTITY".
*/
public class RolodexGroupEntityDao extends AbstractDao<RolodexGroupEntity, Long> {

    public static final String TABLENAME = "ROLODEX_GROUP_ENTITY";

    /**
     * Properties of entity RolodexGroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property GroupId = new Property(0, long.class, "groupId", true, "GROUP_ID");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
    }

    public RolodexGroupEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GROUP_ID is an INTEGER PRIMARY KEY, so it is the row id itself; inserting a groupId that
        // is already present violates the key unless the insert replaces the row.
        db.execSQL("CREATE TABLE " + constraint + "\"ROLODEX_GROUP_ENTITY\" (" + //
                "\"GROUP_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: groupId
                "\"GROUP_NAME\" TEXT);"); // 1: groupName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLODEX_GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RolodexGroupEntity entity) {
        stmt.clearBindings();
        // Bound even when groupId is 0, because it is a primitive; SQLite therefore never chooses
        // the key for this table.
        stmt.bindLong(1, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RolodexGroupEntity entity) {
        // Same binding as the DatabaseStatement overload, for a raw Android statement; the two
        // must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());
 
        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check, since the key column is NOT NULL and the entity holds the key as a
        // primitive.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public RolodexGroupEntity readEntity(Cursor cursor, int offset) {
        RolodexGroupEntity entity = new RolodexGroupEntity( //
            cursor.getLong(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // groupName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RolodexGroupEntity entity, int offset) {
        entity.setGroupId(cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final Long updateKeyAfterInsert(RolodexGroupEntity entity, long rowId) {
        // rowId equals the groupId that was bound, so writing it back leaves the entity unchanged;
        // inserting group 12 returns 12.
        entity.setGroupId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RolodexGroupEntity entity) {
        if(entity != null) {
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RolodexGroupEntity entity) {
        // A primitive key always has a value, so the question of whether one is set is rejected
        // with UnsupportedOperationException instead of being answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
