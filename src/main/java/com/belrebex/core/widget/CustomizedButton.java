/*
 * Single-line, centred, end-ellipsized text button. Its text and background colours for the
 * normal, pressed and disabled states are derived from one text colour, one background colour and
 * a type. The constructor reads the type, colours and corner radius from XML and fills in white
 * text, a brand background and a 5dp radius where needed. It then calls applyColors, which
 * computes the six state colours and installs a colour state list and a rounded state drawable.
 * Later calls to applyColors repaint with new base colours but keep the type and radius fixed at
 * construction.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.belrebex.base.R;
import com.belrebex.component.util.ColorUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.DrawableUtils;

/**
 *
 * 可选择样式的TextView
 */

public class CustomizedButton extends AppCompatTextView {


    /**
     * Needed by applyColors for the type 2 resource lookups.
     */
    private Context context;

    /**
     * 按钮类型
     * 0：跟随传入的 text/bg color
     * 1：背景为 15% 的 bgColor，文字为 bgColor
     * 2：灰色按钮
     */
    private int buttonType = 0;
    /**
     * Base colours as resolved in the constructor; applyColors does not update them.
     */
    int baseTextColor;
    int baseBgColor;
    /**
     * Corner radius in pixels; a value of 0, whether read from XML or left unset, becomes 5dp, so
     * a square corner cannot be requested.
     */
    private float filletRadius;
    private int textColor;
    private int textColorPressed;
    private int textColorDisabled;
    private int bgColor;
    private int bgColorPressed;
    private int bgColorDisabled;

    public CustomizedButton(Context context) {
        this(context, null);
    }

    public CustomizedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        boolean bgColorSet = false;
        if (attrs != null) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CustomizedButton);
            buttonType = t.getInteger(R.styleable.CustomizedButton_btn_type, 0);
            // -1 (opaque white as a colour int) stands for an unset attribute and is replaced by
            // the defaults below; an explicitly set background colour is kept.
            baseTextColor = t.getColor(R.styleable.CustomizedButton_text_color, -1);
            baseBgColor = t.getColor(R.styleable.CustomizedButton_bg_color, -1);
            bgColorSet = t.hasValue(R.styleable.CustomizedButton_bg_color);
            filletRadius = t.getDimension(R.styleable.CustomizedButton_fillet,0);
            t.recycle();
        }
        // Text colour has no hasValue check, so an explicit opaque white from XML also lands here
        // and is replaced by c_white.
        if (baseTextColor == -1) {
            this.baseTextColor = ContextCompat.getColor(context, R.color.c_white);
        }
        if (baseBgColor == -1 && !bgColorSet) {
            this.baseBgColor = ContextCompat.getColor(context, R.color.c_brand);
        }
        if (filletRadius == 0) {
            this.filletRadius = DensityUtils.dip2px(this.context,5f);
        }
        applyColors(baseTextColor, baseBgColor);
    }

    /**
     * 设置颜色值
     *
     * @param textColor 按钮默认的 text color
     * @param bgColor   按钮默认的 bgColor
     */
    public void applyColors(int textColor, int bgColor) {
        // A type other than 0, 1 or 2 leaves the state colours as they were: on the first call
        // they are all 0, which is fully transparent.
        switch (buttonType) {
            case 0: //跟随
                this.bgColor = bgColor;
                bgColorPressed = ColorUtils.blendColors(bgColor, ColorUtils.getAlphaColor(0.1f, R.color.c_black), 0.1f);
                bgColorDisabled = ColorUtils.colorWithAlphaPercent(30,bgColor);
                this.textColor = textColor;
                textColorPressed = ColorUtils.colorWithAlphaPercent(50, textColor);
                textColorDisabled = ColorUtils.colorWithAlphaPercent(70,textColor);
                break;
            // Type 1 ignores the textColor argument: the text uses bgColor itself and the
            // background uses bgColor at reduced percentages, with disabled equal to normal.
            case 1:
                this.bgColor = ColorUtils.colorWithAlphaPercent(15,bgColor);
                bgColorPressed = ColorUtils.colorWithAlphaPercent(30,bgColor);
                bgColorDisabled =  ColorUtils.colorWithAlphaPercent(15,bgColor);
                this.textColor = bgColor;
                textColorPressed = ColorUtils.colorWithAlphaPercent(50, bgColor);
                textColorDisabled =  ColorUtils.colorWithAlphaPercent(50,bgColor);
                break;
            // Type 2 ignores both arguments and uses fixed gray resources; the disabled background
            // is the same as the normal one.
            case 2: //灰色
                this.bgColor = ContextCompat.getColor(context,R.color.c_gray1);
                bgColorPressed = ContextCompat.getColor(context,R.color.c_gray2);
                bgColorDisabled = this.bgColor;

                this.textColor = ContextCompat.getColor(context,R.color.c_black);
                textColorPressed = ContextCompat.getColor(context,R.color.c_gray4);
                textColorDisabled =  ContextCompat.getColor(context,R.color.c_gray3);
                break;
            default:
                break;
        }

        // DrawableUtils builds the list from the normal, pressed and disabled text colours, in
        // that order.
        setTextColor(DrawableUtils.createColorStateList(this.textColor,//原色
                textColorPressed,//按下颜色
                textColorDisabled));//不可点击的颜色
        // These arguments go disabled, pressed, normal, the reverse of the text call above, and
        // all three use filletRadius.
        setBackgroundDrawable(DrawableUtils.createStateDrawable(
                DrawableUtils.createSolidRounded(filletRadius, bgColorDisabled),
                DrawableUtils.createSolidRounded(filletRadius, bgColorPressed),
                DrawableUtils.createSolidRounded(filletRadius, this.bgColor)));
    }
}
