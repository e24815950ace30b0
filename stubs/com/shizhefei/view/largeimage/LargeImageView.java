// Stand-in for LargeImageView (not served by a registry), which shows very large images tile by tile.
// This one decodes the whole image once, sampled down to about the screen size, and shows it scaled
// to fit.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

public class LargeImageView extends ImageView {

    public LargeImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(BitmapDecoderFactory factory) {
        try {
            int[] size = factory.getImageInfo();
            int limit = Math.max(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(size[0], size[1]) / options.inSampleSize > limit * 2) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = factory.decode(options);
            setImageBitmap(bitmap);
        } catch (Exception e) {
            setImageDrawable(null);
        }
    }
}
