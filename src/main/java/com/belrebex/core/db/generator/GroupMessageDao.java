/*
 * Maps GroupMessage objects to rows of the GROUP_MESSAGE table for greenDAO. createTable and
 * dropTable manage the schema. The two bindValues methods write an entity's eighteen fields into
 * an insert or update statement, and readKey and the two readEntity methods turn a cursor row back
 * into an entity. All of them share one column order: the Properties entry with ordinal n is
 * statement slot n+1 and cursor column offset+n, so Properties, the CREATE TABLE text, the binders
 * and the readers must change together. After an insert the MID key is taken from the SQLite row
 * id, and every attached entity is given the DAO session.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_MESSAGE".
*/
public class GroupMessageDao extends AbstractDao<GroupMessage, Long> {

    /**
     * Must match the table name written as a literal in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_MESSAGE";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias is the same Property instance as the column it points at, so MessageId
         * queries MID and GroupId queries CID; because Properties implements this interface, the
         * aliases can also be reached as Properties.MessageId and so on.
         */
        org.greenrobot.greendao.Property MessageId = Properties.mid;
        org.greenrobot.greendao.Property GroupId = Properties.cid;
        org.greenrobot.greendao.Property MsgType = Properties.type;
        org.greenrobot.greendao.Property SendTime = Properties.time;
        /**
         * Encrypted resolves to the IS_DELETE column and AtMe to IS_CLOUND, so a condition built
         * on either alias filters those columns.
         */
        org.greenrobot.greendao.Property Encrypted = Properties.isDelete;
        org.greenrobot.greendao.Property AtMe = Properties.isClound;
    }

    /**
     * Properties of entity GroupMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * The true flag marks mid as the key greenDAO uses to load, update and delete by key;
         * being a Long, it can stay null until an insert assigns it.
         */
        public final static Property mid = new Property(0, Long.class, "mid", true, "MID");
        public final static Property seqId = new Property(1, Long.class, "seqId", false, "SEQ_ID");
        public final static Property cid = new Property(2, String.class, "cid", false, "CID");
        public final static Property uid = new Property(3, String.class, "uid", false, "UID");
        public final static Property name = new Property(4, String.class, "name", false, "NAME");
        public final static Property type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property time = new Property(7, Long.class, "time", false, "TIME");
        public final static Property extra = new Property(8, String.class, "extra", false, "EXTRA");
        /**
         * The property name here is all lowercase, unlike the Java field, and the column name has
         * no underscore.
         */
        public final static Property unreadCount = new Property(9, Integer.class, "unreadcount", false, "UNREADCOUNT");
        public final static Property status = new Property(10, Integer.class, "status", false, "STATUS");
        /**
         * This and the other Boolean properties are stored in INTEGER columns as 1 or 0, or as
         * NULL when unset.
         */
        public final static Property needBack = new Property(11, Boolean.class, "needBack", false, "NEED_BACK");
        public final static Property isBida = new Property(12, Boolean.class, "isBida", false, "IS_BIDA");
        public final static Property isRead = new Property(13, Boolean.class, "isRead", false, "IS_READ");
        public final static Property isReadSuccess = new Property(14, Boolean.class, "isReadSuccess", false, "IS_READ_SUCCESS");
        public final static Property isMsmSend = new Property(15, Boolean.class, "isMsmSend", false, "IS_MSM_SEND");
        public final static Property isDelete = new Property(16, Boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property isClound = new Property(17, Boolean.class, "isClound", false, "IS_CLOUND");
    }

    /**
     * Kept so that attachEntity can hand the session to each entity this DAO attaches.
     */
    private DaoSessionImpl daoSession;

    public GroupMessageDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the unique index over (SEQ_ID, CID) created below, so SQLite
        // rejects a second row with the same pair; rows where either column is NULL never collide,
        // because SQLite treats NULLs as distinct in a unique index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MID is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so a row
        // inserted with MID NULL is given a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MESSAGE\" (" +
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
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_MESSAGE_SEQ_ID_CID ON \"GROUP_MESSAGE\"" +
                " (\"SEQ_ID\" ASC,\"CID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Dropping the table also drops its SEQ_ID/CID index in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMessage entity) {
        // Clearing first means a field that is null in this entity is sent as NULL, rather than
        // keeping whatever an earlier use of the same statement bound to that slot.
        stmt.clearBindings();
 
        // Slot 1 is MID; when it is null the slot stays NULL and SQLite assigns a row id on
        // insert.
        Long mid = entity.getMessageId();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }
 
        Long seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindLong(2, seqId);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        // The getter names differ from the columns here: getSendId fills UID, getSendTime fills
        // TIME and getExtraFlag fills IS_CLOUND.
        String uid = entity.getSendId();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        Long time = entity.getSendTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(10, unreadCount);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        Boolean needBack = entity.getIsNeedBack();
        if (needBack != null) {
            // True is bound as 1 and false as 0, and null leaves the slot NULL, so all three
            // states survive a write and read back.
            stmt.bindLong(12, needBack ? 1L: 0L);
        }
 
        Boolean isBida = entity.getIsBida();
        if (isBida != null) {
            stmt.bindLong(13, isBida ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead ? 1L: 0L);
        }
 
        Boolean isReadSuccess = entity.getIsReadSuccess();
        if (isReadSuccess != null) {
            stmt.bindLong(15, isReadSuccess ? 1L: 0L);
        }
 
        Boolean isMsmSend = entity.getIsMsmSend();
        if (isMsmSend != null) {
            stmt.bindLong(16, isMsmSend ? 1L: 0L);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(17, isDelete ? 1L: 0L);
        }
 
        // Slot 18 is the last column; the slot count must equal the eighteen columns in
        // createTable.
        Boolean isClound = entity.getExtraFlag();
        if (isClound != null) {
            stmt.bindLong(18, isClound ? 1L: 0L);
        }
    }

    /**
     * Mirrors the SQLiteStatement version slot for slot, so any change to one must be copied into
     * the other.
     */
    @Override
    protected final void bindValues(final DatabaseStatement stmt, final GroupMessage entity) {
        stmt.clearBindings();
 
        Long mid = entity.getMessageId();
        if (mid != null) {
            stmt.bindLong(1, mid);
        }
 
        Long seqId = entity.getSeqId();
        if (seqId != null) {
            stmt.bindLong(2, seqId);
        }
 
        String cid = entity.getCid();
        if (cid != null) {
            stmt.bindString(3, cid);
        }
 
        String uid = entity.getSendId();
        if (uid != null) {
            stmt.bindString(4, uid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        Long time = entity.getSendTime();
        if (time != null) {
            stmt.bindLong(8, time);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(10, unreadCount);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }
 
        Boolean needBack = entity.getIsNeedBack();
        if (needBack != null) {
            stmt.bindLong(12, needBack ? 1L: 0L);
        }
 
        Boolean isBida = entity.getIsBida();
        if (isBida != null) {
            stmt.bindLong(13, isBida ? 1L: 0L);
        }
 
        Boolean isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(14, isRead ? 1L: 0L);
        }
 
        Boolean isReadSuccess = entity.getIsReadSuccess();
        if (isReadSuccess != null) {
            stmt.bindLong(15, isReadSuccess ? 1L: 0L);
        }
 
        Boolean isMsmSend = entity.getIsMsmSend();
        if (isMsmSend != null) {
            stmt.bindLong(16, isMsmSend ? 1L: 0L);
        }
 
        Boolean isDelete = entity.getIsDelete();
        if (isDelete != null) {
            stmt.bindLong(17, isDelete ? 1L: 0L);
        }
 
        Boolean isClound = entity.getExtraFlag();
        if (isClound != null) {
            stmt.bindLong(18, isClound ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(GroupMessage entity) {
        // The base class attaches the entity first, and then the entity receives this DAO's
        // session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset and returns null when MID is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GroupMessage readEntity(Cursor cursor, int offset) {
        // The offset shifts every column, so with offset 5 MID is read from column 5 and IS_CLOUND
        // from column 22. Boolean columns are read as short != 0, so any nonzero stored value,
        // such as 2, comes back as true.
        GroupMessage entity = new GroupMessage(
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GroupMessage entity, int offset) {
        // Overwrites every field of the existing object, including with nulls, so it keeps no
        // values from its previous contents.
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
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GroupMessage entity, long rowId) {
        // Because MID is the row id column, rowId is either the id SQLite just assigned or the
        // same MID that was bound.
        entity.setMessageId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GroupMessage entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getMessageId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMessage entity) {
        // An entity counts as having a key only when its MID is set.
        return entity.getMessageId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that entities of this type can be refreshed in place, as the
        // three-argument readEntity does.
        return true;
    }
    
}
