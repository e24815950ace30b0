/*
 * Maps OpenAccountEntity objects to the OPEN_ACCOUNT_ENTITY SQLite table for greenDAO's
 * AbstractDao, keyed by a TEXT primary key. On writes, bindValues reads thirteen getters and binds
 * them to statement parameters 1 to 13 in column order. On reads, readEntity and readFields copy
 * columns offset+0 to offset+12 back through the matching setters. Column position is the shared
 * contract: Properties ordinals, CREATE TABLE order, bind parameter numbers and cursor offsets
 * must all line up, or values land in the wrong column. The key is the entity's getAppId value,
 * stored in OPEN_ID.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "OPEN_ACCOUNT_ENTITY".
*/
public class OpenAccountEntityDao extends org.greenrobot.greendao.AbstractDao<OpenAccountEntity, String> {

    /**
     * Table name exposed for callers; createTable and dropTable spell the same name again as
     * literals, so a rename has to change all three places.
     */
    public static final String TABLENAME = "OPEN_ACCOUNT_ENTITY";

    /**
     * Properties of entity OpenAccountEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index, matching the CREATE TABLE order and the
         * cursor offsets read below; only openId passes true, which marks OPEN_ID as the primary
         * key.
         */
        public final static org.greenrobot.greendao.Property openId = new org.greenrobot.greendao.Property(0, String.class, "openId", true, "OPEN_ID");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(1, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property logoUrl = new org.greenrobot.greendao.Property(2, String.class, "logoUrl", false, "LOGO_URL");
        public final static org.greenrobot.greendao.Property menus = new org.greenrobot.greendao.Property(3, String.class, "menus", false, "MENUS");
        public final static org.greenrobot.greendao.Property type = new org.greenrobot.greendao.Property(4, Integer.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property updateTime = new org.greenrobot.greendao.Property(5, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.greenrobot.greendao.Property introduce = new org.greenrobot.greendao.Property(6, String.class, "introduce", false, "INTRODUCE");
        public final static org.greenrobot.greendao.Property owner = new org.greenrobot.greendao.Property(7, String.class, "owner", false, "OWNER");
        public final static org.greenrobot.greendao.Property serviceTelephone = new org.greenrobot.greendao.Property(8, String.class, "serviceTelephone", false, "SERVICE_TELEPHONE");
        public final static org.greenrobot.greendao.Property pinyin = new org.greenrobot.greendao.Property(9, String.class, "pinyin", false, "PINYIN");
        /**
         * Declared Boolean but stored in an INTEGER column as 1 or 0; bindValues and readFields do
         * the conversion both ways.
         */
        public final static org.greenrobot.greendao.Property isMute = new org.greenrobot.greendao.Property(10, Boolean.class, "isMute", false, "IS_MUTE");
        public final static org.greenrobot.greendao.Property address = new org.greenrobot.greendao.Property(11, String.class, "address", false, "ADDRESS");
        public final static org.greenrobot.greendao.Property function = new org.greenrobot.greendao.Property(12, Integer.class, "function", false, "FUNCTION");
    }

    /**
     * Held so that attachEntity can hand this session to each entity it attaches.
     */
    private DaoSessionImpl daoSession;

    public OpenAccountEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With false the statement is a plain CREATE TABLE, which fails if the table already
        // exists; "IF NOT EXISTS " turns a repeated call into a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"OPEN_ACCOUNT_ENTITY\" (" + //
                "\"OPEN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: openId
                "\"NAME\" TEXT," + // 1: name
                "\"LOGO_URL\" TEXT," + // 2: logoUrl
                "\"MENUS\" TEXT," + // 3: menus
                "\"TYPE\" INTEGER," + // 4: type
                "\"UPDATE_TIME\" INTEGER," + // 5: updateTime
                "\"INTRODUCE\" TEXT," + // 6: introduce
                "\"OWNER\" TEXT," + // 7: owner
                "\"SERVICE_TELEPHONE\" TEXT," + // 8: serviceTelephone
                "\"PINYIN\" TEXT," + // 9: pinyin
                "\"IS_MUTE\" INTEGER," + // 10: isMute
                "\"ADDRESS\" TEXT," + // 11: address
                "\"FUNCTION\" INTEGER);"); // 12: function
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is absent makes execSQL fail; with it the call
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPEN_ACCOUNT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, OpenAccountEntity entity) {
        // Every field below is bound only when non-null. clearBindings resets all slots to NULL
        // first, so if a statement is reused, a null field is written as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        // Parameter 1 is OPEN_ID, the primary key, and it takes getAppId; getKey, hasKey and
        // updateKeyAfterInsert read the same getter, so the in-memory key and the stored key are
        // one value.
        String openId = entity.getAppId();
        if (openId != null) {
            stmt.bindString(1, openId);
        }
 
        String name = entity.getOpenId();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String logoUrl = entity.getUnionId();
        if (logoUrl != null) {
            stmt.bindString(3, logoUrl);
        }
 
        String menus = entity.getNickName();
        if (menus != null) {
            stmt.bindString(4, menus);
        }
 
        // The Integer is unboxed and widened to long for bindLong; the column is INTEGER, and
        // readFields reads it back with getInt.
        Integer type = entity.getGender();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        // Long value for UPDATE_TIME; readFields restores it through setUserId, the setter paired
        // with this getter.
        Long updateTime = entity.getUserId();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }
 
        String introduce = entity.getAvatar();
        if (introduce != null) {
            stmt.bindString(7, introduce);
        }
 
        String owner = entity.getToken();
        if (owner != null) {
            stmt.bindString(8, owner);
        }
 
        String serviceTelephone = entity.getRefreshToken();
        if (serviceTelephone != null) {
            stmt.bindString(9, serviceTelephone);
        }
 
        String pinyin = entity.getScope();
        if (pinyin != null) {
            stmt.bindString(10, pinyin);
        }
 
        // true is stored as 1L and false as 0L, so IS_MUTE only ever holds 0, 1 or NULL from this
        // path.
        Boolean isMute = entity.getBound();
        if (isMute != null) {
            stmt.bindLong(11, isMute ? 1L: 0L);
        }
 
        String address = entity.getRegion();
        if (address != null) {
            stmt.bindString(12, address);
        }

        Integer function = entity.getType();
        if (function != null) {
            stmt.bindLong(13, function);
        }
    }

    /**
     * Same parameter mapping as the overload above, but for the raw Android SQLiteStatement; the
     * two bodies must change together or the two write paths store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OpenAccountEntity entity) {
        stmt.clearBindings();
 
        String openId = entity.getAppId();
        if (openId != null) {
            stmt.bindString(1, openId);
        }
 
        String name = entity.getOpenId();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String logoUrl = entity.getUnionId();
        if (logoUrl != null) {
            stmt.bindString(3, logoUrl);
        }
 
        String menus = entity.getNickName();
        if (menus != null) {
            stmt.bindString(4, menus);
        }
 
        Integer type = entity.getGender();
        if (type != null) {
            stmt.bindLong(5, type);
        }
 
        Long updateTime = entity.getUserId();
        if (updateTime != null) {
            stmt.bindLong(6, updateTime);
        }
 
        String introduce = entity.getAvatar();
        if (introduce != null) {
            stmt.bindString(7, introduce);
        }
 
        String owner = entity.getToken();
        if (owner != null) {
            stmt.bindString(8, owner);
        }
 
        String serviceTelephone = entity.getRefreshToken();
        if (serviceTelephone != null) {
            stmt.bindString(9, serviceTelephone);
        }
 
        String pinyin = entity.getScope();
        if (pinyin != null) {
            stmt.bindString(10, pinyin);
        }
 
        Boolean isMute = entity.getBound();
        if (isMute != null) {
            stmt.bindLong(11, isMute ? 1L: 0L);
        }
 
        String address = entity.getRegion();
        if (address != null) {
            stmt.bindString(12, address);
        }

        Integer function = entity.getType();
        if (function != null) {
            stmt.bindLong(13, function);
        }
    }

    @Override
    protected final void attachEntity(OpenAccountEntity entity) {
        // After the base hook runs, the entity also receives the session this DAO was constructed
        // with.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor; it is non-zero when
        // other columns come first. Example: with offset 3 the key comes from column 3 and
        // FUNCTION from column 15.
        return readOpenId(cursor, offset);
    }

    /** @inheritdoc */
    @Override    
    public OpenAccountEntity readEntity(Cursor cursor, int offset) {
        // Builds a fresh instance; the overload below refills an existing one. Both read the same
        // thirteen positions.
        return readAccountEntity(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OpenAccountEntity entity, int offset) {
        readFields(cursor, entity, offset);
    }

    /** Reads the primary key column at the given offset. */
    public String readOpenId(Cursor cursor, int offset) {
        // Returns null when OPEN_ID is NULL in the cursor, otherwise the column's text.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** Builds a new entity from the columns starting at the given offset. */
    public OpenAccountEntity readAccountEntity(Cursor cursor, int offset) {
        // Arguments are passed by position and must follow the OpenAccountEntity constructor's
        // parameter order, which here equals the column order.
        OpenAccountEntity entity = new OpenAccountEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // logoUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menus
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // updateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // introduce
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // owner
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // serviceTelephone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // pinyin
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isMute
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),// address
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // function
        );
        return entity;
    }
     
    /** Fills an existing entity from the columns starting at the given offset. */
    public void readFields(Cursor cursor, OpenAccountEntity entity, int offset) {
        // Every field is overwritten, including being set to null where the column is NULL, so no
        // value from the instance's earlier state survives a refresh.
        entity.setAppId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOpenId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUnionId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAvatar(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRefreshToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setScope(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // getShort(...) != 0 reads any non-zero value as true, so the 1 and 0 written by
        // bindValues come back as true and false; NULL stays null.
        entity.setBound(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setRegion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }
    
    @Override
    protected final String updateKeyAfterInsert(OpenAccountEntity entity, long rowId) {
        // The key is TEXT rather than the SQLite rowid, so rowId is ignored and the key already
        // held by the entity is returned.
        return entity.getAppId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OpenAccountEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getAppId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override 
    public boolean hasKey(OpenAccountEntity entity) {
        // Key presence is judged by getAppId alone, the same getter that is bound to OPEN_ID.
        return entity.getAppId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
