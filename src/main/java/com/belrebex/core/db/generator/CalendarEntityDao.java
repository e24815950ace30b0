/*
 * Maps calendar entities to the CALENDAR_ENTITY table through greenDAO: it creates and drops the
 * table, binds all 19 fields to statement parameters, and rebuilds entities from cursor rows
 * either through the entity's constructor or by filling an existing instance. The key calendarId
 * is a primitive long that is always bound from the entity on write. Booleans are stored as 1 or 0
 * integers and read back as non-zero tests; the primitive columns are declared NOT NULL and read
 * without null checks, while text columns allow NULL. Column order must agree across the
 * Properties ordinals, the CREATE TABLE list, the bind indexes and the cursor offsets.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.belrebex.core.db.entity.CalendarEntity;

/** 
 * DAO for table "CALENDAR_ENTITY".
*/
public class CalendarEntityDao extends AbstractDao<CalendarEntity, Long> {

    public static final String TABLENAME = "CALENDAR_ENTITY";

    /**
     * Properties of entity CalendarEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These property names start with a lowercase letter, so queries use
         * Properties.calendarId; calendarId is the primary key and primitive, so it is never null.
         */
        public final static Property calendarId = new Property(0, long.class, "calendarId", true, "CALENDAR_ID");
        public final static Property content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property addressStr = new Property(2, String.class, "addressStr", false, "ADDRESS_STR");
        public final static Property beginTime = new Property(3, long.class, "beginTime", false, "BEGIN_TIME");
        public final static Property endTime = new Property(4, long.class, "endTime", false, "END_TIME");
        public final static Property createTime = new Property(5, long.class, "createTime", false, "CREATE_TIME");
        public final static Property creatorName = new Property(6, String.class, "creatorName", false, "CREATOR_NAME");
        public final static Property creatorUid = new Property(7, String.class, "creatorUid", false, "CREATOR_UID");
        /**
         * Property desc maps to the column DESCRIPTION, not DESC, so raw SQL must use that column
         * name.
         */
        public final static Property desc = new Property(8, String.class, "desc", false, "DESCRIPTION");
        /**
         * Flag properties are typed boolean.class but stored in INTEGER columns as 1 or 0.
         */
        public final static Property isWarm = new Property(9, boolean.class, "isWarm", false, "IS_WARM");
        public final static Property members = new Property(10, String.class, "members", false, "MEMBERS");
        public final static Property personDelete = new Property(11, boolean.class, "personDelete", false, "PERSON_DELETE");
        public final static Property personMark = new Property(12, String.class, "personMark", false, "PERSON_MARK");
        public final static Property personMarkTime = new Property(13, long.class, "personMarkTime", false, "PERSON_MARK_TIME");
        public final static Property personRemind = new Property(14, boolean.class, "personRemind", false, "PERSON_REMIND");
        public final static Property personStatus = new Property(15, int.class, "personStatus", false, "PERSON_STATUS");
        public final static Property remindType = new Property(16, int.class, "remindType", false, "REMIND_TYPE");
        public final static Property status = new Property(17, int.class, "status", false, "STATUS");
        public final static Property warnTime = new Property(18, String.class, "warnTime", false, "WARN_TIME");
    }

    /**
     * Unlike AddressBookDao, this keeps no session reference and does not override attachEntity,
     * so this class sets no session on the entities it loads.
     */
    public CalendarEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the CREATE gets IF NOT EXISTS, so repeat calls on an existing
        // table succeed without change.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CALENDAR_ENTITY\" (" + //
                "\"CALENDAR_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: calendarId
                "\"CONTENT\" TEXT," + // 1: content
                "\"ADDRESS_STR\" TEXT," + // 2: addressStr
                "\"BEGIN_TIME\" INTEGER NOT NULL ," + // 3: beginTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 4: endTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 5: createTime
                "\"CREATOR_NAME\" TEXT," + // 6: creatorName
                "\"CREATOR_UID\" TEXT," + // 7: creatorUid
                "\"DESCRIPTION\" TEXT," + // 8: desc
                "\"IS_WARM\" INTEGER NOT NULL ," + // 9: isWarm
                "\"MEMBERS\" TEXT," + // 10: members
                "\"PERSON_DELETE\" INTEGER NOT NULL ," + // 11: personDelete
                "\"PERSON_MARK\" TEXT," + // 12: personMark
                "\"PERSON_MARK_TIME\" INTEGER NOT NULL ," + // 13: personMarkTime
                "\"PERSON_REMIND\" INTEGER NOT NULL ," + // 14: personRemind
                "\"PERSON_STATUS\" INTEGER NOT NULL ," + // 15: personStatus
                "\"REMIND_TYPE\" INTEGER NOT NULL ," + // 16: remindType
                "\"STATUS\" INTEGER NOT NULL ," + // 17: status
                "\"WARN_TIME\" TEXT);"); // 18: warnTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table results in an SQL error; with true it
        // completes without effect.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CALENDAR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CalendarEntity entity) {
        // Clearing first ensures that a null text field, which is skipped rather than bound, reads
        // as NULL instead of a value left from the previous entity.
        stmt.clearBindings();
        // The key is always bound, so an insert stores the caller's calendarId (for example, 42
        // becomes row key 42) rather than letting SQLite choose one.
        stmt.bindLong(1, entity.getCalendarId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String addressStr = entity.getAddressStr();
        if (addressStr != null) {
            stmt.bindString(3, addressStr);
        }
        // NOT NULL columns are bound unconditionally from primitive getters, so they are never
        // left NULL.
        stmt.bindLong(4, entity.getBeginTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getCreateTime());
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(7, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(8, creatorUid);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(9, desc);
        }
        // Booleans become 1L or 0L; readEntity reverses this with getShort(...) != 0, so true
        // writes 1 and reads back as true.
        stmt.bindLong(10, entity.getIsWarm() ? 1L: 0L);
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
        stmt.bindLong(12, entity.getPersonDelete() ? 1L: 0L);
 
        String personMark = entity.getPersonMark();
        if (personMark != null) {
            stmt.bindString(13, personMark);
        }
        stmt.bindLong(14, entity.getPersonMarkTime());
        stmt.bindLong(15, entity.getPersonRemind() ? 1L: 0L);
        // The int status codes are widened to long for binding and read back with getInt.
        stmt.bindLong(16, entity.getPersonStatus());
        stmt.bindLong(17, entity.getRemindType());
        stmt.bindLong(18, entity.getStatus());
 
        String warnTime = entity.getWarnTime();
        if (warnTime != null) {
            stmt.bindString(19, warnTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CalendarEntity entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two bodies
        // must be changed together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCalendarId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String addressStr = entity.getAddressStr();
        if (addressStr != null) {
            stmt.bindString(3, addressStr);
        }
        stmt.bindLong(4, entity.getBeginTime());
        stmt.bindLong(5, entity.getEndTime());
        stmt.bindLong(6, entity.getCreateTime());
 
        String creatorName = entity.getCreatorName();
        if (creatorName != null) {
            stmt.bindString(7, creatorName);
        }
 
        String creatorUid = entity.getCreatorUid();
        if (creatorUid != null) {
            stmt.bindString(8, creatorUid);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(9, desc);
        }
        stmt.bindLong(10, entity.getIsWarm() ? 1L: 0L);
 
        String members = entity.getMembers();
        if (members != null) {
            stmt.bindString(11, members);
        }
        stmt.bindLong(12, entity.getPersonDelete() ? 1L: 0L);
 
        String personMark = entity.getPersonMark();
        if (personMark != null) {
            stmt.bindString(13, personMark);
        }
        stmt.bindLong(14, entity.getPersonMarkTime());
        stmt.bindLong(15, entity.getPersonRemind() ? 1L: 0L);
        stmt.bindLong(16, entity.getPersonStatus());
        stmt.bindLong(17, entity.getRemindType());
        stmt.bindLong(18, entity.getStatus());
 
        String warnTime = entity.getWarnTime();
        if (warnTime != null) {
            stmt.bindString(19, warnTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key without a null check because CALENDAR_ID is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CalendarEntity readEntity(Cursor cursor, int offset) {
        // Arguments run in column order 0 to 18 and must match the order of CalendarEntity's
        // constructor parameters; each nullable text column is null-checked and each NOT NULL
        // column is read directly.
        CalendarEntity entity = new CalendarEntity( //
            cursor.getLong(offset + 0), // calendarId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // addressStr
            cursor.getLong(offset + 3), // beginTime
            cursor.getLong(offset + 4), // endTime
            cursor.getLong(offset + 5), // createTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // creatorName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // creatorUid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // desc
            cursor.getShort(offset + 9) != 0, // isWarm
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // members
            cursor.getShort(offset + 11) != 0, // personDelete
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // personMark
            cursor.getLong(offset + 13), // personMarkTime
            cursor.getShort(offset + 14) != 0, // personRemind
            cursor.getInt(offset + 15), // personStatus
            cursor.getInt(offset + 16), // remindType
            cursor.getInt(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // warnTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CalendarEntity entity, int offset) {
        // Fills an existing instance with the same column-to-field mapping as the constructor
        // form; offset marks where this entity's columns begin, so with offset 0 warnTime is
        // column 18.
        entity.setCalendarId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddressStr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBeginTime(cursor.getLong(offset + 3));
        entity.setEndTime(cursor.getLong(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setCreatorName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatorUid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDesc(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // A stored 0 reads as false and any non-zero value reads as true.
        entity.setIsWarm(cursor.getShort(offset + 9) != 0);
        entity.setMembers(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPersonDelete(cursor.getShort(offset + 11) != 0);
        entity.setPersonMark(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPersonMarkTime(cursor.getLong(offset + 13));
        entity.setPersonRemind(cursor.getShort(offset + 14) != 0);
        entity.setPersonStatus(cursor.getInt(offset + 15));
        entity.setRemindType(cursor.getInt(offset + 16));
        entity.setStatus(cursor.getInt(offset + 17));
        entity.setWarnTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }

    @Override
    protected final Long updateKeyAfterInsert(CalendarEntity entity, long rowId) {
        // Since CALENDAR_ID is INTEGER PRIMARY KEY, SQLite uses it as the row id, and because the
        // key was bound explicitly, rowId equals the calendarId already set; for example,
        // inserting 42 returns 42 and writes 42 back.
        entity.setCalendarId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CalendarEntity entity) {
        // Null-safe: a null entity gives a null key; otherwise the primitive calendarId is boxed
        // and never null.
        if(entity != null) {
            return entity.getCalendarId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CalendarEntity entity) {
        // Throws for every argument, so any caller that asks whether an entity has a key fails
        // here. Because calendarId is primitive, every entity holds some key value, and this DAO
        // cannot tell a set key from an unset one.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true, so stored rows of this type may be updated by key.
        return true;
    }
    
}
