package com.belrebex.core.util;

import android.content.Context;

import com.belrebex.qoffice.biz.im.model.PictureVo;

/** A picked picture made ready to send: compressed, with its path and size. */
public final class PictureUtils {

    private PictureUtils() {
    }

    public static PictureVo createPictureVo(Context context, String path) {
        return ImageCompressor.compress(context, path);
    }

    public static PictureVo getPictureVo(Context context, String path) {
        return ImageCompressor.compress(context, path);
    }
}
