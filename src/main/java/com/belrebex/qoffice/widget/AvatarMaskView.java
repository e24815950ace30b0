/*
 * Draws a solid-color overlay with a transparent rounded rectangle cut out of it, so content
 * beneath shows only inside the rounded shape and the corners are painted in roundColor. onDraw
 * paints a rounded-rectangle mask into an offscreen layer. It then draws a full-size solid bitmap
 * with SRC_OUT, which keeps the color only where the mask is transparent. Both bitmaps are built
 * on demand at the view's size and held in a static map.
 */
package com.belrebex.qoffice.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class AvatarMaskView extends View {

    /**
     * Color of the painted corners; 0, the default, is drawn as white.
     */
    private int roundColor;

    /**
     * Static, so cached bitmaps outlive any single view and are shared by every instance.
     */
    static Map<String, Bitmap> bitmapCache = new HashMap<>();

    public AvatarMaskView(Context context) {
        super(context);
    }

    public AvatarMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRoundColor(int color) {
        roundColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Looks up bitmaps built earlier and creates any that is missing at the current width and
        // height. Bitmap.createBitmap needs both above zero, so drawing expects the view to be
        // laid out with a non-empty size.
        Bitmap solidBitmap = bitmapCache.get(roundColor + "s" + width);
        Bitmap roundMaskBitmap = bitmapCache.get(roundColor + "d" + width);
        if (solidBitmap == null) {
            solidBitmap = createSolidBitmap(width, height);
            bitmapCache.put("s" + width, solidBitmap);
        }
        if (roundMaskBitmap == null) {
            roundMaskBitmap = createRoundMask(width, height);
            bitmapCache.put("d" + width, roundMaskBitmap);
        }

        // Bitmap filtering is off because both bitmaps are drawn unscaled at the origin.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(false);

        // The offscreen layer makes SRC_OUT combine the solid bitmap with the mask alone, not with
        // what the canvas already holds; restoreToCount then composites the result onto the
        // canvas.
        int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        canvas.drawBitmap(roundMaskBitmap, 0, 0, paint);
        // SRC_OUT keeps source pixels only where the destination is transparent. Inside the
        // rounded rectangle the solid color vanishes, and outside it, in the corners, the color
        // stays.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(solidBitmap, 0, 0, paint);

        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    private Bitmap createRoundMask(int w, int h) {
        Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas maskCanvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the mask's alpha matters to SRC_OUT, so this opaque color never appears.
        paint.setColor(0xFFFFCC44);
        RectF rectf = new RectF();
        rectf.right = w;
        rectf.bottom = h;
        // The corner radius is 10% of the width, truncated: width 120 px gives 12 px, while width
        // 9 px gives 0 and square corners.
        int radius = (int) (w * 0.1f);
        maskCanvas.drawRoundRect(rectf, radius, radius, paint);
        return mask;
    }

    private Bitmap createSolidBitmap(int w, int h) {
        Bitmap solid = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas solidCanvas = new Canvas(solid);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Takes roundColor at the moment the bitmap is built, or white when it is 0.
        paint.setColor(roundColor == 0 ? Color.WHITE : roundColor);
        solidCanvas.drawRect(0, 0, w, h, paint);
        return solid;
    }
}
