/*
 * Maps ConversationEntity objects to rows of the SQLite table CONVERSATION through greenDAO, keyed
 * by a string held in column 0. createTable and dropTable issue the table DDL. The two bindValues
 * overloads copy 21 entity getters into statement slots 1 to 21, and the two readEntity methods
 * copy the same columns back from a cursor at offset+0 to offset+20, either through the
 * constructor or through setters. Every field is a nullable wrapper: a null value leaves its slot
 * unbound, so SQL NULL is stored, and a NULL column reads back as null. Booleans are stored as 1
 * or 0. Entities that greenDAO attaches receive this DAO's session.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "CONVERSATION".
*/
public class ConversationDao extends org.greenrobot.greendao.AbstractDao<ConversationEntity, String> {

    /**
     * The same name is written out by hand inside the SQL of createTable and dropTable, so a
     * rename has to change all three places.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * SortKey is the very Property object lastModifyTime, so ordering or filtering by it uses
         * LAST_MODIFY_TIME, column 8. That column is filled from getLastSendTime in bindValues.
         */
        org.greenrobot.greendao.Property SortKey = Properties.lastModifyTime;
    }

    /**
     * Properties of entity ConversationEntity.
    */
    public static class Properties implements PropertyAliases {
        /**
         * The first constructor argument is the ordinal, and it must stay equal to the cursor
         * offset in readEntity and to the bind index minus one. For example, lastModifyTime has
         * ordinal 8, is bound at slot 9 and is read at offset+8. The true flag marks cid as the
         * primary key.
         */
        public final static org.greenrobot.greendao.Property cid = new org.greenrobot.greendao.Property(0, String.class, "cid", true, "CID");
        public final static org.greenrobot.greendao.Property conversationType = new org.greenrobot.greendao.Property(1, Integer.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(2, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property urlList = new org.greenrobot.greendao.Property(3, String.class, "urlList", false, "URL_LIST");
        public final static org.greenrobot.greendao.Property draft = new org.greenrobot.greendao.Property(4, String.class, "draft", false, "DRAFT");
        public final static org.greenrobot.greendao.Property isAt = new org.greenrobot.greendao.Property(5, Boolean.class, "isAt", false, "IS_AT");
        public final static org.greenrobot.greendao.Property lastMessage = new org.greenrobot.greendao.Property(6, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static org.greenrobot.greendao.Property unreadCount = new org.greenrobot.greendao.Property(7, Integer.class, "unreadCount", false, "UNREAD_COUNT");
        public final static org.greenrobot.greendao.Property lastModifyTime = new org.greenrobot.greendao.Property(8, Long.class, "lastModifyTime", false, "LAST_MODIFY_TIME");
        public final static org.greenrobot.greendao.Property isNotification = new org.greenrobot.greendao.Property(9, Boolean.class, "isNotification", false, "IS_NOTIFICATION");
        public final static org.greenrobot.greendao.Property isTop = new org.greenrobot.greendao.Property(10, Boolean.class, "isTop", false, "IS_TOP");
        /**
         * SQL uses only the last argument, CHAT_BACKGROUD, which must match the column text in
         * createTable character for character. The Java field name chatBackground does not reach
         * the database.
         */
        public final static org.greenrobot.greendao.Property chatBackground = new org.greenrobot.greendao.Property(11, String.class, "chatBackgroud", false, "CHAT_BACKGROUD");
        public final static org.greenrobot.greendao.Property groupToken = new org.greenrobot.greendao.Property(12, String.class, "groupToken", false, "GROUP_TOKEN");
        public final static org.greenrobot.greendao.Property memberVersion = new org.greenrobot.greendao.Property(13, Long.class, "memberVersion", false, "MEMBER_VERSION");
        public final static org.greenrobot.greendao.Property isSecurit = new org.greenrobot.greendao.Property(14, Boolean.class, "isSecurit", false, "IS_SECURIT");
        public final static org.greenrobot.greendao.Property isOpenState = new org.greenrobot.greendao.Property(15, Boolean.class, "isOpenState", false, "IS_OPEN_STATE");
        public final static org.greenrobot.greendao.Property groupType = new org.greenrobot.greendao.Property(16, Integer.class, "groupType", false, "GROUP_TYPE");
        public final static org.greenrobot.greendao.Property lastMid = new org.greenrobot.greendao.Property(17, Long.class, "lastMid", false, "LAST_MID");
        public final static org.greenrobot.greendao.Property lastPullMid = new org.greenrobot.greendao.Property(18, Long.class, "lastPullMid", false, "LAST_PULL_MID");
        /**
         * As with chatBackground, the column string CLOUND_MID is what queries use, and it must
         * match createTable. The field name cloudMid and the string cloundMid are used as they
         * stand.
         */
        public final static org.greenrobot.greendao.Property cloudMid = new org.greenrobot.greendao.Property(19, Long.class, "cloundMid", false, "CLOUND_MID");
        public final static org.greenrobot.greendao.Property messageType = new org.greenrobot.greendao.Property(20, Integer.class, "messageType", false, "MESSAGE_TYPE");
    };

    /**
     * Set once in the constructor and handed to every entity in attachEntity.
     */
    private DaoSessionImpl daoSession;


    /**
     * The config carries the column list built from Properties. The session goes both to the base
     * class and to the field above.
     */
    public ConversationDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The trailing space keeps the words apart after concatenation. With true the SQL starts
        // "CREATE TABLE IF NOT EXISTS \"CONVERSATION\" (". With false it starts "CREATE TABLE
        // \"CONVERSATION\" (", and SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order. Only CID carries constraints, so every other column
        // accepts NULL, which matches the wrapper types. Boolean fields are declared INTEGER
        // because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"CID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cid
                "\"CONVERSATION_TYPE\" INTEGER," + // 1: conversationType
                "\"NAME\" TEXT," + // 2: name
                "\"URL_LIST\" TEXT," + // 3: urlList
                "\"DRAFT\" TEXT," + // 4: draft
                "\"IS_AT\" INTEGER," + // 5: isAt
                "\"LAST_MESSAGE\" TEXT," + // 6: lastMessage
                "\"UNREAD_COUNT\" INTEGER," + // 7: unreadCount
                "\"LAST_MODIFY_TIME\" INTEGER," + // 8: lastModifyTime
                "\"IS_NOTIFICATION\" INTEGER," + // 9: isNotification
                "\"IS_TOP\" INTEGER," + // 10: isTop
                "\"CHAT_BACKGROUD\" TEXT," + // 11: chatBackground
                "\"GROUP_TOKEN\" TEXT," + // 12: groupToken
                "\"MEMBER_VERSION\" INTEGER," + // 13: memberVersion
                "\"IS_SECURIT\" INTEGER," + // 14: isSecurit
                "\"IS_OPEN_STATE\" INTEGER," + // 15: isOpenState
                "\"GROUP_TYPE\" INTEGER," + // 16: groupType
                "\"LAST_MID\" INTEGER," + // 17: lastMid
                "\"LAST_PULL_MID\" INTEGER," + // 18: lastPullMid
                "\"CLOUND_MID\" INTEGER," + // 19: cloundMid
                "\"MESSAGE_TYPE\" INTEGER);"); // 20: messageType
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite raises an error when the table is absent, and execSQL passes
        // that failure on.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    /**
     * This overload takes greenDAO's DatabaseStatement wrapper. The overload below takes a raw
     * SQLiteStatement, and both must keep the same getter-to-slot mapping.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, ConversationEntity entity) {
        // Without this step, a compiled statement reused for another entity would keep the
        // previous entity's value in any slot this call skips for null. With it, skipped slots
        // store NULL.
        stmt.clearBindings();
 
        // Columns are filled by position. readEntity uses the matching setters at the same
        // offsets, so a filter on a Property tests the value of the getter bound at that index.
        String cid = entity.getKey();
        // A null key leaves slot 1 as NULL. CID is PRIMARY KEY NOT NULL, so SQLite rejects such a
        // row.
        if (cid != null) {
            stmt.bindString(1, cid);
        }
 
        Integer conversationType = entity.getType();
        if (conversationType != null) {
            // The Integer is unboxed and widened to long, because SQLite binds every integer as
            // 64-bit.
            stmt.bindLong(2, conversationType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String urlList = entity.getMembers();
        if (urlList != null) {
            stmt.bindString(4, urlList);
        }
 
        String draft = entity.getRemark();
        if (draft != null) {
            stmt.bindString(5, draft);
        }
 
        Boolean isAt = entity.getLoading();
        if (isAt != null) {
            // true is stored as 1 and false as 0. readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(6, isAt ? 1L: 0L);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(7, lastMessage);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(8, unreadCount);
        }
 
        Long lastModifyTime = entity.getLastSendTime();
        if (lastModifyTime != null) {
            // The SortKey alias orders by this slot, so the value of getLastSendTime decides
            // conversation order in queries that use it.
            stmt.bindLong(9, lastModifyTime);
        }
 
        Boolean isNotification = entity.getMute();
        if (isNotification != null) {
            stmt.bindLong(10, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getTop();
        if (isTop != null) {
            stmt.bindLong(11, isTop ? 1L: 0L);
        }
 
        String chatBackground = entity.getChatBackground();
        if (chatBackground != null) {
            stmt.bindString(12, chatBackground);
        }
 
        String groupToken = entity.getGroupToken();
        if (groupToken != null) {
            stmt.bindString(13, groupToken);
        }
 
        Long memberVersion = entity.getMemberVersion();
        if (memberVersion != null) {
            // Long fields bind directly. A null skips the slot and reads back as null rather than
            // 0.
            stmt.bindLong(14, memberVersion);
        }
 
        Boolean isSecurit = entity.getSecure();
        if (isSecurit != null) {
            stmt.bindLong(15, isSecurit ? 1L: 0L);
        }
 
        Boolean isOpenState = entity.getHidden();
        if (isOpenState != null) {
            stmt.bindLong(16, isOpenState ? 1L: 0L);
        }
 
        Integer groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(17, groupType);
        }
 
        Long lastMid = entity.getMaxMessageId();
        if (lastMid != null) {
            stmt.bindLong(18, lastMid);
        }
 
        Long lastPullMid = entity.getReadCursor();
        if (lastPullMid != null) {
            stmt.bindLong(19, lastPullMid);
        }
 
        Long cloudMid = entity.getCloudMid();
        if (cloudMid != null) {
            stmt.bindLong(20, cloudMid);
        }
 
        Integer messageType = entity.getFlags();
        if (messageType != null) {
            // Slot 21 is the last one and equals the column count. readEntity reads it at
            // offset+20 with getInt.
            stmt.bindLong(21, messageType);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, with identical slot numbers and null
     * handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConversationEntity entity) {
        // For the same reason as in the other overload, this clears bindings left over from an
        // earlier entity.
        stmt.clearBindings();
 
        String cid = entity.getKey();
        if (cid != null) {
            stmt.bindString(1, cid);
        }
 
        Integer conversationType = entity.getType();
        if (conversationType != null) {
            stmt.bindLong(2, conversationType);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String urlList = entity.getMembers();
        if (urlList != null) {
            stmt.bindString(4, urlList);
        }
 
        String draft = entity.getRemark();
        if (draft != null) {
            stmt.bindString(5, draft);
        }
 
        Boolean isAt = entity.getLoading();
        if (isAt != null) {
            stmt.bindLong(6, isAt ? 1L: 0L);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(7, lastMessage);
        }
 
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(8, unreadCount);
        }
 
        Long lastModifyTime = entity.getLastSendTime();
        if (lastModifyTime != null) {
            stmt.bindLong(9, lastModifyTime);
        }
 
        Boolean isNotification = entity.getMute();
        if (isNotification != null) {
            stmt.bindLong(10, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getTop();
        if (isTop != null) {
            stmt.bindLong(11, isTop ? 1L: 0L);
        }
 
        String chatBackground = entity.getChatBackground();
        if (chatBackground != null) {
            stmt.bindString(12, chatBackground);
        }
 
        String groupToken = entity.getGroupToken();
        if (groupToken != null) {
            stmt.bindString(13, groupToken);
        }
 
        Long memberVersion = entity.getMemberVersion();
        if (memberVersion != null) {
            stmt.bindLong(14, memberVersion);
        }
 
        Boolean isSecurit = entity.getSecure();
        if (isSecurit != null) {
            stmt.bindLong(15, isSecurit ? 1L: 0L);
        }
 
        Boolean isOpenState = entity.getHidden();
        if (isOpenState != null) {
            stmt.bindLong(16, isOpenState ? 1L: 0L);
        }
 
        Integer groupType = entity.getGroupType();
        if (groupType != null) {
            stmt.bindLong(17, groupType);
        }
 
        Long lastMid = entity.getMaxMessageId();
        if (lastMid != null) {
            stmt.bindLong(18, lastMid);
        }
 
        Long lastPullMid = entity.getReadCursor();
        if (lastPullMid != null) {
            stmt.bindLong(19, lastPullMid);
        }
 
        Long cloudMid = entity.getCloudMid();
        if (cloudMid != null) {
            stmt.bindLong(20, cloudMid);
        }
 
        Integer messageType = entity.getFlags();
        if (messageType != null) {
            stmt.bindLong(21, messageType);
        }
    }

    /**
     * Runs when greenDAO attaches an entity. After the base class call, it stores this DAO's
     * session in the entity.
     */
    @Override
    protected final void attachEntity(ConversationEntity entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, so it is 0 for a plain query
        // and higher when other columns come first. A NULL key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ConversationEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order 0 to 20. Each boolean column is read as getShort != 0, so
        // 1 gives true, 0 gives false and NULL gives null.
        ConversationEntity entity = new ConversationEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cid
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // conversationType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlList
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // draft
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // isAt
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastMessage
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // unreadCount
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lastModifyTime
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isNotification
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isTop
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // chatBackground
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // groupToken
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // memberVersion
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isSecurit
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // isOpenState
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // groupType
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // lastMid
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // lastPullMid
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // cloudMid
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20) // messageType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ConversationEntity entity, int offset) {
        // Fills an existing instance in place, using the same offsets and conversions as the
        // constructor form above. Fields whose column is NULL are set to null, not left unchanged.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMembers(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLoading(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setLastMessage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnreadCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setLastSendTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMute(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setTop(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setChatBackground(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGroupToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemberVersion(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setSecure(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setHidden(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setGroupType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMaxMessageId(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setReadCursor(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCloudMid(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setFlags(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ConversationEntity entity, long rowId) {
        // rowId is ignored. The key is the entity's own string, so SQLite's rowid is never copied
        // into it.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ConversationEntity entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ConversationEntity entity) {
        // There is no null guard here, so a null entity throws NullPointerException. An entity
        // whose key is null reports false.
        return entity.getKey() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
