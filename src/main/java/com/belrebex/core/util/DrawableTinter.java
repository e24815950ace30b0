/*
 * Recolors a drawable, or a view's background, with a color resource, changing the drawable in
 * place rather than replacing it.
 */
package com.belrebex.core.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;

/**
 * Drawable 颜色应用工具类
 */
public class DrawableTinter {

    /**
     * 对 View 的 Background Drawable 应用颜色
     */
    public static void applyViewBackgroundColor(View view, int colorResId, Context context) {
        final Drawable drawable = view.getBackground();
        applyDrawableColor(drawable, colorResId, context);
    }

    /**
     * 对 Drawable 应用颜色
     */
    public static void applyDrawableColor(Drawable shapeDrawable, int colorResId, Context context) {
        // mutate() gives this drawable its own state, so other drawables loaded from the same
        // resource keep their color; a null drawable, or any type besides the three checked, is
        // left unchanged.
        if (shapeDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) shapeDrawable.mutate()).getPaint().setColor(context.getResources().getColor(colorResId));
        } else if (shapeDrawable instanceof GradientDrawable) {
            ((GradientDrawable) shapeDrawable.mutate()).setColor(context.getResources().getColor(colorResId));
        } else if (shapeDrawable instanceof ColorDrawable) {
            ((ColorDrawable) shapeDrawable.mutate()).setColor(context.getResources().getColor(colorResId));
        }
    }
}
