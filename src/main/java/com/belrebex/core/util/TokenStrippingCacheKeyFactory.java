/*
 * Builds image-pipeline cache keys that ignore the values of the token and ts query parameters, so
 * the same image fetched with different token or ts values maps to one cache entry. getInstance
 * hands out a single shared instance.
 */
package com.belrebex.core.util;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;

public class TokenStrippingCacheKeyFactory extends DefaultCacheKeyFactory {

    protected TokenStrippingCacheKeyFactory() {
        super();
    }

    private static TokenStrippingCacheKeyFactory sInstance = null;

    /**
     * Lazily creates the one instance; synchronized so that concurrent first calls cannot create
     * two.
     */
    public synchronized static TokenStrippingCacheKeyFactory getInstance() {
        if (sInstance == null) {
            sInstance = new TokenStrippingCacheKeyFactory();
        }

        return sInstance;
    }

    /**
     * Removes every occurrence of each value anywhere in the query, leaving the names. For
     * example, "/a.png?token=abc&ts=9" becomes "/a.png?token=&ts=".
     */
    @Override
    public Uri getCacheKeySourceUri(Uri sourceUri) {
        String sourceStr = sourceUri.toString();
        String parameter = sourceUri.getQueryParameter("token");
        String ts = sourceUri.getQueryParameter("ts");
        // With no '?', queryStart is 0, so baseStr is empty and the whole URI is treated as the
        // part to clean.
        int queryStart = sourceStr.indexOf('?') + 1;
        String baseStr = sourceStr.substring(0, queryStart);
        sourceStr = sourceStr.substring(queryStart);

        if(!TextUtils.isEmpty(parameter)) {
            sourceStr = sourceStr.replace(parameter,"");
        }

        if (!TextUtils.isEmpty(ts)) {
            sourceStr = sourceStr.replace(ts, "");
        }

        return Uri.parse(baseStr + sourceStr);
    }
}
