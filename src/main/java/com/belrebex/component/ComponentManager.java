package com.belrebex.component;

import com.belrebex.component.util.cache.CacheStore;

/** Reaches the app's shared components; the cache store for now. */
public class ComponentManager {
	private static final ComponentManager instance = new ComponentManager();

	public static ComponentManager getInstance() {
		return instance;
	}

	public CacheStore getCacheManager() {
		return CacheStore.getInstance();
	}
}
