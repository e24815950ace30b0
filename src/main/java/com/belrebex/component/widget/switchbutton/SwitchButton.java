/*
 * Draws a two-state toggle with no drawables. The field progress runs from 0 (off) to 1 (on) and
 * drives both the track colour and the thumb position in onDraw. setChecked animates progress only
 * when the state really changes and the view is laid out; otherwise it sets progress at once.
 * setCheckedImmediately always jumps. onMeasure asks for 51 by 31 dp plus padding.
 */
package com.belrebex.component.widget.switchbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch: a rounded track (brand blue when on, light grey when off) with a white round
 * thumb that slides to the side of the state. A tap toggles it; setChecked animates the thumb,
 * setCheckedImmediately moves it at once.
 */
public class SwitchButton extends CompoundButton {
	private static final int ON_COLOR = 0xFF2D7CF6;
	private static final int OFF_COLOR = 0xFFDDDDDD;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	/**
	 * 0 is off, 1 is on, and values in between appear only while the animator runs; onDraw reads
	 * it on each frame.
	 */
	private float progress;
	private ValueAnimator animator;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setClickable(true);
		setFocusable(true);
		setBackground(null);
		// Puts the thumb at the side of the initial state, so the first draw shows no movement.
		progress = isChecked() ? 1 : 0;
	}

	@Override
	public void setChecked(boolean checked) {
		// Worked out before super.setChecked, because afterwards isChecked already equals checked
		// and every call would look like no change.
		boolean changed = checked != isChecked();
		super.setChecked(checked);
		if (!changed)
			return;
		// Stops a running animation so that two animators never write progress at the same time.
		if (animator != null)
			animator.cancel();
		// Before layout there is no visible thumb to move, so progress jumps to the end value.
		if (!isLaidOut()) {
			progress = checked ? 1 : 0;
			return;
		}
		// Starting from the current progress lets a reversed tap carry on from where the thumb is
		// now, within 150 ms.
		animator = ValueAnimator.ofFloat(progress, checked ? 1 : 0).setDuration(150);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				progress = (Float) a.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	public void setCheckedImmediately(boolean checked) {
		if (animator != null)
			animator.cancel();
		super.setChecked(checked);
		progress = checked ? 1 : 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// resolveSize keeps this default unless the spec limits or fixes the size; at density 2
		// the width is 102 px plus padding.
		int w = resolveSize((int) (51 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		int h = resolveSize((int) (31 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float w = getWidth() - getPaddingRight() - left;
		float h = getHeight() - getPaddingBottom() - top;
		// Keeps the track at a 1.65 width-to-height ratio and centres it. For example, content of
		// 200x60 gives trackH = min(60, 121.2) = 60, trackW = 99, and left moves on by 50.5.
		float trackH = Math.min(h, w / 1.65f);
		float trackW = trackH * 1.65f;
		left += (w - trackW) / 2;
		top += (h - trackH) / 2;
		rect.set(left, top, left + trackW, top + trackH);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(blend(OFF_COLOR, ON_COLOR, progress));
		// Only the track is dimmed, because the later setColor(Color.WHITE) also sets the alpha
		// back to opaque.
		if (!isEnabled())
			paint.setAlpha(128);
		canvas.drawRoundRect(rect, trackH / 2, trackH / 2, paint);
		// The thumb is inset by 6% of the track height; for trackH 60, r = 30 - 3.6 = 26.4.
		float r = trackH / 2 - trackH * 0.06f;
		// The centre travels from left + trackH/2 at progress 0 to left + trackW - trackH/2 at 1,
		// which is a 39 px span for a 99x60 track.
		float cx = left + trackH / 2 + (trackW - trackH) * progress;
		paint.setColor(Color.WHITE);
		canvas.drawCircle(cx, top + trackH / 2, r, paint);
	}

	/**
	 * Interpolates each ARGB channel linearly and truncates: f 0 gives from, f 1 gives to.
	 */
	private static int blend(int from, int to, float f) {
		int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
		int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
		int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
		int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
		return Color.argb(a, r, g, b);
	}
}
