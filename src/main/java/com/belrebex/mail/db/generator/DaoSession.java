/*
 * Holds the MailSettingDao of one session. The constructor clones the master's config so that the
 * identity scope, the entity cache, belongs to this session alone, and clear empties that cache
 * without touching the table.
 */
package com.belrebex.mail.db.generator;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one mail account's database.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mailSettingDaoConfig;
    private final MailSettingDao mailSettingDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The map must hold MailSettingDao's config, which DaoMaster's constructor registers; a
        // missing entry fails here.
        mailSettingDaoConfig = daoConfigMap.get(MailSettingDao.class).clone();
        mailSettingDaoConfig.initIdentityScope(type);
        mailSettingDao = new MailSettingDao(mailSettingDaoConfig, this);
        // Registering by entity class lets the generic session calls such as insert and load find
        // this DAO.
        registerDao(MailSetting.class, mailSettingDao);
    }

    public void clear() {
        mailSettingDaoConfig.clearIdentityScope();
    }

    public MailSettingDao getMailSettingDao() {
        return mailSettingDao;
    }
}
