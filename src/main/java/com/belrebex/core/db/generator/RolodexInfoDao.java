/*
 * Maps RolodexInfoEntity objects to the twenty columns of ROLODEX_INFO for greenDAO's AbstractDao,
 * which calls these overrides to insert, update and load rows. Several Properties take the
 * column's name while the entity property has another, so the Property name, the column and the
 * entity getter do not always share a word. Every column except _id is nullable and every entity
 * field is boxed, so each value is null-checked when bound and checked with isNull when read. The
 * constructor keeps the session, and attachEntity passes it on to each entity the base class
 * attaches.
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
 * DAO for table "ROLODEX_INFO".
*/
public class RolodexInfoDao extends AbstractDao<RolodexInfoEntity, Long> {

    public static final String TABLENAME = "ROLODEX_INFO";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Keywords is the same Property object as workPhones, so a query built on it filters
         * column WORK_PHONES, which holds the entity property extra.
         */
        Property Keywords = Properties.workPhones;
    }

    /**
     * Properties of entity RolodexInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * Ordinals 0 to 19 set both the column order in createTable and the cursor offset in
         * readEntity; the bind parameter is the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        /**
         * The entity property is phone but the column is SEARCH_KEY; bindValues puts getPhone into
         * parameter 3, and readEntity calls setPhone with the value at offset + 2.
         */
        public final static Property SearchKey = new Property(2, String.class, "phone", false, "SEARCH_KEY");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property OrgId = new Property(4, Long.class, "orgId", false, "ORG_ID");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property Department = new Property(6, String.class, "department", false, "DEPARTMENT");
        /**
         * Entity property position is stored in column RECORD_ID, at parameter 8 and offset + 7.
         */
        public final static Property RecordId = new Property(7, String.class, "position", false, "RECORD_ID");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property Note = new Property(9, String.class, "note", false, "NOTE");
        /**
         * gender is an Integer on the entity; it is bound with bindLong and read back with getInt.
         */
        public final static Property Gender = new Property(10, Integer.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(11, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Mobile = new Property(12, String.class, "mobile", false, "MOBILE");
        public final static Property Fax = new Property(13, String.class, "fax", false, "FAX");
        /**
         * Entity property website is stored in column TIME, at parameter 15 and offset + 14.
         */
        public final static Property Time = new Property(14, String.class, "website", false, "TIME");
        public final static Property ZipCode = new Property(15, String.class, "zipCode", false, "ZIP_CODE");
        /**
         * SQLite has no boolean type, so starred is stored as INTEGER 1 or 0, or as NULL when
         * unset.
         */
        public final static Property Starred = new Property(16, Boolean.class, "starred", false, "STARRED");
        public final static Property Avatar = new Property(17, String.class, "avatar", false, "AVATAR");
        /**
         * Entity property createTime, a Long, is stored in column GROUP_ID, at parameter 19 and
         * offset + 18.
         */
        public final static Property GroupId = new Property(18, Long.class, "createTime", false, "GROUP_ID");
        public final static Property workPhones = new Property(19, String.class, "extra", false, "WORK_PHONES");
    }

    /**
     * Kept as the concrete session type so that attachEntity can hand it to entities.
     */
    private DaoSessionImpl daoSession;

    public RolodexInfoDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ROLODEX_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"SEARCH_KEY\" TEXT," + // 2: phone
                "\"EMAIL\" TEXT," + // 3: email
                "\"ORG_ID\" INTEGER," + // 4: orgId
                "\"COMPANY\" TEXT," + // 5: company
                "\"DEPARTMENT\" TEXT," + // 6: department
                "\"RECORD_ID\" TEXT," + // 7: position
                "\"TITLE\" TEXT," + // 8: title
                "\"NOTE\" TEXT," + // 9: note
                "\"GENDER\" INTEGER," + // 10: gender
                "\"BIRTHDAY\" TEXT," + // 11: birthday
                "\"MOBILE\" TEXT," + // 12: mobile
                "\"FAX\" TEXT," + // 13: fax
                "\"TIME\" TEXT," + // 14: website
                "\"ZIP_CODE\" TEXT," + // 15: zipCode
                "\"STARRED\" INTEGER," + // 16: starred
                "\"AVATAR\" TEXT," + // 17: avatar
                "\"GROUP_ID\" INTEGER," + // 18: createTime
                "\"WORK_PHONES\" TEXT);"); // 19: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROLODEX_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RolodexInfoEntity entity) {
        // Compiled statements are reused, so every parameter is reset to NULL first; each null
        // field skipped below is therefore written as NULL and not as a value left over from an
        // earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so an insert lets AUTOINCREMENT choose _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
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
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(5, orgId);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(7, department);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(8, position);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(10, note);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(11, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(13, mobile);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(14, fax);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(15, website);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(16, zipCode);
        }
 
        // The Boolean is converted by hand: true binds 1 and false binds 0.
        Boolean starred = entity.getStarred();
        if (starred != null) {
            stmt.bindLong(17, starred ? 1L: 0L);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(18, avatar);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(19, createTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(20, extra);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw Android SQLiteStatement; a column
     * change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RolodexInfoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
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
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(5, orgId);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }
 
        String department = entity.getDepartment();
        if (department != null) {
            stmt.bindString(7, department);
        }
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(8, position);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(10, note);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(11, gender);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(13, mobile);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(14, fax);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(15, website);
        }
 
        String zipCode = entity.getZipCode();
        if (zipCode != null) {
            stmt.bindString(16, zipCode);
        }
 
        Boolean starred = entity.getStarred();
        if (starred != null) {
            stmt.bindLong(17, starred ? 1L: 0L);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(18, avatar);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(19, createTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(20, extra);
        }
    }

    @Override
    protected final void attachEntity(RolodexInfoEntity entity) {
        // The base class step runs first; the entity then receives the session that the
        // constructor stored.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row; offset + 0 is _id,
        // which can be NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public RolodexInfoEntity readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the in-place reader, so one column mapping
        // serves both overloads.
        RolodexInfoEntity entity = new RolodexInfoEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RolodexInfoEntity entity, int offset) {
        // Each column is checked with isNull first so that a NULL column becomes a null field, not
        // whatever a plain getter returns for NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrgId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDepartment(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPosition(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNote(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGender(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBirthday(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMobile(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFax(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setWebsite(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setZipCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false and NULL gives null.
        entity.setStarred(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setAvatar(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setCreateTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setExtra(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }

    @Override
    protected final Long updateKeyAfterInsert(RolodexInfoEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row, and _id is the INTEGER PRIMARY KEY, so it
        // becomes the key; an insert with a null id that gets row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RolodexInfoEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RolodexInfoEntity entity) {
        // Requires a non-null entity; an entity that was never inserted has a null id and reports
        // no key.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
