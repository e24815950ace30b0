/*
 * When scrollable is false, both touch hooks return false without calling the ViewPager's own
 * handling, so the pager never starts a drag. Page changes made in code are not affected, since
 * only the touch hooks are overridden.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be turned off with setScanScroll(false). */
public class ScrollViewpager extends ViewPager {

    private boolean scrollable = true;

    public ScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
