/*
 * Maps MailSetting objects to and from rows of MAIL_SETTING, a key/value table whose text KEY
 * column is the primary key. Column order is fixed everywhere: KEY is bind index 1 and cursor
 * offset, VALUE is bind index 2 and offset + 1, matching the ordinals in Properties. Both bind
 * methods and all three read methods must keep that order together. Because the key is a string
 * rather than a row id, an insert keeps the entity's own key.
 */
package com.belrebex.mail.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAIL_SETTING".
 */
public class MailSettingDao extends AbstractDao<MailSetting, String> {

    public static final String TABLENAME = "MAIL_SETTING";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }

    public MailSettingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement leaves an existing table and its rows untouched, so it
        // can run on every open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MAIL_SETTING\" (" +
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIL_SETTING\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MailSetting entity) {
        // Clearing first makes a null field bind as SQL NULL instead of a value left over from the
        // statement's previous use.
        stmt.clearBindings();
        // A null key stays unbound and goes in as NULL, which the NOT NULL primary key rejects on
        // insert.
        if (entity.getKey() != null) {
            stmt.bindString(1, entity.getKey());
        }
        if (entity.getValue() != null) {
            stmt.bindString(2, entity.getValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MailSetting entity) {
        stmt.clearBindings();
        if (entity.getKey() != null) {
            stmt.bindString(1, entity.getKey());
        }
        if (entity.getValue() != null) {
            stmt.bindString(2, entity.getValue());
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public MailSetting readEntity(Cursor cursor, int offset) {
        return new MailSetting(
                cursor.isNull(offset) ? null : cursor.getString(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, MailSetting entity, int offset) {
        entity.setKey(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(MailSetting entity, long rowId) {
        return entity.getKey();
    }

    @Override
    public String getKey(MailSetting entity) {
        return entity != null ? entity.getKey() : null;
    }

    @Override
    public boolean hasKey(MailSetting entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
