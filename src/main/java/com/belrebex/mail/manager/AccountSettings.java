/*
 * Keeps mail settings at two levels. Static methods read and write app-wide values (the
 * shared-signature flag, the shared signature text and the update frequency) through PrefsManager.
 * Each instance opens the mail database of one account, keyed by its uuid, and stores per-account
 * values as key/value rows in the MailSetting table. Instance getters and setters pass a fixed
 * string key and a default to private load and save helpers, which convert booleans and ints to
 * and from text. Static getters fall back to false, null or 0 when PrefsManager.getInstance
 * returns null.
 */
package com.belrebex.mail.manager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.mail.Account;
import com.belrebex.mail.data.MailDbHelper;
import com.belrebex.mail.db.generator.DaoMaster;
import com.belrebex.mail.db.generator.DaoSession;
import com.belrebex.mail.db.generator.MailSetting;
import com.belrebex.mail.db.generator.MailSettingDao;

import org.greenrobot.greendao.query.Query;

/**
 * 此类用来管理在具体邮箱账号下的设置
 */
public class AccountSettings {
    public static final String MAIL_SIGNATURE_IS_FOR_ALL = "SignatureIsForAll";

    public static final String MAIL_ALL_SIGNATURE = "AllAccountSignature";

    public static final String MAIL_UPDATE_FREQUENCY = "MailUpdateFrequency";

    private Account account;

    protected DaoMaster daoMaster;

    /**
     * The session of this account's database.
     */
    protected DaoSession daoSession;

    /**
     * Defaults to true when the preference was never set, but returns false when no PrefsManager
     * is available.
     */
    public static boolean isSignatureForAll() {
        PrefsManager prefs = PrefsManager.getInstance();
        if (prefs != null) {
            return prefs.getBooleanWithDefault(MAIL_SIGNATURE_IS_FOR_ALL, true);
        }
        return false;
    }

    public static void setSignatureForAll(boolean isForAll) {
        PrefsManager prefs = PrefsManager.getInstance();
        if (prefs != null) {
            prefs.putBooleanSync(MAIL_SIGNATURE_IS_FOR_ALL, isForAll);
        }
    }

    /**
     * A stored shared signature wins; without one the app's mail_from string is returned, and null
     * is returned when PrefsManager is missing.
     */
    public static String getAllAccountSignature() {
        PrefsManager prefs = PrefsManager.getInstance();
        if (prefs != null) {
            return prefs.getStringWithDefault(MAIL_ALL_SIGNATURE, AppContext.getInstance().getResources().getString(R.string.mail_from));
        }
        return null;
    }

    public static void setAllAccountSignature(String signature) {
        PrefsManager prefs = PrefsManager.getInstance();
        if (prefs != null) {
            prefs.putStringSync(MAIL_ALL_SIGNATURE, signature);
        }
    }


    /**
     * Opens a writable database at once, so construction does disk work and needs an account with
     * a uuid; every later load and save uses the session built here.
     */
    public AccountSettings(Account account) {
        this.account = account;
        MailDbHelper helper = new MailDbHelper(AppContext.getInstance(), this.account.getUuid(), null);
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    /**
     * Stores the int as its decimal text, e.g. 3 becomes "3", which loadIntSetting parses back. A
     * failed write is only printed, so the setter returns normally and the old value stays.
     */
    private void saveIntSetting(String key, int value) {
        MailSetting mailSetting = new MailSetting();
        mailSetting.setKey(key);
        mailSetting.setValue(value + "");
        try {
            daoSession.getMailSettingDao().insertOrReplaceInTx(mailSetting);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private void saveBooleanSetting(String key, boolean value) {
        MailSetting mailSetting = new MailSetting();
        mailSetting.setKey(key);
        // Booleans are kept as "1" or "0" so the same int parsing serves both loaders.
        mailSetting.setValue(value ? "1" : "0");
        try {
            daoSession.getMailSettingDao().insertOrReplaceInTx(mailSetting);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    private boolean loadBooleanSetting(String key, boolean defaultValue) {
        boolean result = defaultValue;
        Query<MailSetting> settings = daoSession.getMailSettingDao().queryBuilder().where(MailSettingDao.Properties.Key.like(key)).build();
        // With no matching row the default is returned; otherwise only the first row is used, and
        // only the value 1 reads as true while any other number reads as false.
        if (settings != null && settings.list().size() > 0) {
            int value = Integer.valueOf(settings.list().get(0).getValue());
            result = value == 1 ? true : false;
        }
        return result;
    }


    private int loadIntSetting(String key, int defaultValue) {
        int result = defaultValue;
        Query<MailSetting> settings = daoSession.getMailSettingDao().queryBuilder().where(MailSettingDao.Properties.Key.like(key)).build();
        if (settings != null && settings.list().size() > 0) {
            int value = Integer.valueOf(settings.list().get(0).getValue());
            result = value;
        }
        return result;
    }

    /**
     * The default 2 becomes a 30-minute pull interval in MailPullScheduler; the 0 returned without
     * PrefsManager makes the scheduler cancel pulling.
     */
    public static int getUpdateFrequency() {
        PrefsManager prefs = PrefsManager.getInstance();
        if (prefs != null) {
            return prefs.getIntWithDefault(MAIL_UPDATE_FREQUENCY, 2);
        }
        return 0;
    }

    public static void setUpdateFrequency(int updateFrequency) {
        PrefsManager prefs = PrefsManager.getInstance();
        if (prefs != null) {
            prefs.putIntSync(MAIL_UPDATE_FREQUENCY, updateFrequency);
        }
    }


    public boolean isAutoMode() {
        return loadBooleanSetting("mail_autoMode", false);
    }

    public void setAutoMode(boolean mIsAutoMode) {
        saveBooleanSetting("mail_autoMode", mIsAutoMode);
    }

    /**
     * Reads as true until a value has been saved for this account.
     */
    public boolean isReplying() {
        return loadBooleanSetting("mail_replying", true);
    }


    public void setReplying(boolean replying) {
        saveBooleanSetting("mail_replying", replying);
    }

    public int getLoadMode() {
        return loadIntSetting("mail_load_mode", 1);
    }


    public void setLoadMode(int loadMode) {
        saveIntSetting("mail_load_mode", loadMode);
    }

    public int getImgLoadMode() {
        return loadIntSetting("mail_img_load_mode", 0);
    }

    public void setImgLoadMode(int imgLoadMode) {
        saveIntSetting("mail_img_load_mode", imgLoadMode);
    }


}
