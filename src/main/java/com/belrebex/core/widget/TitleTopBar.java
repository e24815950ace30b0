/*
 * Builds the bar's two children in code instead of inflating a layout: a back arrow pinned left
 * and vertically centred, and a single-line title centred on the whole bar. The title setters
 * write only to the title view. The colour setter changes both children together.
 */
package com.belrebex.core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

/**
 * A screen's title bar: a back button (id back, which closes the screen) and a centred title.
 */
public class TitleTopBar extends RelativeLayout {

    private final TextView backView;
    private final TextView titleView;

    public TitleTopBar(Context context) {
        this(context, null);
    }

    public TitleTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp of side padding widens the back button's touch area; at density 3.0 it is 36px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setId(R.id.back);
        backView.setText("\u2039");
        backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        backView.setGravity(Gravity.CENTER);
        backView.setPadding(pad, 0, pad, 0);
        // Wrapped and centred: a match_parent height would make this wrapping bar take all the height its parent offers.
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be told to go back; with any other context,
                // including a wrapper around an activity, the tap does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than placed right of the back button, so the title sits
        // at the middle of the bar's width, not of the space beside the button.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
        // Applied only when the layout set no background, so an XML background wins.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_background);
        }
        // Both children wrap their content, so this floor sets the bar's height; at density 2.0 it
        // is 96px.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /** Colour of the title and the back button. */
    public void setTextColor(int color) {
        titleView.setTextColor(color);
        backView.setTextColor(color);
    }

    /** Background of the bar's buttons. */
    public void setContentBackground(int resId) {
        // Only the back button takes this background; the title keeps its own.
        backView.setBackgroundResource(resId);
    }
}
