/*
 * Maps entries to the FREQUENT SQLite table through greenDAO, keyed by a text value held in the
 * entity's name field. Both bindValues overloads write six fields by position, and both readEntity
 * overloads read them back in the same order. Column names in createTable and Properties differ
 * from the entity's accessor names, so only positions tie fields to columns: name goes to UID,
 * email to NAME, phone to TITLE, avatar to MOBILE, lastContactTime to MODIFYTIME and top to
 * IS_LOGIN. Loaded entities receive the session through attachEntity.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Key type String, because the key is the text stored in the first column rather than a generated
 * row id.
 */
public class FrequentDao extends org.greenrobot.greendao.AbstractDao<FrequentEntity, String> {

    public static final String TABLENAME = "FREQUENT";

    /**
     * Kept so that attachEntity can hand the session to each entity this DAO loads or stores.
     */
    private DaoSessionImpl daoSession;

    /**
     * Binds fields by 1-based position in column order. A skipped null leaves its position NULL
     * because the bindings are cleared first.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, FrequentEntity entity) {
        stmt.clearBindings();

        // This value fills the UID column, which is declared NOT NULL, so inserting an entity
        // whose name is null fails instead of storing a row.
        String uid = entity.getName();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String name = entity.getEmail();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String title = entity.getPhone();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String mobile = entity.getAvatar();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        // Left unbound when null, which the nullable MODIFYTIME column accepts.
        Long modifytime = entity.getLastContactTime();
        if (modifytime != null) {
            stmt.bindLong(5, modifytime.longValue());
        }
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(6, entity.isTop() ? 1L : 0L);
    }

    /**
     * Wrapper-statement twin of the overload above, and it must stay identical to it position by
     * position.
     */
    @Override
    protected void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, FrequentEntity entity) {
        stmt.clearBindings();

        String uid = entity.getName();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String name = entity.getEmail();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String title = entity.getPhone();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String mobile = entity.getAvatar();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        Long modifytime = entity.getLastContactTime();
        if (modifytime != null) {
            stmt.bindLong(5, modifytime.longValue());
        }
        stmt.bindLong(6, entity.isTop() ? 1L : 0L);
    }

    /**
     * Runs the base attach first, then gives the entity this DAO's session.
     */
    @Override
    protected final void attachEntity(FrequentEntity entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /**
     * Returns the text key from the first column, or null when that column is NULL.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Arguments follow column order. The last column turns back into a boolean by testing for
     * non-zero, so 1 gives true and 0 gives false.
     */
    @Override
    public FrequentEntity readEntity(Cursor cursor, int offset) {
        FrequentEntity entity = new FrequentEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)),
                cursor.getShort(offset + 5) != 0
        );
        return entity;
    }

    /**
     * Refills an existing instance with the same mapping, overwriting every field.
     */
    @Override
    public void readEntity(Cursor cursor, FrequentEntity entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastContactTime(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
        entity.setTop(cursor.getShort(offset + 5) != 0);
    }

    /**
     * rowId is ignored because the key is the text already in the entity. The key returned is the
     * entity's name, unchanged by the insert.
     */
    @Override
    protected final String updateKeyAfterInsert(FrequentEntity entity, long rowId) {
        return entity.getName();
    }

    /**
     * Accepts a null entity and returns null.
     */
    @Override
    public String getKey(FrequentEntity entity) {
        if (entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /**
     * Throws NullPointerException for a null entity. It returns true whenever name is set, even
     * before the entity has been inserted.
     */
    @Override
    public boolean hasKey(FrequentEntity entity) {
        return entity.getName() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Keeps the session for attachEntity in addition to passing it to the base class.
     */
    public FrequentDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing if FREQUENT already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FREQUENT\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"NAME\" TEXT," + // 1: name
                "\"TITLE\" TEXT," + // 2: title
                "\"MOBILE\" TEXT," + // 3: mobile
                "\"MODIFYTIME\" INTEGER," + // 4: modifytime
                "\"IS_LOGIN\" INTEGER NOT NULL );"); // 5: isLogin
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, the statement throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREQUENT\"";
        db.execSQL(sql);
    }

    /**
     * Ordinals match the column positions used by bindValues and readEntity, and uid is the only
     * property flagged as primary key. These field names follow the column names, not the entity
     * accessors.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property uid = new org.greenrobot.greendao.Property(0, String.class, "uid", true, "UID");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(1, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property title = new org.greenrobot.greendao.Property(2, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property mobile = new org.greenrobot.greendao.Property(3, String.class, "mobile", false, "MOBILE");
        public final static org.greenrobot.greendao.Property modifytime = new org.greenrobot.greendao.Property(4, Long.class, "modifytime", false, "MODIFYTIME");
        public final static org.greenrobot.greendao.Property isLogin = new org.greenrobot.greendao.Property(5, boolean.class, "isLogin", false, "IS_LOGIN");
    }

}
