/*
 * Maps ContactMatchedEntity objects to the CONTACT_MATCHED table, keyed by an auto-incremented
 * _id. Writes go through the two bindValues overloads and reads through readNewEntity or the
 * refilling readEntity, and after an insert updateKeyAfterInsert copies the new row id into the
 * entity. Several columns are filled from accessors with other names: _id from getRowId, MOBILE
 * from getPhone, MD5_MOBILE from getEmail, UID from getDepartment and TYPE from getMatchType, and
 * the readers pass each column back through the matching setter. Entities attached here are given
 * the session stored by the constructor.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class ContactMatchedDao extends org.greenrobot.greendao.AbstractDao<ContactMatchedEntity, Long> {

    public static final String TABLENAME = "CONTACT_MATCHED";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * These three aliases are the same objects as Md5Mobile, Mobile and Uid, so either name
         * can be used in a query condition.
         */
        org.greenrobot.greendao.Property md5Mobile = Properties.Md5Mobile;
        org.greenrobot.greendao.Property mobile = Properties.Mobile;
        org.greenrobot.greendao.Property uid = Properties.Uid;
    }

    /**
     * Properties of entity ContactMatchedEntity.<br/>
     */
    public static class Properties implements PropertyAliases {
        /**
         * The column is named _id, unlike the upper-case names of the rest; ordinal 0 with the key
         * flag set makes it the Long primary key.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(1, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property Mobile = new org.greenrobot.greendao.Property(2, String.class, "mobile", false, "MOBILE");
        public final static org.greenrobot.greendao.Property Md5Mobile = new org.greenrobot.greendao.Property(3, String.class, "md5Mobile", false, "MD5_MOBILE");
        public final static org.greenrobot.greendao.Property Pinyin = new org.greenrobot.greendao.Property(4, String.class, "pinyin", false, "PINYIN");
        public final static org.greenrobot.greendao.Property Uid = new org.greenrobot.greendao.Property(5, String.class, "uid", false, "UID");
        public final static org.greenrobot.greendao.Property Type = new org.greenrobot.greendao.Property(6, Integer.class, "type", false, "TYPE");
    }

    /**
     * Set once in the constructor and given to each entity in attachToSession.
     */
    private DaoSessionImpl daoSession;

    public ContactMatchedDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. MOBILE is UNIQUE, so a
        // second row with the same non-null mobile fails to insert, while SQLite lets several rows
        // hold NULL there.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTACT_MATCHED\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MOBILE\" TEXT UNIQUE ," + // 2: mobile
                "\"MD5_MOBILE\" TEXT," + // 3: md5Mobile
                "\"PINYIN\" TEXT," + // 4: pinyin
                "\"UID\" TEXT," + // 5: uid
                "\"TYPE\" INTEGER);"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTACT_MATCHED\"";
        db.execSQL(sql);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ContactMatchedEntity entity) {
        // The statement may be reused and null fields below are skipped, so clearing is what
        // leaves them NULL instead of the previous entity's values.
        stmt.clearBindings();

        Long id = entity.getRowId();
        // A null row id leaves index 1 NULL, so on insert SQLite assigns the next id; a non-null
        // id is written as given, and a plain insert fails if that id is already taken.
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        // MOBILE is filled from getPhone, and below MD5_MOBILE from getEmail and UID from
        // getDepartment; the readers use setPhone, setEmail and setDepartment, so each pair must
        // stay matched.
        String mobile = entity.getPhone();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }

        String md5Mobile = entity.getEmail();
        if (md5Mobile != null) {
            stmt.bindString(4, md5Mobile);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }

        String uid = entity.getDepartment();
        if (uid != null) {
            stmt.bindString(6, uid);
        }

        Integer type = entity.getMatchType();
        if (type != null) {
            // The Integer match type is widened to long for bindLong and stored as INTEGER.
            stmt.bindLong(7, type.intValue());
        }
    }

    /**
     * Same indexes and accessors as the DatabaseStatement overload; Long ids are unboxed
     * implicitly, after the null check.
     */
    protected final void bindValues(SQLiteStatement stmt, ContactMatchedEntity entity) {
        stmt.clearBindings();

        Long id = entity.getRowId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String mobile = entity.getPhone();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }

        String md5Mobile = entity.getEmail();
        if (md5Mobile != null) {
            stmt.bindString(4, md5Mobile);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(5, pinyin);
        }

        String uid = entity.getDepartment();
        if (uid != null) {
            stmt.bindString(6, uid);
        }

        Integer type = entity.getMatchType();
        if (type != null) {
            stmt.bindLong(7, type.intValue());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readEntityKey(cursor, offset);
    }

    public Long readEntityKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; SQL NULL gives null, otherwise getLong's
        // value is autoboxed.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContactMatchedEntity readEntity(Cursor cursor, int offset) {
        return readNewEntity(cursor, offset);
    }

    public ContactMatchedEntity readNewEntity(Cursor cursor, int offset) {
        // Arguments follow column order, each null when its column is NULL; with offset 7, for
        // example, the id comes from column 7 and type from column 13.
        ContactMatchedEntity entity = new ContactMatchedEntity(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // md5Mobile
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pinyin
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uid
                cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)) // type
        );
        return entity;
    }

    public void readEntity(Cursor cursor, ContactMatchedEntity entity, int offset) {
        // Refills in place through the same setters that match the accessors used in bindValues,
        // so each column returns to the field it was written from.
        entity.setRowId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPinyin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDepartment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMatchType(cursor.isNull(offset + 6) ? null : Integer.valueOf(cursor.getInt(offset + 6)));
    }

    protected final Long updateKeyAfterInsert(ContactMatchedEntity entity, long rowId) {
        // Example: inserting an entity with a null row id when the largest id so far is 41 gives
        // rowId 42, which is stored in the entity and returned, so getKey then finds the row.
        entity.setRowId(Long.valueOf(rowId));
        return rowId;
    }

    @Override
    public Long getKey(ContactMatchedEntity entity) {
        return keyOf(entity);
    }

    public Long keyOf(ContactMatchedEntity entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getRowId() : null;
    }

    @Override
    public boolean hasKey(ContactMatchedEntity entity) {
        return hasEntityKey(entity);
    }

    public boolean hasEntityKey(ContactMatchedEntity entity) {
        // Requires a non-null entity; true once a row id has been set by hand or written back
        // after insert.
        return entity.getRowId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks the entity as changeable in place, which the setter-based
        // readEntity overload does.
        return true;
    }

    @Override
    protected void attachEntity(ContactMatchedEntity entity) {
        // Overrides the AbstractDao hook so that each attached entity also receives the session.
        attachToSession(entity);
    }

    protected final void attachToSession(ContactMatchedEntity entity) {
        // The base attach runs first, and the session is set on the entity only after it.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

}
