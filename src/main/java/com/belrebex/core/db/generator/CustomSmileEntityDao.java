/*
 * Maps CustomSmileEntity objects to the SQLite table CUSTOM_SMILE_ENTITY through greenDAO, keyed
 * by a primitive long iconId. Primitive fields are always bound and read without null checks, and
 * their columns are NOT NULL. The two String fields, url and path, may be null. The bindValues
 * overloads write slots 1 to 7, and readEntity reads offset+0 to offset+6 in the same order. After
 * an insert, the SQLite rowid is written back into iconId.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.CustomSmileEntity;

/**
 * DAO for table "CUSTOM_SMILE_ENTITY".
*/
public class CustomSmileEntityDao extends org.greenrobot.greendao.AbstractDao<CustomSmileEntity, Long> {

    /**
     * The same name is written out by hand in the createTable and dropTable SQL, so all three must
     * change together.
     */
    public static final String TABLENAME = "CUSTOM_SMILE_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * These are the same Property objects as iconId and sequence, so queries by IconId or
         * SortIndex use columns 0 and 4.
         */
        org.greenrobot.greendao.Property IconId = Properties.iconId;
        org.greenrobot.greendao.Property SortIndex = Properties.sequence;
    }

    /**
     * Properties of entity CustomSmileEntity.
    */
    public static class Properties implements PropertyAliases {
        /**
         * Declared INTEGER PRIMARY KEY in createTable, which in SQLite makes ICONID the table's
         * rowid.
         */
        public final static org.greenrobot.greendao.Property iconId = new org.greenrobot.greendao.Property(0, long.class, "iconId", true, "ICONID");
        public final static org.greenrobot.greendao.Property width = new org.greenrobot.greendao.Property(1, int.class, "width", false, "WIDTH");
        public final static org.greenrobot.greendao.Property height = new org.greenrobot.greendao.Property(2, int.class, "height", false, "HEIGHT");
        public final static org.greenrobot.greendao.Property url = new org.greenrobot.greendao.Property(3, String.class, "url", false, "URL");
        public final static org.greenrobot.greendao.Property sequence = new org.greenrobot.greendao.Property(4, int.class, "sequence", false, "SEQUENCE");
        public final static org.greenrobot.greendao.Property isGif = new org.greenrobot.greendao.Property(5, boolean.class, "isGif", false, "IS_GIF");
        public final static org.greenrobot.greendao.Property path = new org.greenrobot.greendao.Property(6, String.class, "path", false, "PATH");
    };


    /**
     * The session is passed only to the base class. Unlike ConversationDao, entities are not given
     * it.
     */
    public CustomSmileEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitives are NOT NULL, since they always have a value. URL and PATH
        // are the only nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"CUSTOM_SMILE_ENTITY\" (" +
                "\"ICONID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: iconId
                "\"WIDTH\" INTEGER NOT NULL ," + // 1: width
                "\"HEIGHT\" INTEGER NOT NULL ," + // 2: height
                "\"URL\" TEXT," + // 3: url
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 4: sequence
                "\"IS_GIF\" INTEGER NOT NULL ," + // 5: isGif
                "\"PATH\" TEXT);"); // 6: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_SMILE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CustomSmileEntity entity) {
        stmt.clearBindings();
        // Primitives cannot be null, so slots 1 to 3 are always bound. The int values are widened
        // to long.
        stmt.bindLong(1, entity.getIconId());
        stmt.bindLong(2, entity.getWidth());
        stmt.bindLong(3, entity.getHeight());
 
        // A null url leaves slot 4 as NULL, and readEntity turns that back into null.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getSequence());
        // true is stored as 1 and false as 0. On read, any non-zero value becomes true.
        stmt.bindLong(6, entity.getIsGif() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
    }

    /**
     * Same slot mapping as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomSmileEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIconId());
        stmt.bindLong(2, entity.getWidth());
        stmt.bindLong(3, entity.getHeight());
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
        stmt.bindLong(5, entity.getSequence());
        stmt.bindLong(6, entity.getIsGif() ? 1L: 0L);
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is made, since ICONID is NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CustomSmileEntity readEntity(Cursor cursor, int offset) {
        // Arguments are in ordinal order. Only url and path are checked for NULL, because the
        // other columns are NOT NULL.
        CustomSmileEntity entity = new CustomSmileEntity(
            cursor.getLong(offset + 0), // iconId
            cursor.getInt(offset + 1), // width
            cursor.getInt(offset + 2), // height
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.getInt(offset + 4), // sequence
            cursor.getShort(offset + 5) != 0, // isGif
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomSmileEntity entity, int offset) {
        // Refills an existing instance using the same offsets and conversions as the constructor
        // form.
        entity.setIconId(cursor.getLong(offset + 0));
        entity.setWidth(cursor.getInt(offset + 1));
        entity.setHeight(cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSequence(cursor.getInt(offset + 4));
        entity.setIsGif(cursor.getShort(offset + 5) != 0);
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CustomSmileEntity entity, long rowId) {
        // Because ICONID is the rowid, the value is unchanged when iconId was already set:
        // inserting iconId 42 gives rowId 42. The returned value becomes the key greenDAO tracks.
        entity.setIconId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CustomSmileEntity entity) {
        // The long is boxed for the Long key type. A null entity yields null.
        if(entity != null) {
            return entity.getIconId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CustomSmileEntity entity) {
        // Every call throws UnsupportedOperationException, because a primitive iconId has no unset
        // state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }
    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
