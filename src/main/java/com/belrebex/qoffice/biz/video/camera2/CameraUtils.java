/*
 * Helpers for video capture: one builds the destination file for a new recording, and the other
 * picks the supported camera size that best fits a requested width and height.
 */
package com.belrebex.qoffice.biz.video.camera2;

import android.content.Context;
import android.os.Environment;

import com.belrebex.uban.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class CameraUtils {

    public static File createOutputFile(Context context) {
        // Recordings go in a folder named after the app under the shared Movies directory; null is
        // returned when that folder is missing and cannot be created.
        File folder =
                new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                        context.getString(R.string.app_name));
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.CHINA);
        String time = dateFormat.format(new Date());

        // The timestamp has one-second precision, so two calls within the same second yield the
        // same path.
        return new File(folder.getPath() + File.separator + "VID_" + time + ".mp4");
    }


    /**
     * An exact width and height match returns at once; otherwise the closest height/width ratio
     * wins. For example, with 1920x1080 requested (ratio 0.5625) and candidates 640x480 (0.75) and
     * 1280x720 (0.5625), 1280x720 is chosen. Null input gives null, and so does an empty list.
     */
    public static CameraSize findBestSize(List<CameraSize> sizes, int width, int height) {
        if (sizes == null) {
            return null;
        }

        CameraSize bestSize = null;
        final double sizeRatio = (double) height / width;
        double ratioDiff = 100f;
        double value = Double.MAX_VALUE;

        for (CameraSize size : sizes) {
            if (size.getWidth() == width && size.getHeight() == height) {
                return size;
            }

            double ratio = (double) size.getHeight() / size.getWidth();
            // A closer ratio restarts the height comparison; among sizes of the closest ratio the
            // nearest height wins.
            if (Math.abs(ratio - sizeRatio) < ratioDiff) {
                ratioDiff = Math.abs(ratio - sizeRatio);
                value = Double.MAX_VALUE;
            }
            if (Math.abs(ratio - sizeRatio) == ratioDiff && Math.abs(size.getHeight() - height) < value) {
                value = Math.abs(size.getHeight() - height);
                bestSize = size;
            }
        }

        // When the ratio pass chose nothing, for instance when every ratio comparison failed, the
        // size with the nearest height is taken regardless of shape.
        if (bestSize == null) {
            value = Double.MAX_VALUE;
            for (CameraSize size : sizes) {
                if (Math.abs(size.getHeight() - height) < value) {
                    value = Math.abs(size.getHeight() - height);
                    bestSize = size;
                }
            }
        }
        return bestSize;
    }

}
