/*
 * Maps MailAddressToName objects, each pairing a mail address with a personal name, to the
 * MAIL_ADDRESS_TO_NAME table. The entity's addressId field holds the autoincrement ID key.
 * bindValues writes that key only when it is set, and after an insert, updateKeyAfterInsert copies
 * the row id that SQLite assigned back into the entity, where getKey and hasKey then find it.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "MAIL_ADDRESS_TO_NAME".
*/

public class MailAddressToNameDao extends org.greenrobot.greendao.AbstractDao<MailAddressToName, Long> {

    public static final String TABLENAME = "MAIL_ADDRESS_TO_NAME";

    /** 
     * Properties of entity MailAddressToName.
    */
    public static class Properties {
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "ID");
        public final static org.greenrobot.greendao.Property address = new org.greenrobot.greendao.Property(1, String.class, "address", false, "ADDRESS");
        /**
         * The entity reads and writes this column through getName and setName, and the id through
         * getAddressId and setAddressId, not through accessors named after the properties.
         */
        public final static org.greenrobot.greendao.Property personalName = new org.greenrobot.greendao.Property(2, String.class, "personalname", false, "PERSONALNAME");
    }

    private DaoSessionImpl daoSession;

    public MailAddressToNameDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ADDRESS is UNIQUE, so a plain insert of a second row with the same address fails the
        // constraint, while several rows with a null address are allowed because SQLite treats
        // NULLs as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_ADDRESS_TO_NAME\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ADDRESS\" TEXT UNIQUE ," + // 1: address
                "\"PERSONALNAME\" TEXT);"); // 2: personalName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_ADDRESS_TO_NAME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MailAddressToName entity) {
        stmt.clearBindings();
 
        // A null id stays unbound, so after clearBindings the ID parameter is NULL, and SQLite,
        // with INTEGER PRIMARY KEY AUTOINCREMENT, picks a new id larger than any the table has
        // used before.
        Long id = entity.getAddressId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String personalName = entity.getName();
        if (personalName != null) {
            stmt.bindString(3, personalName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailAddressToName entity) {
        stmt.clearBindings();
 
        Long id = entity.getAddressId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String personalName = entity.getName();
        if (personalName != null) {
            stmt.bindString(3, personalName);
        }
    }

    @Override
    protected final void attachEntity(MailAddressToName entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns only the key column at the given offset, with NULL mapped to a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MailAddressToName readEntity(Cursor cursor, int offset) {
        MailAddressToName entity = new MailAddressToName(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // address
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // personalName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MailAddressToName entity, int offset) {
        entity.setAddressId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MailAddressToName entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as row 42 leaves here
        // with addressId 42, so a later update or delete can find its row.
        entity.setAddressId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MailAddressToName entity) {
        if(entity != null) {
            return entity.getAddressId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MailAddressToName entity) {
        // An entity counts as keyed once addressId is non-null, whether the caller set it or
        // updateKeyAfterInsert filled it in.
        return entity.getAddressId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
