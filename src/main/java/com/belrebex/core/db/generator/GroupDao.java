/*
 * Maps Group entities to rows of the GROUP table through greenDAO. createTable and dropTable
 * manage the schema. The two bindValues overloads copy an entity's getters into statement
 * parameters 1 to 20, and the readEntity overloads build or refresh an entity from a cursor row
 * starting at a given offset. Four things share one column order and must change together: the
 * Properties ordinals, the CREATE TABLE text, the bind indexes (ordinal plus one) and the cursor
 * offsets. The first fourteen columns are nullable and carry a null through as SQL NULL, while the
 * last six are NOT NULL and bound unconditionally. After an insert, the row id SQLite assigns
 * becomes the entity's groupId.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "GROUP".
 */
public class GroupDao extends org.greenrobot.greendao.AbstractDao<Group, Long> {

    /**
     * Unquoted table name; the SQL below quotes it because GROUP is a reserved SQL keyword.
     */
    public static final String TABLENAME = "GROUP";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        org.greenrobot.greendao.Property OrgId = Properties.orgId;
        org.greenrobot.greendao.Property Type = Properties.type;
        /**
         * Cid and GroupIdentity resolve to GROUP_ID and DEPARTMENT_ID, so a query written with
         * either alias filters those columns; SortKey likewise targets PINYIN.
         */
        org.greenrobot.greendao.Property Cid = Properties.groupId;
        org.greenrobot.greendao.Property GroupIdentity = Properties.departmentId;
        org.greenrobot.greendao.Property SortKey = Properties.pinyin;
    }

    /**
     * Properties of entity Group.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * the ordinal is the column's position in createTable and its cursor offset, and groupId
         * is the only one flagged as key.
         */
        public final static Property groupId = new Property(0, Long.class, "groupId", true, "GROUP_ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property urlList = new Property(2, String.class, "urlList", false, "URL_LIST");
        public final static Property isNotification = new Property(3, Boolean.class, "isNotification", false, "IS_NOTIFICATION");
        public final static Property isTop = new Property(4, Boolean.class, "isTop", false, "IS_TOP");
        public final static Property chatBackgroud = new Property(5, String.class, "chatBackgroud", false, "CHAT_BACKGROUD");
        public final static Property groupToken = new Property(6, String.class, "groupToken", false, "GROUP_TOKEN");
        public final static Property createId = new Property(7, String.class, "createId", false, "CREATE_ID");
        public final static Property memberVersion = new Property(8, Long.class, "memberVersion", false, "MEMBER_VERSION");
        public final static Property memberCount = new Property(9, Integer.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property pinyin = new Property(10, String.class, "pinyin", false, "PINYIN");
        public final static Property isSecurit = new Property(11, Boolean.class, "isSecurit", false, "IS_SECURIT");
        public final static Property type = new Property(12, Integer.class, "type", false, "TYPE");
        public final static Property notice = new Property(13, String.class, "notice", false, "NOTICE");
        /**
         * From here on the types are primitive long and boolean, matching the NOT NULL columns, so
         * these fields have no null state in the entity.
         */
        public final static Property orgId = new Property(14, long.class, "orgId", false, "ORG_ID");
        public final static Property departmentId = new Property(15, long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static Property backMask = new Property(16, boolean.class, "backMask", false, "BACK_MASK");
        public final static Property joinOnlyAdmin = new Property(17, boolean.class, "joinOnlyAdmin", false, "JOIN_ONLY_ADMIN");
        public final static Property joinAuth = new Property(18, boolean.class, "joinAuth", false, "JOIN_AUTH");
        public final static Property canSendBida = new Property(19, boolean.class, "canSendBida", false, "CAN_SEND_BIDA");
    }

    /**
     * Session handed to each entity in attachEntity; the constructor stores the same session it
     * passes to the base class.
     */
    private DaoSessionImpl config;

    public GroupDao(org.greenrobot.greendao.internal.DaoConfig config,DaoSessionImpl daoSession) {
        super(config,daoSession);
    	this.config = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GROUP_ID is INTEGER PRIMARY KEY, so in SQLite it is the rowid itself; inserting with it
        // unbound lets SQLite pick the next id, which updateKeyAfterInsert copies back.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP\" (" +
                "\"GROUP_ID\" INTEGER PRIMARY KEY ," + // 0: groupId
                "\"NAME\" TEXT," + // 1: name
                "\"URL_LIST\" TEXT," + // 2: urlList
                "\"IS_NOTIFICATION\" INTEGER," + // 3: isNotification
                "\"IS_TOP\" INTEGER," + // 4: isTop
                "\"CHAT_BACKGROUD\" TEXT," + // 5: chatBackgroud
                "\"GROUP_TOKEN\" TEXT," + // 6: groupToken
                "\"CREATE_ID\" TEXT," + // 7: createId
                "\"MEMBER_VERSION\" INTEGER," + // 8: memberVersion
                "\"MEMBER_COUNT\" INTEGER," + // 9: memberCount
                "\"PINYIN\" TEXT," + // 10: pinyin
                "\"IS_SECURIT\" INTEGER," + // 11: isSecurit
                "\"TYPE\" INTEGER," + // 12: type
                "\"NOTICE\" TEXT," + // 13: notice
                "\"ORG_ID\" INTEGER NOT NULL ," + // 14: orgId
                "\"DEPARTMENT_ID\" INTEGER NOT NULL ," + // 15: departmentId
                "\"BACK_MASK\" INTEGER NOT NULL ," + // 16: backMask
                "\"JOIN_ONLY_ADMIN\" INTEGER NOT NULL ," + // 17: joinOnlyAdmin
                "\"JOIN_AUTH\" INTEGER NOT NULL ," + // 18: joinAuth
                "\"CAN_SEND_BIDA\" INTEGER NOT NULL );"); // 19: canSendBida
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, Group entity) {
        // Clearing first matters because greenDAO reuses prepared statements: a field skipped
        // below for being null must bind as NULL, not keep the previous entity's value.
        stmt.clearBindings();
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            // Parameter indexes are 1-based, one above the Property ordinal; a null groupId leaves
            // the key NULL so SQLite assigns one on insert.
            stmt.bindLong(1, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // Values reach columns by parameter position alone, so getDescription fills URL_LIST here,
        // and each later getter lands in the column at its index.
        String urlList = entity.getDescription();
        if (urlList != null) {
            stmt.bindString(3, urlList);
        }
 
        Boolean isNotification = entity.getMuted();
        if (isNotification != null) {
            // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(5, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getOwnerId();
        if (chatBackgroud != null) {
            stmt.bindString(6, chatBackgroud);
        }
 
        String groupToken = entity.getNotice();
        if (groupToken != null) {
            stmt.bindString(7, groupToken);
        }
 
        String createId = entity.getLogo();
        if (createId != null) {
            stmt.bindString(8, createId);
        }
 
        Long memberVersion = entity.getCreateTime();
        if (memberVersion != null) {
            stmt.bindLong(9, memberVersion);
        }
 
        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(10, memberCount);
        }
 
        String pinyin = entity.getCategory();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        Boolean isSecurit = entity.getVerified();
        if (isSecurit != null) {
            stmt.bindLong(12, isSecurit ? 1L: 0L);
        }
 
        Integer type = entity.getStatus();
        if (type != null) {
            stmt.bindLong(13, type);
        }
 
        String notice = entity.getExtra();
        if (notice != null) {
            stmt.bindString(14, notice);
        }
        // Parameters 15 to 20 are the NOT NULL columns and take primitive getters with no null
        // check; for example, isArchived() returning true writes 1 into CAN_SEND_BIDA.
        stmt.bindLong(15, entity.getLastReadTime());
        stmt.bindLong(16, entity.getLastMessageTime());
        stmt.bindLong(17, entity.isSyncEnabled() ? 1L: 0L);
        stmt.bindLong(18, entity.isAllowInvite() ? 1L: 0L);
        stmt.bindLong(19, entity.isShowMemberNick() ? 1L: 0L);
        stmt.bindLong(20, entity.isArchived() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Group entity) {
        // Same mapping as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // a change to one needs the identical change in the other.
        stmt.clearBindings();
 
        Long groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindLong(1, groupId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String urlList = entity.getDescription();
        if (urlList != null) {
            stmt.bindString(3, urlList);
        }
 
        Boolean isNotification = entity.getMuted();
        if (isNotification != null) {
            stmt.bindLong(4, isNotification ? 1L: 0L);
        }
 
        Boolean isTop = entity.getIsTop();
        if (isTop != null) {
            stmt.bindLong(5, isTop ? 1L: 0L);
        }
 
        String chatBackgroud = entity.getOwnerId();
        if (chatBackgroud != null) {
            stmt.bindString(6, chatBackgroud);
        }
 
        String groupToken = entity.getNotice();
        if (groupToken != null) {
            stmt.bindString(7, groupToken);
        }
 
        String createId = entity.getLogo();
        if (createId != null) {
            stmt.bindString(8, createId);
        }
 
        Long memberVersion = entity.getCreateTime();
        if (memberVersion != null) {
            stmt.bindLong(9, memberVersion);
        }
 
        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(10, memberCount);
        }
 
        String pinyin = entity.getCategory();
        if (pinyin != null) {
            stmt.bindString(11, pinyin);
        }
 
        Boolean isSecurit = entity.getVerified();
        if (isSecurit != null) {
            stmt.bindLong(12, isSecurit ? 1L: 0L);
        }
 
        Integer type = entity.getStatus();
        if (type != null) {
            stmt.bindLong(13, type);
        }
 
        String notice = entity.getExtra();
        if (notice != null) {
            stmt.bindString(14, notice);
        }
        stmt.bindLong(15, entity.getLastReadTime());
        stmt.bindLong(16, entity.getLastMessageTime());
        stmt.bindLong(17, entity.isSyncEnabled() ? 1L: 0L);
        stmt.bindLong(18, entity.isAllowInvite() ? 1L: 0L);
        stmt.bindLong(19, entity.isShowMemberNick() ? 1L: 0L);
        stmt.bindLong(20, entity.isArchived() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Group entity) {
        // The base class attaches the entity first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.setDaoSession(config);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column for this entity, at offset; SQL NULL reads as a null
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Group readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the same code works when the row
        // holds other columns before this entity's; nullable columns check isNull so NULL becomes
        // Java null rather than 0 or false, while the six NOT NULL columns are read directly.
        Group entity = new Group(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // groupId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // urlList
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // isNotification
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // isTop
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chatBackgroud
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupToken
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createId
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // memberVersion
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // memberCount
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // pinyin
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isSecurit
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // type
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // notice
            cursor.getLong(offset + 14), // orgId
            cursor.getLong(offset + 15), // departmentId
            cursor.getShort(offset + 16) != 0, // backMask
            cursor.getShort(offset + 17) != 0, // joinOnlyAdmin
            cursor.getShort(offset + 18) != 0, // joinAuth
            cursor.getShort(offset + 19) != 0 // canSendBida
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Refreshes an existing entity in place through its setters, in the same column order as
        // the constructor call above, overwriting every field, nulls included.
        entity.setGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMuted(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsTop(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setOwnerId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNotice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLogo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setMemberCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCategory(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVerified(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setExtra(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLastReadTime(cursor.getLong(offset + 14));
        entity.setLastMessageTime(cursor.getLong(offset + 15));
        entity.setSyncEnabled(cursor.getShort(offset + 16) != 0);
        entity.setAllowInvite(cursor.getShort(offset + 17) != 0);
        entity.setShowMemberNick(cursor.getShort(offset + 18) != 0);
        entity.setArchived(cursor.getShort(offset + 19) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Group entity, long rowId) {
        // rowId is what SQLite returned for the insert; since GROUP_ID is the rowid, an insert
        // with no groupId that lands in row 42 sets groupId to 42.
        entity.setGroupId(Long.valueOf(rowId));
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Group entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Group entity) {
        // Unlike getKey, this dereferences entity, so it needs a non-null argument.
        return entity.getGroupId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // True tells the base class that loaded entities can be refreshed in place through the
        // setter-based readEntity.
        return true;
    }
    
}
