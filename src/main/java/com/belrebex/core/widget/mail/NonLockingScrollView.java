/*
 * ScrollView that still scrolls while a touch is over a WebView, without taking the touch away
 * from that WebView. At inflation it records every WebView in its subtree. For touches over a
 * visible recorded one, it feeds events to its own `onTouchEvent` but returns false so the child
 * keeps receiving them. A flag remembers that scrolling began that way, so the final ACTION_UP is
 * claimed by this view. It also stops the first focus request from a visible `MailWebView` from
 * scrolling to it.
 */
package com.belrebex.core.widget.mail;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class NonLockingScrollView extends ScrollView {
	/**
	 * True once the base ScrollView would have intercepted a gesture that started over a web view.
	 * It is cleared on the following ACTION_UP.
	 */
	private boolean childIntercepted = false;
	/**
	 * Filled once in `onFinishInflate`; web views added later are not tracked.
	 */
	private final List<View> webViews = new ArrayList<View>();
	/**
	 * Cleared after the first qualifying `MailWebView` focus request and never set again.
	 */
	private boolean canRequestFocus = true;
	private final Rect hitRect = new Rect();

	public NonLockingScrollView(Context context) {
		super(context);
	}

	public NonLockingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NonLockingScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Finish a gesture this view took over while the touch was on a web view.
		final boolean catchIt = getActionMasked(ev) == MotionEvent.ACTION_UP;
		// The gesture this view was shadowing ends here, so it takes the ACTION_UP to finish its
		// own scroll or fling.
		if (catchIt && childIntercepted) {
			childIntercepted = false;
			onTouchEvent(ev);
			return true;

		}

		// Over a web view, scroll this view but still let the touch reach the child.
		if (childIntercepted || isTouchInWebViews(ev, webViews)) {
			// Asks the base class whether this is a scroll. If so it scrolls itself, but still
			// returns false so the web view keeps the touch stream.
			childIntercepted = super.onInterceptTouchEvent(ev);
			if (childIntercepted) {
				onTouchEvent(ev);
			}
			return false;

		}

		return super.onInterceptTouchEvent(ev);
	}

	private int getActionMasked(MotionEvent ev) {
		// 0xff is the same as `MotionEvent.ACTION_MASK`. It strips the pointer-index bits so
		// multi-touch actions compare as their base action.
		final int actionMask = 0xff;
		return ev.getAction() & actionMask;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Runs after the children exist, so nested WebViews at any depth are found.
		collectWebViews(this);
	}

	private void collectWebViews(View view) {
		if (view instanceof WebView) {
			webViews.add(view);
		} else if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			final int N = g.getChildCount();
			for (int i = 0; i < N; i++) {
				collectWebViews(g.getChildAt(i));
			}
		}

	}

	private boolean isTouchInWebViews(MotionEvent ev, List<View> views) {

		// The touch point is shifted by this view's scroll offset to compare it with child hit
		// rectangles in content coordinates.
		final int index = ev.getActionIndex();
		final float x = ev.getX(index) + getScrollX();
		final float y = ev.getY(index) + getScrollY();
		for (View v : views) {
			if (!isViewShown(v)) {
				continue;
			}
			v.getHitRect(hitRect);
			if (hitRect.contains((int) x, (int) y)) {
				return true;
			}
		}
		return false;
	}

	private static boolean isViewShown(View view) {
		// A view that is not VISIBLE still counts while an animation is attached, for example
		// during a fade-in.
		return view.getVisibility() == View.VISIBLE || view
				.getAnimation() != null;
	}

	@Override
	public void requestChildFocus(View child, View focused) {

		// The first time a visible mail web view takes focus, keep this view
		// from scrolling to it and only pass the focus up to the parent.
		if (canRequestFocus && focused instanceof MailWebView
				&& focused.getGlobalVisibleRect(new Rect())) {
			// Passing `child` as the focused view keeps the ScrollView from scrolling to the web
			// view. The real focused view is still reported to the parent.
			canRequestFocus = false;
			super.requestChildFocus(child, child);
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestChildFocus(this, focused);
			}
		} else {
			super.requestChildFocus(child, focused);
		}
	}
}
