/*
 * Maps AppInfoEntity objects to rows of APP_INFO_ENTITY through greenDAO's AbstractDao, which
 * calls the hooks defined here. createTable and dropTable manage the schema. The two bindValues
 * overloads write an entity's 22 fields into statement slots 1 to 22. The readEntity overloads
 * build a new entity, or refill an existing one, from a cursor starting at a given column offset.
 * Column order is shared by the Properties ordinals, the CREATE TABLE column list, the bind slots
 * (ordinal plus one) and the cursor offsets, so adding or moving a column means changing all four
 * together. The table has no primary key: the key type is Void and the key methods return only
 * null or false.
 */
package com.belrebex.core.db.generator;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belrebex.core.db.entity.AppInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "APP_INFO_ENTITY".
 */
public class AppInfoEntityDao extends AbstractDao<AppInfoEntity, Void> {

    /**
     * Table name greenDAO uses when it builds queries; createTable and dropTable spell the name
     * out again in their own SQL, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "APP_INFO_ENTITY";

    /**
     * Other names the stores query some columns by. They live outside Properties, whose fields
     * DaoConfig reads as the column list, so that each column is counted once.
     */
    public interface PropertyAliases {
        /**
         * Each alias is the very same Property instance as the field it names, so a query built
         * with AppId filters the APP_ID column exactly as Properties.appId would.
         */
        org.greenrobot.greendao.Property AppId = Properties.appId;
        org.greenrobot.greendao.Property OrgId = Properties.orgId;
        org.greenrobot.greendao.Property Type = Properties.type;
        /**
         * Sort points at the sequence property, whose column is SEQUENCE; no column called SORT
         * exists.
         */
        org.greenrobot.greendao.Property Sort = Properties.sequence;
    }

    /**
     * Properties of entity AppInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements PropertyAliases {

        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name; the flag is false in every entry, which matches a table with no key.
         */
        public static final Property orgId = new Property(0, long.class, "orgId", false, "ORG_ID");
        public static final Property targetType = new Property(1, int.class, "targetType", false, "TARGET_TYPE");
        public static final Property appType = new Property(2, int.class, "appType", false, "APP_TYPE");
        public static final Property target = new Property(3, String.class, "target", false, "TARGET");
        public static final Property name = new Property(4, String.class, "name", false, "NAME");
        public static final Property icon = new Property(5, String.class, "icon", false, "ICON");
        public static final Property parentId = new Property(6, int.class, "parentId", false, "PARENT_ID");
        public static final Property sequence = new Property(7, int.class, "sequence", false, "SEQUENCE");
        public static final Property type = new Property(8, int.class, "type", false, "TYPE");
        public static final Property appId = new Property(9, String.class, "appId", false, "APP_ID");
        public static final Property appSrc = new Property(10, int.class, "appSrc", false, "APP_SRC");
        public static final Property rGet = new Property(11, int.class, "rGet", false, "R_GET");
        public static final Property desc = new Property(12, String.class, "desc", false, "DESC");
        public static final Property isNew = new Property(13, int.class, "isNew", false, "IS_NEW");
        public static final Property isHot = new Property(14, int.class, "isHot", false, "IS_HOT");
        public static final Property siteId = new Property(15, long.class, "siteId", false, "SITE_ID");
        public static final Property accountId = new Property(16, long.class, "accountId", false, "ACCOUNT_ID");
        public static final Property shortCutId = new Property(17, long.class, "shortCutId", false, "SHORT_CUT_ID");
        public static final Property pinYin = new Property(18, String.class, "pinYin", false, "PIN_YIN");
        public static final Property shortPinYin = new Property(19, String.class, "shortPinYin", false, "SHORT_PIN_YIN");
        public static final Property tokenType = new Property(20, int.class, "tokenType", false, "TOKEN_TYPE");
        /**
         * Declared boolean but kept in an INTEGER column as 1 or 0; see the last bind slot and the
         * getShort reads.
         */
        public static final Property needUpdateApp = new Property(21, boolean.class, "needUpdateApp", false, "NEED_UPDATE_APP");
    }

    /**
     * Session handed to each entity that passes through attachEntity.
     */
    private DaoSessionImpl daoSession;

    public AppInfoEntityDao(DaoConfig config, DaoSessionImpl daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so with ifNotExists true, calling
        // createTable on a database that already has both the table and the index does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_INFO_ENTITY\" (" + //
                "\"ORG_ID\" INTEGER NOT NULL ," + // 0: orgId
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 1: targetType
                "\"APP_TYPE\" INTEGER NOT NULL ," + // 2: appType
                "\"TARGET\" TEXT," + // 3: target
                "\"NAME\" TEXT," + // 4: name
                "\"ICON\" TEXT," + // 5: icon
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 6: parentId
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 7: sequence
                "\"TYPE\" INTEGER NOT NULL ," + // 8: type
                "\"APP_ID\" TEXT," + // 9: appId
                "\"APP_SRC\" INTEGER NOT NULL ," + // 10: appSrc
                "\"R_GET\" INTEGER NOT NULL ," + // 11: rGet
                "\"DESC\" TEXT," + // 12: desc
                "\"IS_NEW\" INTEGER NOT NULL ," + // 13: isNew
                "\"IS_HOT\" INTEGER NOT NULL ," + // 14: isHot
                "\"SITE_ID\" INTEGER NOT NULL ," + // 15: siteId
                "\"ACCOUNT_ID\" INTEGER NOT NULL ," + // 16: accountId
                "\"SHORT_CUT_ID\" INTEGER NOT NULL ," + // 17: shortCutId
                "\"PIN_YIN\" TEXT," + // 18: pinYin
                "\"SHORT_PIN_YIN\" TEXT," + // 19: shortPinYin
                "\"TOKEN_TYPE\" INTEGER NOT NULL ," + // 20: tokenType
                "\"NEED_UPDATE_APP\" INTEGER NOT NULL );"); // 21: needUpdateApp
        // The unique index over APP_ID, ORG_ID, APP_TYPE, TYPE and SHORT_CUT_ID acts as the row
        // identity: inserting a second row with the same five values fails with a constraint
        // error. APP_ID is the only nullable column in that set, and SQLite treats NULLs as
        // distinct in unique indexes, so rows with a null appId never collide.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_APP_INFO_ENTITY_APP_ID_ORG_ID_APP_TYPE_TYPE_SHORT_CUT_ID ON \"APP_INFO_ENTITY\"" +
                " (\"APP_ID\" ASC,\"ORG_ID\" ASC,\"APP_TYPE\" ASC,\"TYPE\" ASC,\"SHORT_CUT_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppInfoEntity entity) {
        // The statement is reused from entity to entity, and a null string is simply left unbound,
        // so without this reset the previous entity's value would stay in that slot instead of
        // NULL.
        stmt.clearBindings();

        // Slots are 1-based, one past the Property ordinal: orgId is ordinal 0 and slot 1, and
        // needUpdateApp is ordinal 21 and slot 22.
        stmt.bindLong(1, entity.getOrgId());
        stmt.bindLong(2, entity.getTargetType());
        stmt.bindLong(3, entity.getAppType());

        // String fields are bound only when non-null; a skipped slot stays NULL after
        // clearBindings, which the TEXT columns accept.
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(4, target);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        stmt.bindLong(7, entity.getParentId());
        stmt.bindLong(8, entity.getSequence());
        stmt.bindLong(9, entity.getType());

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(10, appId);
        }
        stmt.bindLong(11, entity.getAppSrc());
        stmt.bindLong(12, entity.getRGet());

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(13, desc);
        }
        stmt.bindLong(14, entity.getIsNew());
        stmt.bindLong(15, entity.getIsHot());
        stmt.bindLong(16, entity.getSiteId());
        stmt.bindLong(17, entity.getAccountId());
        stmt.bindLong(18, entity.getShortCutId());

        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(19, pinYin);
        }

        String shortPinYin = entity.getShortPinYin();
        if (shortPinYin != null) {
            stmt.bindString(20, shortPinYin);
        }
        stmt.bindLong(21, entity.getTokenType());
        // SQLite has no boolean type, so true is stored as 1L and false as 0L.
        stmt.bindLong(22, entity.getNeedUpdateApp() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppInfoEntity entity) {
        // Same bindings as the DatabaseStatement overload, for the plain Android statement type;
        // both overloads must list the same slots in the same order.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getOrgId());
        stmt.bindLong(2, entity.getTargetType());
        stmt.bindLong(3, entity.getAppType());

        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(4, target);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        stmt.bindLong(7, entity.getParentId());
        stmt.bindLong(8, entity.getSequence());
        stmt.bindLong(9, entity.getType());

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(10, appId);
        }
        stmt.bindLong(11, entity.getAppSrc());
        stmt.bindLong(12, entity.getRGet());

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(13, desc);
        }
        stmt.bindLong(14, entity.getIsNew());
        stmt.bindLong(15, entity.getIsHot());
        stmt.bindLong(16, entity.getSiteId());
        stmt.bindLong(17, entity.getAccountId());
        stmt.bindLong(18, entity.getShortCutId());

        String pinYin = entity.getPinYin();
        if (pinYin != null) {
            stmt.bindString(19, pinYin);
        }

        String shortPinYin = entity.getShortPinYin();
        if (shortPinYin != null) {
            stmt.bindString(20, shortPinYin);
        }
        stmt.bindLong(21, entity.getTokenType());
        stmt.bindLong(22, entity.getNeedUpdateApp() ? 1L : 0L);
    }

    @Override
    protected final void attachEntity(AppInfoEntity entity) {
        super.attachEntity(entity);
        // Once the base class has registered the entity, the entity is given this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so greenDAO gets null for every row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public AppInfoEntity readEntity(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor, so the same code works
        // when these columns follow another table's columns in a joined query. The NOT NULL
        // integer columns are read without a check, while each TEXT column goes through isNull so
        // that NULL comes back as a null field. needUpdateApp reads any nonzero value as true: 1
        // gives true, 0 gives false.
        AppInfoEntity entity = new AppInfoEntity( //
                cursor.getLong(offset + 0), // orgId
                cursor.getInt(offset + 1), // targetType
                cursor.getInt(offset + 2), // appType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // target
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
                cursor.getInt(offset + 6), // parentId
                cursor.getInt(offset + 7), // sequence
                cursor.getInt(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // appId
                cursor.getInt(offset + 10), // appSrc
                cursor.getInt(offset + 11), // rGet
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // desc
                cursor.getInt(offset + 13), // isNew
                cursor.getInt(offset + 14), // isHot
                cursor.getLong(offset + 15), // siteId
                cursor.getLong(offset + 16), // accountId
                cursor.getLong(offset + 17), // shortCutId
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pinYin
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // shortPinYin
                cursor.getInt(offset + 20), // tokenType
                cursor.getShort(offset + 21) != 0 // needUpdateApp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppInfoEntity entity, int offset) {
        // Refills an existing entity in place, using the same offsets and conversions as the
        // constructor path above, so both readEntity overloads must change together.
        entity.setOrgId(cursor.getLong(offset + 0));
        entity.setTargetType(cursor.getInt(offset + 1));
        entity.setAppType(cursor.getInt(offset + 2));
        entity.setTarget(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setParentId(cursor.getInt(offset + 6));
        entity.setSequence(cursor.getInt(offset + 7));
        entity.setType(cursor.getInt(offset + 8));
        entity.setAppId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAppSrc(cursor.getInt(offset + 10));
        entity.setRGet(cursor.getInt(offset + 11));
        entity.setDesc(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsNew(cursor.getInt(offset + 13));
        entity.setIsHot(cursor.getInt(offset + 14));
        entity.setSiteId(cursor.getLong(offset + 15));
        entity.setAccountId(cursor.getLong(offset + 16));
        entity.setShortCutId(cursor.getLong(offset + 17));
        entity.setPinYin(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setShortPinYin(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTokenType(cursor.getInt(offset + 20));
        entity.setNeedUpdateApp(cursor.getShort(offset + 21) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(AppInfoEntity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(AppInfoEntity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppInfoEntity entity) {
        // Because hasKey is false, greenDAO's save always takes the insert path; saving an entity
        // whose five indexed values already exist then fails on the unique index.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
