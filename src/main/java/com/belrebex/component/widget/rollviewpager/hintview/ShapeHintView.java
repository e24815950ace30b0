/*
 * A single focus drawable and a single normal drawable are made per initView and shared by all
 * dots. setCurrent swaps them on just two dots: the old current one and the new one. The make
 * methods call the create ones, which call the get ones, so the first method overridden along that
 * chain decides the look.
 */
package com.belrebex.component.widget.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of page dots: initView(count, gravity) makes one dot a page, setCurrent marks the page
 * shown. The dots come from makeFocusDrawable and makeNormalDrawable, which a subclass overrides
 * under any of its names (make, create or get); by default a blue and a grey circle.
 */
public class ShapeHintView extends LinearLayout {
	/**
	 * Empty until initView runs, so setCurrent does nothing before then.
	 */
	private ImageView[] dots = new ImageView[0];
	private Drawable focus;
	private Drawable normal;
	/**
	 * -1 means no dot is marked.
	 */
	private int current = -1;

	public ShapeHintView(Context context) {
		super(context);
	}

	public ShapeHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Drawable makeFocusDrawable() {
		return createFocusDrawable();
	}

	public Drawable makeNormalDrawable() {
		return createNormalDrawable();
	}

	public Drawable createFocusDrawable() {
		return getFocusDrawable();
	}

	public Drawable createNormalDrawable() {
		return getNormalDrawable();
	}

	public Drawable getFocusDrawable() {
		return dot(0xFF2D7CF6);
	}

	public Drawable getNormalDrawable() {
		return dot(0xFFCCCCCC);
	}

	private Drawable dot(int color) {
		GradientDrawable d = new GradientDrawable();
		d.setShape(GradientDrawable.OVAL);
		d.setColor(color);
		int size = (int) (6 * getResources().getDisplayMetrics().density);
		// Giving the drawable a size lets a wrap_content ImageView show it at 6 dp, which is 12 px
		// at density 2.
		d.setSize(size, size);
		return d;
	}

	/** gravity: 0 left, 1 centre, 2 right. */
	public void initView(int count, int gravity) {
		removeAllViews();
		setOrientation(HORIZONTAL);
		// Any gravity other than 0 or 2 centres the row.
		setGravity((gravity == 0 ? Gravity.START : gravity == 2 ? Gravity.END : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
		focus = makeFocusDrawable();
		normal = makeNormalDrawable();
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		dots = new ImageView[count];
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(getContext());
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(margin, 0, margin, 0);
			dot.setImageDrawable(normal);
			addView(dot, lp);
			dots[i] = dot;
		}
		// Resetting first keeps setCurrent from touching an index of the old row. With count 0,
		// setCurrent(0) does nothing.
		current = -1;
		setCurrent(0);
	}

	/**
	 * initHints and setup are other names for initView.
	 */
	public void initHints(int count, int gravity) {
		initView(count, gravity);
	}

	public void setup(int count, int gravity) {
		initView(count, gravity);
	}

	public void setCurrent(int index) {
		// Indexes outside the row are ignored, leaving the mark where it was.
		if (index < 0 || index >= dots.length)
			return;
		if (current >= 0 && current < dots.length)
			dots[current].setImageDrawable(normal);
		dots[index].setImageDrawable(focus);
		current = index;
	}
}
