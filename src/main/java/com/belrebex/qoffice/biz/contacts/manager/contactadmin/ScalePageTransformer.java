/*
 * Scales each ViewPager page by its distance from the centred slot: position is clamped to [-1,1]
 * and turned into a closeness value from 0 to 1, and that value picks the scale.
 */
package com.belrebex.qoffice.biz.contacts.manager.contactadmin;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager滑动缩放实现
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    // 缩放量
    public static final float MIN_SCALE = 0.60f;   //设置当前页面最小比例

    public static final float MAX_SCALE = 1.20f;   //设置最大缩放比例：1.X 倍原来大小
     @Override
    public void transformPage(View view, float position) {
        // 规定动画范围[-1,1]
        position = position < -1 ? -1 : position;
        position = position > 1 ? 1 : position;
        float alpha;  //与当前页的接近程度，取值0~1
        if(position < 0) {
            alpha = position+1;
        }else {
            alpha = 1 - position;  // (1-position)递减
        }
        // Closeness 1 (centred) gives 0.60 + 0.6 = 1.20, equal to MAX_SCALE. Position ±1 gives
        // 0.60. Position -0.5 gives closeness 0.5 and scale 0.90.
        float globalScale = MIN_SCALE + 0.6f * alpha;
        view.setScaleX(globalScale);
        view.setScaleY(globalScale);
        if(Build.VERSION.SDK_INT < 19) {
            view.getParent().requestLayout();
        }
    }
}
