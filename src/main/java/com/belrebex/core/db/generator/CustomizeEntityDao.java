/*
 * Maps CustomizeEntity objects to rows of the CUSTOMIZE_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the entity's String key rather than a numeric rowid. Properties fixes each
 * field's ordinal and column, createTable and dropTable issue the schema SQL, the two bindValues
 * overloads copy an entity into a prepared statement, and readKey plus the two readEntity
 * overloads rebuild or refresh entities from a cursor row. Ordinals, bind indexes and cursor
 * offsets follow one order, so a column change has to be made in all of them together. Because the
 * key is supplied by the caller, insert never writes a generated id back into the entity.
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
 * DAO for table "CUSTOMIZE_ENTITY".
*/
public class CustomizeEntityDao extends AbstractDao<CustomizeEntity, String> {

    /**
     * Must stay equal to the quoted table name written by createTable and dropTable.
     */
    public static final String TABLENAME = "CUSTOMIZE_ENTITY";

    /**
     * Properties of entity CustomizeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal n is read at cursor offset + n and bound at
         * statement index n + 1, so extra (ordinal 6) binds at index 7.
         */
        public final static Property key = new Property(0, String.class, "key", true, "KEY");
        public final static Property type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property value = new Property(3, String.class, "value", false, "VALUE");
        public final static Property icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property url = new Property(5, String.class, "url", false, "URL");
        public final static Property extra = new Property(6, String.class, "extra", false, "EXTRA");
        /**
         * The property names beginMs and endMs differ from the entity fields they map to,
         * createTime and updateTime, and from neither matches the column names BEGIN_MS and
         * END_MS; query conditions on createTime have to use Properties.beginMs.
         */
        public final static Property beginMs = new Property(7, long.class, "createTime", false, "BEGIN_MS");
        public final static Property endMs = new Property(8, long.class, "updateTime", false, "END_MS");
    }

    /**
     * Kept so attachEntity can hand this same session to every entity it attaches; the superclass
     * also receives it in the constructor.
     */
    private DaoSessionImpl daoSession;

    public CustomizeEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite reports an error if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY is TEXT PRIMARY KEY without NOT NULL, so it is not the rowid alias, while TYPE,
        // BEGIN_MS and END_MS are NOT NULL and are bound from primitives on every write.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOMIZE_ENTITY\" (" + //
                "\"KEY\" TEXT PRIMARY KEY ," + // 0: key
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"LABEL\" TEXT," + // 2: label
                "\"VALUE\" TEXT," + // 3: value
                "\"ICON\" TEXT," + // 4: icon
                "\"URL\" TEXT," + // 5: url
                "\"EXTRA\" TEXT," + // 6: extra
                "\"BEGIN_MS\" INTEGER NOT NULL ," + // 7: createTime
                "\"END_MS\" INTEGER NOT NULL );"); // 8: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOMIZE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomizeEntity entity) {
        // Clearing first resets every parameter to NULL, so a reused statement does not carry a
        // string from the previous entity into a field that is now null.
        stmt.clearBindings();
 
        String key = entity.getKey();
        // A null key is left unbound and therefore written as NULL.
        if (key != null) {
            stmt.bindString(1, key);
        }
        // The primitive int and the two longs are bound on every call; a no-arg CustomizeEntity
        // writes 0 into TYPE, BEGIN_MS and END_MS.
        stmt.bindLong(2, entity.getType());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(7, extra);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomizeEntity entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement; the
        // indexes in both bodies must stay identical.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        stmt.bindLong(2, entity.getType());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(7, extra);
        }
        stmt.bindLong(8, entity.getCreateTime());
        stmt.bindLong(9, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(CustomizeEntity entity) {
        // The superclass step runs first, then the entity gets the session, which also resolves
        // its own DAO reference in CustomizeEntity.setDaoSession.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; the text key is
        // null-checked because the KEY column is not declared NOT NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CustomizeEntity readEntity(Cursor cursor, int offset) {
        // Text columns are null-checked, while TYPE and the two time columns are read directly
        // with getInt and getLong because they are declared NOT NULL; arguments follow the
        // constructor's parameter order.
        CustomizeEntity entity = new CustomizeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extra
            cursor.getLong(offset + 7), // createTime
            cursor.getLong(offset + 8) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CustomizeEntity entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructing
        // overload.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setUpdateTime(cursor.getLong(offset + 8));
     }

    @Override
    protected final String updateKeyAfterInsert(CustomizeEntity entity, long rowId) {
        // The SQLite rowid passed in is ignored; the key is whatever text the entity already
        // carries.
        return entity.getKey();
    }

    @Override
    public String getKey(CustomizeEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CustomizeEntity entity) {
        // True exactly when the key field is set; the entity itself must not be null, since it is
        // dereferenced without a check.
        return entity.getKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity type as one the DAO's update methods may write back by
        // key.
        return true;
    }
    
}
