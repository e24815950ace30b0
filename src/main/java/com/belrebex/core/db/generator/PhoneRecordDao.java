/*
 * Maps PhoneRecord to the PHONE_RECORD table for greenDAO's AbstractDao. createTable and dropTable
 * manage the schema. bindValues writes an entity's fields into a statement for insert or update,
 * and readKey and the two readEntity methods turn cursor rows back into entities.
 * updateKeyAfterInsert stores the new row id in the entity. Column positions must agree in four
 * places: the Properties ordinals, the CREATE TABLE column order, the bind indices (ordinal plus
 * one) and the cursor offsets.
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
 * DAO for table "PHONE_RECORD".
*/
public class PhoneRecordDao extends AbstractDao<PhoneRecord, Long> {

    public static final String TABLENAME = "PHONE_RECORD";

    /**
     * Properties of entity PhoneRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position in createTable and its cursor offset.
         * Constant names do not always follow field names: Key is md5Tag, Dtime is date, and
         * createId and seqId are lower-case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "md5Tag", false, "KEY");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Time = new Property(5, long.class, "time", false, "TIME");
        public final static Property Dtime = new Property(6, String.class, "date", false, "DTIME");
        public final static Property createId = new Property(7, String.class, "createId", false, "CREATE_ID");
        /**
         * SEQ_ID is kept as its own column even though setSeqId also copies the value into the
         * entity's id.
         */
        public final static Property seqId = new Property(8, long.class, "seqId", false, "SEQ_ID");
        public final static Property MeetId = new Property(9, String.class, "meetId", false, "MEET_ID");
        public final static Property Duration = new Property(10, int.class, "duration", false, "DURATION");
        public final static Property Topic = new Property(11, String.class, "topic", false, "TOPIC");
        public final static Property Department = new Property(12, String.class, "department", false, "DEPARTMENT");
        public final static Property MemberJson = new Property(13, String.class, "memberJson", false, "MEMBER_JSON");
    }

    /**
     * Kept so that attachEntity can hand the same session to every entity this DAO loads or
     * stores.
     */
    private DaoSessionImpl daoSession;

    public PhoneRecordDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table succeeds and
        // leaves the table unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY AUTOINCREMENT _id is SQLite's rowid alias, so an insert with a
        // NULL id gets a new value higher than any used before. Primitive fields get NOT NULL
        // columns; object fields get nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"PHONE_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: md5Tag
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"TIME\" INTEGER NOT NULL ," + // 5: time
                "\"DTIME\" TEXT," + // 6: date
                "\"CREATE_ID\" TEXT," + // 7: createId
                "\"SEQ_ID\" INTEGER NOT NULL ," + // 8: seqId
                "\"MEET_ID\" TEXT," + // 9: meetId
                "\"DURATION\" INTEGER NOT NULL ," + // 10: duration
                "\"TOPIC\" TEXT," + // 11: topic
                "\"DEPARTMENT\" TEXT," + // 12: department
                "\"MEMBER_JSON\" TEXT);"); // 13: memberJson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHONE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PhoneRecord entity) {
        // The statement is reused between entities, and null fields are skipped below. Without
        // clearing, a null field would keep the previous entity's value instead of being stored as
        // NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so _id receives NULL and SQLite assigns the next key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String md5Tag = entity.getMd5Tag();
        if (md5Tag != null) {
            stmt.bindString(2, md5Tag);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // Primitive values are always bound, so an unset field is stored as 0, never NULL.
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(8, createId);
        }
        // seqId is bound to its own column. id was bound separately at index 1 and may hold a
        // different value.
        stmt.bindLong(9, entity.getSeqId());
 
        String meetId = entity.getMeetId();
        if (meetId != null) {
            stmt.bindString(10, meetId);
        }
        stmt.bindLong(11, entity.getDuration());
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(12, topic);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(13, department);
        }
 
        String memberJson = entity.getMemberJson();
        if (memberJson != null) {
            stmt.bindString(14, memberJson);
        }
    }

    /**
     * Performs the same mapping as the DatabaseStatement overload, for Android's SQLiteStatement.
     * A column change has to be made in both methods.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PhoneRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String md5Tag = entity.getMd5Tag();
        if (md5Tag != null) {
            stmt.bindString(2, md5Tag);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getTime());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String createId = entity.getCreateId();
        if (createId != null) {
            stmt.bindString(8, createId);
        }
        stmt.bindLong(9, entity.getSeqId());
 
        String meetId = entity.getMeetId();
        if (meetId != null) {
            stmt.bindString(10, meetId);
        }
        stmt.bindLong(11, entity.getDuration());
 
        String topic = entity.getTopic();
        if (topic != null) {
            stmt.bindString(12, topic);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(13, department);
        }
 
        String memberJson = entity.getMemberJson();
        if (memberJson != null) {
            stmt.bindString(14, memberJson);
        }
    }

    @Override
    protected final void attachEntity(PhoneRecord entity) {
        // The base attach runs first; then the entity receives the session and, through it, its
        // PhoneRecordDao.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the row's offset and returns null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PhoneRecord readEntity(Cursor cursor, int offset) {
        // Builds the entity through the full constructor, which does not go through setSeqId, so
        // id keeps the stored _id value.
        PhoneRecord entity = new PhoneRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // md5Tag
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // status
            cursor.getLong(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createId
            cursor.getLong(offset + 8), // seqId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // meetId
            cursor.getInt(offset + 10), // duration
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // topic
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // department
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // memberJson
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PhoneRecord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMd5Tag(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // NOT NULL columns are read without an isNull check.
        entity.setType(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // This runs after setId at offset 0, and setSeqId overwrites id. For a row with _id 5 and
        // SEQ_ID 9, the refreshed entity ends with id 9, unlike the constructor path above.
        entity.setSeqId(cursor.getLong(offset + 8));
        entity.setMeetId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDuration(cursor.getInt(offset + 10));
        entity.setTopic(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDepartment(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemberJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    @Override
    protected final Long updateKeyAfterInsert(PhoneRecord entity, long rowId) {
        // rowId equals _id because _id is the rowid alias. An insert with a null id that gets
        // rowId 12 leaves the entity's id at 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PhoneRecord entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PhoneRecord entity) {
        // Dereferences entity, so a null argument throws, unlike getKey. Returns true as soon as
        // id is set, including when setSeqId set it.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
