/*
 * Carries tab settings from layout XML: the constructor reads text, icon and layout attributes
 * from the TabItem styleable and keeps them in final fields for a tab layout to read.
 */
package com.belrebex.core.widget.designtablayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Declares a tab item (text, icon and custom layout) within a layout XML.
 */
public final class TabItem extends View {
    final CharSequence title;
    final Drawable icon;
    final int layoutResId;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TabItem);

        title = a.getText(R.styleable.TabItem_android_text);
        icon = a.getDrawable(R.styleable.TabItem_android_icon);
        // 0 when the attribute is absent.
        layoutResId = a.getResourceId(R.styleable.TabItem_android_layout, 0);

        // Recycled once all three values are read; the typed array must not be used afterwards.
        a.recycle();
    }
}
