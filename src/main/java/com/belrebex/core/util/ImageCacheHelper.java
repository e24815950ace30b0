/*
 * Configures Fresco's image pipeline and lets a local file be placed in its disk cache under a
 * remote URL. The same TokenStrippingCacheKeyFactory instance computes keys in the pipeline config
 * and in cacheLocalFileIfAbsent, so an entry written here is found when the pipeline later
 * requests that URL. cacheLocalFileIfAbsent reads the caches from the global ImagePipelineFactory,
 * so the pipeline must be initialised first.
 */
package com.belrebex.core.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.cache.disk.FileCache;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fresco set-up and cache: images are keyed without their token and ts parameters, and a file
 * the user just uploaded can be put in the disk cache under its URL so it shows without a
 * download.
 */
public final class ImageCacheHelper {

    private ImageCacheHelper() {
    }

    /**
     * Downsampling lets the pipeline decode to the resize options given on a request instead of
     * always at full size.
     */
    public static ImagePipelineConfig getPipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setCacheKeyFactory(TokenStrippingCacheKeyFactory.getInstance())
                .setDownsampleEnabled(true)
                .build();
    }

    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        return getPipelineConfig(context);
    }

    /** Stores the local file in the disk cache under url, unless url is cached already. */
    public static void cacheLocalFileIfAbsent(String url, String localPath, ImageRequest.CacheChoice cacheChoice) {
        // Returns silently when either string is empty or the path is not a regular file, such as
        // a missing path or a directory.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            return;
        }
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setCacheChoice(cacheChoice).build();
        CacheKey key = TokenStrippingCacheKeyFactory.getInstance().getEncodedCacheKey(request, null);
        ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
        // Only SMALL goes to the small-image cache; every other choice, including null, uses the
        // main cache.
        FileCache cache = cacheChoice == ImageRequest.CacheChoice.SMALL
                ? factory.getSmallImageFileCache() : factory.getMainFileCache();
        // An existing entry is left as it is, so a copy already in the cache is not replaced by
        // the local file.
        if (cache.hasKey(key)) {
            return;
        }
        try {
            cache.insert(key, new WriterCallback() {
                @Override
                public void write(OutputStream os) throws IOException {
                    try (InputStream in = new FileInputStream(localPath)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // Copies in chunks of up to 8 KB until read reports the end of the file.
                        while ((n = in.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    }
                }
            });
        } catch (IOException e) {
            // A failed write is only logged; the caller is not told.
            AppLogger.error("ImageCacheHelper", "caching " + localPath + " failed", e);
        }
    }
}
