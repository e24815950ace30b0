/*
 * Draws a vertical index bar of section letters taken from a ContactIndexer, highlighting the
 * current one with a filled circle. onDraw lays the letters out top to bottom, centered in the
 * view. dispatchTouchEvent maps a touch's y coordinate back to a section using the same startY and
 * itemHeight, and notifies the letter listeners. When bound to a ListView, it takes over the
 * scroll listener, forwards each call to the caller's listener, and resyncs the highlight with the
 * first visible row when scrolling stops. Style attributes load lazily on the first draw.
 */
package com.belrebex.core.widget.letter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belrebex.uban.R;

import java.util.List;

public class LetterView extends View implements AbsListView.OnScrollListener {

    private final Paint textPaint = new Paint();//绘制A-Z字母的画笔
    private final Paint tipPaint = new Paint();
    private final Paint circlePaint = new Paint();//绘制背景圆的画笔
    private ContactIndexer indexer;//A-Z索引实现类
    private LetterChangedListener changedListener;
    private LetterFinishListener finishListener;
    private AbsListView.OnScrollListener scrollListener;
    //当前选中的字母索引
    private int currentSection = 0;
    /**
     * Latest first visible row reported by onScroll, used once scrolling stops.
     */
    private int firstVisible;
    private int normalColor, selectedColor, hintColor, tipColor, alpha;
    private float radius, tipSize, topOffset, totalHeight, itemHeight, startY;


    public LetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterView(Context context) {
        this(context, null);
    }

    public void setLetterIndex(ContactIndexer indexer) {
        this.indexer = indexer;
    }

    /**
     * Replaces the list's scroll listener with this view; the given listener, which may be null,
     * still receives every callback.
     */
    public void bindListView(ListView list, AbsListView.OnScrollListener listener) {
        list.setOnScrollListener(this);
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (this.indexer == null) {
            return;
        }

        List<String> sections = this.indexer.getSessions();
        if (null == sections) {
            return;
        }
        int count = sections.size();
        if (count == 0) {
            return;
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {//表示停止滚动
            // firstVisible is passed straight to the indexer, so list rows must line up one to one
            // with indexer positions.
            if (firstVisible == 0) {
                currentSection = 0;
            } else {
                int section = this.indexer.getSectionForPosition(firstVisible);
                // A -1 from the indexer leaves the highlight unchanged.
                if (section >= 0) {
                    currentSection = section;
                }
            }
            invalidate();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (this.scrollListener != null) {
            this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        this.firstVisible = firstVisibleItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.indexer == null) {
            return;
        }
        List<String> sections = this.indexer.getSessions();
        if (null == sections) {
            return;
        }
        int count = sections.size();
        if (count == 0) {
            return;
        }
        // A normal color of 0 is treated as not yet loaded, so attributes are read again on every
        // draw while it resolves to 0.
        if (this.normalColor == 0) {
            initAttributes();
        }

        // 重设totalHeight
        totalHeight = count * itemHeight;
        // 第一个字符的Y坐标
        startY = (getHeight() - totalHeight) / 2;

        // Letters sit in a column two radii wide at the right edge, and xx shifts each letter by
        // half the space the radius leaves beside its measured width.
        float xPos = getWidth() - radius * 2;
        textPaint.setColor(normalColor);
        textPaint.setAlpha(255);

        count = this.indexer.getSessions().size();
        for (int i = 0; i < count; ++i) {

            float xx = (radius - textPaint.measureText(sections.get(i))) / 2;

            if (i == currentSection) {

                textPaint.setColor(selectedColor);

                // The circle is centered on the middle of the text height, since ascent is
                // negative and descent positive.
                canvas.drawCircle(radius + xPos - textPaint.measureText("A") / 2, startY + itemHeight * i
                        - (textPaint.ascent() - textPaint.descent()) / 2, radius, circlePaint);

            } else {
                textPaint.setColor(normalColor);

            }

            // Subtracting the negative ascent puts the baseline one ascent below the top of the
            // slot.
            canvas.drawText(sections.get(i), xx + xPos, startY + itemHeight * i
                    - textPaint.ascent(), textPaint);

        }
    }

    /**
     * initialize, color, radius, text Paint, circle Paint
     */
    private void initAttributes() {
        ContextThemeWrapper ctx = new ContextThemeWrapper(getContext(), R.style.mainListViewStyle);
        TypedArray a = ctx.obtainStyledAttributes(null, R.styleable.indexBarTheme,
                com.belrebex.base.R.attr.indexBarStyle, 0);
        // Attributes are read by position in the indexBarTheme array, resolved through the list
        // view style.
        radius = a.getDimension(9, 0);
        textPaint.setStrokeWidth(radius);
        textPaint.setTextSize(a.getDimension(1, 0));
        normalColor = a.getColor(0, 0);
        circlePaint.setColor(a.getColor(8, ctx.getResources().getColor(R.color.c_brand)));
        selectedColor = a.getColor(10, ctx.getResources().getColor(R.color.c_white));
        tipPaint.setTextSize(a.getDimension(7, 0));
        hintColor = a.getColor(3, 0);
        alpha = (int) (a.getFloat(2, 0) * 255);
        tipColor = a.getColor(6, 0);
        tipSize = a.getDimension(5, 0);
        topOffset = a.getDimension(4, 0);
        a.recycle();

        // Each letter slot is one circle diameter tall, and both drawing and touch mapping depend
        // on this height.
        itemHeight = radius * 2;
    }

    /**
     * handle the touchEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (this.indexer == null) {
            return super.dispatchTouchEvent(event);
        }
        List<String> sections = this.indexer.getSessions();
        if (null == sections) {
            return super.dispatchTouchEvent(event);
        }
        int count = sections.size();
        if (count == 0) {
            return super.dispatchTouchEvent(event);
        }

        final int action = event.getAction();
        // Reuses startY and itemHeight from the last draw. With 5 sections, itemHeight 20 and view
        // height 400, startY is 150, so a touch at y 195 maps to (195 - 150) / 20 = 2. The int
        // cast truncates toward zero, so a touch less than one item above the bar maps to 0.
        final int index = (int) ((event.getY() - startY) / itemHeight);
        final int oldSection = currentSection;
        final LetterChangedListener changed = changedListener;
        final LetterFinishListener finish = finishListener;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // The highlight moves on touch only when a change listener is set.
                if (oldSection != index && changed != null) {
                    if (index >= 0 && index < count) {
                        changed.onTouchingLetterChanged(sections.get(index));
                        currentSection = index;
                        invalidate();
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
            // Up and cancel report the end of dragging without changing the section.
            case MotionEvent.ACTION_CANCEL:
                if (finish != null) {
                    finish.onTouchingLetteFinish();
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                if (oldSection != index && changed != null) {
                    if (index >= 0 && index < count) {
                        changed.onTouchingLetterChanged(sections.get(index));
                        currentSection = index;
                        invalidate();
                    }
                }
        }
        // Every event is consumed once sections exist, so onTouchEvent is never reached for them.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public void setOnTouchingLetterFinishListener(LetterFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface LetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public interface LetterFinishListener {
        void onTouchingLetteFinish();
    }

}
