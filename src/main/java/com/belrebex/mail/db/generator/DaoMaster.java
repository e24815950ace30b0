/*
 * Sets up the greenDAO schema of one account database at version 1, where MAIL_SETTING is the only
 * table. createAllTables and dropAllTables pass their flag straight to MailSettingDao. Each
 * session this master opens gets its own copy of the registered DAO config, so sessions don't
 * share an entity cache.
 */
package com.belrebex.mail.db.generator;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the DAOs of a mail account's database (schema version 1).
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        MailSettingDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MailSettingDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering creates the MailSettingDao config in daoConfigMap, which every DaoSession
        // then clones.
        registerDaoClass(MailSettingDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches the entities loaded through the new session, so repeated loads of
        // the same key give the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
