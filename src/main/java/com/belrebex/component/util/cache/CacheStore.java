/*
 * Lazily creates one shared instance over the private "cache_store" preferences file. putBoolean
 * and clear use apply, so they return at once and reach disk in the background.
 */
package com.belrebex.component.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.belrebex.component.AppContext;

import java.util.Map;

/** Small flags kept across starts (which adverts were closed, ...), in their own preferences file. */
public class CacheStore {
	private static CacheStore instance;

	private final SharedPreferences prefs;

	private CacheStore(Context context) {
		prefs = context.getSharedPreferences("cache_store", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized so concurrent first calls build only one instance.
	 */
	public static synchronized CacheStore getInstance() {
		if (instance == null)
			instance = new CacheStore(AppContext.getContext());
		return instance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}

	public Map<String, ?> getAll() {
		return prefs.getAll();
	}

	/**
	 * Changes made through this editor take effect only after the caller's apply or commit.
	 */
	public SharedPreferences.Editor edit() {
		return prefs.edit();
	}

	public void clear() {
		prefs.edit().clear().apply();
	}
}
