package com.belrebex.component.widget.rollviewpager.hintview;

import android.content.Context;
import android.util.AttributeSet;

/** The page dots with the default look. */
public class CommonHintView extends ShapeHintView {
	public CommonHintView(Context context) {
		super(context);
	}

	public CommonHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
