package com.belrebex.core.widget.tipsview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/** A tip bubble placed over a screen to point at something; tapping it usually hides it. */
public class TipsView extends AppCompatTextView {

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        if (getBackground() == null) {
            setBackgroundColor(0xE6333333);
            setTextColor(0xFFFFFFFF);
        }
    }

    /** Its width, measured now if it has not been laid out yet. */
    public int getMyWidth() {
        if (getWidth() > 0) {
            return getWidth();
        }
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getMeasuredWidth();
    }
}
