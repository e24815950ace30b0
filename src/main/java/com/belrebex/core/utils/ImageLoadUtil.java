/*
 * Each call builds a fresh controller for the request, passing the view's current one as the old
 * controller so Fresco can reuse it rather than create another.
 */
package com.belrebex.core.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** Loads an image into a drawee view, decoded at the given size to save memory. */
public final class ImageLoadUtil {

    private ImageLoadUtil() {
    }

    public static void loadResizedImage(SimpleDraweeView view, Uri uri, int width, int height) {
        // Width and height are pixel targets for the decode, not a crop.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(width, height)).build())
                .build());
    }
}
