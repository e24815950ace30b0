/*
 * Keeps the signed-in user's id, display name, per-organization names and token in memory, reading
 * each from PrefsManager when its in-memory copy is empty and writing most changes back
 * synchronously. The per-organization names live in one map, loaded lazily from the JSON under
 * "myname_cache" and saved whole after each putMyName. clear() only resets the memory copies, so
 * later getters read the stored values back.
 */
package com.belrebex.core.util;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.router.ModuleApiRegistry;
import com.belrebex.router.RouterApis.OrgInfoProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * UserSession
 * <pre>
 *  	存储一些用户信息
 *  </pre>
 */
public class UserSession {

    private static UserSession instance;

    private String userId;
    private String myName;
    private String token;
    private Map<Long, String> nameCache;

    private UserSession() {
    }

    /**
     * Double-checked locking creates the single instance on first use.
     */
    public static UserSession getInstance() {
        if (null == instance) {
            synchronized (UserSession.class) {
                if (null == instance) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * An empty value, including the "" that clear() leaves, triggers a re-read of the stored
     * "userid".
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PrefsManager.getStore().readString("userid");
        }
        return userId;
    }

    public void setUserId(String userId) {
        // Null or empty ids are ignored, so this setter cannot clear an id.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.userId = userId;
        PrefsManager.getStore().putStringSync("userid", userId);
    }

    /**
     * Prefers the name stored for the current organization; if the org id is 0, no map exists or
     * the entry is empty, it falls back to the single name from memory or the "myname" key.
     * Example: map {5: "A"} with current org 5 gives "A", with org 7 the fallback.
     */
    public String getMyName() {
        if (nameCache == null) {
            String name = PrefsManager.getInstance().getString("myname_cache");
            if (!TextUtils.isEmpty(name)) {
                nameCache = JsonUtils.fromJson(name, new TypeToken<HashMap<Long, String>>() {
                }.getType());
            }
        }
        if (nameCache != null) {
            long orgId = ModuleApiRegistry.get(OrgInfoProvider.class).getCurrentOrgId();
            if (orgId != 0) {
                String name = nameCache.get(orgId);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }

        if (TextUtils.isEmpty(myName)) {
            myName = PrefsManager.getStore().readString("myname");
        }
        return myName;
    }

    /**
     * Same map lookup for a given org, but returns "" instead of the single-name fallback.
     */
    public String getMyNameOf(long orgId) {
        if (nameCache == null) {
            String name = PrefsManager.getInstance().getString("myname_cache");
            if (!TextUtils.isEmpty(name)) {
                nameCache = JsonUtils.fromJson(name, new TypeToken<HashMap<Long, String>>() {
                }.getType());
            }
        }
        if (nameCache != null) {
            if (orgId != 0) {
                String name = nameCache.get(orgId);
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        return "";
    }

    /**
     * Creates the map if nothing is stored, puts the name (null included) under orgId and rewrites
     * the whole JSON.
     */
    public void putMyName(long orgId, String myName) {
        if (nameCache == null) {
            String name = PrefsManager.getInstance().getString("myname_cache");
            if (!TextUtils.isEmpty(name)) {
                nameCache = JsonUtils.fromJson(name, new TypeToken<HashMap<Long, String>>() {
                }.getType());
            }
            if (nameCache == null) {
                this.nameCache = new HashMap<>();
            }
        }
        nameCache.put(orgId, myName);
        PrefsManager.getInstance().putStringSync("myname_cache", JsonUtils.toJson(nameCache));
    }

    public void setMyName(String myName) {
        if (TextUtils.isEmpty(myName)) {
            return;
        }
        this.myName = myName;
        PrefsManager.getStore().putStringSync("myname", myName);
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = PrefsManager.getStore().readString("token");
        }
        return token;
    }

    /**
     * Memory only: unlike the other setters nothing is persisted, and an empty token makes
     * getToken re-read the stored "token" value.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * nameCache is set to null, so the next name lookup parses "myname_cache" again.
     */
    public void clear() {
        if (nameCache != null) {
            nameCache.clear();
            nameCache = null;
        }
        userId = "";
        myName = "";
        token = "";
    }

    public String getUserName() {
        return getMyName();
    }

    public String getOrgUserName(long orgId) {
        return getMyNameOf(orgId);
    }
}
