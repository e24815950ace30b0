/*
 * Maps Organization objects to ORGANIZATION rows for greenDAO. Unlike the other DAOs here, it
 * keeps its own session reference so that each attached entity receives that session. Properties,
 * createTable, the two bindValues overloads and the two readEntity methods all walk the same
 * twenty-one columns in the same order, so ordinal n is cursor offset n and bind index n+1. Three
 * fields are stored under columns with other names: orgId in _id, enabled in IS_AUTH and version
 * in USER_VERSION. The caller supplies orgId, which is the SQLite rowid, so inserts never generate
 * a key.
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
 * DAO for table "ORGANIZATION".
*/
public class OrganizationDao extends AbstractDao<Organization, Long> {

    public static final String TABLENAME = "ORGANIZATION";

    /**
     * Properties of entity Organization.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Field orgId is exposed as property Id over column _id; query conditions on the
         * organization id must use Properties.Id, since no property here is named after orgId.
         */
        public final static Property Id = new Property(0, long.class, "orgId", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property shortName = new Property(2, String.class, "shortName", false, "SHORT_NAME");
        /**
         * NOT NULL column backed by a primitive long, so every row stores some parent value, 0
         * when it was never set.
         */
        public final static Property parentId = new Property(3, long.class, "parentId", false, "PARENT_ID");
        public final static Property level = new Property(4, int.class, "level", false, "LEVEL");
        public final static Property address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property website = new Property(7, String.class, "website", false, "WEBSITE");
        public final static Property domain = new Property(8, String.class, "domain", false, "DOMAIN");
        public final static Property description = new Property(9, String.class, "description", false, "DESCRIPTION");
        /**
         * Field enabled is stored in IS_AUTH; conditions on it go through this property, since no
         * column is named ENABLED.
         */
        public final static Property isAuth = new Property(10, boolean.class, "enabled", false, "IS_AUTH");
        public final static Property visible = new Property(11, boolean.class, "visible", false, "VISIBLE");
        /**
         * Field version is stored in USER_VERSION; ordinal 12 means bind index 13 and cursor
         * offset 12.
         */
        public final static Property userVersion = new Property(12, long.class, "version", false, "USER_VERSION");
        public final static Property userType = new Property(13, int.class, "userType", false, "USER_TYPE");
        public final static Property customName = new Property(14, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property customerManager = new Property(15, String.class, "customerManager", false, "CUSTOMER_MANAGER");
        public final static Property customerManagerPhone = new Property(16, String.class, "customerManagerPhone", false, "CUSTOMER_MANAGER_PHONE");
        public final static Property pinyin = new Property(17, String.class, "pinyin", false, "PINYIN");
        public final static Property logo = new Property(18, String.class, "logo", false, "LOGO");
        /**
         * The last two columns are both booleans; their order here must match the constructor
         * argument order, which the compiler cannot check.
         */
        public final static Property modifyInfo = new Property(19, boolean.class, "modifyInfo", false, "MODIFY_INFO");
        public final static Property enterpriseFlag = new Property(20, boolean.class, "enterpriseFlag", false, "ENTERPRISE_FLAG");
    }

    /**
     * Kept so that attachEntity can hand this same session to every entity this DAO attaches.
     */
    private DaoSessionImpl daoSession;

    public OrganizationDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        // The constructor is the only place this field is set, so it is in place before any entity
        // can be attached.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true produces CREATE TABLE IF NOT EXISTS "ORGANIZATION" (...),
        // which does nothing when the table already exists; false makes the statement fail then.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every numeric and boolean column is NOT NULL because the entity backs them with
        // primitives; only the TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ORGANIZATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: orgId
                "\"NAME\" TEXT," + // 1: name
                "\"SHORT_NAME\" TEXT," + // 2: shortName
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 3: parentId
                "\"LEVEL\" INTEGER NOT NULL ," + // 4: level
                "\"ADDRESS\" TEXT," + // 5: address
                "\"PHONE\" TEXT," + // 6: phone
                "\"WEBSITE\" TEXT," + // 7: website
                "\"DOMAIN\" TEXT," + // 8: domain
                "\"DESCRIPTION\" TEXT," + // 9: description
                "\"IS_AUTH\" INTEGER NOT NULL ," + // 10: enabled
                "\"VISIBLE\" INTEGER NOT NULL ," + // 11: visible
                "\"USER_VERSION\" INTEGER NOT NULL ," + // 12: version
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 13: userType
                "\"CUSTOM_NAME\" TEXT," + // 14: customName
                "\"CUSTOMER_MANAGER\" TEXT," + // 15: customerManager
                "\"CUSTOMER_MANAGER_PHONE\" TEXT," + // 16: customerManagerPhone
                "\"PINYIN\" TEXT," + // 17: pinyin
                "\"LOGO\" TEXT," + // 18: logo
                "\"MODIFY_INFO\" INTEGER NOT NULL ," + // 19: modifyInfo
                "\"ENTERPRISE_FLAG\" INTEGER NOT NULL );"); // 20: enterpriseFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; true turns that case
        // into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORGANIZATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Organization entity) {
        // Clears bindings from the statement's previous use, so a null String below ends up as
        // NULL instead of an old value.
        stmt.clearBindings();
        // orgId is always bound at index 1, so the row keeps the caller's id instead of receiving
        // a new rowid.
        stmt.bindLong(1, entity.getOrgId());
 
        // Each nullable String is bound only when set; skipping it leaves NULL because of the
        // clearBindings call above.
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(3, shortName);
        }
        // parentId and level are primitives and always bound; level is an int widened to long, and
        // reading back uses getInt.
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getLevel());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(8, website);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(9, domain);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        // Booleans are stored as 1 or 0; for example enabled true and visible false bind 1 at
        // index 11 and 0 at index 12.
        stmt.bindLong(11, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(12, entity.isVisible() ? 1L: 0L);
        // version goes to index 13, the USER_VERSION column, matching ordinal 12; userType follows
        // at index 14.
        stmt.bindLong(13, entity.getVersion());
        stmt.bindLong(14, entity.getUserType());
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(15, customName);
        }
 
        String customerManager = entity.getCustomerManager();
        if (customerManager != null) {
            stmt.bindString(16, customerManager);
        }
 
        String customerManagerPhone = entity.getCustomerManagerPhone();
        if (customerManagerPhone != null) {
            stmt.bindString(17, customerManagerPhone);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(18, pinyin);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(19, logo);
        }
        // The last two indexes, 20 and 21, match ordinals 19 and 20; a new column would continue
        // at index 22 in both overloads.
        stmt.bindLong(20, entity.getModifyInfo() ? 1L: 0L);
        stmt.bindLong(21, entity.getEnterpriseFlag() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Organization entity) {
        // Mirror of the DatabaseStatement overload, index for index; greenDAO uses whichever
        // overload matches the statement type in play, so both must be edited together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOrgId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(3, shortName);
        }
        stmt.bindLong(4, entity.getParentId());
        stmt.bindLong(5, entity.getLevel());
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(8, website);
        }
 
        String domain = entity.getDomain();
        if (domain != null) {
            stmt.bindString(9, domain);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(10, description);
        }
        stmt.bindLong(11, entity.getEnabled() ? 1L: 0L);
        stmt.bindLong(12, entity.isVisible() ? 1L: 0L);
        stmt.bindLong(13, entity.getVersion());
        stmt.bindLong(14, entity.getUserType());
 
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(15, customName);
        }
 
        String customerManager = entity.getCustomerManager();
        if (customerManager != null) {
            stmt.bindString(16, customerManager);
        }
 
        String customerManagerPhone = entity.getCustomerManagerPhone();
        if (customerManagerPhone != null) {
            stmt.bindString(17, customerManagerPhone);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(18, pinyin);
        }
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(19, logo);
        }
        stmt.bindLong(20, entity.getModifyInfo() ? 1L: 0L);
        stmt.bindLong(21, entity.getEnterpriseFlag() ? 1L: 0L);
    }

    @Override
    protected final void attachEntity(Organization entity) {
        // The base class attaches the entity first; then the entity receives this DAO's session,
        // and through setDaoSession it also caches this DAO.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so the key is read without an isNull check; offset is where this
        // entity's columns begin in the row.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public Organization readEntity(Cursor cursor, int offset) {
        // Builds a new Organization in constructor argument order, which matches the column order;
        // NOT NULL numerics and booleans are read directly, while nullable TEXT columns go through
        // isNull so an absent value becomes null.
        Organization entity = new Organization( //
            cursor.getLong(offset + 0), // orgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // shortName
            cursor.getLong(offset + 3), // parentId
            cursor.getInt(offset + 4), // level
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // website
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // domain
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // description
            cursor.getShort(offset + 10) != 0, // enabled
            cursor.getShort(offset + 11) != 0, // visible
            cursor.getLong(offset + 12), // version
            cursor.getInt(offset + 13), // userType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // customName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // customerManager
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // customerManagerPhone
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // pinyin
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // logo
            cursor.getShort(offset + 19) != 0, // modifyInfo
            cursor.getShort(offset + 20) != 0 // enterpriseFlag
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Organization entity, int offset) {
        // Overwrites every field of an existing instance from the row, the key included, in the
        // same column order as the constructor path.
        entity.setOrgId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShortName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentId(cursor.getLong(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWebsite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDomain(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDescription(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Nonzero means true: a stored 1, or any other nonzero value, gives true, and only 0 gives
        // false.
        entity.setEnabled(cursor.getShort(offset + 10) != 0);
        entity.setVisible(cursor.getShort(offset + 11) != 0);
        // Reads USER_VERSION at offset 12 into the version field.
        entity.setVersion(cursor.getLong(offset + 12));
        entity.setUserType(cursor.getInt(offset + 13));
        entity.setCustomName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCustomerManager(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCustomerManagerPhone(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPinyin(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLogo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // Offsets 19 and 20 are the last two columns; their order must match createTable and the
        // bindValues indexes 20 and 21.
        entity.setModifyInfo(cursor.getShort(offset + 19) != 0);
        entity.setEnterpriseFlag(cursor.getShort(offset + 20) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Organization entity, long rowId) {
        // _id is the rowid and orgId was bound explicitly, so rowId equals it: inserting orgId
        // 1001 returns 1001, and the field keeps that value.
        entity.setOrgId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Organization entity) {
        // The id is a primitive long boxed here, so a non-null entity never yields a null key;
        // only a null entity gives null.
        if(entity != null) {
            return entity.getOrgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Organization entity) {
        // The key is a primitive that is always present, so this check is not offered and every
        // call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
