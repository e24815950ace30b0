/*
 * Maps PublicService to the PUBLIC_SERVICE table for greenDAO's AbstractDao. Schema setup uses
 * createTable and dropTable. Writes go through bindValues, reads through readKey and readEntity,
 * and updateKeyAfterInsert copies the SQLite row id into serviceId. Property ordinals, CREATE
 * TABLE column order, bind indices (ordinal plus one) and cursor offsets must all stay aligned.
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
 * DAO for table "PUBLIC_SERVICE".
*/
public class PublicServiceDao extends AbstractDao<PublicService, Long> {

    public static final String TABLENAME = "PUBLIC_SERVICE";

    /**
     * Properties of entity PublicService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The constant id describes the field serviceId, stored in _id. Each ordinal is also the
         * column's cursor offset.
         */
        public final static Property id = new Property(0, Long.class, "serviceId", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property description = new Property(3, String.class, "description", false, "DESCRIPTION");
    }

    /**
     * Passed to every entity in attachEntity.
     */
    private DaoSessionImpl daoSession;

    public PublicServiceDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists makes repeated creation a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is SQLite's rowid alias with AUTOINCREMENT, so a NULL key on insert gets a fresh,
        // never-reused value. The other three columns are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"PUBLIC_SERVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: serviceId
                "\"NAME\" TEXT," + // 1: name
                "\"ICON\" TEXT," + // 2: icon
                "\"DESCRIPTION\" TEXT);"); // 3: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLIC_SERVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PublicService entity) {
        // Clearing is required because null fields below are left unbound. A reused statement
        // would otherwise carry the previous entity's values into this row.
        stmt.clearBindings();
 
        // A null serviceId leaves _id unbound, letting SQLite assign the key.
        Long serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindLong(1, serviceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Both methods must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PublicService entity) {
        stmt.clearBindings();
 
        Long serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindLong(1, serviceId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
    }

    @Override
    protected final void attachEntity(PublicService entity) {
        // The base attach runs first; then the entity receives the session and its
        // PublicServiceDao.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is SQL NULL at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PublicService readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each is checked with isNull before it is read.
        PublicService entity = new PublicService( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serviceId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // description
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PublicService entity, int offset) {
        // Refills an existing entity in place, in the same column order the constructor path uses.
        entity.setServiceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(PublicService entity, long rowId) {
        // rowId is the _id just written. An insert with a null serviceId that gets rowId 3 leaves
        // serviceId at 3.
        entity.setServiceId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PublicService entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getServiceId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PublicService entity) {
        // Throws on a null entity, unlike getKey. Returns false only while serviceId is null.
        return entity.getServiceId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
