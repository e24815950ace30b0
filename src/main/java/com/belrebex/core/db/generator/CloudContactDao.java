/*
 * Maps CloudContactEntity objects to rows of the CLOUD_CONTACT SQLite table through greenDAO's
 * AbstractDao, keyed by the entity's primitive long rowId stored in the _id column. Properties
 * fixes each field's ordinal and column name, createTable and dropTable issue the schema SQL, the
 * two bindValues overloads copy an entity into a prepared statement, and readKey plus the two
 * readEntity overloads rebuild or refresh entities from a cursor row. Ordinals, bind indexes and
 * cursor offsets all follow one column order, so adding or moving a column means changing
 * Properties, the CREATE TABLE text, both bindValues bodies and both readEntity bodies together.
 * Entities passed to attachEntity receive the DaoSessionImpl given to the constructor.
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
 * DAO for table "CLOUD_CONTACT".
*/
public class CloudContactDao extends AbstractDao<CloudContactEntity, Long> {

    /**
     * Must stay equal to the quoted table name written by createTable and dropTable.
     */
    public static final String TABLENAME = "CLOUD_CONTACT";

    /**
     * Properties of entity CloudContactEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key and maps the rowId field to the
         * _id column; each ordinal n is read at cursor offset + n and bound at statement index n +
         * 1.
         */
        public final static Property RowId = new Property(0, long.class, "rowId", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Company = new Property(4, String.class, "company", false, "COMPANY");
        public final static Property Department = new Property(5, String.class, "department", false, "DEPARTMENT");
        public final static Property Position = new Property(6, String.class, "position", false, "POSITION");
        /**
         * Example of the index rule: remark has ordinal 7, so readEntity reads it at offset + 7
         * and bindValues binds it at index 8.
         */
        public final static Property Remark = new Property(7, String.class, "remark", false, "REMARK");
    }

    /**
     * Kept so attachEntity can hand this same session to every entity it attaches; the superclass
     * also receives it in the constructor.
     */
    private DaoSessionImpl daoSession;

    public CloudContactDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS and does nothing
        // when the table is already there; with false, SQLite reports an error if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the rowid; the text columns have no
        // NOT NULL, so bindValues can leave them unbound for null fields.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOUD_CONTACT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: rowId
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"EMAIL\" TEXT," + // 3: email
                "\"COMPANY\" TEXT," + // 4: company
                "\"DEPARTMENT\" TEXT," + // 5: department
                "\"POSITION\" TEXT," + // 6: position
                "\"REMARK\" TEXT);"); // 7: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOUD_CONTACT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CloudContactEntity entity) {
        // Clearing first resets every parameter to NULL, so when the statement is reused for
        // another entity a field that is now null does not keep the previous entity's string.
        stmt.clearBindings();
        // rowId is a primitive, so it is bound on every call and the row gets whatever value the
        // entity holds at that moment.
        stmt.bindLong(1, entity.getRowId());
 
        String name = entity.getName();
        // Null fields are skipped and stay NULL from clearBindings; a contact with only name and
        // phone binds indexes 1 to 3 and leaves 4 to 8 NULL.
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(5, company);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(6, department);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CloudContactEntity entity) {
        // Same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement; the
        // indexes in both bodies must stay identical.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getRowId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(5, company);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(6, department);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(7, position);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(8, remark);
        }
    }

    @Override
    protected final void attachEntity(CloudContactEntity entity) {
        // The superclass step runs first, then the entity gets the session, which also resolves
        // its own DAO reference in CloudContactEntity.setDaoSession.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; the key is read as a long
        // with no null check because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public CloudContactEntity readEntity(Cursor cursor, int offset) {
        // Each text column is tested with isNull first so a NULL column becomes a null field; the
        // arguments must follow the constructor's parameter order, which matches the column order.
        CloudContactEntity entity = new CloudContactEntity( //
            cursor.getLong(offset + 0), // rowId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // company
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // department
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // position
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // remark
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CloudContactEntity entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructing
        // overload.
        entity.setRowId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDepartment(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPosition(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRemark(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    @Override
    protected final Long updateKeyAfterInsert(CloudContactEntity entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity and returns it boxed as the
        // key.
        entity.setRowId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CloudContactEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CloudContactEntity entity) {
        // rowId is a primitive long and can never be null; any call to this method throws
        // UnsupportedOperationException rather than answering.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks this entity type as one the DAO's update methods may write back by
        // key.
        return true;
    }
    
}
