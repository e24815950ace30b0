package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.core.db.generator.UserEntity;
import com.belrebex.core.util.PrefsManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * Process-wide holder of the contacts version maps (org id to version), kept as JSON in prefs under
 * "orgversion", "orguserversion" and "cdirectversionmap", and of any other named map through
 * getVerMap/setVerMap. Memory copies load lazily on first get and are dropped by recycle. The
 * counterpart of ShareContactHelper for the user's own orgs.
 */
public enum ContactHelper {
    INSTANCE;

    private static final String ORG_VERSION = "orgversion";
    private static final String USER_VERSION = "orguserversion";
    private static final String DIRECT_VERSION = "cdirectversionmap";

    private TreeMap<Long, Long> mVersionMap;
    private TreeMap<Long, Long> mUserVersionMap;
    private TreeMap<Long, Long> mDirectVersionMap;

    /** The map stored under key; empty when nothing or unreadable JSON is stored. */
    public synchronized TreeMap<Long, Long> getVerMap(String key) {
        String jsonStr = PrefsManager.getInstance().getString(key);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                TreeMap<Long, Long> map = new Gson().fromJson(jsonStr, new TypeToken<TreeMap<Long, Long>>() {
                }.getType());
                if (map != null) {
                    return map;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new TreeMap<>();
    }

    /** A null map is not written, so the stored value stays as it was. */
    public synchronized void setVerMap(String key, TreeMap<Long, Long> map) {
        if (map != null) {
            PrefsManager.getInstance().putStringSync(key, new Gson().toJson(map));
        }
    }

    /** The latest version of each org; a null or empty map clears it. */
    public void updateOrgVerMap(TreeMap<Long, Long> map) {
        if (map == null || map.isEmpty()) {
            PrefsManager.getInstance().putStringSync(ORG_VERSION, "");
            mVersionMap = null;
        } else {
            setVerMap(ORG_VERSION, map);
            mVersionMap = map;
        }
    }

    public TreeMap<Long, Long> getOrgVerMap() {
        if (mVersionMap == null) {
            mVersionMap = getVerMap(ORG_VERSION);
        }
        return mVersionMap;
    }

    /** The version each org's users were last fetched at. */
    public TreeMap<Long, Long> getUserVerMap() {
        if (mUserVersionMap == null) {
            mUserVersionMap = getVerMap(USER_VERSION);
        }
        return mUserVersionMap;
    }

    public void setUserVerMap(TreeMap<Long, Long> userVerMap) {
        if (userVerMap == null || userVerMap.isEmpty()) {
            PrefsManager.getInstance().putStringSync(USER_VERSION, "");
            mUserVersionMap = null;
        } else {
            setVerMap(USER_VERSION, userVerMap);
            mUserVersionMap = userVerMap;
        }
    }

    /** The version of the departments the user is in directly. */
    public TreeMap<Long, Long> getDirectVerMap() {
        if (mDirectVersionMap == null) {
            mDirectVersionMap = getVerMap(DIRECT_VERSION);
        }
        return mDirectVersionMap;
    }

    public void setDirectVerMap(TreeMap<Long, Long> directVerMap) {
        if (directVerMap != null && !directVerMap.isEmpty()) {
            setVerMap(DIRECT_VERSION, directVerMap);
            mDirectVersionMap = directVerMap;
        }
    }

    /** Clears only the memory copies; the prefs values stay and are reloaded by the next getter. */
    public void recycle() {
        mVersionMap = null;
        mUserVersionMap = null;
        mDirectVersionMap = null;
    }

    /**
     * Joins the searchable fields whose change triggers a reminder with "|", null written as "".
     * Short pinyin appears twice, as is and lowercased.
     */
    public String getContent(UserEntity user) {
        return Joiner.on("|").join(nn(user.getName()), nn(user.getMobile()), nn(user.getSecondMobile()),
                nn(user.getHomePhone()), nn(user.getPersonalCellPhone()), nn(user.getVirtualCellPhone()),
                nn(user.getWorkPhone()), nn(user.getWorkPhone2()), nn(user.getShortNum()), nn(user.getShortNum2()),
                nn(user.getCustomField()), nn(user.getPinyin()), nn(user.getShortPinyin()),
                user.getShortPinyin() == null ? "" : user.getShortPinyin().toLowerCase(), nn(user.getTitle()),
                nn(user.getEmail()), nn(user.getFax()), nn(user.getRemark()));
    }

    private static String nn(String s) {
        return s == null ? "" : s;
    }
}
