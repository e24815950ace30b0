/*
 * Holds one static, process-wide map from API interface class to the instance serving it.
 */
package com.belrebex.router;

import java.util.HashMap;
import java.util.Map;

public class ModuleApiRegistry {

    private static Map<Class<? extends ModuleApi>, ModuleApi> registry = new HashMap<Class<? extends ModuleApi>, ModuleApi>();

    @SuppressWarnings("unchecked")
    public static <T extends ModuleApi> T get(Class<T> clazz) {
        // Returns null for an unregistered class; the unchecked cast relies on the stored instance
        // implementing T.
        return (T) (registry.containsKey(clazz) ? registry.get(clazz) : null);
    }

    public static void put(Class<? extends ModuleApi> clazz, ModuleApi instance) {
        // The first registration wins, and later puts for the same class are ignored until it is
        // removed.
        if (registry.containsKey(clazz)) {
            return;
        }
        registry.put(clazz, instance);
    }

    public static void remove(Class<? extends ModuleApi> clazz) {
        if (registry.containsKey(clazz)) {
            registry.remove(clazz);
        }
    }
}
