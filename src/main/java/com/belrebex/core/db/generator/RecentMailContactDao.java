/*
 * Maps RecentMailContact to RECENT_MAIL_CONTACT for greenDAO's AbstractDao, keyed by the email
 * string instead of a numeric id. Schema setup uses createTable and dropTable, bindValues writes
 * the three fields, and readKey and readEntity read them back. Because the key is text,
 * updateKeyAfterInsert ignores the SQLite row id and returns the email already set. Column order
 * must match across Properties, CREATE TABLE, bind indices and cursor offsets.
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
 * DAO for table "RECENT_MAIL_CONTACT".
*/
public class RecentMailContactDao extends AbstractDao<RecentMailContact, String> {

    public static final String TABLENAME = "RECENT_MAIL_CONTACT";

    /**
     * Properties of entity RecentMailContact.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names differ from field names: email is ADDRESS, name is PERSONAL and
         * lastContactTime is MODIFYTIME. Queries must use these constants, not the field names.
         */
        public final static Property address = new Property(0, String.class, "email", true, "ADDRESS");
        public final static Property personal = new Property(1, String.class, "name", false, "PERSONAL");
        public final static Property modifytime = new Property(2, Long.class, "lastContactTime", false, "MODIFYTIME");
    }

    /**
     * Handed to each entity in attachEntity.
     */
    private DaoSessionImpl daoSession;

    public RecentMailContactDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists lets this run against a database that already has the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT PRIMARY KEY is not a rowid alias, so SQLite generates nothing for ADDRESS.
        // Inserting a second row with the same address violates the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"RECENT_MAIL_CONTACT\" (" + //
                "\"ADDRESS\" TEXT PRIMARY KEY ," + // 0: email
                "\"PERSONAL\" TEXT," + // 1: name
                "\"MODIFYTIME\" INTEGER);"); // 2: lastContactTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECENT_MAIL_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecentMailContact entity) {
        // Needed because null fields are skipped below. Without clearing, a reused statement would
        // keep the previous contact's values.
        stmt.clearBindings();
 
        // A null email leaves ADDRESS unbound, so the row is written with a NULL key.
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(1, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // A null time stays unbound and is stored as NULL, which readEntity turns back into null.
        Long lastContactTime = entity.getLastContactTime();
        if (lastContactTime != null) {
            stmt.bindLong(3, lastContactTime);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement. Keep both overloads identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RecentMailContact entity) {
        stmt.clearBindings();
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(1, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        Long lastContactTime = entity.getLastContactTime();
        if (lastContactTime != null) {
            stmt.bindLong(3, lastContactTime);
        }
    }

    @Override
    protected final void attachEntity(RecentMailContact entity) {
        // The base attach runs first; then the entity receives the session and its
        // RecentMailContactDao.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key as a string, or returns null when ADDRESS is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public RecentMailContact readEntity(Cursor cursor, int offset) {
        // Each column, including the timestamp, is checked with isNull, so NULLs come back as
        // null.
        RecentMailContact entity = new RecentMailContact( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // email
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // lastContactTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentMailContact entity, int offset) {
        entity.setEmail(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Refills an existing entity in place, with the same null handling as the constructor
        // path.
        entity.setLastContactTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    protected final String updateKeyAfterInsert(RecentMailContact entity, long rowId) {
        // The SQLite rowid is not this table's key, so rowId is ignored and the entity is left
        // unchanged.
        return entity.getEmail();
    }

    @Override
    public String getKey(RecentMailContact entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getEmail();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentMailContact entity) {
        // Throws on a null entity, unlike getKey. Returns true whenever an email is set.
        return entity.getEmail() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
