/*
 * Maps CollectionEntity objects to rows of the COLLECTION_ENTITY table through greenDAO's
 * AbstractDao, keyed by the text UNIQUE_ID column. createTable and dropTable manage the schema,
 * the two bindValues overloads copy an entity's seven fields into statement parameters 1 to 7, and
 * the readers build or refill an entity from cursor columns starting at a given offset. The column
 * order is shared by the Properties ordinals, the CREATE TABLE text, the bind indexes and the
 * cursor reads, so a change to one must be made in all of them. The key comes from the entity
 * itself, so the SQLite row id is never used as the key.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.CollectionEntity;

public class CollectionEntityDao extends org.greenrobot.greendao.AbstractDao<CollectionEntity, String> {

    public static final String TABLENAME = "COLLECTION_ENTITY";

    /**
     * Properties of entity CollectionEntity.<br/>
     */
    public static class Properties {
        /**
         * Ordinal 0 with the key flag set makes uniqueId the primary key; each ordinal equals the
         * column's position in createTable and its offset in the cursor reads, and is one less
         * than its bind index.
         */
        public final static org.greenrobot.greendao.Property UniqueId = new org.greenrobot.greendao.Property(0, String.class, "uniqueId", true, "UNIQUE_ID");
        public final static org.greenrobot.greendao.Property Uid = new org.greenrobot.greendao.Property(1, String.class, "uid", false, "UID");
        public final static org.greenrobot.greendao.Property Name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        /**
         * collectTime, contentType and uidType are primitives, matching their NOT NULL columns, so
         * they are always bound and never checked for null.
         */
        public final static org.greenrobot.greendao.Property CollectTime = new org.greenrobot.greendao.Property(3, long.class, "collectTime", false, "COLLECT_TIME");
        public final static org.greenrobot.greendao.Property ContentType = new org.greenrobot.greendao.Property(4, int.class, "contentType", false, "CONTENT_TYPE");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(5, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property UidType = new org.greenrobot.greendao.Property(6, int.class, "uidType", false, "UID_TYPE");
    }


    public CollectionEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table; with false, a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_ENTITY\" (" +
                "\"UNIQUE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uniqueId
                "\"UID\" TEXT," + // 1: uid
                "\"NAME\" TEXT," + // 2: name
                "\"COLLECT_TIME\" INTEGER NOT NULL ," + // 3: collectTime
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 4: contentType
                "\"CONTENT\" TEXT," + // 5: content
                "\"UID_TYPE\" INTEGER NOT NULL );"); // 6: uidType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_ENTITY\"";
        db.execSQL(sql);
    }

    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CollectionEntity entity) {
        // The statement may be reused, and a null field below is skipped rather than bound, so
        // only this clearing makes it NULL instead of leaving the previous entity's value in that
        // slot.
        stmt.clearBindings();

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            // A null uniqueId leaves index 1 NULL, which the NOT NULL primary key rejects on
            // insert.
            stmt.bindString(1, uniqueId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getCollectTime());
        stmt.bindLong(5, entity.getContentType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getUidType());
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must keep the same indexes and
     * null handling.
     */
    protected final void bindValues(SQLiteStatement stmt, CollectionEntity entity) {
        stmt.clearBindings();

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(1, uniqueId);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getCollectTime());
        stmt.bindLong(5, entity.getContentType());

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getUidType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return readUniqueId(cursor, offset);
    }

    public String readUniqueId(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0 the key is
        // column 0, with offset 4 it is column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public CollectionEntity readEntity(Cursor cursor, int offset) {
        return readNewEntity(cursor, offset);
    }

    public CollectionEntity readNewEntity(Cursor cursor, int offset) {
        // Text columns map SQL NULL to null, while the three numeric columns are read directly,
        // relying on their NOT NULL constraint.
        CollectionEntity entity = new CollectionEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uniqueId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getLong(offset + 3), // collectTime
                cursor.getInt(offset + 4), // contentType
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
                cursor.getInt(offset + 6) // uidType
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column mapping as readNewEntity, so the
     * two must stay in step.
     */
    public void readEntity(Cursor cursor, CollectionEntity entity, int offset) {
        entity.setUniqueId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCollectTime(cursor.getLong(offset + 3));
        entity.setContentType(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUidType(cursor.getInt(offset + 6));
    }

    protected final String updateKeyAfterInsert(CollectionEntity entity, long rowId) {
        // The key is the entity's own uniqueId, so the rowId SQLite reports after insert is
        // ignored and nothing is written back.
        return entity.getUniqueId();
    }

    @Override
    public String getKey(CollectionEntity entity) {
        return keyOf(entity);
    }

    public String keyOf(CollectionEntity entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getUniqueId() : null;
    }

    @Override
    public boolean hasKey(CollectionEntity entity) {
        return hasUniqueId(entity);
    }

    public boolean hasUniqueId(CollectionEntity entity) {
        // Unlike keyOf this calls the getter directly, so entity must not be null.
        return entity.getUniqueId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that this entity type can be changed in place, as the
        // setter-based readEntity overload does.
        return true;
    }

}
