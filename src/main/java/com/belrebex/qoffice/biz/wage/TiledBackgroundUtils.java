/*
 * Builds a repeating strip background. applyTiledBackground decodes the bg_line drawable, scales
 * it with scaleBitmap to a 14 dp wide, 7 dp high tile and repeats it horizontally. It then sets
 * the view's height to the tile height, so the single row fills the view.
 */
package com.belrebex.qoffice.biz.wage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;

public class TiledBackgroundUtils {


    /**
     * The view must already have layout params, since their height is overwritten; only the X axis
     * is tiled.
     */
    public static void applyTiledBackground(View layout, Context context) {
        Bitmap sDotBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.bg_line);
        int linePx = DensityUtils.dp2px(context, 7);
        int shortLinePx = DensityUtils.dp2px(context, 14);
        Bitmap bitmapT = scaleBitmap(sDotBitmap, shortLinePx, linePx);
        BitmapDrawable drawable = new BitmapDrawable(bitmapT);
        drawable.setTileModeX(Shader.TileMode.REPEAT);
        drawable.setDither(true);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = bitmapT.getHeight();
        layout.setLayoutParams(params);
        layout.setBackgroundDrawable(drawable);
    }

    /**
     * Scales by the ratio of target to source size on each axis, e.g. a 28 by 14 source scaled to
     * 14 by 7 uses 0.5 on both. When both ratios are exactly 1 the source is returned as is;
     * otherwise the source is recycled and must not be used after the call.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        if (scaleHeight==1&&scaleWidth==1){
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitmap;
        // 得到新的图片
        newBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false);

        bitmap.recycle();
        return newBitmap;
    }


}
