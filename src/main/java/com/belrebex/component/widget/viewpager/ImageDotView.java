package com.belrebex.component.widget.viewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.belrebex.component.widget.rollviewpager.hintview.ShapeHintView;

/**
 * Centred page dots: setImageCount makes them, setSelection marks the page shown; the dots are
 * the drawables given by setSelectBitmap and setmNormalBitmap, or the default circles.
 */
public class ImageDotView extends ShapeHintView {
	private int selectedRes;
	private int normalRes;
	private int count;
	public ImageDotView(Context context) {
		super(context);
	}

	public ImageDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageCount(int count) {
		this.count = count;
		initView(count, 1);
	}

	public void setSelectBitmap(int drawableRes) {
		selectedRes = drawableRes;
		initView(count, 1);
	}

	public void setmNormalBitmap(int drawableRes) {
		normalRes = drawableRes;
		initView(count, 1);
	}

	@Override
	public Drawable makeFocusDrawable() {
		return selectedRes != 0 ? getResources().getDrawable(selectedRes) : super.makeFocusDrawable();
	}

	@Override
	public Drawable makeNormalDrawable() {
		return normalRes != 0 ? getResources().getDrawable(normalRes) : super.makeNormalDrawable();
	}

	public void setSelection(int index) {
		setCurrent(index);
	}
}
