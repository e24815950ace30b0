/*
 * Maps VoteEntity objects to rows of the VOTE_ENTITY table for greenDAO's AbstractDao, keyed by
 * the primitive long voteId. createTable and dropTable manage the schema. The two bindValues
 * overloads write entity fields into statement parameters 1 to 15, in the same order as the
 * table's columns. readKey and both readEntity overloads read them back from cursor positions 0 to
 * 14, relative to an offset. Booleans are stored as 1 or 0 and null strings as NULL, and the
 * session given to the constructor is kept so attachEntity can hand it to each entity the base
 * class attaches.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.VoteEntity;

/** 
 * DAO for table "VOTE_ENTITY".
*/
public class VoteEntityDao extends org.greenrobot.greendao.AbstractDao<VoteEntity, Long> {

    public static final String TABLENAME = "VOTE_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Same Property object as Properties.CreatedTime, so a condition built from either name
         * refers to the CREATED_TIME column; Properties inherits this constant, so
         * Properties.createdTime also resolves to it.
         */
        org.greenrobot.greendao.Property createdTime = Properties.CreatedTime;
        /**
         * Same object as Properties.VoteId, the primary key column VOTE_ID.
         */
        org.greenrobot.greendao.Property voteId = Properties.VoteId;
    }

    /**
     * Properties of entity VoteEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The first argument of each Property (0 to 14) is the column's position. It must match
         * the column order in createTable, the parameter index minus one in bindValues and the
         * cursor offset in readEntity; changing one without the others shifts every later column.
         */
        public final static org.greenrobot.greendao.Property VoteId = new org.greenrobot.greendao.Property(0, long.class, "voteId", true, "VOTE_ID");
        public final static org.greenrobot.greendao.Property UserId = new org.greenrobot.greendao.Property(1, String.class, "userId", false, "USER_ID");
        public final static org.greenrobot.greendao.Property UserName = new org.greenrobot.greendao.Property(2, String.class, "userName", false, "USER_NAME");
        public final static org.greenrobot.greendao.Property Subject = new org.greenrobot.greendao.Property(3, String.class, "subject", false, "SUBJECT");
        public final static org.greenrobot.greendao.Property Content = new org.greenrobot.greendao.Property(4, String.class, "content", false, "CONTENT");
        public final static org.greenrobot.greendao.Property EndTime = new org.greenrobot.greendao.Property(5, long.class, "endTime", false, "END_TIME");
        public final static org.greenrobot.greendao.Property CreatedTime = new org.greenrobot.greendao.Property(6, long.class, "createdTime", false, "CREATED_TIME");
        public final static org.greenrobot.greendao.Property IsAnonymous = new org.greenrobot.greendao.Property(7, boolean.class, "isAnonymous", false, "IS_ANONYMOUS");
        public final static org.greenrobot.greendao.Property IsShowResultToAtt = new org.greenrobot.greendao.Property(8, boolean.class, "isShowResultToAtt", false, "IS_SHOW_RESULT_TO_ATT");
        public final static org.greenrobot.greendao.Property IsForAll = new org.greenrobot.greendao.Property(9, boolean.class, "isForAll", false, "IS_FOR_ALL");
        public final static org.greenrobot.greendao.Property VoterCounts = new org.greenrobot.greendao.Property(10, long.class, "voterCounts", false, "VOTER_COUNTS");
        public final static org.greenrobot.greendao.Property VoteStatus = new org.greenrobot.greendao.Property(11, int.class, "voteStatus", false, "VOTE_STATUS");
        public final static org.greenrobot.greendao.Property UserStatus = new org.greenrobot.greendao.Property(12, int.class, "userStatus", false, "USER_STATUS");
        public final static org.greenrobot.greendao.Property OptType = new org.greenrobot.greendao.Property(13, int.class, "optType", false, "OPT_TYPE");
        public final static org.greenrobot.greendao.Property IsCreatorIncluded = new org.greenrobot.greendao.Property(14, boolean.class, "isCreatorIncluded", false, "IS_CREATOR_INCLUDED");
    }

    /**
     * Set once in the constructor and used only by attachEntity.
     */
    private DaoSessionImpl daoSession;

    public VoteEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VOTE_ID is declared INTEGER PRIMARY KEY, so in SQLite it is the rowid itself; every
        // non-string column is NOT NULL, which is why readEntity reads them without isNull checks.
        db.execSQL("CREATE TABLE " + constraint + "\"VOTE_ENTITY\" (" +
                "\"VOTE_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: voteId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"SUBJECT\" TEXT," + // 3: subject
                "\"CONTENT\" TEXT," + // 4: content
                "\"END_TIME\" INTEGER NOT NULL ," + // 5: endTime
                "\"CREATED_TIME\" INTEGER NOT NULL ," + // 6: createdTime
                "\"IS_ANONYMOUS\" INTEGER NOT NULL ," + // 7: isAnonymous
                "\"IS_SHOW_RESULT_TO_ATT\" INTEGER NOT NULL ," + // 8: isShowResultToAtt
                "\"IS_FOR_ALL\" INTEGER NOT NULL ," + // 9: isForAll
                "\"VOTER_COUNTS\" INTEGER NOT NULL ," + // 10: voterCounts
                "\"VOTE_STATUS\" INTEGER NOT NULL ," + // 11: voteStatus
                "\"USER_STATUS\" INTEGER NOT NULL ," + // 12: userStatus
                "\"OPT_TYPE\" INTEGER NOT NULL ," + // 13: optType
                "\"IS_CREATOR_INCLUDED\" INTEGER NOT NULL );"); // 14: isCreatorIncluded
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOTE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, VoteEntity entity) {
        // Clearing first matters because the four string parameters are bound only when non-null:
        // a cleared, unbound parameter is NULL, whereas a reused statement would otherwise keep
        // the string from the previous entity.
        stmt.clearBindings();
        // Parameter indexes are 1-based, one more than the Property ordinal: voteId is ordinal 0
        // and parameter 1.
        stmt.bindLong(1, entity.getVoteId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getCreatedTime());
        // Booleans go in as 1 or 0, and readEntity turns any non-zero value back into true.
        stmt.bindLong(8, entity.getIsAnonymous() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsShowResultToAtt() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsForAll() ? 1L: 0L);
        stmt.bindLong(11, entity.getVoterCounts());
        // int values widen to long for binding and come back through getInt.
        stmt.bindLong(12, entity.getVoteStatus());
        stmt.bindLong(13, entity.getUserStatus());
        stmt.bindLong(14, entity.getOptType());
        stmt.bindLong(15, entity.getIsCreatorIncluded() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VoteEntity entity) {
        // Same bindings as the DatabaseStatement overload above, for a raw Android
        // SQLiteStatement; both must change together or the two paths will write different rows.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getVoteId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getEndTime());
        stmt.bindLong(7, entity.getCreatedTime());
        stmt.bindLong(8, entity.getIsAnonymous() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsShowResultToAtt() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsForAll() ? 1L: 0L);
        stmt.bindLong(11, entity.getVoterCounts());
        stmt.bindLong(12, entity.getVoteStatus());
        stmt.bindLong(13, entity.getUserStatus());
        stmt.bindLong(14, entity.getOptType());
        stmt.bindLong(15, entity.getIsCreatorIncluded() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(VoteEntity entity) {
        // The base attach runs first, then the entity receives the same session this DAO was built
        // with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is VOTE_ID, which is NOT NULL, so the key is read without a null check.
        return cursor.getLong(offset + 0);
    }  
    
    /** @inheritdoc */
    @Override
    public VoteEntity readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the entity can come from a cursor
        // whose VOTE_ENTITY columns start after other columns; for offset 3, voteId comes from
        // position 3 and isCreatorIncluded from position 17.
        VoteEntity entity = new VoteEntity(
            cursor.getLong(offset + 0), // voteId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getLong(offset + 5), // endTime
            cursor.getLong(offset + 6), // createdTime
            cursor.getShort(offset + 7) != 0, // isAnonymous
            cursor.getShort(offset + 8) != 0, // isShowResultToAtt
            cursor.getShort(offset + 9) != 0, // isForAll
            cursor.getLong(offset + 10), // voterCounts
            cursor.getInt(offset + 11), // voteStatus
            cursor.getInt(offset + 12), // userStatus
            cursor.getInt(offset + 13), // optType
            cursor.getShort(offset + 14) != 0 // isCreatorIncluded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VoteEntity entity, int offset) {
        // Overwrites every field of an existing object in place, using the same positions as the
        // constructor form above, so the two must change together.
        entity.setVoteId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.getLong(offset + 5));
        entity.setCreatedTime(cursor.getLong(offset + 6));
        entity.setIsAnonymous(cursor.getShort(offset + 7) != 0);
        entity.setIsShowResultToAtt(cursor.getShort(offset + 8) != 0);
        entity.setIsForAll(cursor.getShort(offset + 9) != 0);
        entity.setVoterCounts(cursor.getLong(offset + 10));
        entity.setVoteStatus(cursor.getInt(offset + 11));
        entity.setUserStatus(cursor.getInt(offset + 12));
        entity.setOptType(cursor.getInt(offset + 13));
        entity.setIsCreatorIncluded(cursor.getShort(offset + 14) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VoteEntity entity, long rowId) {
        // Because VOTE_ID is the rowid, the row id SQLite reports equals the voteId that was
        // bound: inserting voteId 42 gives rowId 42, and setting it back keeps the entity and the
        // table in agreement.
        entity.setVoteId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VoteEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getVoteId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VoteEntity entity) {
        // The key is a primitive long, so there is no unset state to test, and every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // The entity has a setter for every column, which the in-place readEntity and
        // updateKeyAfterInsert rely on.
        return true;
    }
    
}
