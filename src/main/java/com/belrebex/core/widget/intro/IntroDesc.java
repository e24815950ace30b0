/*
 * Inflates a description layout holding a text view into this container, choosing the bottom or
 * top variant according to the static layoutPosition.
 */
package com.belrebex.core.widget.intro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

public class IntroDesc extends RelativeLayout {

    /**
     * Shared by every instance and read only during inflation, so it must be set before the view
     * is created; 1 selects the bottom layout and any other value the top one.
     */
    public static int layoutPosition = 1;

    private TextView descView;

    public IntroDesc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroDesc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context);
    }

    private void inflateView(Context context) {
        View view = inflate(context, layoutPosition == 1
                ? R.layout.intro_desc_view_bottom : R.layout.intro_desc_view_top, this);
        descView = (TextView) view.findViewById(R.id.txt_desc);
    }
}
