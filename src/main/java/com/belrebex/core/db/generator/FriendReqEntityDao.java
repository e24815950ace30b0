/*
 * Maps FriendRequest objects to rows of the FRIEND_REQ_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the user id string. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's eleven fields into statement parameters 1 to 11, and the
 * readEntity methods read the same columns back from a cursor at a given offset. Column order is
 * shared by the Properties ordinals, the CREATE TABLE text, the bind indexes and the cursor
 * offsets, so a column change must be made in all four places. Entities stored or loaded through
 * this DAO get the session attached by attachEntity.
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
 * DAO for table "FRIEND_REQ_ENTITY".
*/
public class FriendReqEntityDao extends AbstractDao<FriendRequest, String> {

    /**
     * Table name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "FRIEND_REQ_ENTITY";

    /**
     * Properties of entity FriendRequest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, property name, primary-key flag and column
         * name. The ordinal equals the cursor offset and is one less than the bind index, so UID
         * is ordinal 0 and bind 1. Only this entry is the primary key.
         */
        public final static Property uid = new Property(0, String.class, "userId", true, "UID");
        public final static Property name = new Property(1, String.class, "nickName", false, "NAME");
        public final static Property mobile = new Property(2, String.class, "avatar", false, "MOBILE");
        /**
         * The Short wrapper lets STATE be NULL; the value is bound with bindLong and read with
         * getShort.
         */
        public final static Property state = new Property(3, Short.class, "status", false, "STATE");
        /**
         * A primitive long matches MODIFY_TIME being NOT NULL, so this column is always bound and
         * always read without a null check.
         */
        public final static Property modifyTime = new Property(4, long.class, "createTime", false, "MODIFY_TIME");
        public final static Property orgName = new Property(5, String.class, "reason", false, "ORG_NAME");
        public final static Property source = new Property(6, String.class, "phone", false, "SOURCE");
        public final static Property contentNew = new Property(7, String.class, "message", false, "CONTENT_NEW");
        public final static Property content = new Property(8, String.class, "requestMessage", false, "CONTENT");
        /**
         * Both booleans are stored as INTEGER 1 or 0 in NOT NULL columns.
         */
        public final static Property read = new Property(9, boolean.class, "read", false, "READ");
        public final static Property isDel = new Property(10, boolean.class, "isDel", false, "IS_DEL");
    }

    /**
     * Session handed to each entity in attachEntity.
     */
    private DaoSessionImpl daoSession;

    public FriendReqEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_REQ_ENTITY\" (" + //
                "\"UID\" TEXT PRIMARY KEY ," + // 0: userId
                "\"NAME\" TEXT," + // 1: nickName
                "\"MOBILE\" TEXT," + // 2: avatar
                "\"STATE\" INTEGER," + // 3: status
                "\"MODIFY_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"ORG_NAME\" TEXT," + // 5: reason
                "\"SOURCE\" TEXT," + // 6: phone
                "\"CONTENT_NEW\" TEXT," + // 7: message
                "\"CONTENT\" TEXT," + // 8: requestMessage
                "\"READ\" INTEGER NOT NULL ," + // 9: read
                "\"IS_DEL\" INTEGER NOT NULL );"); // 10: isDel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_REQ_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendRequest entity) {
        // Clearing comes first because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        // A null status leaves parameter 4 unbound, so STATE is written as NULL; a value such as 2
        // is widened to long 2.
        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
        // createTime is primitive, so parameter 5 is always bound, which satisfies NOT NULL on
        // MODIFY_TIME.
        stmt.bindLong(5, entity.getCreateTime());
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(6, reason);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String requestMessage = entity.getRequestMessage();
        if (requestMessage != null) {
            stmt.bindString(9, requestMessage);
        }
        // Example: read true and isDel false bind 1 to parameter 10 and 0 to parameter 11.
        stmt.bindLong(10, entity.isRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsDel() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. greenDAO
     * may use either overload, so both must keep the same order and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendRequest entity) {
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        Short status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
        stmt.bindLong(5, entity.getCreateTime());
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(6, reason);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(8, message);
        }
 
        String requestMessage = entity.getRequestMessage();
        if (requestMessage != null) {
            stmt.bindString(9, requestMessage);
        }
        stmt.bindLong(10, entity.isRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsDel() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(FriendRequest entity) {
        // The base class does its attach work first; the entity then receives the session so it
        // can look up its DAO.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL UID yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FriendRequest readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so the same code can read a cursor
        // whose rows start with other columns. Example: a row with STATE NULL and READ 1 gives
        // status null and read true.
        FriendRequest entity = new FriendRequest( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3), // status
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reason
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // message
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // requestMessage
            cursor.getShort(offset + 9) != 0, // read
            cursor.getShort(offset + 10) != 0 // isDel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendRequest entity, int offset) {
        // Fills an existing instance with the same column mapping as the constructor path,
        // overwriting every field including the key.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setReason(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMessage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRequestMessage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero value counts as true, so a stored 1 or 5 both give read true.
        entity.setRead(cursor.getShort(offset + 9) != 0);
        entity.setIsDel(cursor.getShort(offset + 10) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(FriendRequest entity, long rowId) {
        // The key is the string user id held by the entity, so the rowId passed in after insert is
        // not used.
        return entity.getUserId();
    }

    @Override
    public String getKey(FriendRequest entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendRequest entity) {
        // Unlike getKey, this needs a non-null entity; it returns false when no user id is set.
        return entity.getUserId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows of this table, not only insert and delete them.
        return true;
    }
    
}
