/*
 * Maps OrgKeyEntity objects to ORG_KEY_ENTITY rows, each holding an organization id, an integer
 * key id and an optional byte blob. Unlike the announcement table, the key is a nullable Long. An
 * entity inserted without an id gets one from SQLite's AUTOINCREMENT, and updateKeyAfterInsert
 * copies it back onto the entity. Property ordinals, cursor offsets and bind indexes minus one all
 * follow the same four-column order.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belrebex.core.db.entity.OrgKeyEntity;

/** 
 * DAO for table "ORG_KEY_ENTITY".
*/
public class OrgKeyEntityDao extends AbstractDao<OrgKeyEntity, Long> {

    public static final String TABLENAME = "ORG_KEY_ENTITY";

    /**
     * Properties of entity OrgKeyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Nullable Long key over the _id column, which is what lets hasKey tell an entity with no
         * id from one that has been stored.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orgId = new Property(1, long.class, "orgId", false, "ORG_ID");
        public final static Property keyId = new Property(2, int.class, "keyId", false, "KEY_ID");
        /**
         * Field key maps to column ORG_KEY, so query conditions must use this property rather than
         * a column named KEY.
         */
        public final static Property key = new Property(3, byte[].class, "key", false, "ORG_KEY");
    }

    public OrgKeyEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORG_KEY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORG_ID\" INTEGER NOT NULL ," + // 1: orgId
                "\"KEY_ID\" INTEGER NOT NULL ," + // 2: keyId
                "\"ORG_KEY\" BLOB);"); // 3: key
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORG_KEY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgKeyEntity entity) {
        // Clears earlier bindings so that a null id or null key below leaves NULL, not an older
        // value, at that index.
        stmt.clearBindings();
 
        // A null id is left unbound, so the INSERT passes NULL for _id and SQLite assigns the next
        // AUTOINCREMENT value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrgId());
        // keyId is an int widened to long for binding; reading uses getInt, so stored values are
        // expected to stay within int range.
        stmt.bindLong(3, entity.getKeyId());
 
        byte[] key = entity.getKey();
        // A null blob is not bound, leaving ORG_KEY as NULL, which readEntity turns back into
        // null.
        if (key != null) {
            stmt.bindBlob(4, key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgKeyEntity entity) {
        // Mirror of the DatabaseStatement overload; both must change together with the column
        // list.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrgId());
        stmt.bindLong(3, entity.getKeyId());
 
        byte[] key = entity.getKey();
        if (key != null) {
            stmt.bindBlob(4, key);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Checked with isNull so a NULL key column yields null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OrgKeyEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; id and key go through isNull because both columns
        // allow NULL, while orgId and keyId are NOT NULL and read directly.
        OrgKeyEntity entity = new OrgKeyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orgId
            cursor.getInt(offset + 2), // keyId
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3) // key
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrgKeyEntity entity, int offset) {
        // Overwrites every field, including the id, in the same order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrgId(cursor.getLong(offset + 1));
        entity.setKeyId(cursor.getInt(offset + 2));
        entity.setKey(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(OrgKeyEntity entity, long rowId) {
        // Example: inserting an entity whose id is null, when 7 is the largest _id ever used,
        // gives rowId 8, which is stored here so that later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrgKeyEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrgKeyEntity entity) {
        // True once an id is set, either by the caller before insert or by updateKeyAfterInsert
        // afterwards.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
