package com.belrebex.component.widget.viewpagerheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical layout whose first child is a header that scrolls away first: dragging up moves the
 * whole layout until the header is gone, dragging down brings it back once the inner list (from
 * getHelper's ViewProvider) is at its top; other drags go to the list.
 */
public class ScrollableLayout extends LinearLayout {
	private final ScrollableViewHelper helper = new ScrollableViewHelper();
	private final int touchSlop;
	private float lastY;
	private float downY;
	private boolean dragging;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ScrollableViewHelper getHelper() {
		return helper;
	}

	private int maxScroll() {
		View header = getChildAt(0);
		return header == null ? 0 : header.getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// the content below the header gets the full height, so it fills the view once the header is gone
		if (getChildCount() > 1 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			int height = MeasureSpec.getSize(heightMeasureSpec);
			int used = 0;
			for (int i = 1; i < getChildCount() - 1; i++)
				used += getChildAt(i).getMeasuredHeight();
			View last = getChildAt(getChildCount() - 1);
			last.measure(MeasureSpec.makeMeasureSpec(last.getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(Math.max(0, height - used), MeasureSpec.EXACTLY));
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (Math.abs(dy) > touchSlop) {
				boolean up = dy < 0;
				dragging = up ? getScrollY() < maxScroll() : getScrollY() > 0 && helper.isAtTop();
				lastY = ev.getY();
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) (lastY - ev.getY());
			lastY = ev.getY();
			scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() + dy)));
			return true;
		default:
			dragging = false;
			return true;
		}
	}
}
