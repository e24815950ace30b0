package com.belrebex.core.widget.observablescrollview;

/**
 * 滚动监听器
 */
public interface ScrollChangedListener
{
    /**
     * 到达指定位置
     * 
     * @param x
     *            int
     */
    void onScrolled(int x);
}
