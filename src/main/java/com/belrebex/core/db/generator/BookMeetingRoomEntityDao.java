/*
 * Maps BookMeetingRoomEntity objects to and from rows of the BOOK_MEETING_ROOM_ENTITY SQLite table
 * through greenDAO's AbstractDao. The table schema, the Properties ordinals, the bindValues slots
 * and the readEntity cursor offsets all follow one 18-column order: the column at ordinal n is
 * bound at statement index n+1 and read at cursor position offset+n. On insert, a bindValues
 * overload fills the statement, and updateKeyAfterInsert then copies the new row id back into the
 * entity. Any change to a column must be made in createTable, Properties, both bindValues
 * overloads and both readEntity methods together, or values land in the wrong columns.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.BookMeetingRoomEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Uses a Long key, matching the nullable "_id" column that holds the entity's id.
 */
public class BookMeetingRoomEntityDao extends AbstractDao<BookMeetingRoomEntity, Long> {

    public static final String TABLENAME = "BOOK_MEETING_ROOM_ENTITY";

    /**
     * Each Property's first argument is its column ordinal, and the fourth marks the primary key,
     * which only idProp sets. The last argument is the SQL column name that the rest of this class
     * quotes.
     */
    public static class Properties {
        /**
         * A boxed Long so a new entity can carry a null id, which leaves SQLite to assign the
         * value through AUTOINCREMENT.
         */
        public final static Property idProp = new Property(0, Long.class, "id", true, "_id");
        public final static Property bidProp = new Property(1, long.class, "bid", false, "BID");
        public final static Property orgIdProp = new Property(2, long.class, "orgId", false, "ORG_ID");
        public final static Property roomIdProp = new Property(3, long.class, "roomId", false, "ROOM_ID");
        public final static Property roomNameProp = new Property(4, String.class, "roomName", false, "ROOM_NAME");
        public final static Property uidProp = new Property(5, String.class, "uid", false, "UID");
        public final static Property userNameProp = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property beginTimeProp = new Property(7, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property endTimeProp = new Property(8, long.class, "endTime", false, "END_TIME");
        /**
         * The four boolean properties are stored as INTEGER columns holding 1 or 0, converted in
         * bindValues and readEntity.
         */
        public final static Property isOverProp = new Property(9, boolean.class, "isOver", false, "IS_OVER");
        public final static Property isPushedProp = new Property(10, boolean.class, "isPushed", false, "IS_PUSHED");
        public final static Property isCanceledProp = new Property(11, boolean.class, "isCanceled", false, "IS_CANCELED");
        public final static Property isDisabledProp = new Property(12, boolean.class, "isDisabled", false, "IS_DISABLED");
        public final static Property disableUidProp = new Property(13, String.class, "disable_uid", false, "DISABLE_UID");
        public final static Property disableNameProp = new Property(14, String.class, "disable_name", false, "DISABLE_NAME");
        public final static Property disableReasonProp = new Property(15, String.class, "disable_reason", false, "DISABLE_REASON");
        public final static Property purposeProp = new Property(16, String.class, "purpose", false, "PURPOSE");
        public final static Property meetingInviteIdProp = new Property(17, long.class, "meetingInviteId", false, "MEETING_INVITE_ID");
    }


    /**
     * DaoSessionImpl is handed to the superclass as the owning session.
     */
    public BookMeetingRoomEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same optional "IF NOT EXISTS " prefix is applied to both the table and the index
        // statement, so a call with true on an existing schema fails on neither.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields map to NOT NULL columns and String fields to nullable TEXT, which is
        // why only the TEXT columns and _id get null checks when binding and reading. The unique
        // index built next on (BID, ORG_ID) makes SQLite reject a second row with the same pair,
        // for example bid 5 with orgId 2 twice.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MEETING_ROOM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BID\" INTEGER NOT NULL ," + // 1: bid
                "\"ORG_ID\" INTEGER NOT NULL ," + // 2: orgId
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 3: roomId
                "\"ROOM_NAME\" TEXT," + // 4: roomName
                "\"UID\" TEXT," + // 5: uid
                "\"USER_NAME\" TEXT," + // 6: userName
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 7: beginTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 8: endTime
                "\"IS_OVER\" INTEGER NOT NULL ," + // 9: isOver
                "\"IS_PUSHED\" INTEGER NOT NULL ," + // 10: isPushed
                "\"IS_CANCELED\" INTEGER NOT NULL ," + // 11: isCanceled
                "\"IS_DISABLED\" INTEGER NOT NULL ," + // 12: isDisabled
                "\"DISABLE_UID\" TEXT," + // 13: disable_uid
                "\"DISABLE_NAME\" TEXT," + // 14: disable_name
                "\"DISABLE_REASON\" TEXT," + // 15: disable_reason
                "\"PURPOSE\" TEXT," + // 16: purpose
                "\"MEETING_INVITE_ID\" INTEGER NOT NULL );"); // 17: meetingInviteId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BOOK_MEETING_ROOM_ENTITY_BID_ORG_ID " +
                "ON \"BOOK_MEETING_ROOM_ENTITY\"" +
                " (\"BID\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, SQLite raises an error if the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MEETING_ROOM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMeetingRoomEntity entity) {
        // Prepared statements are reused across entities, and a null field skips its bind call.
        // Without clearing, a value bound for the previous entity would stay in that slot instead
        // of becoming NULL.
        stmt.clearBindings();

        // When id is null, slot 1 stays unbound and so NULL, and SQLite picks the next row id. A
        // non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound, since their columns are NOT NULL.
        stmt.bindLong(2, entity.getBid());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getRoomId());

        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(5, roomName);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
        stmt.bindLong(8, entity.getBeginTime());
        stmt.bindLong(9, entity.getEndTime());
        // true becomes 1 and false becomes 0, the form readEntity expects when it tests for a
        // non-zero value.
        stmt.bindLong(10, entity.getIsOver() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsPushed() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsCanceled() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsDisabled() ? 1L: 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(14, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(15, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(16, disable_reason);
        }
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(17, purpose);
        }
        stmt.bindLong(18, entity.getMeetingInviteId());
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * must keep identical slot numbers and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMeetingRoomEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBid());
        stmt.bindLong(3, entity.getOrgId());
        stmt.bindLong(4, entity.getRoomId());
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            stmt.bindString(5, roomName);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(6, uid);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
        stmt.bindLong(8, entity.getBeginTime());
        stmt.bindLong(9, entity.getEndTime());
        stmt.bindLong(10, entity.getIsOver() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsPushed() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsCanceled() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsDisabled() ? 1L : 0L);
 
        String disable_uid = entity.getDisable_uid();
        if (disable_uid != null) {
            stmt.bindString(14, disable_uid);
        }
 
        String disable_name = entity.getDisable_name();
        if (disable_name != null) {
            stmt.bindString(15, disable_name);
        }
 
        String disable_reason = entity.getDisable_reason();
        if (disable_reason != null) {
            stmt.bindString(16, disable_reason);
        }
 
        String purpose = entity.getPurpose();
        if (purpose != null) {
            stmt.bindString(17, purpose);
        }
        stmt.bindLong(18, entity.getMeetingInviteId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column, so it is read at offset + 0. A NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BookMeetingRoomEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor row. With offset 0, id
        // comes from column 0 and meetingInviteId from column 17, and with offset 18 the same
        // fields come from columns 18 through 35. Columns defined NOT NULL are read without isNull
        // checks, and each flag is true for any non-zero value, so a stored 1 reads back as true.
        BookMeetingRoomEntity entity = new BookMeetingRoomEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // bid
                cursor.getLong(offset + 2), // orgId
                cursor.getLong(offset + 3), // roomId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // roomName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // uid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
                cursor.getLong(offset + 7), // beginTime
                cursor.getLong(offset + 8), // endTime
                cursor.getShort(offset + 9) != 0, // isOver
                cursor.getShort(offset + 10) != 0, // isPushed
                cursor.getShort(offset + 11) != 0, // isCanceled
                cursor.getShort(offset + 12) != 0, // isDisabled
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // disable_uid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // disable_name
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // disable_reason
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // purpose
                cursor.getLong(offset + 17) // meetingInviteId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BookMeetingRoomEntity entity, int offset) {
        // Overwrites every field of an existing instance instead of building a new one, using the
        // same offsets and conversions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.getLong(offset + 1));
        entity.setOrgId(cursor.getLong(offset + 2));
        entity.setRoomId(cursor.getLong(offset + 3));
        entity.setRoomName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBeginTime(cursor.getLong(offset + 7));
        entity.setEndTime(cursor.getLong(offset + 8));
        entity.setIsOver(cursor.getShort(offset + 9) != 0);
        entity.setIsPushed(cursor.getShort(offset + 10) != 0);
        entity.setIsCanceled(cursor.getShort(offset + 11) != 0);
        entity.setIsDisabled(cursor.getShort(offset + 12) != 0);
        entity.setDisable_uid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDisable_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisable_reason(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPurpose(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMeetingInviteId(cursor.getLong(offset + 17));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(BookMeetingRoomEntity entity, long rowId) {
        // rowId is the value SQLite assigned to the inserted row, stored into the entity so later
        // updates and deletes can find it. For example, an insert returning 42 leaves getId()
        // equal to 42.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BookMeetingRoomEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BookMeetingRoomEntity entity) {
        // A null id means the entity has not been inserted or loaded with a key. Unlike getKey,
        // this method calls getId() directly, so the entity passed in must not be null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class build update statements for this entity, in addition
        // to inserts and deletes.
        return true;
    }

}
