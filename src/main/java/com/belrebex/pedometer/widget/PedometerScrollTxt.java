/*
 * TextView that shows a step count formatted through DensityUtils.formatNumber.
 */
package com.belrebex.pedometer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belrebex.component.util.DensityUtils;

/**
 * PedometerScrollTxt
 */

public class PedometerScrollTxt extends AppCompatTextView {
    public PedometerScrollTxt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callers pass the raw count; formatting happens here before display.
     */
    public void setStep(int step) {
        setText(DensityUtils.formatNumber(step));
    }
}
