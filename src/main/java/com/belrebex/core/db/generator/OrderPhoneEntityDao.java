/*
 * Maps OrderPhoneEntity objects to ORDER_PHONE_ENTITY for greenDAO's AbstractDao, keyed by a long
 * orderId stored in the "_id" column. bindValues writes eleven columns by parameter position, and
 * readOrderPhoneEntity and readFields read them back at cursor offsets 0 to 10 in the same order.
 * Seven columns hold primitives and are declared NOT NULL, so they are bound and read without null
 * checks; only the four TEXT columns are guarded. Because "_id" is an INTEGER PRIMARY KEY, SQLite
 * uses it as the rowid, and updateKeyAfterInsert copies the insert's rowId back onto the entity.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.OrderPhoneEntity;

/** 
 * DAO for table "ORDER_PHONE_ENTITY".
*/
public class OrderPhoneEntityDao extends org.greenrobot.greendao.AbstractDao<OrderPhoneEntity, Long> {

    /**
     * Table name exposed for callers; createTable and dropTable repeat it as literals, so a rename
     * has to touch all three places.
     */
    public static final String TABLENAME = "ORDER_PHONE_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias holds the same Property object as its lowercase field, not a copy, so a query
         * built with BeginTime and one built with beginTime both compare BEGIN_TIME. Reading an
         * alias initializes this interface, which then reads Properties; initializing Properties
         * does not initialize this interface, so an alias never sees a null field.
         */
        org.greenrobot.greendao.Property BeginTime = Properties.beginTime;
        org.greenrobot.greendao.Property OrderId = Properties.orderId;
        org.greenrobot.greendao.Property Status = Properties.status;
    }

    /**
     * Properties of entity OrderPhoneEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * orderId is the only key column (true) and maps to "_id"; its long.class type matches the
         * NOT NULL column and the unguarded getLong reads below.
         */
        public final static org.greenrobot.greendao.Property orderId = new org.greenrobot.greendao.Property(0, long.class, "orderId", true, "_id");
        public final static org.greenrobot.greendao.Property createTime = new org.greenrobot.greendao.Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property status = new org.greenrobot.greendao.Property(2, int.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property meetingId = new org.greenrobot.greendao.Property(3, String.class, "meetingId", false, "MEETING_ID");
        public final static org.greenrobot.greendao.Property cancelTime = new org.greenrobot.greendao.Property(4, long.class, "cancelTime", false, "CANCEL_TIME");
        public final static org.greenrobot.greendao.Property subject = new org.greenrobot.greendao.Property(5, String.class, "subject", false, "SUBJECT");
        public final static org.greenrobot.greendao.Property beginTime = new org.greenrobot.greendao.Property(6, long.class, "beginTime", false, "BEGIN_TIME");
        public final static org.greenrobot.greendao.Property remindMin = new org.greenrobot.greendao.Property(7, int.class, "remindMin", false, "REMIND_MIN");
        public final static org.greenrobot.greendao.Property remindType = new org.greenrobot.greendao.Property(8, int.class, "remindType", false, "REMIND_TYPE");
        public final static org.greenrobot.greendao.Property creator = new org.greenrobot.greendao.Property(9, String.class, "creator", false, "CREATOR");
        public final static org.greenrobot.greendao.Property members = new org.greenrobot.greendao.Property(10, String.class, "members", false, "MEMBERS");
    }

    /**
     * No session is kept and attachEntity is not overridden, so entities loaded here are not
     * handed a session.
     */
    public OrderPhoneEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With false the statement is a plain CREATE TABLE, which fails if the table already
        // exists; "IF NOT EXISTS " makes a repeated call a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_PHONE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"STATUS\" INTEGER NOT NULL ," + // 2: status
                "\"MEETING_ID\" TEXT," + // 3: meetingId
                "\"CANCEL_TIME\" INTEGER NOT NULL ," + // 4: cancelTime
                "\"SUBJECT\" TEXT," + // 5: subject
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 6: beginTime
                "\"REMIND_MIN\" INTEGER NOT NULL ," + // 7: remindMin
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 8: remindType
                "\"CREATOR\" TEXT," + // 9: creator
                "\"MEMBERS\" TEXT);"); // 10: members
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without ifExists, dropping an absent table makes execSQL fail; with it the call does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_PHONE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, OrderPhoneEntity entity) {
        // Only the four TEXT fields can skip their bind. Clearing first leaves those slots NULL
        // instead of holding a value from an earlier use of the statement.
        stmt.clearBindings();
        // orderId is always bound, so an insert stores the entity's own value as "_id" rather than
        // letting SQLite choose one.
        stmt.bindLong(1, entity.getOrderId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getStatus());
 
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(4, meetingId);
        }
        // CANCEL_TIME is NOT NULL, so the primitive value is bound even when it is 0.
        stmt.bindLong(5, entity.getCancelTime());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getRemindMin());
        stmt.bindLong(9, entity.getRemindType());
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
    }

    /**
     * Same parameter mapping as the overload above, for the raw Android SQLiteStatement; the two
     * must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderPhoneEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOrderId());
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindLong(3, entity.getStatus());
 
        String meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindString(4, meetingId);
        }
        stmt.bindLong(5, entity.getCancelTime());
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(6, subject);
        }
        stmt.bindLong(7, entity.getBeginTime());
        stmt.bindLong(8, entity.getRemindMin());
        stmt.bindLong(9, entity.getRemindType());
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(10, creator);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is at offset+0.
        return readOrderId(cursor, offset);
    }

    /** @inheritdoc */
    @Override    
    public OrderPhoneEntity readEntity(Cursor cursor, int offset) {
        return readOrderPhoneEntity(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderPhoneEntity entity, int offset) {
        readFields(cursor, entity, offset);
    }

    /** Reads the primary key column at the given offset. */
    public Long readOrderId(Cursor cursor, int offset) {
        // Read with no null check because "_id" is NOT NULL; the primitive is boxed to Long on
        // return.
        return cursor.getLong(offset + 0);
    }    

    /** Builds a new entity from the columns starting at the given offset. */
    public OrderPhoneEntity readOrderPhoneEntity(Cursor cursor, int offset) {
        // Arguments follow the column order: nullable TEXT columns go through isNull, and NOT NULL
        // numeric columns are read directly.
        OrderPhoneEntity entity = new OrderPhoneEntity( //
            cursor.getLong(offset + 0), // orderId
            cursor.getLong(offset + 1), // createTime
            cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // meetingId
            cursor.getLong(offset + 4), // cancelTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subject
            cursor.getLong(offset + 6), // beginTime
            cursor.getInt(offset + 7), // remindMin
            cursor.getInt(offset + 8), // remindType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // creator
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // members
        );
        return entity;
    }
     
    /** Fills an existing entity from the columns starting at the given offset. */
    public void readFields(Cursor cursor, OrderPhoneEntity entity, int offset) {
        // Every field is overwritten from the cursor, including the key, so the instance fully
        // reflects the row afterwards.
        entity.setOrderId(cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setStatus(cursor.getInt(offset + 2));
        entity.setMeetingId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCancelTime(cursor.getLong(offset + 4));
        entity.setSubject(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.getLong(offset + 6));
        entity.setRemindMin(cursor.getInt(offset + 7));
        entity.setRemindType(cursor.getInt(offset + 8));
        entity.setCreator(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMembers(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderPhoneEntity entity, long rowId) {
        // Example: an entity with orderId 42 is inserted with _id bound to 42; since _id is the
        // rowid, SQLite returns rowId 42, the entity is set to 42 again, and 42 is returned as the
        // key.
        entity.setOrderId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderPhoneEntity entity) {
        // A null entity yields null; otherwise the primitive orderId is boxed, so the key is never
        // null for a real entity.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(OrderPhoneEntity entity) {
        // Throws UnsupportedOperationException on every call, including with null, so no caller
        // can use it to test whether an OrderPhoneEntity has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
