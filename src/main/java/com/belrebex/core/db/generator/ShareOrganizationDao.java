/*
 * Maps ShareOrganization objects to rows of the SHARE_ORGANIZATION table through greenDAO's
 * AbstractDao, using a primitive long key held in the "_id" column. The Properties ordinals, the
 * column order in createTable, the 1-based parameter indexes in both bindValues methods and the
 * cursor offsets in readKey and both readEntity methods all follow one sequence, from id at 0 to
 * userType at 9. A column added or moved has to be changed in every one of these places together.
 * Writes go from entity to statement through bindValues, reads go from cursor to entity through
 * readEntity, and updateKeyAfterInsert copies the inserted row id back into the entity.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belrebex.core.db.entity.ShareOrganization;

/** 
 * DAO for table "SHARE_ORGANIZATION".
*/
public class ShareOrganizationDao extends AbstractDao<ShareOrganization, Long> {

    /**
     * Same table name that createTable and dropTable quote literally in their SQL.
     */
    public static final String TABLENAME = "SHARE_ORGANIZATION";

    /**
     * Properties of entity ShareOrganization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal is the cursor offset of its column and one
         * less than its statement parameter index: for example, name is ordinal 1, read at offset
         * + 1 and bound at parameter 2.
         */
        public final static Property id = new Property(0, long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property shortPinyin = new Property(2, String.class, "shortPinyin", false, "SHORT_PINYIN");
        public final static Property address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property avatar = new Property(4, String.class, "avatar", false, "AVATAR");
        public final static Property customName = new Property(5, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property customerManager = new Property(6, String.class, "customerManager", false, "CUSTOMER_MANAGER");
        public final static Property customerManagerPhone = new Property(7, String.class, "customerManagerPhone", false, "CUSTOMER_MANAGER_PHONE");
        /**
         * The boolean is kept in an INTEGER column holding 1 or 0, which is what bindValues writes
         * and what readEntity turns back into a boolean.
         */
        public final static Property isAuth = new Property(8, boolean.class, "isAuth", false, "IS_AUTH");
        public final static Property userType = new Property(9, int.class, "userType", false, "USER_TYPE");
    }

    /**
     * Hands the table config and the session to AbstractDao.
     */
    public ShareOrganizationDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS
        // "SHARE_ORGANIZATION", so running it on a database that already has the table does
        // nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid and the
        // value bound from the entity becomes the row id. IS_AUTH and USER_TYPE are NOT NULL
        // because their Java types are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_ORGANIZATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SHORT_PINYIN\" TEXT," + // 2: shortPinyin
                "\"ADDRESS\" TEXT," + // 3: address
                "\"AVATAR\" TEXT," + // 4: avatar
                "\"CUSTOM_NAME\" TEXT," + // 5: customName
                "\"CUSTOMER_MANAGER\" TEXT," + // 6: customerManager
                "\"CUSTOMER_MANAGER_PHONE\" TEXT," + // 7: customerManagerPhone
                "\"IS_AUTH\" INTEGER NOT NULL ," + // 8: isAuth
                "\"USER_TYPE\" INTEGER NOT NULL );"); // 9: userType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_ORGANIZATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareOrganization entity) {
        // Statements are reused across entities, and the null strings below are skipped rather
        // than bound. Clearing first is what turns a skipped parameter into NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
        // Parameter indexes are 1-based, one above the Property ordinal. The id is always bound,
        // so the row key is whatever value the entity holds.
        stmt.bindLong(1, entity.getId());
 
        // A null name leaves parameter 2 unbound, which after clearBindings stores NULL in NAME.
        // The same pattern repeats for each nullable text column below.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String shortPinyin = entity.getShortPinyin();
        if (shortPinyin != null) {
            stmt.bindString(3, shortPinyin);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(6, customName);
        }
 
        String customerManager = entity.getCustomerManager();
        if (customerManager != null) {
            stmt.bindString(7, customerManager);
        }
 
        String customerManagerPhone = entity.getCustomerManagerPhone();
        if (customerManagerPhone != null) {
            stmt.bindString(8, customerManagerPhone);
        }
        // Writes 1 for true and 0 for false; for example, isAuth true stores 1 in IS_AUTH.
        stmt.bindLong(9, entity.getIsAuth() ? 1L: 0L);
        stmt.bindLong(10, entity.getUserType());
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must stay identical, or rows written through one path would differ from rows written through
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareOrganization entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String shortPinyin = entity.getShortPinyin();
        if (shortPinyin != null) {
            stmt.bindString(3, shortPinyin);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(6, customName);
        }
 
        String customerManager = entity.getCustomerManager();
        if (customerManager != null) {
            stmt.bindString(7, customerManager);
        }
 
        String customerManagerPhone = entity.getCustomerManagerPhone();
        if (customerManagerPhone != null) {
            stmt.bindString(8, customerManagerPhone);
        }
        stmt.bindLong(9, entity.getIsAuth() ? 1L: 0L);
        stmt.bindLong(10, entity.getUserType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at offset + 0.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public ShareOrganization readEntity(Cursor cursor, int offset) {
        // Table column i is read at offset + i, so the entity's columns can start anywhere in a
        // wider row. Text columns test isNull so that NULL becomes null, and IS_AUTH becomes true
        // for any non-zero value.
        ShareOrganization entity = new ShareOrganization( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shortPinyin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // customName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // customerManager
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customerManagerPhone
            cursor.getShort(offset + 8) != 0, // isAuth
            cursor.getInt(offset + 9) // userType
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShareOrganization entity, int offset) {
        // Refills an existing entity using the same column mapping as the constructing readEntity,
        // overwriting every field including the id.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShortPinyin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCustomName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCustomerManager(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomerManagerPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsAuth(cursor.getShort(offset + 8) != 0);
        entity.setUserType(cursor.getInt(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(ShareOrganization entity, long rowId) {
        // Because "_id" aliases the rowid, the row id SQLite reports for the insert is the same
        // number as the key; it is stored back into the entity and returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ShareOrganization entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ShareOrganization entity) {
        // Every call throws UnsupportedOperationException, whatever entity is passed.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write the key back into entities after insert through
        // updateKeyAfterInsert.
        return true;
    }
    
}
