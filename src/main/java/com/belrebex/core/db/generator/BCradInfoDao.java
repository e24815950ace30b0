/*
 * Maps BCradInfoEntity objects to rows of BCRAD_INFO through greenDAO's AbstractDao, with a Long
 * key held in the autoincrement _id column. bindValues writes eleven values into slots 1 to 11,
 * readEntity reads them back from the cursor at the given offset, and after an insert
 * updateKeyAfterInsert stores the new row id in the entity. The column order is shared by the
 * Properties ordinals, the CREATE TABLE list, the bind slots and the cursor offsets. Every column,
 * the key included, may be NULL, and each one is bound or read only after a null check.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BCradInfoDao extends AbstractDao<BCradInfoEntity, Long> {

    /**
     * Name used by greenDAO's query building; createTable and dropTable repeat it literally, so a
     * rename must update all three.
     */
    public static final String TABLENAME = "BCRAD_INFO";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        org.greenrobot.greendao.Property Status = Properties.status;
        /**
         * CardId resolves to the uuId property (column UU_ID), and Time resolves to date (column
         * DATE), so queries written with these names filter those columns.
         */
        org.greenrobot.greendao.Property CardId = Properties.uuId;
        org.greenrobot.greendao.Property Time = Properties.date;
    }

    /**
     * Properties of entity BCradInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {

        /**
         * The field is named primaryKey, but the property name is "id" and the entity accessor is
         * getId/setId. The ordinals line up with createTable, the bind index minus one and
         * the cursor offset.
         */
        public static final Property primaryKey = new Property(0, Long.class, "id", true, "_id");
        public static final Property userId = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property uuId = new Property(2, String.class, "uuId", false, "UU_ID");
        public static final Property picPath = new Property(3, String.class, "picPath", false, "PIC_PATH");
        public static final Property address = new Property(4, String.class, "address", false, "ADDRESS");
        public static final Property status = new Property(5, String.class, "status", false, "STATUS");
        public static final Property date = new Property(6, String.class, "date", false, "DATE");
        public static final Property account = new Property(7, String.class, "account", false, "ACCOUNT");
        public static final Property ecid = new Property(8, String.class, "ecid", false, "ECID");
        /**
         * The boxed Boolean here and the boxed Long below allow a null third state, which the
         * table keeps as NULL; the bind and read code map null to NULL and back.
         */
        public static final Property hasReaded = new Property(9, Boolean.class, "hasReaded", false, "HAS_READED");
        public static final Property groupId = new Property(10, Long.class, "groupId", false, "GROUP_ID");
    }

    /**
     * Session handed to each entity in attachEntity.
     */
    private DaoSessionImpl daoSession;

    public BCradInfoDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table is a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ids larger than any it has used in this
        // table, so the ids of deleted rows are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"BCRAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rowId
                "\"USER_ID\" TEXT," + // 1: userId
                "\"UU_ID\" TEXT," + // 2: uuId
                "\"PIC_PATH\" TEXT," + // 3: picPath
                "\"ADDRESS\" TEXT," + // 4: address
                "\"STATUS\" TEXT," + // 5: status
                "\"DATE\" TEXT," + // 6: date
                "\"ACCOUNT\" TEXT," + // 7: account
                "\"ECID\" TEXT," + // 8: ecid
                "\"HAS_READED\" INTEGER," + // 9: hasReaded
                "\"GROUP_ID\" INTEGER);"); // 10: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BCRAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BCradInfoEntity entity) {
        // Every slot here is optional and any null field leaves its slot unbound, so the reset is
        // what turns that slot into NULL instead of a value left over from a previous entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, and inserting NULL into the INTEGER PRIMARY KEY column
        // lets SQLite choose the next id. A set id is inserted as given, and a plain insert fails
        // if a row with that id already exists.
        Long rowId = entity.getId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String userId = entity.getRowId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uuId = entity.getCompany();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
 
        String picPath = entity.getDepartment();
        if (picPath != null) {
            stmt.bindString(4, picPath);
        }
 
        String address = entity.getPosition();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String status = entity.getPhone();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String date = entity.getEmail();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String account = entity.getRemark();
        if (account != null) {
            stmt.bindString(8, account);
        }
 
        String ecid = entity.getAddress();
        if (ecid != null) {
            stmt.bindString(9, ecid);
        }
 
        // Three states: true binds 1, false binds 0, and null leaves the slot NULL.
        Boolean hasReaded = entity.getStarred();
        if (hasReaded != null) {
            stmt.bindLong(10, hasReaded ? 1L : 0L);
        }
 
        Long groupId = entity.getUpdateTime();
        if (groupId != null) {
            stmt.bindLong(11, groupId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BCradInfoEntity entity) {
        // Mirrors the DatabaseStatement overload for the Android statement type; the two must bind
        // the same getters to the same slots.
        stmt.clearBindings();
 
        Long rowId = entity.getId();
        if (rowId != null) {
            stmt.bindLong(1, rowId);
        }
 
        String userId = entity.getRowId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String uuId = entity.getCompany();
        if (uuId != null) {
            stmt.bindString(3, uuId);
        }
 
        String picPath = entity.getDepartment();
        if (picPath != null) {
            stmt.bindString(4, picPath);
        }
 
        String address = entity.getPosition();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String status = entity.getPhone();
        if (status != null) {
            stmt.bindString(6, status);
        }
 
        String date = entity.getEmail();
        if (date != null) {
            stmt.bindString(7, date);
        }
 
        String account = entity.getRemark();
        if (account != null) {
            stmt.bindString(8, account);
        }
 
        String ecid = entity.getAddress();
        if (ecid != null) {
            stmt.bindString(9, ecid);
        }
 
        Boolean hasReaded = entity.getStarred();
        if (hasReaded != null) {
            stmt.bindLong(10, hasReaded ? 1L : 0L);
        }
 
        Long groupId = entity.getUpdateTime();
        if (groupId != null) {
            stmt.bindLong(11, groupId);
        }
    }

    @Override
    protected final void attachEntity(BCradInfoEntity entity) {
        super.attachEntity(entity);
        // After base-class registration, the entity is given this DAO's session.
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id, as seen on a row built from an entity with no id yet, reads as null rather
        // than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BCradInfoEntity readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor, which lets joined queries
        // reuse the method. For hasReaded, NULL gives null, 0 gives false and any other number
        // gives true.
        BCradInfoEntity entity = new BCradInfoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // uuId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // picPath
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // date
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // account
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ecid
                cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // hasReaded
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10) // groupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BCradInfoEntity entity, int offset) {
        // Refills an existing entity in place with the same offsets and null handling as the
        // constructor path above; keep the two in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRowId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompany(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepartment(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEmail(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStarred(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setUpdateTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BCradInfoEntity entity, long rowId) {
        // rowId is the value SQLite returned for the insert, which equals the new _id because that
        // column is the INTEGER PRIMARY KEY. Writing it into the entity lets later updates and
        // deletes address the row; for example, a first insert into an empty table gives 1, and
        // getId then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BCradInfoEntity entity) {
        // Null-safe: a null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(BCradInfoEntity entity) {
        // Unlike getKey, this dereferences entity, so the entity must not be null. A false result,
        // meaning no id yet, sends greenDAO's save down the insert path, and a true result sends
        // it to update.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
