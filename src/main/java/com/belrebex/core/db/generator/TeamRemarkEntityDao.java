/*
 * Maps TeamRemarkEntity objects to rows of one SQLite table through greenDAO's AbstractDao, keyed
 * by the long remarkId stored in "_id". Column order is fixed by the Property ordinals in
 * Properties. That order is used three ways: in the CREATE TABLE text, as bind positions (ordinal
 * plus one) in both bindValues methods, and as cursor offsets (offset plus ordinal) in readKey and
 * the readEntity methods. Any column change must be made in all of these places at once. Entities
 * loaded or inserted through this DAO receive the session passed to the constructor.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.TeamRemarkEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TEAM_REMARK_ENTITY".
*/
public class TeamRemarkEntityDao extends AbstractDao<TeamRemarkEntity, Long> {

    public static final String TABLENAME = "TEAM_REMARK_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias holds the same Property object as its Properties counterpart, so a query
         * built with index or Properties.Index names the same "INDEX" column.
         */
        org.greenrobot.greendao.Property index = Properties.Index;
        org.greenrobot.greendao.Property remarkId = Properties.RemarkId;
        org.greenrobot.greendao.Property showTime = Properties.ShowTime;
        org.greenrobot.greendao.Property teamId = Properties.TeamId;
    }

    /**
     * Properties of entity TeamRemarkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinal 0 with the primary-key flag set; its column "_id" is the one readKey and
         * updateKeyAfterInsert work with.
         */
        public final static Property RemarkId = new Property(0, long.class, "remarkId", true, "_id");
        public final static Property TeamId = new Property(1, long.class, "teamId", false, "TEAM_ID");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ShowTime = new Property(3, long.class, "showTime", false, "SHOW_TIME");
        public final static Property Creator = new Property(4, String.class, "creator", false, "CREATOR");
        public final static Property Leaders = new Property(5, String.class, "leaders", false, "LEADERS");
        public final static Property Index = new Property(6, int.class, "index", false, "INDEX");
        /**
         * Declared as boolean, but stored as an INTEGER column holding 1 or 0.
         */
        public final static Property IsAllIn = new Property(7, boolean.class, "isAllIn", false, "IS_ALL_IN");
    };

    /**
     * Kept so that attachEntity can hand it to each entity this DAO loads or inserts.
     */
    private DaoSessionImpl daoSession;


    public TeamRemarkEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes repeated calls harmless when the table already exists; passing false
        // makes SQLite fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the three TEXT columns allow NULL; the numeric columns are NOT NULL because their
        // Java types are primitives. INDEX is an SQL keyword, so every column name is
        // double-quoted.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_REMARK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: remarkId
                "\"TEAM_ID\" INTEGER NOT NULL ," + // 1: teamId
                "\"CONTENT\" TEXT," + // 2: content
                "\"SHOW_TIME\" INTEGER NOT NULL ," + // 3: showTime
                "\"CREATOR\" TEXT," + // 4: creator
                "\"LEADERS\" TEXT," + // 5: leaders
                "\"INDEX\" INTEGER NOT NULL ," + // 6: index
                "\"IS_ALL_IN\" INTEGER NOT NULL );"); // 7: isAllIn
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEAM_REMARK_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TeamRemarkEntity entity) {
        // Statements are reused across entities. Clearing first means a null content, creator or
        // leaders leaves its slot unbound, and therefore NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRemarkId());
        stmt.bindLong(2, entity.getTeamId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getShowTime());
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(5, creator);
        }
 
        String leaders = entity.getLeaders();
        if (leaders != null) {
            stmt.bindString(6, leaders);
        }
        stmt.bindLong(7, entity.getIndex());
        // Example: isAllIn true binds 1 and false binds 0; readEntity turns any nonzero value back
        // into true.
        stmt.bindLong(8, entity.getIsAllIn() ? 1L: 0L);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TeamRemarkEntity entity) {
        // Mirrors the DatabaseStatement overload position for position, so the two must be edited
        // together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRemarkId());
        stmt.bindLong(2, entity.getTeamId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getShowTime());
 
        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(5, creator);
        }
 
        String leaders = entity.getLeaders();
        if (leaders != null) {
            stmt.bindString(6, leaders);
        }
        stmt.bindLong(7, entity.getIndex());
        stmt.bindLong(8, entity.getIsAllIn() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(TeamRemarkEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class attaches the entity, so every attached entity ends up holding
        // this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TeamRemarkEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which is the ordinal order. Text columns are
        // checked with isNull so that a stored NULL becomes Java null.
        TeamRemarkEntity entity = new TeamRemarkEntity( //
            cursor.getLong(offset + 0), // remarkId
            cursor.getLong(offset + 1), // teamId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getLong(offset + 3), // showTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // creator
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // leaders
            cursor.getInt(offset + 6), // index
            cursor.getShort(offset + 7) != 0 // isAllIn
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TeamRemarkEntity entity, int offset) {
        // Refills an existing instance in place, using the same offsets and null handling as the
        // constructor-based readEntity.
        entity.setRemarkId(cursor.getLong(offset + 0));
        entity.setTeamId(cursor.getLong(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowTime(cursor.getLong(offset + 3));
        entity.setCreator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLeaders(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIndex(cursor.getInt(offset + 6));
        entity.setIsAllIn(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TeamRemarkEntity entity, long rowId) {
        // "_id" is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid. Example: if the
        // insert returns row 42, the entity's remarkId becomes 42 and 42 is returned as the key.
        entity.setRemarkId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TeamRemarkEntity entity) {
        // A null entity yields a null key; otherwise the primitive remarkId is boxed to a Long.
        if(entity != null) {
            return entity.getRemarkId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamRemarkEntity entity) {
        // Every call throws, so no caller in this code path can use hasKey to decide between
        // insert and update.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update and refresh operations for this entity
        // type.
        return true;
    }
    
}
