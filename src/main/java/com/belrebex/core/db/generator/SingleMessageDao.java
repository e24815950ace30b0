/*
 * Maps SingleMessageEntity objects to rows of the SINGLE_MESSAGE table through greenDAO's
 * AbstractDao, keyed by a Long MID column that SQLite fills on insert when it is left NULL.
 * createTable builds 18 columns plus a unique index over SEQ_ID and CID; bindValues fills
 * statement parameters 1 to 18 from the entity's getters, and both readEntity methods read the
 * same 18 columns back in that order. After an insert, updateKeyAfterInsert copies the new row id
 * into the entity, and attachEntity gives each attached entity the DAO's session. PropertyAliases
 * lets queries name some columns by other names.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "SINGLE_MESSAGE".
 */
public class SingleMessageDao extends org.greenrobot.greendao.AbstractDao<SingleMessageEntity, Long> {

    /**
     * Must match the quoted table name in the createTable, index and dropTable SQL.
     */
    public static final String TABLENAME = "SINGLE_MESSAGE";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias is the very Property object it names, so PropertyAliases.SendTime and
         * Properties.time both give column TIME at ordinal 7.
         */
        org.greenrobot.greendao.Property Cid = Properties.cid;
        org.greenrobot.greendao.Property Type = Properties.type;
        org.greenrobot.greendao.Property MessageId = Properties.mid;
        org.greenrobot.greendao.Property SendTime = Properties.time;
        /**
         * Hidden names the IS_DELETE column and Favorite the IS_CLOUND column; queries using these
         * aliases still run against those columns.
         */
        org.greenrobot.greendao.Property Hidden = Properties.isDelete;
        org.greenrobot.greendao.Property Favorite = Properties.isClound;
    }

    /**
     * Properties of entity SingleMessage.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinal 0 with the true flag marks MID as the key; ordinals run 0 to 17 and must equal
         * each column's place in createTable, its bind index minus one, and its offset step in
         * readEntity. Implementing PropertyAliases makes the aliases reachable as Properties
         * members too.
         */
        public final static org.greenrobot.greendao.Property mid = new org.greenrobot.greendao.Property(0, Long.class, "mid", true, "MID");
        public final static org.greenrobot.greendao.Property seqId = new org.greenrobot.greendao.Property(1, Long.class, "seqId", false, "SEQ_ID");
        public final static org.greenrobot.greendao.Property cid = new org.greenrobot.greendao.Property(2, String.class, "cid", false, "CID");
        public final static org.greenrobot.greendao.Property uid = new org.greenrobot.greendao.Property(3, String.class, "uid", false, "UID");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(4, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property type = new org.greenrobot.greendao.Property(5, Integer.class, "type", false, "TYPE");
        public final static org.greenrobot.greendao.Property content = new org.greenrobot.greendao.Property(6, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property time = new org.greenrobot.greendao.Property(7, Long.class, "time", false, "TIME");
        public final static org.greenrobot.greendao.Property extra = new org.greenrobot.greendao.Property(8, String.class, "extra", false, "EXTRA");
        public final static org.greenrobot.greendao.Property unreadcount = new org.greenrobot.greendao.Property(9, Integer.class, "unreadcount", false, "UNREADCOUNT");
        public final static org.greenrobot.greendao.Property status = new org.greenrobot.greendao.Property(10, Integer.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property needBack = new org.greenrobot.greendao.Property(11, Boolean.class, "needBack", false, "NEED_BACK");
        public final static org.greenrobot.greendao.Property isBida = new org.greenrobot.greendao.Property(12, Boolean.class, "isBida", false, "IS_BIDA");
        public final static org.greenrobot.greendao.Property isRead = new org.greenrobot.greendao.Property(13, Boolean.class, "isRead", false, "IS_READ");
        public final static org.greenrobot.greendao.Property isReadSuccess = new org.greenrobot.greendao.Property(14, Boolean.class, "isReadSuccess", false, "IS_READ_SUCCESS");
        public final static org.greenrobot.greendao.Property isMsmSend = new org.greenrobot.greendao.Property(15, Boolean.class, "isMsmSend", false, "IS_MSM_SEND");
        public final static org.greenrobot.greendao.Property isDelete = new org.greenrobot.greendao.Property(16, Boolean.class, "isDelete", false, "IS_DELETE");
        public final static org.greenrobot.greendao.Property isClound = new org.greenrobot.greendao.Property(17, Boolean.class, "isClound", false, "IS_CLOUND");
    }

    /**
     * Kept so attachEntity can give every entity it attaches the same session.
     */
    private DaoSessionImpl session;

    public SingleMessageDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl session) {
        super(config, session);
        this.session = session;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is reused for the index, so ifNotExists true makes both the table and
        // the index statement skip objects that already exist.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MID as INTEGER PRIMARY KEY aliases SQLite's rowid, so a row inserted with MID NULL gets
        // a rowid from SQLite. The unique index created next makes a second row with the same
        // SEQ_ID and CID fail its insert, while rows with NULL in either column never clash, since
        // SQLite treats NULLs in a unique index as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"SINGLE_MESSAGE\" (" +
                "\"MID\" INTEGER PRIMARY KEY ," + // 0: mid
                "\"SEQ_ID\" INTEGER," + // 1: seqId
                "\"CID\" TEXT," + // 2: cid
                "\"UID\" TEXT," + // 3: uid
                "\"NAME\" TEXT," + // 4: name
                "\"TYPE\" INTEGER," + // 5: type
                "\"CONTENT\" TEXT," + // 6: content
                "\"TIME\" INTEGER," + // 7: time
                "\"EXTRA\" TEXT," + // 8: extra
                "\"UNREADCOUNT\" INTEGER," + // 9: unreadcount
                "\"STATUS\" INTEGER," + // 10: status
                "\"NEED_BACK\" INTEGER," + // 11: needBack
                "\"IS_BIDA\" INTEGER," + // 12: isBida
                "\"IS_READ\" INTEGER," + // 13: isRead
                "\"IS_READ_SUCCESS\" INTEGER," + // 14: isReadSuccess
                "\"IS_MSM_SEND\" INTEGER," + // 15: isMsmSend
                "\"IS_DELETE\" INTEGER," + // 16: isDelete
                "\"IS_CLOUND\" INTEGER);"); // 17: isClound
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SINGLE_MESSAGE_SEQ_ID_CID" +
                " ON \"SINGLE_MESSAGE\"" +
                " (\"SEQ_ID\" ASC,\"CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error; dropping the table also
        // removes its index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SINGLE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement databaseStatement, SingleMessageEntity entity) {
        // Clearing first stops values from a previous entity carrying over; each null getter below
        // then leaves its parameter unbound, which SQLite stores as NULL.
        databaseStatement.clearBindings();

        // A null message id leaves MID NULL, so SQLite picks the key and updateKeyAfterInsert
        // writes it back.
        Long id = entity.getMessageId();
        if (id != null) {
            databaseStatement.bindLong(1, id);
        }

        // Bind index is ordinal + 1, so getSeqId() fills SEQ_ID at 2 and getCid() fills CID
        // at 3. Together these two values must be unique.
        Long senderId = entity.getSeqId();
        if (senderId != null) {
            databaseStatement.bindLong(2, senderId);
        }

        String content = entity.getCid();
        if (content != null) {
            databaseStatement.bindString(3, content);
        }

        // Local names here do not follow the columns; where a value lands is set only by the bind
        // index, so index 4 is UID, filled from getSendId.
        String url = entity.getSendId();
        if (url != null) {
            databaseStatement.bindString(4, url);
        }

        String fileName = entity.getName();
        if (fileName != null) {
            databaseStatement.bindString(5, fileName);
        }

        Integer type = entity.getType();
        if (type != null) {
            databaseStatement.bindLong(6, type);
        }

        // Index 7 is CONTENT, filled from getContent, and index 8 is TIME, filled from
        // getSendTime, the column the SendTime alias names.
        String extra = entity.getContent();
        if (extra != null) {
            databaseStatement.bindString(7, extra);
        }

        Long timestamp = entity.getSendTime();
        if (timestamp != null) {
            databaseStatement.bindLong(8, timestamp);
        }

        String summary = entity.getExtra();
        if (summary != null) {
            databaseStatement.bindString(9, summary);
        }

        // Index 10 is UNREADCOUNT from getUnreadCount and index 11 is STATUS from getStatus,
        // whatever the local names say.
        Integer status = entity.getUnreadCount();
        if (status != null) {
            databaseStatement.bindLong(10, status);
        }

        Integer count = entity.getStatus();
        if (count != null) {
            databaseStatement.bindLong(11, count);
        }

        // Booleans from here to index 18 are stored as 1 or 0; for example a true getIsRead puts 1
        // into IS_READ at index 14.
        Boolean read = entity.getIsNeedBack();
        if (read != null) {
            databaseStatement.bindLong(12, read ? 1L : 0L);
        }

        Boolean deleted = entity.getIsBida();
        if (deleted != null) {
            databaseStatement.bindLong(13, deleted ? 1L : 0L);
        }

        Boolean starred = entity.getIsRead();
        if (starred != null) {
            databaseStatement.bindLong(14, starred ? 1L : 0L);
        }

        Boolean sent = entity.getIsReadSuccess();
        if (sent != null) {
            databaseStatement.bindLong(15, sent ? 1L : 0L);
        }

        Boolean synced = entity.getIsMsmSend();
        if (synced != null) {
            databaseStatement.bindLong(16, synced ? 1L : 0L);
        }

        Boolean hidden = entity.getIsDelete();
        if (hidden != null) {
            databaseStatement.bindLong(17, hidden ? 1L : 0L);
        }

        // Index 18 is the last column, IS_CLOUND, filled from getExtraFlag.
        Boolean favorite = entity.getExtraFlag();
        if (favorite != null) {
            databaseStatement.bindLong(18, favorite ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SingleMessageEntity entity) {
        // Binds exactly as the DatabaseStatement overload; both must change together, index for
        // index, or rows written by one path would read back with shifted fields.
        stmt.clearBindings();

        Long id = entity.getMessageId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long senderId = entity.getSeqId();
        if (senderId != null) {
            stmt.bindLong(2, senderId);
        }

        String content = entity.getCid();
        if (content != null) {
            stmt.bindString(3, content);
        }

        String url = entity.getSendId();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String fileName = entity.getName();
        if (fileName != null) {
            stmt.bindString(5, fileName);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        String extra = entity.getContent();
        if (extra != null) {
            stmt.bindString(7, extra);
        }

        Long timestamp = entity.getSendTime();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }

        String summary = entity.getExtra();
        if (summary != null) {
            stmt.bindString(9, summary);
        }

        Integer status = entity.getUnreadCount();
        if (status != null) {
            stmt.bindLong(10, status);
        }

        Integer count = entity.getStatus();
        if (count != null) {
            stmt.bindLong(11, count);
        }

        Boolean read = entity.getIsNeedBack();
        if (read != null) {
            stmt.bindLong(12, read ? 1L : 0L);
        }

        Boolean deleted = entity.getIsBida();
        if (deleted != null) {
            stmt.bindLong(13, deleted ? 1L : 0L);
        }

        Boolean starred = entity.getIsRead();
        if (starred != null) {
            stmt.bindLong(14, starred ? 1L : 0L);
        }

        Boolean sent = entity.getIsReadSuccess();
        if (sent != null) {
            stmt.bindLong(15, sent ? 1L : 0L);
        }

        Boolean synced = entity.getIsMsmSend();
        if (synced != null) {
            stmt.bindLong(16, synced ? 1L : 0L);
        }

        Boolean hidden = entity.getIsDelete();
        if (hidden != null) {
            stmt.bindLong(17, hidden ? 1L : 0L);
        }

        Boolean favorite = entity.getExtraFlag();
        if (favorite != null) {
            stmt.bindLong(18, favorite ? 1L : 0L);
        }
    }

    @Override
    protected final void attachEntity(SingleMessageEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so entities from this DAO carry its
        // session.
        entity.setDaoSession(session);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only MID at the given offset; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public SingleMessageEntity readEntity(Cursor cursor, int offset) {
        // Arguments are read in column order from offset: with offset 0, column 7 is TIME and
        // column 17 is IS_CLOUND. NULL becomes null; boolean columns use getShort != 0, so 0 is
        // false and 1 or any other nonzero value is true.
        SingleMessageEntity entity = new SingleMessageEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mid
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // seqId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // uid
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // time
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // extra
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // unreadcount
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
                cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // needBack
                cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // isBida
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // isRead
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isReadSuccess
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isMsmSend
                cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isDelete
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0 // isClound
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, SingleMessageEntity entity, int offset) {
        // Writes all 18 fields through setters named like the getters bindValues reads for the
        // same index; a NULL column sets its field to null rather than leaving the old value.
        entity.setMessageId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSeqId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSendId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSendTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUnreadCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsNeedBack(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIsBida(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setIsRead(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setIsReadSuccess(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsMsmSend(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setIsDelete(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setExtraFlag(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(SingleMessageEntity entity, long rowId) {
        // Since MID aliases the rowid, the inserted row's rowid is the key. It is written back
        // into the entity, so rowId 42 leaves getMessageId() returning 42.
        entity.setMessageId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(SingleMessageEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(SingleMessageEntity entity) {
        // Expects a non-null entity; false while MID is still null before insert, true once
        // updateKeyAfterInsert has set it.
        return entity.getMessageId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
