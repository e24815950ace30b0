package com.belrebex.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belrebex.qoffice.biz.im.model.PictureVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Shrinks pictures before they are sent: the longer side is scaled down to a limit and the result
 * written as a JPEG into the app's cache. GIFs are sent as they are. Each method answers with the
 * picture's path and size, or null when the file cannot be read.
 */
public final class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final int PORTRAIT_SIDE = 480;

    private ImageCompressor() {
    }

    public static PictureVo compress(Context context, String path) {
        return compressImage(context, path, MAX_SIDE);
    }

    /** For avatars: a smaller limit. */
    public static PictureVo compressPortrait(Context context, String path) {
        return compressImage(context, path, PORTRAIT_SIDE);
    }

    /** Scales the picture so that neither side exceeds maxSide pixels. */
    public static PictureVo compressImage(Context context, String path, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(context.getCacheDir(), "compress");
        File out = new File(dir, UUID.randomUUID() + ".jpg");
        try {
            if (!dir.mkdirs() && !dir.isDirectory()) {
                return null;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
        } catch (IOException e) {
            AppLogger.error("ImageCompressor", "writing " + out + " failed", e);
            return null;
        }
        PictureVo vo = new PictureVo();
        vo.setPath(out.getAbsolutePath());
        vo.setWidth(bitmap.getWidth());
        vo.setHeight(bitmap.getHeight());
        bitmap.recycle();
        return vo;
    }

    /** A GIF is kept as it is, so that it still moves. */
    public static PictureVo loadGif(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        PictureVo vo = new PictureVo();
        vo.setPath(path);
        vo.setWidth(bounds.outWidth);
        vo.setHeight(bounds.outHeight);
        vo.setIsGif(true);
        return vo;
    }

    public static PictureVo prepareGif(Context context, String path) {
        return loadGif(context, path);
    }
}
