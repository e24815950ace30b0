/*
 * Forwards clicks to an IconClickListener and, only in action mode 2, dims the icon while a finger
 * is down. The click hook is set once in the constructor, and the dimming is added in onTouchEvent
 * before the normal touch handling.
 */
package com.belrebex.core.widget.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A clickable icon that reports clicks to an IconClickListener. In action mode 2 it dims while
 * pressed; in the default mode 1 it shows no press feedback.
 */
public class IconView extends AppCompatImageView {

    public interface IconClickListener {
        void onIconClick(IconView iconView);
    }

    private int actionMode = 1;
    private IconClickListener iconClickListener;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A view holds one OnClickListener, so a later setOnClickListener call replaces this hook
        // and ends IconClickListener calls.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconClickListener != null) {
                    iconClickListener.onIconClick(IconView.this);
                }
            }
        });
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public void setIconClickListener(IconClickListener listener) {
        this.iconClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any other mode, including the default 1, leaves the alpha alone.
        if (actionMode == 2) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                setAlpha(1f);
            }
        }
        // Passing every event on keeps the built-in click detection, so the hook above still
        // fires.
        return super.onTouchEvent(event);
    }
}
