/*
 * Each store is one SharedPreferences file, and of() caches one PrefsManager per file name, so
 * every caller of the same store shares an instance. The file is opened lazily through AppContext
 * the first time getPreferences runs, and every getter, setter and edit() goes through it. Typed
 * getters differ only in their defaults, and the object getters read the raw string with a null
 * default and parse it as JSON. The Sync setters, putObject, removeSync, reset and putUser commit;
 * the other setters apply.
 */
package com.belrebex.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Key-value store over SharedPreferences. getInstance (also getStore) is the app store that
 * logout clears with reset; getGlobalInstance keeps what outlives a login (remembered accounts,
 * push id); getUserInstance holds per-account data. Objects are stored as JSON.
 * The put*2 forms write synchronously (commit); the others write in the background (apply).
 */
public class PrefsManager {

    /**
     * A plain HashMap, so it is only touched inside the synchronized of().
     */
    private static final Map<String, PrefsManager> STORES = new HashMap<>();

    private final String name;
    private SharedPreferences preferences;

    private PrefsManager(String name) {
        this.name = name;
    }

    /**
     * Synchronized so that two threads asking for the same name at once still get one instance.
     */
    private static synchronized PrefsManager of(String name) {
        PrefsManager store = STORES.get(name);
        if (store == null) {
            store = new PrefsManager(name);
            STORES.put(name, store);
        }
        return store;
    }

    public static PrefsManager getInstance() {
        return of("app_prefs");
    }

    public static PrefsManager getStore() {
        return getInstance();
    }

    public static PrefsManager getGlobalInstance() {
        return of("global_prefs");
    }

    public static PrefsManager getUserInstance() {
        return of("user_prefs");
    }

    /**
     * If AppContext has no context yet, the field stays null and null is returned; the next call
     * tries again.
     */
    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            Context context = AppContext.getContext();
            if (context != null) {
                preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            }
        }
        return preferences;
    }

    public SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }

    public boolean contains(String key) {
        return getPreferences().contains(key);
    }

    public String getString(String key) {
        // An absent key gives an empty string here but null through readString, which the object
        // getters rely on.
        return getStringWithDefault(key, "");
    }

    public String getStringWithDefault(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public String readString(String key) {
        return getStringWithDefault(key, null);
    }

    public String getStringValue(String key) {
        return readString(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public boolean getBooleanWithDefault(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key, false);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public int getIntWithDefault(String key, int defValue) {
        return getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public long getLongWithDefault(String key, long defValue) {
        return getLong(key, defValue);
    }

    public <T> T getObject(String key, Class<T> cls) {
        String json = readString(key);
        // A missing key and a stored empty string both yield null without reaching the JSON
        // parser.
        return json == null || json.isEmpty() ? null : JsonUtils.fromJson(json, cls);
    }

    public <T> T getObject(String key, Type type) {
        String json = readString(key);
        return json == null || json.isEmpty() ? null : JsonUtils.<T>fromJson(json, type);
    }

    public void putString(String key, String value) {
        edit().putString(key, value).apply();
    }

    /**
     * commit blocks until the write finishes and returns whether it succeeded; the apply in
     * putString returns at once.
     */
    public boolean putStringSync(String key, String value) {
        return edit().putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value).apply();
    }

    public boolean putBooleanSync(String key, boolean value) {
        return edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value).apply();
    }

    public boolean putIntSync(String key, int value) {
        return edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        edit().putLong(key, value).apply();
    }

    public boolean putLongSync(String key, long value) {
        return edit().putLong(key, value).commit();
    }

    /** A null object removes the key. */
    public void putObject(String key, Object value) {
        // Both branches commit synchronously, so the change is written when this returns.
        if (value == null) {
            removeSync(key);
        } else {
            putStringSync(key, JsonUtils.toJson(value));
        }
    }

    public void remove(String key) {
        edit().remove(key).apply();
    }

    public boolean removeSync(String key) {
        return edit().remove(key).commit();
    }

    /** Clears this store (logout). */
    public void reset() {
        // Clears only this instance's file; the global and user stores are separate files and keep
        // their keys.
        edit().clear().commit();
    }

    /** Reads a key from a separate preference file, such as the "users" file of known accounts. */
    public String getStringFromFile(Context context, String fileName, String key, String defValue) {
        // Opens the named file directly rather than through the cached stores, so it works with
        // files that have no PrefsManager.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public void putUser(Context context, String fileName, String key, String value) {
        // Commits synchronously and drops the result.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
