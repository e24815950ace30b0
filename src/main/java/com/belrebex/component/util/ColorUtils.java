/*
 * Builds ARGB colour ints and drawables. It applies alpha as a fraction or as a percent, blends
 * two colours, recolours a view's background and builds pressed or focused state drawables.
 * createAlphaStateDrawable chains getAlphaColor, which loads a colour resource through the
 * application context and hands it to colorWithAlpha, into createStateDrawable.
 */
package com.belrebex.component.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.belrebex.component.AppContext;

public class ColorUtils {

    public static int getAlphaColor(float alpha, int colorResId) {
        // colorWithAlpha does no range check, so the range is enforced here.
        if (alpha < 0 || alpha > 1) {
            throw new IllegalArgumentException("alpha need 0-1");
        }
        Context app = AppContext.getContext();
        int color = app.getResources().getColor(colorResId);
        return colorWithAlpha(color, alpha);
    }

    // 透明度 0-100
    public static int colorWithAlphaPercent(int alpha, int rgb) {
        if (alpha < 0 || alpha > 100) {
            throw new IllegalArgumentException("alpha need 0-100");
        }
        // The percent is scaled to 0-255 and truncated: 50 gives 127.5, which becomes 127 and then
        // "7f". 2 gives 5, which becomes "5" and is padded below to "05".
        String hexAlpha = Integer.toHexString((int) (alpha * 2.55f));
        if (hexAlpha.length() == 1) {
            hexAlpha = "0" + hexAlpha;
        }
        // Any alpha already in rgb is masked off, and the string "#AARRGGBB" is parsed.
        return Color.parseColor(String.format("#%s%06X", hexAlpha, (0x00FFFFFF & rgb)));
    }

    public static void setBackgroundColor(View view, int color) {
        Drawable backDrawable = view.getBackground();
        // Only these three background types are recoloured; any other type, or a null background,
        // is left as is.
        if (backDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) backDrawable).getPaint().setColor(color);
        } else if (backDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backDrawable).setColor(color);
        } else if (backDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backDrawable).setColor(color);
        }
    }

    public static Drawable createStateDrawable(int normalColor, int focusAndPressColor) {
        StateListDrawable bg = new StateListDrawable();
        Drawable normal = new ColorDrawable(normalColor);
        Drawable pressed = new ColorDrawable(focusAndPressColor);
        // StateListDrawable uses the first state set that matches, so the empty catch-all set must
        // be added last.
        bg.addState(new int[]{android.R.attr.state_pressed}, pressed);
        bg.addState(new int[]{android.R.attr.state_focused}, pressed);
        bg.addState(new int[]{}, normal);
        return bg;
    }

    public static Drawable createAlphaStateDrawable(float normalAlpha, float pressedAlpha, int colorResId) {
        return createStateDrawable(getAlphaColor(normalAlpha, colorResId),
                getAlphaColor(pressedAlpha, colorResId));
    }

    // 按比例(0-1)从color1向color2线性过渡, 包含透明度
    public static int blendColors(int color1, int color2, float ratio) {
        // Ratio is clamped to 0-1, and each channel is interpolated with truncation: red from 0 to
        // 255 at 0.5 gives 127.
        final float clampedRatio = Math.max(Math.min(ratio, 1f), 0f);
        int alpha1 = Color.alpha(color1);
        int a = alpha1 + (int) ((Color.alpha(color2) - alpha1) * clampedRatio);
        int red1 = Color.red(color1);
        int r = red1 + (int) ((Color.red(color2) - red1) * clampedRatio);
        int green1 = Color.green(color1);
        int g = green1 + (int) ((Color.green(color2) - green1) * clampedRatio);
        int blue1 = Color.blue(color1);
        return Color.argb(a, r, g, blue1 + (int) ((Color.blue(color2) - blue1) * clampedRatio));
    }

    public static int colorWithAlpha(int baseColor, float alpha) {
        // Alpha 0.5 becomes 127 and is shifted into the top byte, replacing the base colour's
        // alpha.
        return (baseColor & 0x00FFFFFF) | ((int) (alpha * 255.0f)) << 24;
    }
}
