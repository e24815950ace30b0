/*
 * Caches per-organization version maps for shared contacts and persists them as JSON in
 * PrefsManager under three keys: org versions, user versions and direct department versions. Each
 * getter loads its map from preferences on first use and keeps it in a field. The cached map stays
 * until a setter replaces it or recycle clears all three, which makes the next get reload from
 * storage. getVerMap rebuilds the parsed map with Long keys, accepting Long, other Number or
 * numeric String keys. getContent flattens a ShareUser's contact fields into one string, which
 * PushContacts compares to decide reminder changes.
 */
package com.belrebex.qoffice.biz.contacts.data.impl;

import android.text.TextUtils;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.core.db.entity.ShareUser;
import com.belrebex.core.util.PrefsManager;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ShareContactHelper {
    /**
     * Caches the value stored under "shareorgversion". Null means the map has not been loaded or
     * was cleared.
     */
    private TreeMap<Long, String> mVersionMap;

    /**
     * Caches the value stored under "shareorguserversion". Null means the map has not been loaded
     * or was cleared.
     */
    private Map<Long, String> mUserVersionMap;

    /**
     * Caches the value stored under "sharecdirectversionmap". Null means the map has not been
     * loaded or was cleared.
     */
    private Map<Long, String> mDirectVersionMap;

    /**
     * Private, so instances are reached through INSTANCE or instance().
     */
    private ShareContactHelper() {}

    /**
     * Returns an empty map when the stored string is null or empty. On an exception it returns
     * temp, which is still empty unless Gson parsing had already succeeded. Keys become Long, so a
     * String key "42.0" becomes 42 through Double. A non-Long Number value is written with
     * String.valueOf, so 3.0 becomes "3.0". This method and setVerMap are synchronized on this
     * object.
     */
    public synchronized TreeMap<Long, String> getVerMap(String key) {
        TreeMap<Long, String> verMap;
        TreeMap temp = new TreeMap<>();
        try {
            Gson gson = new Gson();
            String jsonStr = PrefsManager.getInstance().getString(key);
            if (!TextUtils.isEmpty(jsonStr)) {
                temp = gson
                        .fromJson(jsonStr, new TypeToken<TreeMap<Long, String>>() {}.getType());
                Iterator<Object> iter = temp.keySet().iterator();
                verMap = new TreeMap<>();
                while (iter.hasNext()) {
                    Object rawKey = iter.next();
                    Long longKey;
                    String value;
                    Object rawValue = temp.get(rawKey);
                    if (rawKey instanceof Long) {
                        longKey = (Long) rawKey;
                    } else if (rawKey instanceof Number) {
                        longKey = ((Number) rawKey).longValue();
                    } else if (rawKey instanceof String) {
                        longKey = Double.valueOf((String) rawKey).longValue();
                    } else {
                        throw new IllegalArgumentException("Invalid key in TreeMap: " + rawKey);
                    }

                    if (rawValue instanceof Long) {
                        value = (String) rawValue;
                    } else if (rawValue instanceof Number) {
                        value = String.valueOf(rawValue);
                    } else if (rawValue instanceof String) {
                        value = (String) rawValue;
                    } else {
                        throw new IllegalArgumentException("Invalid value in TreeMap: " + rawValue);
                    }

                    verMap.put(longKey, value);
                }
            } else {
                verMap = temp;
            }
        } catch (Exception e) {
            verMap = temp;
            e.printStackTrace();
        }
        return verMap;
    }

    /**
     * A null or empty map is not written, so the stored value for the key stays as it was.
     */
    public synchronized void setVerMap(String key, TreeMap<Long, String> map) {
        if (map != null && map.size() > 0) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);
            PrefsManager.getInstance().putStringSync(key, jsonStr);
        }
    }

    /**
     * 展开到公司的最新版本号
     */
    public void updateOrgVerMap(TreeMap<Long, String> map) {
        // Unlike setVerMap, a null or empty map clears both the stored JSON and the cache. The
        // next getOrgVerMap then reloads an empty map.
        if (map == null || map.size() == 0) {
            PrefsManager.getInstance().putStringSync("shareorgversion", "");
            mVersionMap = null;
        } else {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(map);
            PrefsManager.getInstance().putStringSync("shareorgversion", jsonStr);
            // The caller's map object itself is cached, so later changes to it show in
            // getOrgVerMap without being persisted.
            mVersionMap = map;
        }
    }

    /**
     * Not synchronized itself, but the first load goes through the synchronized getVerMap.
     */
    public TreeMap<Long, String> getOrgVerMap() {
        if (mVersionMap == null) {
            mVersionMap = getVerMap("shareorgversion");
        }
        return mVersionMap;
    }

    /**
     * 展开到人员的最新版本号
     */
    public Map<Long, String> getUserVerMap() {
        if (mUserVersionMap == null) {
            mUserVersionMap = getVerMap("shareorguserversion");
        }
        return mUserVersionMap;
    }

    public void setUserVerMap(Map<Long, String> userVerMap) {
        // A size of zero or less is the same as empty. Clearing here also resets the cache, so the
        // next get reloads an empty map.
        if (userVerMap == null || userVerMap.size() <= 0) {
            PrefsManager.getInstance().putStringSync("shareorguserversion", "");
            mUserVersionMap = null;
        } else {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(userVerMap);
            PrefsManager.getInstance().putStringSync("shareorguserversion", jsonStr);
            mUserVersionMap = userVerMap;
        }
    }

    /**
     * 自己所在部门版本号
     */
    public Map<Long, String> getDirectVerMap() {
        if (mDirectVersionMap == null) {
            mDirectVersionMap = getVerMap("sharecdirectversionmap");
        }
        return mDirectVersionMap;
    }

    public void setDirectVerMap(Map<Long, String> directVerMap) {
        // A null or empty map is ignored completely: neither the stored JSON nor the cache
        // changes, unlike in setUserVerMap.
        if (directVerMap != null && directVerMap.size() > 0) {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(directVerMap);
            PrefsManager.getInstance().putStringSync("sharecdirectversionmap", jsonStr);
            mDirectVersionMap = directVerMap;
        }
    }

    /**
     * Set when the class loads. At that point instance() finds INSTANCE null and creates the
     * object, and later calls to instance() just return it.
     */
    public static ShareContactHelper INSTANCE = instance();

    public static ShareContactHelper instance() {
        if (null == INSTANCE) {
            synchronized (ShareContactHelper.class) {
                if (null == INSTANCE) {
                    INSTANCE = new ShareContactHelper();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Drops all three caches without touching preferences, so each getter reloads from storage on
     * its next call.
     */
    public void recycle() {
        mVersionMap = null;
        mUserVersionMap = null;
        mDirectVersionMap = null;
    }

    /**
     * Joins sixteen fields with '|', turning nulls into empty strings because Guava's Joiner
     * rejects null parts. Short pinyin appears twice, once as is and once lowercased. For example,
     * name "Li", mobile "138" and all other fields null gives "Li|138" followed by fourteen '|'
     * characters.
     */
    public String getContent(ShareUser user){
        return Joiner.on("|").join(user.getName() == null ? "" : user.getName(),
                user.getMobile() == null ? "" : user.getMobile(),
                user.getHomePhone() == null ? "" : user.getHomePhone(),
                user.getVirtualCellPhone() == null ? "" : user.getVirtualCellPhone(),
                user.getWorkPhone() == null ? "" : user.getWorkPhone(),
                user.getWorkPhone2() == null ? "" : user.getWorkPhone2(),
                user.getShortNum() == null ? "" : user.getShortNum(),
                user.getShortNum2() == null ? "" : user.getShortNum2(),
                user.getCustomField() == null ? "" : user.getCustomField(),
                user.getPinyin() == null ? "" : user.getPinyin(),
                user.getShortPinyin() == null ? "" : user.getShortPinyin(),
                user.getShortPinyin() == null ? "" : user.getShortPinyin().toLowerCase(),
                user.getTitle() == null ? "" : user.getTitle(),
                user.getEmail() == null ? "" : user.getEmail(),
                user.getFax() == null ? "" : user.getFax(),
                user.getRemark() == null ? "" : user.getRemark());
    }
}
