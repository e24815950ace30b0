/*
 * Decodes the file twice: first only its size, then its pixels at the sample size chosen from that
 * size. The bitmap is shown in a PhotoView, or the shared fail notice when decoding returns null.
 */
package com.belrebex.qoffice.biz.office;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrebex.component.widget.photoview.PhotoView;

/**
 * Shows a local picture that can be zoomed and dragged. Large pictures are decoded at a power of
 * two smaller so that neither side is much over twice the screen's longer side.
 */
public class ImageReadFragment extends FileReaderFragment {

    public static ImageReadFragment newInstance(String filePath) {
        return withPath(new ImageReadFragment(), filePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String filePath = getFilePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the width and height into bounds; no pixels are allocated.
        BitmapFactory.decodeFile(filePath, bounds);
        int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // Math.max guards against a zero display size; a 1080×1920 screen gives a limit of 3840.
        int limit = Math.max(screen, 1) * 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until both sides are within the limit. For an 8000×6000 picture
        // and a limit of 3840: 8000/2 = 4000 is still over, so it stops at 4 and decodes about
        // 2000×1500.
        while (bounds.outWidth / options.inSampleSize > limit || bounds.outHeight / options.inSampleSize > limit) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            // Null covers a missing, unreadable or non-image file.
            return failView();
        }
        PhotoView photoView = new PhotoView(getActivity());
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setImageBitmap(bitmap);
        return photoView;
    }
}
