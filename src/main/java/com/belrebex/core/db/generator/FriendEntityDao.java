/*
 * Maps Friend objects to the FRIEND_ENTITY table for greenDAO, keyed by the String userId in the
 * TEXT primary key UID. bindValues writes the seven fields to parameters one to seven in column
 * order, and the readEntity overloads read them from cursor columns offset to offset plus six.
 * Because the key is text, nothing is generated on insert: the caller sets userId first and
 * updateKeyAfterInsert only returns it.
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
 * DAO for table "FRIEND_ENTITY".
*/
public class FriendEntityDao extends AbstractDao<Friend, String> {

    public static final String TABLENAME = "FRIEND_ENTITY";

    /**
     * Properties of entity Friend.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Constant names follow the columns, not the entity properties: name holds nickName,
         * mobile holds avatar and pinyin holds email. The ordinal is the cursor offset and one
         * less than the bind index.
         */
        public final static Property uid = new Property(0, String.class, "userId", true, "UID");
        public final static Property name = new Property(1, String.class, "nickName", false, "NAME");
        public final static Property mobile = new Property(2, String.class, "avatar", false, "MOBILE");
        public final static Property phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property pinyin = new Property(4, String.class, "email", false, "PINYIN");
        public final static Property remark = new Property(5, String.class, "remark", false, "REMARK");
        public final static Property modifyTime = new Property(6, long.class, "updateTime", false, "MODIFY_TIME");
    }

    private DaoSessionImpl daoSession;

    public FriendEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MODIFY_TIME is NOT NULL, which is why updateTime is always bound and read without a null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" + //
                "\"UID\" TEXT PRIMARY KEY ," + // 0: userId
                "\"NAME\" TEXT," + // 1: nickName
                "\"MOBILE\" TEXT," + // 2: avatar
                "\"PHONE\" TEXT," + // 3: phone
                "\"PINYIN\" TEXT," + // 4: email
                "\"REMARK\" TEXT," + // 5: remark
                "\"MODIFY_TIME\" INTEGER NOT NULL );"); // 6: updateTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Friend entity) {
        // Clearing first keeps a skipped null field stored as NULL rather than a value from an
        // earlier entity if the statement is reused.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        // Always bound because it is primitive; a Friend from the no-argument constructor writes
        // 0.
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Friend entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type; keep the two in
        // step.
        stmt.clearBindings();
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        stmt.bindLong(7, entity.getUpdateTime());
    }

    @Override
    protected final void attachEntity(Friend entity) {
        super.attachEntity(entity);
        // After the base class attach, Friend.setDaoSession stores the session and looks up its
        // myDao.
        entity.setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL UID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public Friend readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow column offsets 0 to 6.
        Friend entity = new Friend( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // phone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
            cursor.getLong(offset + 6) // updateTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Friend entity, int offset) {
        // Refills an existing Friend with the same offsets as the constructor path.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.getLong(offset + 6));
     }

    @Override
    protected final String updateKeyAfterInsert(Friend entity, long rowId) {
        // rowId is ignored because the TEXT key is not the row id; the key is the userId the
        // entity already had.
        return entity.getUserId();
    }

    @Override
    public String getKey(Friend entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Friend entity) {
        // Expects a non-null entity, unlike getKey; a Friend without userId counts as having no
        // key.
        return entity.getUserId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
