/*
 * Maps MeetingEntity objects to rows of the MEETING_ENTITY SQLite table and back, for the greenDAO
 * framework. Properties lists the 36 columns with ordinals 0 to 35. Each ordinal is the cursor
 * offset used when reading, and the ordinal plus one is the parameter index used when binding.
 * createTable and dropTable manage the schema, the two bindValues overloads fill an insert or
 * update statement from an entity, and readKey and both readEntity methods rebuild a key or an
 * entity from a cursor row. The key is the meetingId field, stored in the _id column; after an
 * insert, updateKeyAfterInsert writes the row id back into the entity.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.MeetingEntity;

/**
 * DAO for table "MEETING_ENTITY".
 */
public class MeetingEntityDao extends org.greenrobot.greendao.AbstractDao<MeetingEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write it literally
     * instead of using this constant.
     */
    public static final String TABLENAME = "MEETING_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Holds the very same Property instance as Properties.MeetingId. A query built with either
         * name therefore targets the "_id" column at ordinal 0.
         */
        org.greenrobot.greendao.Property meetingId = Properties.MeetingId;
    }

    /**
     * Properties of entity MeetingEntity.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only this property sets the flag to true. It maps meetingId onto "_id" rather than a
         * name derived from the property.
         */
        public final static org.greenrobot.greendao.Property MeetingId = new org.greenrobot.greendao.Property(0, Long.class, "meetingId", true, "_id");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(1, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property VoiceUrl = new org.greenrobot.greendao.Property(2, String.class, "voiceUrl", false, "VOICE_URL");
        public final static org.greenrobot.greendao.Property VoiceLength = new org.greenrobot.greendao.Property(3, Integer.class, "voiceLength", false, "VOICE_LENGTH");
        public final static org.greenrobot.greendao.Property VoiceWave = new org.greenrobot.greendao.Property(4, String.class, "voiceWave", false, "VOICE_WAVE");
        public final static org.greenrobot.greendao.Property Address = new org.greenrobot.greendao.Property(5, String.class, "address", false, "ADDRESS");
        public final static org.greenrobot.greendao.Property BeginTime = new org.greenrobot.greendao.Property(6, Long.class, "beginTime", false, "BEGIN_TIME");
        public final static org.greenrobot.greendao.Property EndTime = new org.greenrobot.greendao.Property(7, Long.class, "endTime", false, "END_TIME");
        public final static org.greenrobot.greendao.Property CreateTime = new org.greenrobot.greendao.Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public final static org.greenrobot.greendao.Property RemindMin = new org.greenrobot.greendao.Property(9, Integer.class, "remindMin", false, "REMIND_MIN");
        public final static org.greenrobot.greendao.Property RemindType = new org.greenrobot.greendao.Property(10, Integer.class, "remindType", false, "REMIND_TYPE");
        /**
         * A primitive boolean type pairs with a NOT NULL column. Both readEntity methods read it
         * without a null check, and both bindValues methods always bind it as 1 or 0.
         */
        public final static org.greenrobot.greendao.Property IsVoiceRemind = new org.greenrobot.greendao.Property(11, boolean.class, "isVoiceRemind", false, "IS_VOICE_REMIND");
        public final static org.greenrobot.greendao.Property CreatorName = new org.greenrobot.greendao.Property(12, String.class, "creatorName", false, "CREATOR_NAME");
        public final static org.greenrobot.greendao.Property CreatorUid = new org.greenrobot.greendao.Property(13, String.class, "creatorUid", false, "CREATOR_UID");
        public final static org.greenrobot.greendao.Property Members = new org.greenrobot.greendao.Property(14, String.class, "members", false, "MEMBERS");
        public final static org.greenrobot.greendao.Property Status = new org.greenrobot.greendao.Property(15, Integer.class, "status", false, "STATUS");
        public final static org.greenrobot.greendao.Property PersonStatus = new org.greenrobot.greendao.Property(16, Integer.class, "personStatus", false, "PERSON_STATUS");
        /**
         * The boxed Boolean type lets the column hold NULL as well as 0 and 1. A null property
         * therefore survives a write and read round trip as null instead of turning into false.
         */
        public final static org.greenrobot.greendao.Property PersonRemind = new org.greenrobot.greendao.Property(17, Boolean.class, "personRemind", false, "PERSON_REMIND");
        public final static org.greenrobot.greendao.Property PersonDelete = new org.greenrobot.greendao.Property(18, Boolean.class, "personDelete", false, "PERSON_DELETE");
        public final static org.greenrobot.greendao.Property SignModel = new org.greenrobot.greendao.Property(19, Integer.class, "signModel", false, "SIGN_MODEL");
        public final static org.greenrobot.greendao.Property IsSign = new org.greenrobot.greendao.Property(20, Boolean.class, "isSign", false, "IS_SIGN");
        public final static org.greenrobot.greendao.Property SignMemberList = new org.greenrobot.greendao.Property(21, String.class, "signMemberList", false, "SIGN_MEMBER_LIST");
        public final static org.greenrobot.greendao.Property UnsignMemberList = new org.greenrobot.greendao.Property(22, String.class, "unsignMemberList", false, "UNSIGN_MEMBER_LIST");
        public final static org.greenrobot.greendao.Property IsPushMail = new org.greenrobot.greendao.Property(23, boolean.class, "isPushMail", false, "IS_PUSH_MAIL");
        /**
         * The primitive int, long and boolean properties from here on map to NOT NULL columns.
         * They are bound and read unconditionally, without the null checks the boxed types get.
         */
        public final static org.greenrobot.greendao.Property Comments = new org.greenrobot.greendao.Property(24, int.class, "comments", false, "COMMENTS");
        public final static org.greenrobot.greendao.Property Signs = new org.greenrobot.greendao.Property(25, int.class, "signs", false, "SIGNS");
        public final static org.greenrobot.greendao.Property RemindAgainTime = new org.greenrobot.greendao.Property(26, long.class, "remindAgainTime", false, "REMIND_AGAIN_TIME");
        public final static org.greenrobot.greendao.Property BigSignUped = new org.greenrobot.greendao.Property(27, boolean.class, "bigSignUped", false, "BIG_SIGN_UPED");
        public final static org.greenrobot.greendao.Property SignType = new org.greenrobot.greendao.Property(28, int.class, "signType", false, "SIGN_TYPE");
        public final static org.greenrobot.greendao.Property SignCode = new org.greenrobot.greendao.Property(29, String.class, "signCode", false, "SIGN_CODE");
        public final static org.greenrobot.greendao.Property MeetingRoomId = new org.greenrobot.greendao.Property(30, long.class, "meetingRoomId", false, "MEETING_ROOM_ID");
        public final static org.greenrobot.greendao.Property RoomOrgId = new org.greenrobot.greendao.Property(31, long.class, "roomOrgId", false, "ROOM_ORG_ID");
        public final static org.greenrobot.greendao.Property Attachments = new org.greenrobot.greendao.Property(32, String.class, "attachments", false, "ATTACHMENTS");
        public final static org.greenrobot.greendao.Property Minutes = new org.greenrobot.greendao.Property(33, String.class, "minutes", false, "MINUTES");
        public final static org.greenrobot.greendao.Property RoomAddrId = new org.greenrobot.greendao.Property(34, long.class, "roomAddrId", false, "ROOM_ADDR_ID");
        /**
         * This is the last ordinal, 35, which binds at parameter index 36. A new column would take
         * ordinal 36 and index 37, and must be added in the same position to createTable, both
         * bindValues methods and both readEntity methods.
         */
        public final static org.greenrobot.greendao.Property RoomName = new org.greenrobot.greendao.Property(35, String.class, "roomName", false, "ROOM_NAME");
    }


    /**
     * Passes the DaoConfig, which carries the column metadata built from Properties, and the
     * session on to the greenDAO base class. The base class uses them to prepare statements and to
     * call the bind and read methods below.
     */
    public MeetingEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing, instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in ordinal order, so each column's position equals the cursor offset read
        // back in readEntity. Declaring _id as INTEGER PRIMARY KEY makes it the SQLite row id, so
        // inserting with a NULL key lets SQLite assign one. NOT NULL appears exactly on the
        // columns whose Properties types are primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"MEETING_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: meetingId
                "\"CONTENT\" TEXT," + // 1: content
                "\"VOICE_URL\" TEXT," + // 2: voiceUrl
                "\"VOICE_LENGTH\" INTEGER," + // 3: voiceLength
                "\"VOICE_WAVE\" TEXT," + // 4: voiceWave
                "\"ADDRESS\" TEXT," + // 5: address
                "\"BEGIN_TIME\" INTEGER," + // 6: beginTime
                "\"END_TIME\" INTEGER," + // 7: endTime
                "\"CREATE_TIME\" INTEGER," + // 8: createTime
                "\"REMIND_MIN\" INTEGER," + // 9: remindMin
                "\"REMIND_TYPE\" INTEGER," + // 10: remindType
                "\"IS_VOICE_REMIND\" INTEGER NOT NULL ," + // 11: isVoiceRemind
                "\"CREATOR_NAME\" TEXT," + // 12: creatorName
                "\"CREATOR_UID\" TEXT," + // 13: creatorUid
                "\"MEMBERS\" TEXT," + // 14: members
                "\"STATUS\" INTEGER," + // 15: status
                "\"PERSON_STATUS\" INTEGER," + // 16: personStatus
                "\"PERSON_REMIND\" INTEGER," + // 17: personRemind
                "\"PERSON_DELETE\" INTEGER," + // 18: personDelete
                "\"SIGN_MODEL\" INTEGER," + // 19: signModel
                "\"IS_SIGN\" INTEGER," + // 20: isSign
                "\"SIGN_MEMBER_LIST\" TEXT," + // 21: signMemberList
                "\"UNSIGN_MEMBER_LIST\" TEXT," + // 22: unsignMemberList
                "\"IS_PUSH_MAIL\" INTEGER NOT NULL ," + // 23: isPushMail
                "\"COMMENTS\" INTEGER NOT NULL ," + // 24: comments
                "\"SIGNS\" INTEGER NOT NULL ," + // 25: signs
                "\"REMIND_AGAIN_TIME\" INTEGER NOT NULL ," + // 26: remindAgainTime
                "\"BIG_SIGN_UPED\" INTEGER NOT NULL ," + // 27: bigSignUped
                "\"SIGN_TYPE\" INTEGER NOT NULL ," + // 28: signType
                "\"SIGN_CODE\" TEXT," + // 29: signCode
                "\"MEETING_ROOM_ID\" INTEGER NOT NULL ," + // 30: meetingRoomId
                "\"ROOM_ORG_ID\" INTEGER NOT NULL ," + // 31: roomOrgId
                "\"ATTACHMENTS\" TEXT," + // 32: attachments
                "\"MINUTES\" TEXT," + // 33: minutes
                "\"ROOM_ADDR_ID\" INTEGER NOT NULL ," + // 34: roomAddrId
                "\"ROOM_NAME\" TEXT);"); // 35: roomName
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEETING_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MeetingEntity entity) {
        // A prepared statement is reused across entities. Clearing sets every parameter back to
        // NULL, so each field skipped below for being null is written as NULL rather than keeping
        // the previous entity's value.
        stmt.clearBindings();

        // Parameter indexes are 1-based, so each index is the property ordinal plus one;
        // meetingId, at ordinal 0, binds at index 1. A null id leaves the parameter NULL, and
        // SQLite then assigns the _id on insert.
        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(1, meetingId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(3, voiceUrl);
        }
 
        // Integer and Long fields unbox and widen to long for bindLong. For example, a voiceLength
        // of 30 is bound as 30L at index 4.
        Integer voiceLength = entity.getVoiceLength();
        if (voiceLength != null) {
            stmt.bindLong(4, voiceLength);
        }
 
        String voiceWave = entity.getVoiceWave();
        if (voiceWave != null) {
            stmt.bindString(5, voiceWave);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        Long beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindLong(7, beginTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
 
        Integer remindMin = entity.getRemindMin();
        if (remindMin != null) {
            stmt.bindLong(10, remindMin);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(11, remindType);
        }
        // isVoiceRemind is a primitive with a NOT NULL column, so it is always bound: true becomes
        // 1 and false becomes 0.
        stmt.bindLong(12, entity.getIsVoiceRemind() ? 1L: 0L);
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(13, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(14, creatorUid);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(15, members);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        Integer personStatus = entity.getPersonStatus();
        if (personStatus != null) {
            stmt.bindLong(17, personStatus);
        }
 
        // For nullable Boolean fields, true binds 1, false binds 0, and null stays unbound and
        // becomes NULL. This keeps all three states distinct in the column.
        Boolean personRemind = entity.getPersonRemind();
        if (personRemind != null) {
            stmt.bindLong(18, personRemind ? 1L: 0L);
        }
 
        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.bindLong(19, personDelete ? 1L: 0L);
        }
 
        Integer signModel = entity.getSignModel();
        if (signModel != null) {
            stmt.bindLong(20, signModel);
        }
 
        Boolean isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.bindLong(21, isSign ? 1L: 0L);
        }
 
        String signMemberList = entity.getSignMemberList();
        if (signMemberList != null) {
            stmt.bindString(22, signMemberList);
        }
 
        String unsignMemberList = entity.getUnsignMemberList();
        if (unsignMemberList != null) {
            stmt.bindString(23, unsignMemberList);
        }
        // Fields from isPushMail through signType are primitives with NOT NULL columns, so they
        // are bound with no null check. The int getters widen to long.
        stmt.bindLong(24, entity.getIsPushMail() ? 1L: 0L);
        stmt.bindLong(25, entity.getComments());
        stmt.bindLong(26, entity.getSigns());
        stmt.bindLong(27, entity.getRemindAgainTime());
        stmt.bindLong(28, entity.getBigSignUped() ? 1L: 0L);
        stmt.bindLong(29, entity.getSignType());
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(30, signCode);
        }
        // meetingRoomId and roomOrgId are primitive longs and are always bound, so a row always
        // stores a number here, 0 when the field holds its default.
        stmt.bindLong(31, entity.getMeetingRoomId());
        stmt.bindLong(32, entity.getRoomOrgId());
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(33, attachments);
        }
 
        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(34, minutes);
        }
        // roomAddrId, like the other primitive long fields, is bound unconditionally at index 35,
        // which is ordinal 34 plus one.
        stmt.bindLong(35, entity.getRoomAddrId());
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            // roomName at index 36 is the last parameter and matches ordinal 35. A statement with
            // fewer parameters would fail when this index is bound.
            stmt.bindString(36, roomName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MeetingEntity entity) {
        // This overload takes a raw Android SQLiteStatement instead of greenDAO's
        // DatabaseStatement wrapper. It uses the same indexes, null rules and boolean encoding as
        // the overload above, so any change to one has to be repeated in the other, or rows will
        // differ depending on which path wrote them.
        stmt.clearBindings();
 
        Long meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(1, meetingId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(3, voiceUrl);
        }
 
        Integer voiceLength = entity.getVoiceLength();
        if (voiceLength != null) {
            stmt.bindLong(4, voiceLength);
        } 
 
        String voiceWave = entity.getVoiceWave();
        if (voiceWave != null) {
            stmt.bindString(5, voiceWave);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        Long beginTime = entity.getBeginTime();
        if (beginTime != null) {
            stmt.bindLong(7, beginTime);
        }
 
        Long endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(8, endTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(9, createTime);
        }
 
        Integer remindMin = entity.getRemindMin();
        if (remindMin != null) {
            stmt.bindLong(10, remindMin);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(11, remindType);
        }
        // Bound as 1 or 0 with no null check, matching the NOT NULL IS_VOICE_REMIND column.
        stmt.bindLong(12, entity.getIsVoiceRemind() ? 1L: 0L);
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(13, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(14, creatorUid);
        }
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(15, members);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(16, status);
        }
 
        Integer personStatus = entity.getPersonStatus();
        if (personStatus != null) {
            stmt.bindLong(17, personStatus);
        }
 
        Boolean personRemind = entity.getPersonRemind();
        if (personRemind != null) {
            stmt.bindLong(18, personRemind ? 1L: 0L);
        }
 
        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.bindLong(19, personDelete ? 1L: 0L);
        }
 
        Integer signModel = entity.getSignModel();
        if (signModel != null) {
            stmt.bindLong(20, signModel);
        }
 
        Boolean isSign = entity.getIsSign();
        if (isSign != null) {
            stmt.bindLong(21, isSign ? 1L: 0L);
        }
 
        String signMemberList = entity.getSignMemberList();
        if (signMemberList != null) {
            stmt.bindString(22, signMemberList);
        }
 
        String unsignMemberList = entity.getUnsignMemberList();
        if (unsignMemberList != null) {
            stmt.bindString(23, unsignMemberList);
        }
        // Unconditional binds of the primitive fields, as in the other overload: booleans become 1
        // or 0, and ints and longs are bound as they are.
        stmt.bindLong(24, entity.getIsPushMail() ? 1L: 0L);
        stmt.bindLong(25, entity.getComments());
        stmt.bindLong(26, entity.getSigns());
        stmt.bindLong(27, entity.getRemindAgainTime());
        stmt.bindLong(28, entity.getBigSignUped() ? 1L: 0L);
        stmt.bindLong(29, entity.getSignType());
 
        String signCode = entity.getSignCode();
        if (signCode != null) {
            stmt.bindString(30, signCode);
        }
        stmt.bindLong(31, entity.getMeetingRoomId());
        stmt.bindLong(32, entity.getRoomOrgId());
 
        String attachments = entity.getAttachments();
        if (attachments != null) {
            stmt.bindString(33, attachments);
        }
 
        String minutes = entity.getMinutes();
        if (minutes != null) {
            stmt.bindString(34, minutes);
        }
        stmt.bindLong(35, entity.getRoomAddrId());
 
        String roomName = entity.getRoomName();
        if (roomName != null) {
            // The final parameter, index 36, matches the 36 placeholders of a full-row statement
            // for this table.
            stmt.bindString(36, roomName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; it is not zero when the
        // row holds columns from other tables first. The key is column offset + 0, and a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    public MeetingEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order 0 to 35, each read at offset plus its
        // ordinal. Nullable columns are checked with isNull first, so a stored NULL becomes null
        // instead of a number. Booleans decode as getShort != 0; for example, a stored 1 gives
        // true and 0 gives false. NOT NULL columns are read directly with no check.
        MeetingEntity entity = new MeetingEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // meetingId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voiceUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // voiceLength
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // voiceWave
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // beginTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // endTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // remindMin
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // remindType
            cursor.getShort(offset + 11) != 0, // isVoiceRemind
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // creatorName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // creatorUid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // members
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // personStatus
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // personRemind
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // personDelete
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // signModel
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0, // isSign
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // signMemberList
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // unsignMemberList
            cursor.getShort(offset + 23) != 0, // isPushMail
            cursor.getInt(offset + 24), // comments
            cursor.getInt(offset + 25), // signs
            cursor.getLong(offset + 26), // remindAgainTime
            cursor.getShort(offset + 27) != 0, // bigSignUped
            cursor.getInt(offset + 28), // signType
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // signCode
            cursor.getLong(offset + 30), // meetingRoomId
            cursor.getLong(offset + 31), // roomOrgId
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // attachments
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // minutes
            cursor.getLong(offset + 34), // roomAddrId
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35) // roomName
        );
        // Returns a new instance. Callers that need to refresh an object they already hold use the
        // overload below.
        return entity;
    }
     
    /** @inheritdoc */
    public void readEntity(Cursor cursor, MeetingEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and null
        // handling as the constructing overload. A NULL column resets a boxed field to null, so no
        // value from before the refresh survives.
        entity.setMeetingId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoiceUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoiceLength(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setVoiceWave(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBeginTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRemindMin(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRemindType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        // Read without a null check because IS_VOICE_REMIND is declared NOT NULL. Any nonzero
        // short gives true.
        entity.setIsVoiceRemind(cursor.getShort(offset + 11) != 0);
        entity.setCreatorName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatorUid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMembers(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setPersonStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // The isNull check keeps the third, unknown state. A NULL column sets personRemind to null
        // rather than false.
        entity.setPersonRemind(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setPersonDelete(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setSignModel(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIsSign(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setSignMemberList(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUnsignMemberList(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // The columns from here to signType are NOT NULL and fill primitive setters directly, so
        // no null can reach them.
        entity.setIsPushMail(cursor.getShort(offset + 23) != 0);
        entity.setComments(cursor.getInt(offset + 24));
        entity.setSigns(cursor.getInt(offset + 25));
        entity.setRemindAgainTime(cursor.getLong(offset + 26));
        entity.setBigSignUped(cursor.getShort(offset + 27) != 0);
        entity.setSignType(cursor.getInt(offset + 28));
        entity.setSignCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // meetingRoomId and roomOrgId are NOT NULL columns, so they are read straight into the
        // primitive long setters.
        entity.setMeetingRoomId(cursor.getLong(offset + 30));
        entity.setRoomOrgId(cursor.getLong(offset + 31));
        entity.setAttachments(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMinutes(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setRoomAddrId(cursor.getLong(offset + 34));
        // roomName is the last column, at offset + 35. A cursor with fewer columns than the full
        // row would fail at this read.
        entity.setRoomName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MeetingEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity's key field; for example, rowId 42
        // sets meetingId to 42. Because _id is the row id column, the two values are the same. The
        // boxed value is returned as the entity's new key.
        entity.setMeetingId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MeetingEntity entity) {
        // A null entity yields a null key instead of throwing, so callers can pass a possibly
        // missing entity.
        if(entity != null) {
            return entity.getMeetingId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MeetingEntity entity) {
        // The entity must not be null here, unlike in getKey. A null meetingId means the entity
        // has no key yet, for example before its first insert.
        return entity.getMeetingId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by key and refresh entities in
        // place with the second readEntity method.
        return true;
    }
    
}
