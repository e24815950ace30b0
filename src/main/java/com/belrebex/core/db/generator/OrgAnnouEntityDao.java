/*
 * Maps OrgAnnouEntity objects to rows of ORG_ANNOU_ENTITY for greenDAO. Properties fixes each
 * column's ordinal, which is also its zero-based cursor offset and, plus one, its bind index.
 * createTable, both bindValues overloads and both readEntity methods all rely on that one order.
 * Writes bind an entity's fields into a statement, and reads either build a new entity or refill
 * an existing one from a cursor row. The key is the caller-supplied annouId, which is also the
 * SQLite rowid, so inserts never generate a key.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belrebex.core.db.entity.OrgAnnouEntity;

/** 
 * DAO for table "ORG_ANNOU_ENTITY".
*/
public class OrgAnnouEntityDao extends AbstractDao<OrgAnnouEntity, Long> {

    public static final String TABLENAME = "ORG_ANNOU_ENTITY";

    /**
     * Properties of entity OrgAnnouEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key column; as an INTEGER PRIMARY KEY it is the table's rowid, so each annouId
         * appears at most once in the table.
         */
        public final static Property AnnouId = new Property(0, long.class, "annouId", true, "ANNOU_ID");
        public final static Property OrgId = new Property(1, long.class, "orgId", false, "ORG_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property publishUser = new Property(4, String.class, "publishUser", false, "PUBLISH_USER");
        /**
         * Property name is "time" while the column is CREATE_TIME; query conditions use this
         * property, and entity code uses getTime and setTime.
         */
        public final static Property CreateTime = new Property(5, long.class, "time", false, "CREATE_TIME");
        /**
         * Stored as INTEGER 0 or 1, since SQLite has no boolean type; see bindValues and
         * readEntity for the conversion.
         */
        public final static Property readType = new Property(6, boolean.class, "readType", false, "READ_TYPE");
        public final static Property action = new Property(7, String.class, "action", false, "ACTION");
        public final static Property count = new Property(8, String.class, "count", false, "COUNT");
        public final static Property imageUrl = new Property(9, String.class, "imageUrl", false, "IMAGE_URL");
    }

    public OrgAnnouEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true produces CREATE TABLE IF NOT EXISTS "ORG_ANNOU_ENTITY" (...),
        // which does nothing when the table already exists; false makes the statement fail on an
        // existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORG_ANNOU_ENTITY\" (" + //
                "\"ANNOU_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: annouId
                "\"ORG_ID\" INTEGER NOT NULL ," + // 1: orgId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT\" TEXT," + // 3: content
                "\"PUBLISH_USER\" TEXT," + // 4: publishUser
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: time
                "\"READ_TYPE\" INTEGER NOT NULL ," + // 6: readType
                "\"ACTION\" TEXT," + // 7: action
                "\"COUNT\" TEXT," + // 8: count
                "\"IMAGE_URL\" TEXT);"); // 9: imageUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORG_ANNOU_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrgAnnouEntity entity) {
        // Clearing first matters because a null String below is skipped, not bound; without the
        // clear, a value left from an earlier binding on this statement would be written instead
        // of NULL.
        stmt.clearBindings();
        // Bind indexes are one-based and one above the Properties ordinal: annouId, ordinal 0,
        // goes to index 1, and imageUrl, ordinal 9, to index 10.
        stmt.bindLong(1, entity.getAnnouId());
        stmt.bindLong(2, entity.getOrgId());
 
        // Nullable TEXT column: a null title is simply not bound, so the row stores NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String publishUser = entity.getPublishUser();
        if (publishUser != null) {
            stmt.bindString(5, publishUser);
        }
        // The NOT NULL CREATE_TIME column takes the primitive time value, so something is always
        // bound here, 0 when the time was never set.
        stmt.bindLong(6, entity.getTime());
        // True binds 1 and false binds 0; READ_TYPE is NOT NULL, so a value is always bound.
        stmt.bindLong(7, entity.getReadType() ? 1L: 0L);
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(8, action);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(9, count);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrgAnnouEntity entity) {
        // Same bindings as the DatabaseStatement overload, index for index; adding or reordering a
        // column means editing both overloads, createTable, Properties and both readEntity methods
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getAnnouId());
        stmt.bindLong(2, entity.getOrgId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
 
        String publishUser = entity.getPublishUser();
        if (publishUser != null) {
            stmt.bindString(5, publishUser);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getReadType() ? 1L: 0L);
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(8, action);
        }
 
        String count = entity.getCount();
        if (count != null) {
            stmt.bindString(9, count);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(10, imageUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read without an isNull check; offset lets this
        // entity's columns start part-way into a wider row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public OrgAnnouEntity readEntity(Cursor cursor, int offset) {
        // NOT NULL numeric and boolean columns are read directly, while each nullable TEXT column
        // is checked with isNull first, so an absent value becomes null in the entity.
        OrgAnnouEntity entity = new OrgAnnouEntity( //
            cursor.getLong(offset + 0), // annouId
            cursor.getLong(offset + 1), // orgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // publishUser
            cursor.getLong(offset + 5), // time
            cursor.getShort(offset + 6) != 0, // readType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // action
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // count
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // imageUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrgAnnouEntity entity, int offset) {
        // Refills an existing instance in the same column order as the constructor path,
        // overwriting the key as well, so the two readEntity methods must stay in step.
        entity.setAnnouId(cursor.getLong(offset + 0));
        entity.setOrgId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPublishUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        // Any nonzero stored value reads as true; for example a row holding 2 yields true, and
        // only 0 yields false.
        entity.setReadType(cursor.getShort(offset + 6) != 0);
        entity.setAction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setImageUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }

    @Override
    protected final Long updateKeyAfterInsert(OrgAnnouEntity entity, long rowId) {
        // Since ANNOU_ID is the rowid and is always bound, rowId equals the id just inserted:
        // inserting annouId 42 returns 42, so this write leaves the field unchanged.
        entity.setAnnouId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrgAnnouEntity entity) {
        // Returns the primitive id boxed, so a non-null entity never yields a null key; only a
        // null entity gives null.
        if(entity != null) {
            return entity.getAnnouId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrgAnnouEntity entity) {
        // The key is a primitive long that is always present, so this check is not offered and
        // every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
