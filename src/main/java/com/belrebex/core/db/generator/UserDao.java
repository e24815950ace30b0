/*
 * Maps UserEntity objects to rows of the SQLite table USER for the greenDAO framework. Properties
 * gives each of the 27 columns an ordinal, and that ordinal fixes three things: the column's
 * position in createTable, its bind index minus one in both bindValues overloads, and its cursor
 * offset in readKey and both readEntity methods. Writes go from entity getters through bindValues
 * into a statement, with null fields left unbound. Reads go from a cursor through readEntity into
 * a new or an existing entity. After an insert, updateKeyAfterInsert stores the SQLite row id in
 * the entity. createTable must run before any of this, and a column added in one place must be
 * added at the same ordinal in all the others.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** DAO for table "USER". */
public class UserDao extends org.greenrobot.greendao.AbstractDao<UserEntity, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable spell out in their SQL,
     * because neither of them reads this constant.
     */
    public static final String TABLENAME = "USER";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias holds the very same Property object as its Properties field, so a condition
         * built on an alias targets the same column as one built on the target name. SortKey and
         * Sequence both point at sequence (SEQUENCE), and SecondMobile points at personalCellPhone
         * (PERSONAL_CELL_PHONE).
         */
        org.greenrobot.greendao.Property DepartmentId = Properties.departmentId;
        org.greenrobot.greendao.Property Email = Properties.email;
        org.greenrobot.greendao.Property Id = Properties.id;
        org.greenrobot.greendao.Property IsLogin = Properties.isLogin;
        org.greenrobot.greendao.Property Mobile = Properties.mobile;
        org.greenrobot.greendao.Property Name = Properties.name;
        org.greenrobot.greendao.Property OrgId = Properties.orgId;
        org.greenrobot.greendao.Property OrgName = Properties.orgName;
        org.greenrobot.greendao.Property Sequence = Properties.sequence;
        org.greenrobot.greendao.Property ShortNum = Properties.shortNum;
        org.greenrobot.greendao.Property Uid = Properties.uid;
        org.greenrobot.greendao.Property VirtualCode = Properties.virtualCode;
        org.greenrobot.greendao.Property WorkPhone = Properties.workPhone;
        org.greenrobot.greendao.Property WorkPhone2 = Properties.workPhone2;
        org.greenrobot.greendao.Property SecondMobile = Properties.personalCellPhone;
        org.greenrobot.greendao.Property SortKey = Properties.sequence;
    }

    /** Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. Only
         * id is the primary key, and its column is _id. Because Properties implements
         * PropertyAliases, names such as Properties.Email resolve to the alias fields. Java names
         * are case-sensitive, so Properties.Id and Properties.id are two fields that hold the same
         * object.
         */
        public final static org.greenrobot.greendao.Property id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property uid = new org.greenrobot.greendao.Property(1, Long.class, "uid", false, "UID");
        public final static org.greenrobot.greendao.Property orgId = new org.greenrobot.greendao.Property(2, Long.class, "orgId", false, "ORG_ID");
        public final static org.greenrobot.greendao.Property departmentId = new org.greenrobot.greendao.Property(3, Long.class, "departmentId", false, "DEPARTMENT_ID");
        public final static org.greenrobot.greendao.Property sequence = new org.greenrobot.greendao.Property(4, Integer.class, "sequence", false, "SEQUENCE");
        public final static org.greenrobot.greendao.Property mobile = new org.greenrobot.greendao.Property(5, String.class, "mobile", false, "MOBILE");
        public final static org.greenrobot.greendao.Property title = new org.greenrobot.greendao.Property(6, String.class, "title", false, "TITLE");
        public final static org.greenrobot.greendao.Property name = new org.greenrobot.greendao.Property(7, String.class, "name", false, "NAME");
        public final static org.greenrobot.greendao.Property pinyin = new org.greenrobot.greendao.Property(8, String.class, "pinyin", false, "PINYIN");
        public final static org.greenrobot.greendao.Property sex = new org.greenrobot.greendao.Property(9, Integer.class, "sex", false, "SEX");
        public final static org.greenrobot.greendao.Property email = new org.greenrobot.greendao.Property(10, String.class, "email", false, "EMAIL");
        public final static org.greenrobot.greendao.Property homePhone = new org.greenrobot.greendao.Property(11, String.class, "homePhone", false, "HOME_PHONE");
        public final static org.greenrobot.greendao.Property personalCellPhone = new org.greenrobot.greendao.Property(12, String.class, "personalCellPhone", false, "PERSONAL_CELL_PHONE");
        public final static org.greenrobot.greendao.Property shortNum = new org.greenrobot.greendao.Property(13, String.class, "shortNum", false, "SHORT_NUM");
        public final static org.greenrobot.greendao.Property shortNum2 = new org.greenrobot.greendao.Property(14, String.class, "shortNum2", false, "SHORT_NUM2");
        public final static org.greenrobot.greendao.Property workPhone = new org.greenrobot.greendao.Property(15, String.class, "workPhone", false, "WORK_PHONE");
        public final static org.greenrobot.greendao.Property workPhone2 = new org.greenrobot.greendao.Property(16, String.class, "workPhone2", false, "WORK_PHONE2");
        public final static org.greenrobot.greendao.Property virtualCellPhone = new org.greenrobot.greendao.Property(17, String.class, "virtualCellPhone", false, "VIRTUAL_CELL_PHONE");
        public final static org.greenrobot.greendao.Property remark = new org.greenrobot.greendao.Property(18, String.class, "remark", false, "REMARK");
        /**
         * isAllowLogin is a nullable Boolean stored as INTEGER. bindValues takes it from
         * getFavorite, and readEntity writes it back with setFavorite.
         */
        public final static org.greenrobot.greendao.Property isAllowLogin = new org.greenrobot.greendao.Property(19, Boolean.class, "isAllowLogin", false, "IS_ALLOW_LOGIN");
        public final static org.greenrobot.greendao.Property virtualCode = new org.greenrobot.greendao.Property(20, String.class, "virtualCode", false, "VIRTUAL_CODE");
        public final static org.greenrobot.greendao.Property fax = new org.greenrobot.greendao.Property(21, String.class, "fax", false, "FAX");
        public final static org.greenrobot.greendao.Property shortPinyin = new org.greenrobot.greendao.Property(22, String.class, "shortPinyin", false, "SHORT_PINYIN");
        public final static org.greenrobot.greendao.Property customField = new org.greenrobot.greendao.Property(23, String.class, "customField", false, "CUSTOM_FIELD");
        public final static org.greenrobot.greendao.Property privilege = new org.greenrobot.greendao.Property(24, String.class, "privilege", false, "PRIVILEGE");
        public final static org.greenrobot.greendao.Property orgName = new org.greenrobot.greendao.Property(25, String.class, "orgName", false, "ORG_NAME");
        /**
         * isLogin is the only primitive type in this list. That is why its column is NOT NULL and
         * why it is bound and read without a null check. It goes through getVisible and setVisible
         * on the entity.
         */
        public final static org.greenrobot.greendao.Property isLogin = new org.greenrobot.greendao.Property(26, boolean.class, "isLogin", false, "IS_LOGIN");
    }

    /**
     * Kept so that attachEntity can give each entity it attaches a reference to this same session;
     * it is set once, in the constructor.
     */
    private DaoSessionImpl daoSession;

    /**
     * Passes the config, which carries the column list read from Properties, and the session to
     * AbstractDao, then keeps its own reference to the session for attachEntity.
     */
    public UserDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the same prefix goes on the table and on each of the eight
        // indexes, so running this on a database that already has them does nothing instead of
        // failing. With false, a second run makes execSQL fail on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, so it is SQLite's rowid: binding NULL to it on insert makes
        // SQLite pick the id. AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        // IS_LOGIN is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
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
                "\"IS_LOGIN\" INTEGER NOT NULL );"); // 26: isLogin
        // The single-column indexes serve lookups and ordering on UID, ORG_ID, MOBILE, NAME and
        // EMAIL. The composite ones below cover combined filters on user, department and
        // organization ids.
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_UID ON \"USER\"" +
                " (\"UID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_ORG_ID ON \"USER\"" +
                " (\"ORG_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_MOBILE ON \"USER\"" +
                " (\"MOBILE\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_NAME ON \"USER\"" +
                " (\"NAME\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_EMAIL ON \"USER\"" +
                " (\"EMAIL\" ASC);");
        // Unique over (UID, DEPARTMENT_ID, ORG_ID): inserting a second row with uid 5, department
        // 2 and org 1 fails with a constraint error, while an INSERT OR REPLACE deletes the old
        // row first. SQLite treats NULLs as distinct here, so rows with any of the three null
        // never conflict.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_UID_DEPARTMENT_ID_ORG_ID ON \"USER\"" +
                " (\"UID\" ASC,\"DEPARTMENT_ID\" ASC,\"ORG_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_DEPARTMENT_ID_ORG_ID ON \"USER\"" +
                " (\"DEPARTMENT_ID\" ASC,\"ORG_ID\" ASC);");
        db.execSQL("CREATE INDEX " + constraint + "IDX_USER_UID_ORG_ID ON \"USER\"" +
                " (\"UID\" ASC,\"ORG_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // The indexes need no separate drop, since SQLite removes a table's indexes together with
        // the table. With ifExists false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }
    
    /**
     * Fills the insert or update statement, whose parameters follow ordinal order: parameter n
     * gets the column with ordinal n−1, so email (ordinal 10) goes to parameter 11. This overload
     * takes greenDAO's DatabaseStatement and the next one takes Android's SQLiteStatement. Their
     * bodies are identical, so a change to one must be copied into the other.
     */
    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, UserEntity entity) {
        // The statement can be reused across entities, so old bindings are cleared first. Without
        // this, a null field here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // A null row id leaves parameter 1 unbound, which means NULL. On insert this lets SQLite
        // assign _id, and updateKeyAfterInsert then copies that id back.
        Long id = entity.getRowId();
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
 
        // Integer columns such as sequence and sex widen to long for bindLong, since SQLite stores
        // all of them as INTEGER.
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
 
        // IS_ALLOW_LOGIN is taken from getFavorite: true binds 1, false binds 0, and null leaves
        // it NULL, so all three states survive a round trip through readEntity.
        Boolean isAllowLogin = entity.getFavorite();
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
        // IS_LOGIN comes from getVisible and is bound without a null check, as 1 or 0, which
        // matches its NOT NULL column.
        stmt.bindLong(27, entity.getVisible() ? 1L: 0L);
    }

    /**
     * Same bindings as the DatabaseStatement overload, made against Android's SQLiteStatement.
     * Both must list the same columns at the same indexes, ending with IS_LOGIN at 27.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getRowId();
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
 
        Boolean isAllowLogin = entity.getFavorite();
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
        stmt.bindLong(27, entity.getVisible() ? 1L: 0L);
    }

    /**
     * Runs the base attach first and then gives the entity the session this DAO was built with.
     * Without the second step, an entity attached here would carry no session.
     */
    @Override
    protected final void attachEntity(UserEntity entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id, at the first column of this table's block in the row; NULL becomes a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column, so column k is read at offset +
        // k: EMAIL is at index 10 for a plain query, or at 15 with offset 5. Arguments must stay
        // in ordinal order. Nullable columns test isNull first, because the primitive getters
        // cannot return null.
        UserEntity entity = new UserEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rowId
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
            cursor.getShort(offset + 26) != 0 // isLogin
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Overwrites an existing entity with each of the 27 columns of the row, in the same
        // ordinal order and with the same null handling as the constructor form. This lets an
        // instance be refilled instead of replaced.
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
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
        // IS_ALLOW_LOGIN goes back through setFavorite, the counterpart of getFavorite in
        // bindValues.
        entity.setFavorite(cursor.isNull(offset + 19) ? null : cursor.getShort(offset + 19) != 0);
        entity.setVirtualCode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setFax(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setShortPinyin(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCustomField(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPrivilege(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOrgName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        // IS_LOGIN goes to setVisible; reading it without isNull relies on the NOT NULL constraint
        // from createTable.
        entity.setVisible(cursor.getShort(offset + 26) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // rowId is the id SQLite returned for the insert, and storing it makes the entity's key
        // match its row. For example, the first insert into a new table gives 1, and getKey then
        // returns 1.
        entity.setRowId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        // Returns null both for a null entity and for one whose row id has not been set yet.
        if(entity != null) {
            return entity.getRowId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException. false means the entity has no row id yet.
        return entity.getRowId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Always true, which marks UserEntity as mutable. This fits updateKeyAfterInsert writing
        // the new id into it and the second readEntity overwriting it through setters.
        return true;
    }
    
}
