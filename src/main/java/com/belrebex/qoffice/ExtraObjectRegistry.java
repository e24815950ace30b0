/*
 * Passes arbitrary objects through Intent or Bundle extras by keeping them in one process-wide
 * SparseArray and putting only an int id into the extras. A put stores the object under the next
 * counter value and writes that id under the caller's key. A get reads the id back, treating -1 as
 * absent, then removes the entry, so each stored object can be read only once.
 */
package com.belrebex.qoffice;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 解决 Intent / Bundle 传递对象的问题，使用的方法是将对象缓存在 SparseArray 中，
 * 然后将唯一的 ID 放在 Extras 中传递。
 */
public class ExtraObjectRegistry extends AtomicInteger {

    /**
     * Maps each issued id to its object until take removes it; entries whose id is never read back
     * stay here.
     */
    private SparseArray<Object> objects = new SparseArray<>();

    /**
     * The holder class is initialized by the JVM on the first getInstance call, so the registry is
     * built lazily and only once.
     */
    private static class SingletonHolder {
        private static final ExtraObjectRegistry instance = new ExtraObjectRegistry();
    }

    private ExtraObjectRegistry() {
        super(0);
    }

    private static ExtraObjectRegistry getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Ids come from the inherited counter, which starts at 0, so the first puts get 1, 2, 3 and so
     * on and do not match the -1 marker the getters treat as absent.
     */
    private int put(Object object) {
        int id = incrementAndGet();
        objects.put(id, object);
        return id;
    }

    @SuppressWarnings("unchecked")
    private <T> T take(int id) {
        // A second read of the same id finds nothing and returns null; a stored null also yields
        // null and leaves nothing to delete.
        Object object = objects.get(id);
        if (object != null) {
            objects.delete(id);
        }
        // The cast is unchecked, so a type mismatch shows up as a ClassCastException where the
        // caller assigns the result.
        return (T) object;
    }

    /**
     * 将 object 放入 resolver 的 Extras 中。
     */
    public static void putToIntent(Intent resolver, String key, Object object) {
        if (resolver != null) {
            resolver.putExtra(key, getInstance().put(object));
        }
    }

    /**
     * 从 resolver 的 Extras 中取出 object，操作并不是线程安全的。
     */
    public static <T> T getFromIntent(Intent resolver, String key) {
        if (resolver == null) {
            return null;
        }

        int id = resolver.getIntExtra(key, -1);
        if (id == -1) {
            return null;
        }

        return getInstance().take(id);
    }

    /**
     * 将 object 放入 bundle 中。
     */
    public static void putToBundle(Bundle bundle, String key, Object object) {
        if (bundle != null) {
            bundle.putInt(key, getInstance().put(object));
        }
    }

    /**
     * 从 bundle 中取出 object，操作并不是线程安全的。
     */
    public static <T> T getFromBundle(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }

        int id = bundle.getInt(key, -1);
        if (id == -1) {
            return null;
        }

        return getInstance().take(id);
    }
}
