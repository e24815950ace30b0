package com.belrebex.core.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a view, or a whole screen, into a bitmap. */
public final class ScreenshotUtils {

    private ScreenshotUtils() {
    }

    public static Bitmap capture(Activity activity) {
        return captureView(activity.getWindow().getDecorView());
    }

    /** Null when the view has not been laid out yet. */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
