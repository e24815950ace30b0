/*
 * Maps MemoEntity objects to rows of the MEMO_ENTITY SQLite table through greenDAO. Properties
 * gives each column an ordinal and a name. createTable lays out the columns in that same order,
 * bindValues writes an entity's fields into statement slots numbered one above those ordinals, and
 * both readEntity methods read them back from a cursor starting at a given offset. MEMO_ID is the
 * key and may be null before an insert, after which updateKeyAfterInsert copies the SQLite row id
 * into the entity.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.MemoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "MEMO_ENTITY".
*/
public class MemoEntityDao extends AbstractDao<MemoEntity, Long> {

    /**
     * Matches the quoted table name written literally in createTable and dropTable, so a rename
     * has to touch all three.
     */
    public static final String TABLENAME = "MEMO_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Holds the same Property instance as Properties.MemoId, so conditions built from either
         * name address MEMO_ID. Because Properties implements this interface, Properties.memoId
         * also compiles.
         */
        org.greenrobot.greendao.Property memoId = Properties.MemoId;
    }

    /**
     * Properties of entity MemoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties implements PropertyAliases {
        /**
         * The first argument is the column ordinal: it must equal the column's position in
         * createTable and in readEntity, and bindValues uses ordinal plus one. The true marks the
         * primary key, and Long lets the key be null before insert.
         */
        public final static Property MemoId = new Property(0, Long.class, "memoId", true, "MEMO_ID");
        /**
         * Properties of type int pair with NOT NULL columns, while Long and String ones pair with
         * nullable columns; for example, RemindTime is Long and REMIND_TIME has no NOT NULL.
         */
        public final static Property RemindType = new Property(1, int.class, "remindType", false, "REMIND_TYPE");
        /**
         * Stored as an INTEGER holding 1 or 0; see bindValues and readEntity.
         */
        public final static Property IsVoiceRemind = new Property(2, boolean.class, "isVoiceRemind", false, "IS_VOICE_REMIND");
        public final static Property RemindTime = new Property(3, Long.class, "remindTime", false, "REMIND_TIME");
        public final static Property FromSource = new Property(4, int.class, "fromSource", false, "FROM_SOURCE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property VoiceUrl = new Property(6, String.class, "voiceUrl", false, "VOICE_URL");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property VoiceBand = new Property(8, String.class, "voiceBand", false, "VOICE_BAND");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
        public final static Property FrequencyType = new Property(10, int.class, "frequencyType", false, "FREQUENCY_TYPE");
        public final static Property FrequencyTime = new Property(11, String.class, "frequencyTime", false, "FREQUENCY_TIME");
        public final static Property DayInterval = new Property(12, int.class, "dayInterval", false, "DAY_INTERVAL");
    }

    /**
     * Passed to the superclass and also kept here because attachEntity hands it to each entity.
     */
    private DaoSessionImpl daoSession;


    public MemoEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring MEMO_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so inserting a
        // row with a NULL key makes SQLite pick a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"MEMO_ENTITY\" (" +
                "\"MEMO_ID\" INTEGER PRIMARY KEY ," + // 0: memoId
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 1: remindType
                "\"IS_VOICE_REMIND\" INTEGER NOT NULL ," + // 2: isVoiceRemind
                "\"REMIND_TIME\" INTEGER," + // 3: remindTime
                "\"FROM_SOURCE\" INTEGER NOT NULL ," + // 4: fromSource
                "\"CONTENT\" TEXT," + // 5: content
                "\"VOICE_URL\" TEXT," + // 6: voiceUrl
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"VOICE_BAND\" TEXT," + // 8: voiceBand
                "\"EXTRA\" TEXT," + // 9: extra
                "\"FREQUENCY_TYPE\" INTEGER NOT NULL ," + // 10: frequencyType
                "\"FREQUENCY_TIME\" TEXT," + // 11: frequencyTime
                "\"DAY_INTERVAL\" INTEGER NOT NULL );"); // 12: dayInterval
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEMO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MemoEntity entity) {
        // Resets every slot to NULL, so a reused statement does not carry a previous entity's
        // value into a column this entity leaves unbound.
        stmt.clearBindings();
 
        Long memoId = entity.getMemoId();
        if (memoId != null) {
            // Bind indices are 1-based, so ordinal 0 goes to index 1. A null memoId stays NULL,
            // which lets SQLite assign the key.
            stmt.bindLong(1, memoId);
        }
        stmt.bindLong(2, entity.getRemindType());
        // true is bound as 1 and false as 0; readEntity reads back any nonzero value as true.
        stmt.bindLong(3, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(4, remindTime);
        }
        stmt.bindLong(5, entity.getFromSource());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(7, voiceUrl);
        }
        stmt.bindLong(8, entity.getDuration());
 
        String voiceBand = entity.getVoiceBand();
        if (voiceBand != null) {
            stmt.bindString(9, voiceBand);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
        stmt.bindLong(11, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(12, frequencyTime);
        }
        stmt.bindLong(13, entity.getDayInterval());
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, MemoEntity entity) {
        // Mirrors the SQLiteStatement overload using greenDAO's Database statement type. Both
        // overloads must bind the same indices in the same order.
        stmt.clearBindings();
 
        Long memoId = entity.getMemoId();
        if (memoId != null) {
            stmt.bindLong(1, memoId);
        }
        stmt.bindLong(2, entity.getRemindType());
        stmt.bindLong(3, entity.getIsVoiceRemind() ? 1L: 0L);
 
        Long remindTime = entity.getRemindTime();
        if (remindTime != null) {
            stmt.bindLong(4, remindTime);
        }
        stmt.bindLong(5, entity.getFromSource());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String voiceUrl = entity.getVoiceUrl();
        if (voiceUrl != null) {
            stmt.bindString(7, voiceUrl);
        }
        stmt.bindLong(8, entity.getDuration());
 
        String voiceBand = entity.getVoiceBand();
        if (voiceBand != null) {
            stmt.bindString(9, voiceBand);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
        stmt.bindLong(11, entity.getFrequencyType());
 
        String frequencyTime = entity.getFrequencyTime();
        if (frequencyTime != null) {
            stmt.bindString(12, frequencyTime);
        }
        stmt.bindLong(13, entity.getDayInterval());
    }

    @Override
    protected final void attachEntity(MemoEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class attach, so each attached entity gets the session this DAO was
        // built with.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset and returns null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MemoEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so a row whose columns start later in
        // the cursor maps correctly. The constructor arguments follow the ordinal order, and only
        // nullable columns get the isNull check.
        MemoEntity entity = new MemoEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // memoId
            cursor.getInt(offset + 1), // remindType
            cursor.getShort(offset + 2) != 0, // isVoiceRemind
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // remindTime
            cursor.getInt(offset + 4), // fromSource
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // voiceUrl
            cursor.getInt(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // voiceBand
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // extra
            cursor.getInt(offset + 10), // frequencyType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // frequencyTime
            cursor.getInt(offset + 12) // dayInterval
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MemoEntity entity, int offset) {
        // Overwrites the fields of an existing instance instead of creating a new one, using the
        // same column mapping as the constructor-based readEntity.
        entity.setMemoId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemindType(cursor.getInt(offset + 1));
        entity.setIsVoiceRemind(cursor.getShort(offset + 2) != 0);
        entity.setRemindTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFromSource(cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVoiceUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setVoiceBand(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFrequencyType(cursor.getInt(offset + 10));
        entity.setFrequencyTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDayInterval(cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MemoEntity entity, long rowId) {
        // The row id returned by the insert becomes the key. For example, inserting an entity with
        // a null memoId that lands at row 42 sets memoId to 42 and returns 42.
        entity.setMemoId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MemoEntity entity) {
        // A null entity yields a null key instead of a dereference.
        if(entity != null) {
            return entity.getMemoId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(MemoEntity entity) {
        // Returns false for an entity whose memoId is still null, such as one not yet inserted.
        return entity.getMemoId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to update existing rows of this type.
        return true;
    }
    
}
