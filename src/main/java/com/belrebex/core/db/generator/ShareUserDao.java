/*
 * Maps ShareUser objects to rows of the SQLite table SHARE_USER through greenDAO's AbstractDao,
 * keyed by the auto-incremented _id column. createTable and dropTable build and remove the table
 * and its eight indexes, and the Properties constants describe its 27 columns for query building.
 * On writes the base class hands a prepared statement to one of the two bindValues methods, and
 * after an insert updateKeyAfterInsert copies the new row id back into the entity. On reads,
 * readKey and the two readEntity methods turn cursor columns into values. One column order runs
 * through all of these: property ordinal n is column n in the CREATE statement, bind index n+1,
 * and cursor position offset+n.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.ShareUser;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SHARE_USER".
*/
public class ShareUserDao extends AbstractDao<ShareUser, Long> {

    /**
     * Holds the same table name that createTable, dropTable and every index statement spell out as
     * separate quoted literals, so renaming the table means changing all of them.
     */
    public static final String TABLENAME = "SHARE_USER";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias is the very Property object of its Properties field, so a query built with
         * either name produces the same SQL; departmentId and DepartmentIdColumn both point at
         * departmentIdColumn, and orgId and OrgIdColumn both point at orgIdColumn.
         */
        org.greenrobot.greendao.Property departmentId = Properties.departmentIdColumn;
        org.greenrobot.greendao.Property id = Properties.idColumn;
        org.greenrobot.greendao.Property mobile = Properties.mobileColumn;
        org.greenrobot.greendao.Property name = Properties.nameColumn;
        org.greenrobot.greendao.Property orgId = Properties.orgIdColumn;
        org.greenrobot.greendao.Property sequence = Properties.sequenceColumn;
        org.greenrobot.greendao.Property shortNum = Properties.shortNumColumn;
        org.greenrobot.greendao.Property uid = Properties.uidColumn;
        org.greenrobot.greendao.Property virtualCode = Properties.virtualCodeColumn;
        org.greenrobot.greendao.Property workPhone = Properties.workPhoneColumn;
        org.greenrobot.greendao.Property workPhone2 = Properties.workPhone2Column;
        org.greenrobot.greendao.Property DepartmentIdColumn = Properties.departmentIdColumn;
        org.greenrobot.greendao.Property OrgIdColumn = Properties.orgIdColumn;
        /**
         * privateMobile queries the PERSONAL_CELL_PHONE column, ordinal 12, under a name unlike
         * its Properties field.
         */
        org.greenrobot.greendao.Property privateMobile = Properties.personalCellPhoneColumn;
    }

    /**
     * Properties of entity ShareUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * The first argument is the ordinal that both bindValues methods (index ordinal+1) and
         * both readEntity methods (offset+ordinal) depend on; true marks the primary key, and _id
         * is declared INTEGER PRIMARY KEY AUTOINCREMENT in createTable.
         */
        public final static Property idColumn = new Property(0, Long.class, "id", true, "_id");
        public final static Property uidColumn = new Property(1, Long.class, "uid", false, "UID");
        public final static Property orgIdColumn = new Property(2, Long.class, "orgId", false, "ORG_ID");
        public final static Property departmentIdColumn = new Property(3, Long.class, "departmentId", false, "DEPARTMENT_ID");
        /**
         * Integer properties are stored as SQLite INTEGER, bound through bindLong with the value
         * widened to long, and read back with getInt.
         */
        public final static Property sequenceColumn = new Property(4, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property mobileColumn = new Property(5, String.class, "mobile", false, "MOBILE");
        public final static Property titleColumn = new Property(6, String.class, "title", false, "TITLE");
        public final static Property nameColumn = new Property(7, String.class, "name", false, "NAME");
        public final static Property pinyinColumn = new Property(8, String.class, "pinyin", false, "PINYIN");
        public final static Property sexColumn = new Property(9, Integer.class, "sex", false, "SEX");
        public final static Property emailColumn = new Property(10, String.class, "email", false, "EMAIL");
        public final static Property homePhoneColumn = new Property(11, String.class, "homePhone", false, "HOME_PHONE");
        public final static Property personalCellPhoneColumn = new Property(12, String.class, "personalCellPhone", false, "PERSONAL_CELL_PHONE");
        public final static Property shortNumColumn = new Property(13, String.class, "shortNum", false, "SHORT_NUM");
        public final static Property shortNum2Column = new Property(14, String.class, "shortNum2", false, "SHORT_NUM2");
        public final static Property workPhoneColumn = new Property(15, String.class, "workPhone", false, "WORK_PHONE");
        public final static Property workPhone2Column = new Property(16, String.class, "workPhone2", false, "WORK_PHONE2");
        public final static Property virtualCellPhoneColumn = new Property(17, String.class, "virtualCellPhone", false, "VIRTUAL_CELL_PHONE");
        public final static Property remarkColumn = new Property(18, String.class, "remark", false, "REMARK");
        /**
         * Boolean properties have no SQLite type of their own: bindValues writes 1 or 0 into an
         * INTEGER column, and readEntity turns any non-zero value back into true.
         */
        public final static Property isAllowLoginColumn = new Property(19, Boolean.class, "isAllowLogin", false, "IS_ALLOW_LOGIN");
        public final static Property virtualCodeColumn = new Property(20, String.class, "virtualCode", false, "VIRTUAL_CODE");
        public final static Property faxColumn = new Property(21, String.class, "fax", false, "FAX");
        public final static Property shortPinyinColumn = new Property(22, String.class, "shortPinyin", false, "SHORT_PINYIN");
        public final static Property customFieldColumn = new Property(23, String.class, "customField", false, "CUSTOM_FIELD");
        public final static Property privilegeColumn = new Property(24, String.class, "privilege", false, "PRIVILEGE");
        public final static Property orgNameColumn = new Property(25, String.class, "orgName", false, "ORG_NAME");
        /**
         * Ordinals run without gaps from 0 to 26. A new column needs ordinal 27 plus matching
         * changes in createTable, both bindValues and both readEntity methods. createTable with IF
         * NOT EXISTS adds no column to a table that already exists.
         */
        public final static Property isLoginColumn = new Property(26, Boolean.class, "isLogin", false, "IS_LOGIN");
    }

    /**
     * The session this DAO was built with; attachEntity hands it to each entity attached through
     * this DAO.
     */
    private DaoSessionImpl daoSession;


    /**
     * Passes config and session to AbstractDao and also keeps its own DaoSessionImpl-typed
     * reference for attachEntity.
     */
    public ShareUserDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on the table and on every index. With ifNotExists true, a second
        // call leaves existing objects alone; with false, it fails at the first object that
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. An insert with a null
        // id lets SQLite choose the next one, which updateKeyAfterInsert then writes into the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "\"SHARE_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER," + // 1: uid
                "\"ORG_ID\" INTEGER," + // 2: orgId
                "\"DEPARTMENT_ID\" INTEGER," + // 3: departmentId
                "\"SEQUENCE\" INTEGER," + // 4: sequence
                "\"MOBILE\" TEXT," + // 5: mobile
                "\"TITLE\" TEXT," + // 6: title
                "\"NAME\" TEXT," + // 7: name
                "\"PINYIN\" TEXT," + // 8: pinyin
                "\"SEX\" INTEGER," + // 9: sex
                "\"EMAIL\" TEXT," + // 10: email
                "\"HOME_PHONE\" TEXT," + // 11: homePhone
                "\"PERSONAL_CELL_PHONE\" TEXT," + // 12: personalCellPhone
                "\"SHORT_NUM\" TEXT," + // 13: shortNum
                "\"SHORT_NUM2\" TEXT," + // 14: shortNum2
                "\"WORK_PHONE\" TEXT," + // 15: workPhone
                "\"WORK_PHONE2\" TEXT," + // 16: workPhone2
                "\"VIRTUAL_CELL_PHONE\" TEXT," + // 17: virtualCellPhone
                "\"REMARK\" TEXT," + // 18: remark
                "\"IS_ALLOW_LOGIN\" INTEGER," + // 19: isAllowLogin
                "\"VIRTUAL_CODE\" TEXT," + // 20: virtualCode
                "\"FAX\" TEXT," + // 21: fax
                "\"SHORT_PINYIN\" TEXT," + // 22: shortPinyin
                "\"CUSTOM_FIELD\" TEXT," + // 23: customField
                "\"PRIVILEGE\" TEXT," + // 24: privilege
                "\"ORG_NAME\" TEXT," + // 25: orgName
                "\"IS_LOGIN\" INTEGER);"); // 26: isLogin
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHARE_USER_UID ON \"SHARE_USER\"" +
                " (\"UID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHARE_USER_ORG_ID ON \"SHARE_USER\"" +
                " (\"ORG_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHARE_USER_MOBILE ON \"SHARE_USER\"" +
                " (\"MOBILE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHARE_USER_NAME ON \"SHARE_USER\"" +
                " (\"NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHARE_USER_EMAIL ON \"SHARE_USER\"" +
                " (\"EMAIL\" ASC);");
        // Unique over the triple, so a second row with uid 5, departmentId 7 and orgId 3 fails
        // with a constraint error on plain insert. SQLite treats NULLs in a unique index as
        // distinct, so rows that leave any of the three null never conflict with each other.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SHARE_USER_UID_DEPARTMENT_ID_ORG_ID ON \"SHARE_USER\"" +
                " (\"UID\" ASC,\"DEPARTMENT_ID\" ASC,\"ORG_ID\" ASC);");
        // A composite index serves lookups on its leading column alone as well as on both. This
        // one helps WHERE DEPARTMENT_ID = ? and WHERE DEPARTMENT_ID = ? AND ORG_ID = ?, but not
        // ORG_ID alone, which IDX_SHARE_USER_ORG_ID covers.
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHARE_USER_DEPARTMENT_ID_ORG_ID ON \"SHARE_USER\"" +
                " (\"DEPARTMENT_ID\" ASC,\"ORG_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_SHARE_USER_UID_ORG_ID ON \"SHARE_USER\"" +
                " (\"UID\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error. SQLite drops the
        // table's indexes along with it, so they need no statements of their own.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHARE_USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShareUser entity) {
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as SQL NULL instead of keeping a value left from the statement's
        // previous use.
        stmt.clearBindings();
 
        // Bind indices are one-based and equal the property ordinal plus one, from id at 1 up to
        // isLogin at 27. A null id leaves _id NULL so SQLite assigns it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(3, orgId);
        }
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(4, departmentId);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            // The Integer is widened to long for bindLong. readEntity reads it back with getInt,
            // so values stay within int range on the way out.
            stmt.bindLong(5, sequence);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(10, sex);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }
 
        String homePhone = entity.getHomePhone();
        if (homePhone != null) {
            stmt.bindString(12, homePhone);
        }
 
        String personalCellPhone = entity.getPersonalCellPhone();
        if (personalCellPhone != null) {
            stmt.bindString(13, personalCellPhone);
        }
 
        String shortNum = entity.getShortNum();
        if (shortNum != null) {
            stmt.bindString(14, shortNum);
        }
 
        String shortNum2 = entity.getShortNum2();
        if (shortNum2 != null) {
            stmt.bindString(15, shortNum2);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(16, workPhone);
        }
 
        String workPhone2 = entity.getWorkPhone2();
        if (workPhone2 != null) {
            stmt.bindString(17, workPhone2);
        }
 
        String virtualCellPhone = entity.getVirtualCellPhone();
        if (virtualCellPhone != null) {
            stmt.bindString(18, virtualCellPhone);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        Boolean isAllowLogin = entity.getIsAllowLogin();
        if (isAllowLogin != null) {
            // true becomes 1 and false becomes 0. A null Boolean leaves the column NULL, which
            // reads back as null rather than false.
            stmt.bindLong(20, isAllowLogin ? 1L: 0L);
        }
 
        String virtualCode = entity.getVirtualCode();
        if (virtualCode != null) {
            stmt.bindString(21, virtualCode);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(22, fax);
        }
 
        String shortPinyin = entity.getShortPinyin();
        if (shortPinyin != null) {
            stmt.bindString(23, shortPinyin);
        }
 
        String customField = entity.getCustomField();
        if (customField != null) {
            stmt.bindString(24, customField);
        }
 
        String privilege = entity.getPrivilege();
        if (privilege != null) {
            stmt.bindString(25, privilege);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(26, orgName);
        }
 
        Boolean isLogin = entity.getIsLogin();
        if (isLogin != null) {
            stmt.bindLong(27, isLogin ? 1L: 0L);
        }
    }

    /**
     * Writes the same values at the same indices as the SQLiteStatement overload, but through
     * greenDAO's DatabaseStatement wrapper. Both must change together, or values written through
     * one path land in different columns than through the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ShareUser entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        Long orgId = entity.getOrgId();
        if (orgId != null) {
            stmt.bindLong(3, orgId);
        }
 
        Long departmentId = entity.getDepartmentId();
        if (departmentId != null) {
            stmt.bindLong(4, departmentId);
        }
 
        Integer sequence = entity.getSequence();
        if (sequence != null) {
            stmt.bindLong(5, sequence);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(6, mobile);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(8, name);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(9, pinyin);
        }
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(10, sex);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(11, email);
        }
 
        String homePhone = entity.getHomePhone();
        if (homePhone != null) {
            stmt.bindString(12, homePhone);
        }
 
        String personalCellPhone = entity.getPersonalCellPhone();
        if (personalCellPhone != null) {
            stmt.bindString(13, personalCellPhone);
        }
 
        String shortNum = entity.getShortNum();
        if (shortNum != null) {
            stmt.bindString(14, shortNum);
        }
 
        String shortNum2 = entity.getShortNum2();
        if (shortNum2 != null) {
            stmt.bindString(15, shortNum2);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(16, workPhone);
        }
 
        String workPhone2 = entity.getWorkPhone2();
        if (workPhone2 != null) {
            stmt.bindString(17, workPhone2);
        }
 
        String virtualCellPhone = entity.getVirtualCellPhone();
        if (virtualCellPhone != null) {
            stmt.bindString(18, virtualCellPhone);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(19, remark);
        }
 
        Boolean isAllowLogin = entity.getIsAllowLogin();
        if (isAllowLogin != null) {
            stmt.bindLong(20, isAllowLogin ? 1L: 0L);
        }
 
        String virtualCode = entity.getVirtualCode();
        if (virtualCode != null) {
            stmt.bindString(21, virtualCode);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(22, fax);
        }
 
        String shortPinyin = entity.getShortPinyin();
        if (shortPinyin != null) {
            stmt.bindString(23, shortPinyin);
        }
 
        String customField = entity.getCustomField();
        if (customField != null) {
            stmt.bindString(24, customField);
        }
 
        String privilege = entity.getPrivilege();
        if (privilege != null) {
            stmt.bindString(25, privilege);
        }
 
        String orgName = entity.getOrgName();
        if (orgName != null) {
            stmt.bindString(26, orgName);
        }
 
        Boolean isLogin = entity.getIsLogin();
        if (isLogin != null) {
            stmt.bindLong(27, isLogin ? 1L: 0L);
        }
    }

    @Override
    protected final void attachEntity(ShareUser entity) {
        // Calls the base hook first, then gives the entity the session held in the field, so the
        // entity is tied to the session of the DAO that loaded or inserted it.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this table's first column within the cursor row, and _id is that first
        // column. The isNull check turns a NULL there into a null key instead of a typed default.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShareUser readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the row; with offset 3, uid is read from
        // column 4 and isLogin from column 29. Each column is checked with isNull first because
        // the typed getters do not return null for NULL. Booleans come from getShort compared with
        // zero, and the arguments follow column order 0 to 26.
        ShareUser entity = new ShareUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orgId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // departmentId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sequence
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mobile
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pinyin
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // sex
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // email
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // homePhone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // personalCellPhone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // shortNum
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // shortNum2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // workPhone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // workPhone2
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // virtualCellPhone
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // remark
            cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0, // isAllowLogin
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // virtualCode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // fax
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // shortPinyin
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // customField
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // privilege
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // orgName
            cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0 // isLogin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShareUser entity, int offset) {
        // Fills an existing entity in place with the same column mapping as the constructor path.
        // It overwrites every field, setting null wherever the column is NULL, so no earlier value
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOrgId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDepartmentId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSequence(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMobile(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPinyin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHomePhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPersonalCellPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setShortNum(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setShortNum2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWorkPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setWorkPhone2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVirtualCellPhone(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Any non-zero stored value becomes true; a stored 2 reads back as true and is written
        // again as 1 on the next save.
        entity.setIsAllowLogin(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setVirtualCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFax(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShortPinyin(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomField(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPrivilege(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOrgName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIsLogin(cursor.isNull(offset + 26) ? null : cursor.getShort(offset + 26) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ShareUser entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, it is SQLite's rowid, and the row id from the
        // insert is the id itself. Writing it into the entity lets later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShareUser entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShareUser entity) {
        // Dereferences entity, so it needs a non-null argument. A ShareUser not yet inserted,
        // whose id is still null, returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that a ShareUser can take its key written back after insert, which
        // updateKeyAfterInsert does by setting the id.
        return true;
    }
    
}
