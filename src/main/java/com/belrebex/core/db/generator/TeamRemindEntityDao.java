/*
 * Maps TeamRemindEntity objects to rows of the TEAM_REMIND_ENTITY SQLite table and back, on top of
 * greenDAO's AbstractDao with a Long key. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in both bindValues overloads and the cursor offsets in
 * both readEntity methods follow one 25-column sequence, so a column added or moved must be
 * changed in all of these places together. Writes go through bindValues, and reads go through
 * readKey and readEntity. After an insert, updateKeyAfterInsert copies the new row id into the
 * entity. The session passed to the constructor is kept and handed to each entity that
 * attachEntity receives.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.TeamRemindEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEAM_REMIND_ENTITY".
*/
public class TeamRemindEntityDao extends AbstractDao<TeamRemindEntity, Long> {

    /**
     * The same table name is written out as a literal inside the createTable and dropTable
     * statements rather than taken from this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "TEAM_REMIND_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Because Properties implements this interface, Properties.remindId and
         * Properties.RemindId are the same Property object, ordinal 0 on REMIND_ID, so a query
         * written with either name targets the key column.
         */
        org.greenrobot.greendao.Property remindId = Properties.RemindId;
    }

    /**
     * Properties of entity TeamRemindEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * Each Property takes an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position: Content, ordinal 1, is bound at index
         * 2 in bindValues and read from offset + 1 in readEntity. Only RemindId has the key flag
         * set.
         */
        public final static Property RemindId = new Property(0, Long.class, "remindId", true, "REMIND_ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property VoiceUrl = new Property(2, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property VoiceLength = new Property(3, Integer.class, "voiceLength", false, "VOICE_LENGTH");
        public final static Property VoiceWave = new Property(4, String.class, "voiceWave", false, "VOICE_WAVE");
        public final static Property RemindTime = new Property(5, Long.class, "remindTime", false, "REMIND_TIME");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property RemindType = new Property(7, Integer.class, "remindType", false, "REMIND_TYPE");
        /**
         * Primitive types (boolean, long, int) pair with the NOT NULL columns and are always bound
         * and read without a null check; boxed types and String may be null and map to nullable
         * columns.
         */
        public final static Property IsVoiceRemind = new Property(8, boolean.class, "isVoiceRemind", false, "IS_VOICE_REMIND");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property FromSource = new Property(10, Integer.class, "fromSource", false, "FROM_SOURCE");
        public final static Property Extra = new Property(11, String.class, "extra", false, "EXTRA");
        public final static Property CreatorName = new Property(12, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property CreatorUid = new Property(13, String.class, "creatorUid", false, "CREATOR_UID");
        public final static Property Members = new Property(14, String.class, "members", false, "MEMBERS");
        public final static Property Status = new Property(15, Integer.class, "status", false, "STATUS");
        public final static Property PersonStatus = new Property(16, Integer.class, "personStatus", false, "PERSON_STATUS");
        /**
         * PersonRemind and PersonDelete are Boolean, so they have three states, null, false and
         * true, stored as NULL, 0 and 1.
         */
        public final static Property PersonRemind = new Property(17, Boolean.class, "personRemind", false, "PERSON_REMIND");
        public final static Property PersonDelete = new Property(18, Boolean.class, "personDelete", false, "PERSON_DELETE");
        public final static Property IsPushMail = new Property(19, boolean.class, "isPushMail", false, "IS_PUSH_MAIL");
        public final static Property IsTimingSend = new Property(20, boolean.class, "isTimingSend", false, "IS_TIMING_SEND");
        public final static Property SendTime = new Property(21, long.class, "sendTime", false, "SEND_TIME");
        public final static Property FrequencyType = new Property(22, int.class, "frequencyType", false, "FREQUENCY_TYPE");
        public final static Property FrequencyTime = new Property(23, String.class, "frequencyTime", false, "FREQUENCY_TIME");
        /**
         * DayInterval is the last of the 25 columns, bound at index 25 and read from offset + 24.
         */
        public final static Property DayInterval = new Property(24, int.class, "dayInterval", false, "DAY_INTERVAL");
    };

    /**
     * Kept only so that attachEntity can hand it to entities.
     */
    private DaoSessionImpl daoSession;


    /**
     * The session goes both to the base class and into the field above.
     */
    public TeamRemindEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, which does nothing
        // when the table already exists; with false, SQLite reports an error for an existing
        // table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REMIND_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id, so a row
        // inserted without a key gets a new id that updateKeyAfterInsert copies back. Booleans are
        // stored as INTEGER 0 or 1, since SQLite has no boolean type. The six NOT NULL columns are
        // exactly the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_REMIND_ENTITY\" (" + //
                "\"REMIND_ID\" INTEGER PRIMARY KEY ," + // 0: remindId
                "\"CONTENT\" TEXT," + // 1: content
                "\"VOICE_URL\" TEXT," + // 2: voiceUrl
                "\"VOICE_LENGTH\" INTEGER," + // 3: voiceLength
                "\"VOICE_WAVE\" TEXT," + // 4: voiceWave
                "\"REMIND_TIME\" INTEGER," + // 5: remindTime
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"REMIND_TYPE\" INTEGER," + // 7: remindType
                "\"IS_VOICE_REMIND\" INTEGER NOT NULL ," + // 8: isVoiceRemind
                "\"TYPE\" INTEGER," + // 9: type
                "\"FROM_SOURCE\" INTEGER," + // 10: fromSource
                "\"EXTRA\" TEXT," + // 11: extra
                "\"CREATOR_NAME\" TEXT," + // 12: creatorName
                "\"CREATOR_UID\" TEXT," + // 13: creatorUid
                "\"MEMBERS\" TEXT," + // 14: members
                "\"STATUS\" INTEGER," + // 15: status
                "\"PERSON_STATUS\" INTEGER," + // 16: personStatus
                "\"PERSON_REMIND\" INTEGER," + // 17: personRemind
                "\"PERSON_DELETE\" INTEGER," + // 18: personDelete
                "\"IS_PUSH_MAIL\" INTEGER NOT NULL ," + // 19: isPushMail
                "\"IS_TIMING_SEND\" INTEGER NOT NULL ," + // 20: isTimingSend
                "\"SEND_TIME\" INTEGER NOT NULL ," + // 21: sendTime
                "\"FREQUENCY_TYPE\" INTEGER NOT NULL ," + // 22: frequencyType
                "\"FREQUENCY_TIME\" TEXT," + // 23: frequencyTime
                "\"DAY_INTERVAL\" INTEGER NOT NULL );"); // 24: dayInterval
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error; with true
        // the drop is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_REMIND_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds the 25 fields to parameters 1 to 25, each index being the Property ordinal plus one.
     * This overload takes greenDAO's DatabaseStatement wrapper; the next one does the same for
     * Android's SQLiteStatement, so any change must be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamRemindEntity entity) {
        // Null fields below are skipped rather than bound, so their parameters must read as NULL;
        // clearing first resets every parameter, so a value bound for an earlier entity on the
        // same statement cannot carry over into this row.
        stmt.clearBindings();
 
        Long remindId = entity.getRemindId();
        if (remindId != null) {
            // A null remindId leaves parameter 1 NULL, and SQLite then chooses the key on insert.
            stmt.bindLong(1, remindId);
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
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(6, remindTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(8, remindType);
        }
        // isVoiceRemind is a primitive, so it is always bound: true becomes 1 and false 0, filling
        // the NOT NULL column.
        stmt.bindLong(9, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(11, fromSource);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }
 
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
            // A null personRemind leaves parameter 18 NULL, which readEntity turns back into null,
            // kept apart from false, which is stored as 0.
            stmt.bindLong(18, personRemind ? 1L: 0L);
        }
 
        Boolean personDelete = entity.getPersonDelete();
        if (personDelete != null) {
            stmt.bindLong(19, personDelete ? 1L: 0L);
        }
        stmt.bindLong(20, entity.getIsPushMail() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsTimingSend() ? 1L: 0L);
        // sendTime, frequencyType and dayInterval are primitives bound with no null check; the int
        // values widen to long for bindLong.
        stmt.bindLong(22, entity.getSendTime());
        stmt.bindLong(23, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(24, frequencyTime);
        }
        stmt.bindLong(25, entity.getDayInterval());
    }

    /**
     * Same bindings as the overload above, index for index, for Android's SQLiteStatement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamRemindEntity entity) {
        // Cleared for the same reason as in the other overload: skipped null fields must not
        // inherit earlier values.
        stmt.clearBindings();
 
        Long remindId = entity.getRemindId();
        if (remindId != null) {
            stmt.bindLong(1, remindId);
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
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(6, remindTime);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        Integer remindType = entity.getRemindType();
        if (remindType != null) {
            stmt.bindLong(8, remindType);
        }
        stmt.bindLong(9, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Integer fromSource = entity.getFromSource();
        if (fromSource != null) {
            stmt.bindLong(11, fromSource);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(12, extra);
        }
 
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
        stmt.bindLong(20, entity.getIsPushMail() ? 1L: 0L);
        stmt.bindLong(21, entity.getIsTimingSend() ? 1L: 0L);
        stmt.bindLong(22, entity.getSendTime());
        stmt.bindLong(23, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(24, frequencyTime);
        }
        stmt.bindLong(25, entity.getDayInterval());
    }

    /**
     * After the base class attaches the entity, the entity is given the session this DAO was built
     * with.
     */
    @Override
    protected final void attachEntity(TeamRemindEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; the key is the
        // first of the 25 columns, and a NULL key yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeamRemindEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its 25-argument constructor, in ordinal order. Each nullable
        // column is checked with isNull first, so a NULL column yields null. Booleans are read as
        // short and compared with zero: a stored 1 gives true and a stored 0 gives false.
        TeamRemindEntity entity = new TeamRemindEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // remindId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // voiceUrl
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // voiceLength
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // voiceWave
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // remindTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // remindType
            cursor.getShort(offset + 8) != 0, // isVoiceRemind
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // fromSource
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // extra
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // creatorName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // creatorUid
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // members
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // status
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // personStatus
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // personRemind
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0, // personDelete
            cursor.getShort(offset + 19) != 0, // isPushMail
            cursor.getShort(offset + 20) != 0, // isTimingSend
            cursor.getLong(offset + 21), // sendTime
            cursor.getInt(offset + 22), // frequencyType
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // frequencyTime
            cursor.getInt(offset + 24) // dayInterval
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamRemindEntity entity, int offset) {
        // Fills an existing entity from the same columns and offsets as the constructor call
        // above, replacing every field, the key included; the two read paths must stay in step.
        entity.setRemindId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoiceUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVoiceLength(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setVoiceWave(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemindTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRemindType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // NOT NULL columns are read with no isNull check, straight into primitive setters.
        entity.setIsVoiceRemind(cursor.getShort(offset + 8) != 0);
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFromSource(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setExtra(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatorName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreatorUid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMembers(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStatus(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setPersonStatus(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // NULL stays null for these Boolean fields, as in the constructor path.
        entity.setPersonRemind(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setPersonDelete(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
        entity.setIsPushMail(cursor.getShort(offset + 19) != 0);
        entity.setIsTimingSend(cursor.getShort(offset + 20) != 0);
        entity.setSendTime(cursor.getLong(offset + 21));
        entity.setFrequencyType(cursor.getInt(offset + 22));
        entity.setFrequencyTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDayInterval(cursor.getInt(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeamRemindEntity entity, long rowId) {
        // rowId is the id SQLite gave the inserted row, and since REMIND_ID is the row id it is
        // also the key. For example, an entity inserted with a null remindId that gets row id 42
        // leaves here with getRemindId() returning 42.
        entity.setRemindId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeamRemindEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getRemindId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TeamRemindEntity entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null; an entity whose
        // remindId is still null, such as one not yet inserted, reports no key.
        return entity.getRemindId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated in place.
        return true;
    }
    
}
