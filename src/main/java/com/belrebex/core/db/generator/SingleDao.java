/*
 * Maps SingleEntity objects to rows of the SINGLE table through greenDAO's AbstractDao, keyed by a
 * text UID column. createTable and dropTable manage the schema; the base class then calls
 * bindValues to fill insert and update statements, readKey and readEntity to turn cursor rows back
 * into entities, and getKey, hasKey and updateKeyAfterInsert to track identity. Both bind methods
 * and both read methods must follow the column order of createTable, bind index N being table
 * column N-1. Each attached entity is handed the DAO's session.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "SINGLE".
 */
public class SingleDao extends org.greenrobot.greendao.AbstractDao<SingleEntity, String> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL, or they would act on
     * different tables.
     */
    public static final String TABLENAME = "SINGLE";

    /**
     * Properties of entity Single.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks UID as the key; each ordinal must equal that column's
         * place in createTable, its bind index minus one, and its offset step in readEntity.
         */
        public final static org.greenrobot.greendao.Property uid = new org.greenrobot.greendao.Property(0, String.class, "uid", true, "UID");
        public final static org.greenrobot.greendao.Property isNotification = new org.greenrobot.greendao.Property(1, Boolean.class, "isNotification", false, "IS_NOTIFICATION");
        public final static org.greenrobot.greendao.Property isTop = new org.greenrobot.greendao.Property(2, Boolean.class, "isTop", false, "IS_TOP");
        public final static org.greenrobot.greendao.Property chatBackgroud = new org.greenrobot.greendao.Property(3, String.class, "chatBackgroud", false, "CHAT_BACKGROUD");
        public final static org.greenrobot.greendao.Property isToReceive = new org.greenrobot.greendao.Property(4, Boolean.class, "isToReceive", false, "IS_TO_RECEIVE");
    }

    /**
     * Kept so attachEntity can give every entity it attaches the same session.
     */
    private DaoSessionImpl session;

    public SingleDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl session) {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a second call on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // UID is a TEXT primary key, so it is not an alias of SQLite's rowid and its value must
        // come from the entity before the insert.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"IS_NOTIFICATION\" INTEGER," + // 1: isNotification
                "\"IS_TOP\" INTEGER," + // 2: isTop
                "\"CHAT_BACKGROUD\" TEXT," + // 3: chatBackgroud
                "\"IS_TO_RECEIVE\" INTEGER);"); // 4: isToReceive
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement databaseStatement, SingleEntity entity) {
        // The statement may still hold values from an earlier entity, so clearing first means each
        // null field below stays unbound, and SQLite binds NULL for it.
        databaseStatement.clearBindings();

        // Index 1 is the UID key column, filled from getText; a null here leaves UID NULL, which
        // the NOT NULL constraint rejects.
        String text = entity.getText();
        if (text != null) {
            databaseStatement.bindString(1, text);
        }

        Boolean pinned = entity.getPinned();
        if (pinned != null) {
            // Booleans are stored as INTEGER 1 or 0; readEntity turns any nonzero value back into
            // true.
            databaseStatement.bindLong(2, pinned ? 1L : 0L);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            databaseStatement.bindLong(3, hidden ? 1L : 0L);
        }

        String tag = entity.getTag();
        if (tag != null) {
            databaseStatement.bindString(4, tag);
        }

        Boolean done = entity.getDone();
        if (done != null) {
            databaseStatement.bindLong(5, done ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleEntity entity) {
        stmt.clearBindings();

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(1, text);
        }

        Boolean pinned = entity.getPinned();
        if (pinned != null) {
            stmt.bindLong(2, pinned ? 1L : 0L);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(3, hidden ? 1L : 0L);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(4, tag);
        }

        Boolean done = entity.getDone();
        if (done != null) {
            stmt.bindLong(5, done ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(SingleEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so an entity taken from this DAO
        // carries its session.
        entity.setDaoSession(session);
    }

    /**
     * @inheritdoc
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only UID at the given offset; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SingleEntity readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor. Each NULL becomes null, and
        // boolean columns use getShort != 0, so a stored 1 gives true, 0 gives false and NULL
        // gives null.
        SingleEntity entity = new SingleEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNotification
                cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isTop
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chatBackgroud
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isToReceive
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SingleEntity entity, int offset) {
        // Overwrites every field, nulls included, so a refreshed entity keeps nothing from its
        // former state.
        entity.setText(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPinned(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setHidden(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTag(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDone(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final String updateKeyAfterInsert(SingleEntity entity, long rowId) {
        // The rowId is not used: the key is the text UID the entity already carried into the
        // insert.
        return entity.getText();
    }

    /**
     * @inheritdoc
     */
    @Override
    public String getKey(SingleEntity entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getText();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SingleEntity entity) {
        // Expects a non-null entity; true once getText returns a value.
        return entity.getText() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
