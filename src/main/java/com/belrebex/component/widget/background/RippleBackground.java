/*
 * Draws three filled circles from the centre, each growing to half the shorter side while fading,
 * behind the layout's children. startRipple runs an endless 3-second linear animator whose value,
 * kept in phase, triggers a redraw each frame; stopRipple cancels it and clears the circles, and
 * leaving the window stops it too.
 */
package com.belrebex.component.widget.background;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

/** Circles that grow from the centre and fade, over and over, behind the children while started. */
public class RippleBackground extends RelativeLayout {
	private static final int RIPPLES = 3;
	private static final int DURATION_MS = 3000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ValueAnimator animator;
	private float phase;

	public RippleBackground(Context context) {
		this(context, null);
	}

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF2D7CF6);
		paint.setStyle(Paint.Style.FILL);
		// Layouts skip onDraw by default; this turns it back on.
		setWillNotDraw(false);
	}

	public void startRipple() {
		// A second start while running is ignored.
		if (animator != null)
			return;
		animator = ValueAnimator.ofFloat(0, 1).setDuration(DURATION_MS);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				phase = (Float) a.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	public void stopRipple() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		// Invalidates even when idle so onDraw, finding no animator, clears any leftover circles.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (animator == null)
			return;
		float max = Math.min(getWidth(), getHeight()) / 2f;
		for (int i = 0; i < RIPPLES; i++) {
			// Each ring trails the last by a third of a cycle: at phase 0.5 the radii are 0.5,
			// 0.83 and 0.17 of max.
			float f = (phase + i / (float) RIPPLES) % 1f;
			// Alpha falls from 96 at the centre to 0 at full size.
			paint.setAlpha((int) (96 * (1 - f)));
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopRipple();
		super.onDetachedFromWindow();
	}
}
