// Stand-in for LargeImageView's BitmapDecoderFactory (not served by a registry): where an image's
// bytes come from.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public interface BitmapDecoderFactory {
    /** Size of the image, as decoded bounds (outWidth/outHeight). */
    int[] getImageInfo() throws IOException;

    Bitmap decode(BitmapFactory.Options options) throws IOException;
}
