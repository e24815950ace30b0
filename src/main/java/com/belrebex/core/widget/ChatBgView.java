/*
 * Draws the logged-in account's display name as a faint, slanted, repeated watermark. Each
 * constructor reads the text, a 14dp size and a black colour. The one-argument and attribute
 * constructors then set view alpha to 13/255, about 5%. The bgLevel constructor sets 51/255, 20%,
 * only when bgLevel is 1. onSizeChanged keeps the largest size seen. onDraw tiles the text over a
 * square whose side is width plus height, rotated -37 degrees about the canvas origin.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

/**
 *           密级显示view
 */

public class ChatBgView extends View {
    /**
     * Shared across frames; colour and size are set again on every draw.
     */
    Paint paint = new Paint();
    private int alphaLevel;
    private int viewWidth;
    private int viewHeight;
    private String text;
    private int textSize;
    private int textColor;

    public ChatBgView(Context context) {
        super(context);
        loadSettings(context);
        applyLightMode();
    }

    /**
     * Any bgLevel other than 1 applies neither mode, so the view keeps its default alpha.
     */
    public ChatBgView(Context context, int bgLevel) {
        super(context);
        loadSettings(context);
        if (bgLevel == 1) {
            applyStrongMode();
        }
    }

    public ChatBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadSettings(context);
        applyLightMode();
    }

    private void loadSettings(Context context) {
        text = LoginDataManager.getInstance().getDisplayAccount();
        textSize = DensityUtils.dip2px(context, 14f);
        textColor = getResources().getColor(R.color.c_black);
    }

    public void applyLightMode() {
        alphaLevel = 13;
        setAlpha(alphaLevel / 255f);
    }

    public void applyStrongMode() {
        alphaLevel = 51;
        setAlpha(alphaLevel / 255f);
    }


    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // Width and height only ever grow: after a shrink the larger earlier values stay, and the
        // watermark still spans the largest area seen.
        if (xNew > viewWidth) {
            viewWidth = xNew;
        }
        if (yNew > viewHeight) {
            viewHeight = yNew;
        }
        // With no height reported yet, the screen height in pixels is used.
        if (viewHeight == 0) {
            viewHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWatermark(canvas, viewWidth, viewHeight);
    }


    private void drawWatermark(Canvas canvas, int viewWidth, int viewHeight) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // Both sides are width plus height, for example 1080x1920 gives a 3000x3000 area to tile,
        // so rows still extend after the rotation below.
        int w = viewWidth + viewHeight;
        int h = viewWidth + viewHeight;
        drawTiledText(canvas, w, h, -37);
    }

    void drawTiledText(Canvas canvas, int width, int height, float degrees) {
        if (degrees != 0) {
            canvas.rotate(degrees);
        }
        int whiteSpaceX = getContext().getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.security_bg_width_margin);
        int whiteSpaceY = getContext().getResources().getDimensionPixelSize(com.belrebex.base.R.dimen.security_bg_height_margin);
        int startX = -width / 2;
        // Width is estimated as one textSize per character rather than measured, for example 8
        // characters at 42px gives 336.
        int textWidth = text.length() * textSize;
        int unitSizeX = textWidth + whiteSpaceX;
        int unitSizeY = textSize + whiteSpaceY;
        // The +1 covers the partial unit that integer division drops.
        int countX = width / unitSizeX + 1;
        int countY = height / unitSizeY + 1;
        // Odd-row shift works out to whiteSpaceX/2 + textWidth/2, for example (100 + 672)/2 - 168
        // = 218, so rows are staggered like bricks.
        int margin = (whiteSpaceX + textWidth * 2) / 2 - textWidth / 2;

        int x;
        for (int i = 0; i < countY; i++) {
            for (int j = 0; j < countX; j++) {
                if (i % 2 == 0) {
                    x = startX + j * unitSizeX;
                } else {
                    x = startX + margin + j * unitSizeX;
                }
                canvas.drawText(text, x, whiteSpaceY + i * (textSize + whiteSpaceY), paint);
            }
        }
        // Rotating back leaves the canvas unrotated for anything drawn after this view.
        if (degrees != 0) {
            canvas.rotate(-degrees);
        }

    }

}
