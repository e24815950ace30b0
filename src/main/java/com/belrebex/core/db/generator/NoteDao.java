/*
 * Maps Note objects to rows of the SQLite table NOTE for greenDAO's AbstractDao, with taskId as
 * the Long key. Properties gives each field a column index and name, createTable and dropTable
 * manage the schema, and the two bindValues methods write an entity into statement parameters 1 to
 * 21. The readEntity methods turn a cursor row back into a Note, either new or reused. These four
 * places share one column order, so adding, removing or moving a column means changing all of them
 * together. After an insert the base class calls updateKeyAfterInsert, and attachEntity hands the
 * stored session to each entity it manages.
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
 * DAO for table "NOTE".
 */
public class NoteDao extends AbstractDao<Note, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL rather than using this
     * constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "NOTE";

    /**
     * Properties of entity Note, one per column.
     */
    public static class Properties {
        /**
         * Each ordinal here is the cursor offset used by readEntity and one less than the bind
         * index used by bindValues. taskId is the only property flagged as primary key, and
         * readKey, getKey and hasKey all work from it.
         */
        public final static Property taskId = new Property(0, Long.class, "taskId", true, "TASK_ID");
        public final static Property refId = new Property(1, Long.class, "refId", false, "REF_ID");
        public final static Property uid = new Property(2, Long.class, "uid", false, "UID");
        public final static Property publisherName = new Property(3, String.class, "publisherName", false, "PUBLISHER_NAME");
        public final static Property content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property unReadCount = new Property(5, Integer.class, "unReadCount", false, "UN_READ_COUNT");
        public final static Property replayCount = new Property(6, Integer.class, "replayCount", false, "REPLAY_COUNT");
        public final static Property attenderCounts = new Property(7, Integer.class, "attenderCounts", false, "ATTENDER_COUNTS");
        public final static Property myStatus = new Property(8, String.class, "myStatus", false, "MY_STATUS");
        public final static Property releaseTime = new Property(9, Long.class, "releaseTime", false, "RELEASE_TIME");
        /**
         * Boolean properties have no SQLite type of their own; they are stored in INTEGER columns
         * as 0 or 1, or as NULL when the field is null.
         */
        public final static Property isSyncToMyDate = new Property(10, Boolean.class, "isSyncToMyDate", false, "IS_SYNC_TO_MY_DATE");
        public final static Property scheduleTime = new Property(11, Long.class, "scheduleTime", false, "SCHEDULE_TIME");
        public final static Property replayContent = new Property(12, String.class, "replayContent", false, "REPLAY_CONTENT");
        public final static Property hasNewReplay = new Property(13, Boolean.class, "hasNewReplay", false, "HAS_NEW_REPLAY");
        public final static Property recordUrl = new Property(14, String.class, "recordUrl", false, "RECORD_URL");
        public final static Property recordNetUrl = new Property(15, String.class, "recordNetUrl", false, "RECORD_NET_URL");
        public final static Property recordLength = new Property(16, Integer.class, "recordLength", false, "RECORD_LENGTH");
        public final static Property hasRecord = new Property(17, Boolean.class, "hasRecord", false, "HAS_RECORD");
        public final static Property type = new Property(18, Integer.class, "type", false, "TYPE");
        public final static Property alertType = new Property(19, Integer.class, "alertType", false, "ALERT_TYPE");
        public final static Property latestReply = new Property(20, String.class, "latestReply", false, "LATEST_REPLY");
    }

    /**
     * Kept as a DaoSessionImpl so attachEntity can pass the concrete session type to the entity.
     */
    private DaoSessionImpl daoSession;


    /**
     * The session is passed to the base class and also stored here, because attachEntity later
     * needs it as the concrete DaoSessionImpl type.
     */
    public NoteDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "NOTE", so it does
        // nothing when the table is already there. With false, SQLite reports an error if the
        // table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TASK_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id. Inserting
        // a row with a NULL TASK_ID therefore gets a new id from SQLite, and that id is the value
        // updateKeyAfterInsert receives. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE\" (" + //
                "\"TASK_ID\" INTEGER PRIMARY KEY ," + // 0: taskId
                "\"REF_ID\" INTEGER," + // 1: refId
                "\"UID\" INTEGER," + // 2: uid
                "\"PUBLISHER_NAME\" TEXT," + // 3: publisherName
                "\"CONTENT\" TEXT," + // 4: content
                "\"UN_READ_COUNT\" INTEGER," + // 5: unReadCount
                "\"REPLAY_COUNT\" INTEGER," + // 6: replayCount
                "\"ATTENDER_COUNTS\" INTEGER," + // 7: attenderCounts
                "\"MY_STATUS\" TEXT," + // 8: myStatus
                "\"RELEASE_TIME\" INTEGER," + // 9: releaseTime
                "\"IS_SYNC_TO_MY_DATE\" INTEGER," + // 10: isSyncToMyDate
                "\"SCHEDULE_TIME\" INTEGER," + // 11: scheduleTime
                "\"REPLAY_CONTENT\" TEXT," + // 12: replayContent
                "\"HAS_NEW_REPLAY\" INTEGER," + // 13: hasNewReplay
                "\"RECORD_URL\" TEXT," + // 14: recordUrl
                "\"RECORD_NET_URL\" TEXT," + // 15: recordNetUrl
                "\"RECORD_LENGTH\" INTEGER," + // 16: recordLength
                "\"HAS_RECORD\" INTEGER," + // 17: hasRecord
                "\"TYPE\" INTEGER," + // 18: type
                "\"ALERT_TYPE\" INTEGER," + // 19: alertType
                "\"LATEST_REPLY\" TEXT);"); // 20: latestReply
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // For example, ifExists true produces DROP TABLE IF EXISTS "NOTE", which does nothing if
        // the table is missing; with false, a missing table is an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        // Null fields are skipped below rather than bound, so clearing first makes sure each of
        // them is NULL. Without it, a value from the previous entity bound to this reused
        // statement would be written into this row.
        stmt.clearBindings();
 
        // A null taskId leaves parameter 1 as NULL. Because TASK_ID is the row id column, SQLite
        // then assigns a fresh key on insert.
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }
 
        Long refId = entity.getRefId();
        if (refId != null) {
            stmt.bindLong(2, refId);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
 
        String publisherName = entity.getPublisherName();
        if (publisherName != null) {
            stmt.bindString(4, publisherName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            // Integer fields are widened to long for binding, because the statement has no
            // separate int binder; readEntity narrows them back with getInt.
            stmt.bindLong(6, unReadCount);
        }
 
        Integer replayCount = entity.getReplayCount();
        if (replayCount != null) {
            stmt.bindLong(7, replayCount);
        }
 
        Integer attenderCounts = entity.getAttenderCounts();
        if (attenderCounts != null) {
            stmt.bindLong(8, attenderCounts);
        }
 
        String myStatus = entity.getMyStatus();
        if (myStatus != null) {
            stmt.bindString(9, myStatus);
        }
 
        Long releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindLong(10, releaseTime);
        }
 
        Boolean isSyncToMyDate = entity.getIsSyncToMyDate();
        if (isSyncToMyDate != null) {
            // true is stored as 1 and false as 0. readEntity reverses this with getShort(...) !=
            // 0, so any non-zero stored value reads back as true.
            stmt.bindLong(11, isSyncToMyDate ? 1L: 0L);
        }
 
        Long scheduleTime = entity.getScheduleTime();
        if (scheduleTime != null) {
            stmt.bindLong(12, scheduleTime);
        }
 
        String replayContent = entity.getReplayContent();
        if (replayContent != null) {
            stmt.bindString(13, replayContent);
        }
 
        Boolean hasNewReplay = entity.getHasNewReplay();
        if (hasNewReplay != null) {
            stmt.bindLong(14, hasNewReplay ? 1L: 0L);
        }
 
        String recordUrl = entity.getRecordUrl();
        if (recordUrl != null) {
            stmt.bindString(15, recordUrl);
        }
 
        String recordNetUrl = entity.getRecordNetUrl();
        if (recordNetUrl != null) {
            stmt.bindString(16, recordNetUrl);
        }
 
        Integer recordLength = entity.getRecordLength();
        if (recordLength != null) {
            stmt.bindLong(17, recordLength);
        }
 
        Boolean hasRecord = entity.getHasRecord();
        if (hasRecord != null) {
            stmt.bindLong(18, hasRecord ? 1L: 0L);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(19, type);
        }
 
        Integer alertType = entity.getAlertType();
        if (alertType != null) {
            stmt.bindLong(20, alertType);
        }
 
        String latestReply = entity.getLatestReply();
        if (latestReply != null) {
            // Index 21 is the last parameter and matches the 21st column, LATEST_REPLY. Statements
            // prepared for this DAO must therefore list all columns in Properties order.
            stmt.bindString(21, latestReply);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Same mapping as the SQLiteStatement overload, but written against greenDAO's
        // DatabaseStatement wrapper. The two must bind identical indexes and conversions, or rows
        // would differ depending on which statement type the base class uses.
        stmt.clearBindings();
 
        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }
 
        Long refId = entity.getRefId();
        if (refId != null) {
            stmt.bindLong(2, refId);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(3, uid);
        }
 
        String publisherName = entity.getPublisherName();
        if (publisherName != null) {
            stmt.bindString(4, publisherName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        Integer unReadCount = entity.getUnReadCount();
        if (unReadCount != null) {
            stmt.bindLong(6, unReadCount);
        }
 
        Integer replayCount = entity.getReplayCount();
        if (replayCount != null) {
            stmt.bindLong(7, replayCount);
        }
 
        Integer attenderCounts = entity.getAttenderCounts();
        if (attenderCounts != null) {
            stmt.bindLong(8, attenderCounts);
        }
 
        String myStatus = entity.getMyStatus();
        if (myStatus != null) {
            stmt.bindString(9, myStatus);
        }
 
        Long releaseTime = entity.getReleaseTime();
        if (releaseTime != null) {
            stmt.bindLong(10, releaseTime);
        }
 
        Boolean isSyncToMyDate = entity.getIsSyncToMyDate();
        if (isSyncToMyDate != null) {
            stmt.bindLong(11, isSyncToMyDate ? 1L: 0L);
        }
 
        Long scheduleTime = entity.getScheduleTime();
        if (scheduleTime != null) {
            stmt.bindLong(12, scheduleTime);
        }
 
        String replayContent = entity.getReplayContent();
        if (replayContent != null) {
            stmt.bindString(13, replayContent);
        }
 
        Boolean hasNewReplay = entity.getHasNewReplay();
        if (hasNewReplay != null) {
            stmt.bindLong(14, hasNewReplay ? 1L: 0L);
        }
 
        String recordUrl = entity.getRecordUrl();
        if (recordUrl != null) {
            stmt.bindString(15, recordUrl);
        }
 
        String recordNetUrl = entity.getRecordNetUrl();
        if (recordNetUrl != null) {
            stmt.bindString(16, recordNetUrl);
        }
 
        Integer recordLength = entity.getRecordLength();
        if (recordLength != null) {
            stmt.bindLong(17, recordLength);
        }
 
        Boolean hasRecord = entity.getHasRecord();
        if (hasRecord != null) {
            stmt.bindLong(18, hasRecord ? 1L: 0L);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(19, type);
        }
 
        Integer alertType = entity.getAlertType();
        if (alertType != null) {
            stmt.bindLong(20, alertType);
        }
 
        String latestReply = entity.getLatestReply();
        if (latestReply != null) {
            stmt.bindString(21, latestReply);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset. It gives null rather than 0 when the column is
        // NULL, so a missing key can be told apart from a real id of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; this allows its columns
        // to follow other columns in a wider query. For example, with offset 5, taskId is read
        // from column 5 and latestReply from column 25. The arguments follow the order of Note's
        // constructor, so they must stay aligned with it.
        Note entity = new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // taskId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // refId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // publisherName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // unReadCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // replayCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // attenderCounts
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // myStatus
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // releaseTime
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isSyncToMyDate
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // scheduleTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // replayContent
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // hasNewReplay
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // recordUrl
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // recordNetUrl
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // recordLength
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // hasRecord
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // type
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // alertType
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // latestReply
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        // Refills an existing instance instead of creating one. Every field is overwritten,
        // including with null when a column is NULL, so no value from the entity's earlier state
        // survives.
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRefId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPublisherName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnReadCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setReplayCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setAttenderCounts(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setMyStatus(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReleaseTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIsSyncToMyDate(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setScheduleTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setReplayContent(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHasNewReplay(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        entity.setRecordUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRecordNetUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRecordLength(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setHasRecord(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setType(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAlertType(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setLatestReply(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // rowId is SQLite's row id, which is TASK_ID because of INTEGER PRIMARY KEY. For example,
        // inserting a Note with a null taskId that SQLite stores as row 42 sets taskId to 42, and
        // 42 is returned as the key.
        entity.setTaskId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Note entity) {
        // Accepts a null entity and returns null for it, and likewise returns null for an entity
        // whose taskId is still unset.
        if(entity != null) {
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Note entity) {
        // true only when taskId is set; a fresh Note that has not been inserted yet gives false.
        // Unlike getKey, this calls entity.getTaskId() without a null check.
        return entity.getTaskId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true, so the base class handles Note as an entity that can be updated in place.
        return true;
    }
    
    @Override
    protected final void attachEntity(Note entity) {
        // The base class runs its own attach step first; the entity is then given the
        // DaoSessionImpl stored by the constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
