/*
 * Draws a vertical letter index bar along the right edge of a ListView, highlights one section,
 * and shows a centred preview square while the bar is being touched. The host view forwards size
 * changes, drawing, touches and hide/show to it, and setSectionIndexer supplies the labels. A
 * touch on the bar jumps the list with getPositionForSection, and the scroll listener installed in
 * the constructor moves the highlight after the list stops scrolling. mCurrentSection lives only
 * during a touch and drives the preview, while mCurrentSelected persists and drives the highlight.
 * onSizeChanged or setSectionIndexer must run before touches, since contains reads mIndexBarRectF.
 */
package com.belrebex.qoffice.biz.contacts.addressbook.library.index;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.library.data.BaseContacts;
import com.belrebex.uban.R;

/**
 * 索引条展示以及滑动事件的捕捉，类似于Listview fastscroll
 */
public class ContactsIndexScroller implements IIndexScroller {

    /**
     * Marks that no touch is in progress, so drawCurrentPreview draws nothing while
     * mCurrentSection is below zero.
     */
    static final int NO_SECTION = -1;

    private float mIndexBarHeight;
    /**
     * Serves as the highlight circle's radius, as the width each label is centred within, and as
     * half the bar's width.
     */
    private float mIndexSelectedRadius;
    private float mSectionHeight;
    private float mMarginTop;
    private float mPreviewRadius;
    private float mPreviewPadding;

    private int mListViewWidth;
    private int mListViewHeight;
    private int mIndexBarTextColor;
    private int mIndexSelectedTextColor;
    private int mPreviewBgColor;
    /**
     * Alpha on the 0 to 255 scale, taken from a float attribute times 255, so 0.6 becomes 153.
     */
    private int mPreviewAlpha;
    private int mPreviewTextColor;

    private ListView mListView = null;

    private SectionIndexer mIndexer = null;

    /**
     * Filled by casting getSections to String[], so the indexer must return a String array or the
     * cast throws ClassCastException.
     */
    private String[] mSections = null;

    /**
     * Both the touch hit area and the drawing origin, 2 radii wide with its right edge at the list
     * width.
     */
    private RectF mIndexBarRectF;

    private boolean mIsHidden = false;

    /**
     * 表示用户当前是否处于索引导航模式
     */
    private boolean mIsIndexing = false;

    /**
     * 当前滑动到第几个section
     */
    private int mCurrentSection = NO_SECTION;

    /**
     * 当前选中section index,影响到UI显示
     */
    private int mCurrentSelected = 0;

    /**
     * The paints are reused on every draw, with colour and alpha set again before each use.
     */
    private final Paint mIndexPaint = new Paint();
    private final Paint mPreviewPaint = new Paint();
    private final Paint mSelectedBgPaint = new Paint();

    public ContactsIndexScroller(Context context, ListView listView) {
        mListView = listView;
        // Installs this class's scroll listener on the list, replacing any listener set there
        // before.
        mListView.setOnScrollListener(mScrollListener);
        mIndexPaint.setAntiAlias(true);
        mSelectedBgPaint.setAntiAlias(true);
        mSelectedBgPaint.setStyle(Paint.Style.FILL);
        mPreviewPaint.setAntiAlias(true);
        // Every dimension defaults to 0, so without a styled theme the rows and the bar have zero
        // height.
        TypedArray ta = context.obtainStyledAttributes(null,
                R.styleable.indexBarTheme, com.belrebex.base.R.attr.indexBarStyle, 0);
        mIndexSelectedRadius = ta.getDimension(R.styleable.indexBarTheme_indexBarSelectedRadius, 0);
        mIndexPaint.setStrokeWidth(mIndexSelectedRadius);
        mIndexPaint.setTextSize(ta.getDimension(R.styleable.indexBarTheme_indexBarTextSize, 0));
        mIndexBarTextColor = ta.getColor(R.styleable.indexBarTheme_indexBarTextColor, 0);
        mSelectedBgPaint.setColor(ta.getColor(R.styleable.indexBarTheme_indexBarSelectedBgColor,
                context.getResources().getColor(R.color.c_brand)));
        mIndexSelectedTextColor = ta.getColor(
                R.styleable.indexBarTheme_indexBarSelectedTextColor, context.getResources().getColor(R.color.c_white));
        mPreviewPaint.setTextSize(ta.getDimension(R.styleable.indexBarTheme_indexBarPreviewSize, 0));
        mPreviewBgColor = ta.getColor(R.styleable.indexBarTheme_indexBarPreviewBgColor, 0);
        mPreviewAlpha = (int) (ta.getFloat(R.styleable.indexBarTheme_indexBarPreviewAlpha, 0) * 255);
        mPreviewTextColor = ta.getColor(R.styleable.indexBarTheme_indexBarPreviewTextColor, 0);
        mPreviewRadius = ta.getDimension(R.styleable.indexBarTheme_indexBarPreviewRadius, 0);
        mPreviewPadding = ta.getDimension(R.styleable.indexBarTheme_indexBarPreviewPadding, 0);
        ta.recycle();
        // Each row is one circle diameter tall, so a radius of 10 gives rows of 20 and, with 27
        // labels, a 540-tall bar.
        mSectionHeight = 2 * mIndexSelectedRadius;
    }

    /**
     * Centres the bar using the list height known at this moment, and onSizeChanged recomputes
     * that margin for the new height. For example, height 1000 with a 540-tall bar gives top 230.
     */
    @Override
    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        mIndexer = sectionIndexer;
        mSections = (String[]) mIndexer.getSections();
        mIndexBarHeight = mSections.length * mSectionHeight;
        // Before the first onSizeChanged the list height is still 0, so the margin stays negative
        // until that call re-centres the bar.
        mMarginTop = (mListViewHeight - mIndexBarHeight) / 2;
        mIndexBarRectF = new RectF(mListViewWidth - (2f * mIndexSelectedRadius), mMarginTop,
                mListViewWidth, mMarginTop + mIndexBarHeight);
    }

    /**
     * The bar is drawn before the preview so the preview square covers it where they overlap.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (mIsHidden) {
            return;
        }
        if (mSections == null || mSections.length < 0) {
            return;
        }
        // 绘制索引条
        drawIndexBar(canvas);
        // 绘制当前的预览
        drawCurrentPreview(canvas);
    }

    /**
     * The bar is re-centred vertically for the new size. Its height stays as set in
     * setSectionIndexer.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mListViewWidth = w;
        mListViewHeight = h;
        mMarginTop = (mListViewHeight - mIndexBarHeight) / 2;
        mIndexBarRectF = new RectF(w - (2f * mIndexSelectedRadius), mMarginTop, w,
                mMarginTop + mIndexBarHeight);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Invalidating the list makes the next draw honour the new flag at once.
        mIsHidden = hidden;
        mListView.invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Only a press inside the bar starts indexing, and returning false leaves that event
            // to the list.
            if (mIsHidden || !contains(ev.getX(), ev.getY())) {
                return false;
            }
            mIsIndexing = true;
            // The highlight follows the finger, and setSelection scrolls to the section's first
            // row, or to the next filled section's start when this one is empty.
            mCurrentSection = getSectionByPoint(ev.getY());
            // 设置选中的颜色
            mCurrentSelected = mCurrentSection;
            if (mIndexer != null) {
                mListView.setSelection(mIndexer.getPositionForSection(mCurrentSection));
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            // While the finger is left of the bar, indexing continues but nothing updates and the
            // event is not consumed.
            if (mIsIndexing) {
                if (contains(ev.getX(), ev.getY())) {
                    mCurrentSection = getSectionByPoint(ev.getY());
                    mCurrentSelected = mCurrentSection;
                    if (mIndexer != null) {
                        mListView.setSelection(mIndexer.getPositionForSection(mCurrentSection));
                    }
                    return true;
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Clearing only mCurrentSection removes the preview but keeps the highlight on the
            // last touched section.
            if (mIsIndexing) {
                mIsIndexing = false;
                mCurrentSection = NO_SECTION;
            }
            break;
        }
        return false;
    }

    /**
     * 绘制indexbar
     */
    private void drawIndexBar(Canvas canvas) {
        mIndexPaint.setColor(mIndexBarTextColor);
        mIndexPaint.setAlpha(255);
        for (int i = 0; i < mSections.length; i++) {
            // Centres the label inside a slot one radius wide, so a 6-wide "B" with radius 10
            // starts 2 to the right of the bar's left edge.
            float paddingLeft = (mIndexSelectedRadius - mIndexPaint.measureText(mSections[i])) / 2;
            // 绘制没有被选中的字体
            if (i != mCurrentSelected) {
                mIndexPaint.setColor(mIndexBarTextColor);
            } else {
                mIndexPaint.setColor(mIndexSelectedTextColor);
                // 当前的index被选中，绘制一个圆背景
                float y = mIndexBarRectF.top
                        + (mSectionHeight * i)
                        - (mIndexPaint.ascent() - mIndexPaint.descent()) / 2;
                // The circle is drawn before the text so the selected label stays visible on top
                // of it.
                canvas.drawCircle(
                        mIndexBarRectF.left + mIndexSelectedRadius
                                - mIndexPaint.measureText("A") / 2, y, mIndexSelectedRadius,
                        mSelectedBgPaint);
            }
            canvas.drawText(mSections[i], paddingLeft + mIndexBarRectF.left, mIndexBarRectF.top
                    + mSectionHeight * i - mIndexPaint.ascent(), mIndexPaint);
        }
    }

    /**
     * 绘制当前section index 预览
     */
    private void drawCurrentPreview(Canvas canvas) {
        // The preview appears only while a touch is active and a section has been hit.
        if (!mIsIndexing || mCurrentSection < 0) {
            return;
        }
        mPreviewPaint.setColor(mPreviewBgColor);
        mPreviewPaint.setAlpha(mPreviewAlpha);
        if (mCurrentSection >= 0 && mCurrentSection < mSections.length) {
            float textWidth = mPreviewPaint.measureText(mSections[mCurrentSection]);
            float w = mPreviewPadding * 2
                    + (mPreviewPaint.descent() - mPreviewPaint.ascent());
            RectF rectF = new RectF((mListViewWidth - w) / 2, (mListViewHeight - w) / 2,
                    (mListViewWidth - w) / 2 + w, (mListViewHeight - w) / 2 + w);
            canvas.drawRoundRect(rectF, mPreviewRadius, mPreviewRadius, mPreviewPaint);
            // setColor brings its own alpha, so the text is forced opaque after the translucent
            // background.
            mPreviewPaint.setColor(mPreviewTextColor);
            mPreviewPaint.setAlpha(255);
            canvas.drawText(mSections[mCurrentSection], rectF.left + (w - textWidth) / 2 - 1,
                    rectF.top + mPreviewPadding - mPreviewPaint.ascent() + 1, mPreviewPaint);
        }
    }

    private boolean contains(float x, float y) {
        // Only the bar's left edge and the list height are checked, so touches above or below the
        // drawn bar still count and getSectionByPoint clamps them.
        return x >= mIndexBarRectF.left && y >= 0 && y <= mListViewHeight;
    }

    /**
     * Maps y to a row by equal division, so top 230, height 540 and 27 sections give rows of 20,
     * and y 275 falls in section 2.
     */
    private int getSectionByPoint(float y) {
        if (mSections == null || mSections.length == 0) {
            // With no labels, section 0 is returned.
            return 0;
        }
        if (y < mIndexBarRectF.top) {
            return 0;
        }
        if (y >= mIndexBarRectF.top + mIndexBarRectF.height()) {
            return mSections.length - 1;
        }
        return (int) ((y - mIndexBarRectF.top) / (mIndexBarRectF.height() / mSections.length));
    }

    /**
     * 监听list view滑动状态，带动contacts index scroller状态更新
     */
    private final AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

        // Updated on every scroll and read only once scrolling goes idle.
        private int firstItem;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // 记录第一个显示的item
            firstItem = firstVisibleItem;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 当listview滑动停止后，计算当前section index
            if (scrollState == SCROLL_STATE_IDLE) {
                // 兼容HeaderView
                if (mListView.getAdapter() instanceof BaseContactsAdapter
                        || mListView.getAdapter() instanceof HeaderViewListAdapter) {
                    int selection = 0;
                    // Only position 0 counts as a header, and getItem on the header wrapper takes
                    // positions that include the headers.
                    boolean hasHeader = mListView.getAdapter() instanceof HeaderViewListAdapter;
                    if (hasHeader && firstItem == 0) {
                        // 此时是HeaderView
                        selection = 0;
                    } else {
                        // The item's section label is matched by equals against the bar's labels,
                        // and no match leaves selection at 0.
                        BaseContacts itemBean = (BaseContacts) mListView.getAdapter()
                                .getItem(firstItem);
                        for (int i = 0; i < mSections.length; i++) {
                            if (itemBean.getSectionIndex().equals(mSections[i])) {
                                selection = i;
                                break;
                            }
                        }
                    }
                    // No invalidate follows, so the new highlight shows the next time the list
                    // draws.
                    mCurrentSelected = selection;
                }
            }
        }
    };
}
