package com.belrebex.qoffice.biz.contacts.addressbook.library.index;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

/**
 * 联系人IndexScroller的基类
 */
public interface IIndexScroller {
    /**
     * 设置Indexer
     *
     * @param sectionIndexer 提供section的indexer
     */
    void setSectionIndexer(SectionIndexer sectionIndexer);

    /**
     * 控件大小发生变化通知
     */
    void onSizeChanged(int w, int h, int oldw, int oldh);

    /**
     * 控件绘制方法
     */
    void dispatchDraw(Canvas canvas);

    /**
     * 触摸事件
     */
    boolean onTouchEvent(MotionEvent ev);

    /**
     * 控件隐藏或显示
     */
    void onHiddenChanged(boolean hidden);
}
