/*
 * A ListView that caps its height. Each measure pass replaces the parent's height constraint with
 * an AT_MOST limit of maxHeight pixels, so the list wraps its rows up to that limit and scrolls
 * beyond it. The limit comes from the ListMaxHeight attribute when the view is inflated from XML;
 * otherwise it stays at 200 pixels.
 */
package com.belrebex.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.belrebex.base.R;

/**
 * ListView whose height is limited to the ListMaxHeight attribute.
 */
public class MaxHeightListView extends ListView {

	/**
	 * The fallback is in raw pixels, not dp, because it goes straight into the measure spec.
	 */
	private final int defaultMaxHeight = 200;
    private int maxHeight = defaultMaxHeight;

	/**
	 * @ViewCreateByCode
	 */
	public MaxHeightListView(Context context) {
		super(context);
	}

	/**
	 * @ViewCreateByXML
	 */
	public MaxHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
        // In the layout editor the attribute is not read, so previews use the 200-pixel default.
        if (isInEditMode()) return;
		readMaxHeight(context, attrs);
	}

	/**
	 * @ViewCreateByXML
	 */
	public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        if (isInEditMode()) return;
		readMaxHeight(context, attrs);
	}

	/**
	 * @ViewCreateByXML
	 */
	public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
        if (isInEditMode()) return;
		readMaxHeight(context, attrs);
	}

	private void readMaxHeight(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightListView);
			maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightListView_ListMaxHeight, defaultMaxHeight);
			a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's height mode and size are dropped, so even an EXACTLY or larger parent spec
		// cannot make the list taller; for example, ListMaxHeight of 300px gives at most 300
		// pixels.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


}
