/*
 * Seek bar that turns a horizontal touch into a percent from 0 to 1, maps it to a level from 0 to
 * 4, and draws a segmented SectionTrack with a PedometerIndicator whose bitmap follows that level.
 * The track and indicator are built in onSizeChanged the first time the width is nonzero, and
 * onDraw uses them, so drawing depends on that step. Touch down and move report onPercentChanged.
 * Release snaps the percent to tenths when rounding is on and also reports onPercentCommitted.
 */
package com.belrebex.pedometer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.widget.task.SectionSeekBar;

/**
 * PedometerSectionSeekBar
 */

public class PedometerSectionSeekBar extends View {

    private static final String TAG = SectionSeekBar.class.getSimpleName();
    /**
     * These pixel sizes are computed once, when the class loads, from the density of AppContext's
     * context, which must be available by then.
     */
    public static final int SEGMENT_WIDTH = DensityUtils.dpToPx(AppContext.getContext(), 1);    // 分隔线宽度
    public static final int TRACK_HEIGHT = DensityUtils.dpToPx(AppContext.getContext(), 10);     // Track高度
    public static final int INDICATOR_SIZE = DensityUtils.dpToPx(AppContext.getContext(), 16);   //提示符 大小

    private SectionTrack track;
    private PedometerIndicator indicator;
    private float percent;
    private int level;

    private ProgressListener listener;

    private int defaultWidth = 500;
    private int defaultHeight = 100;

    /**
     * 标记是否初始化Track和Indicator更阔，Indicator高度，用户设置比例时需要知道宽度
     */
    private boolean initialized = false;

    /**
     * 将Track分段数
     */
    private int sectionCount;

    /**
     * 控制是否将比例值按进度分段对齐，默认按分段对齐
     */
    private boolean rounding;

    public PedometerSectionSeekBar(Context context) {
        this(context, null);
    }

    public PedometerSectionSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PedometerSectionSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PedometerSectionSeekBar);
        sectionCount = ta.getInt(R.styleable.PedometerSectionSeekBar_pssb_section_count, 5);
        rounding = ta.getBoolean(R.styleable.PedometerSectionSeekBar_pssb_is_rounding, true);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // AT_MOST takes the full offered width rather than a smaller preferred one; the default
        // 500 applies only under UNSPECIFIED.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = defaultWidth;
        }

        // AT_MOST caps the default height: an offer of 80 gives 80, and an offer of 300 gives 100.
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(defaultHeight, heightSize);
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = defaultHeight;
        }


        setMeasuredDimension(width, height);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The initialized flag means a later resize keeps the track built for the first width.
        // Half the height is the shared vertical center, and the indicator size is both the track
        // inset on each side and the indicator's starting x.
        if (w > 0 && !initialized) {
            initialized = true;
            int ch = (int) (h * 0.5);
            track = new SectionTrack(getResources().getColor(R.color.c_gray2), w,
                    SEGMENT_WIDTH, TRACK_HEIGHT, sectionCount, ch, INDICATOR_SIZE, getContext());
            indicator = new PedometerIndicator(INDICATOR_SIZE, INDICATOR_SIZE,
                    getResources().getColor(R.color.c_white),
                    getResources().getColor(R.color.c_black_30),
                    ch, 1, getResources());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        track.draw(canvas);
        // The level may have changed since the last frame; selectIndicator decodes a new bitmap
        // only when it has.
        indicator.selectIndicator(level);
        indicator.setPositionX(getIndicatorPosition());
        indicator.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getX());
                Log.d("tag", "#### x : " + event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event.getX());
                // Keeps a scrolling parent from taking the gesture while the thumb is dragged; the
                // request is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                // Cancel is handled like release, so a cancelled drag still snaps and commits at
                // the last x.
                onTouchUp(event.getX());
                return true;
        }
        return false;
    }

    private void onTouchDown(float touchX) {
        updatePercent(toPercent(touchX));
    }

    private void onTouchMove(float touchX) {
        updatePercent(toPercent(touchX));
    }

    private void onTouchUp(float touchX) {
        // With rounding on, 0.43 becomes Math.round(4.3) * 0.1 = 0.4 and commits 40; snapping is
        // to tenths whatever sectionCount is.
        float percent = snapPercent(toPercent(touchX));
        updatePercent(percent);
        if (listener != null) {
            listener.onPercentCommitted((int) (percent * 100));
        }
    }

    private float toPercent(float touchX) {
        // The x is divided by the whole view width, not the inset track, then clamped to 0..1;
        // with width 500, x = -20 gives 0 and x = 550 gives 1.
        float percent = touchX / getWidth();
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 1) {
            percent = 1;
        }
        return percent;
    }

    private float snapPercent(float percent) {
        return rounding ? (float) (Math.round(percent * 10) * 0.1) : percent;
    }

    private void updatePercent(float percent) {
        Log.d("tag", "#### percent : " + percent);
        this.percent = percent;
        // The level is updated before invalidate so the next onDraw picks the matching bitmap.
        // Listeners get percent * 100 truncated to an int on every down and move.
        updateLevel();
        invalidate();
        if (listener != null) {
            listener.onPercentChanged((int) (percent * 100));
        }
    }

    private int getIndicatorPosition() {
        // The center is clamped so the indicator stays inside the view: with width 500 and a 48px
        // indicator, percent 0.02 gives 10, which is raised to 48, and percent 1 gives 500, which
        // is lowered to 442.
        int position = (int) (getWidth() * percent);
        if (position < INDICATOR_SIZE) {
            position = INDICATOR_SIZE;
        } else if (position > getWidth() - INDICATOR_SIZE - 10) {
            position = getWidth() - INDICATOR_SIZE - 10;
        }

        return position;
    }

    private void updateLevel() {
        // Thresholds sit halfway between 0, 0.25, 0.5, 0.75 and 1, so each level covers the values
        // nearest one of those points; 0.4 gives level 2 and 0.9 gives level 4.
        level = percent < 0.125 ? 0 : (percent < 0.375 ? 1 : (percent < 0.625 ? 2 : (percent < 0.875 ? 3 : 4)));
    }

    /**
     * This snaps and notifies but does not invalidate, so the bar shows the new value on its next
     * draw.
     */
    public void setPercent(float percent) {
        this.percent = snapPercent(percent);
        updateLevel();

        if (listener != null) {
            listener.onPercentChanged((int) (this.percent * 100));
        }
    }

    /**
     * Same as setPercent, except the listener is called only when isNotify is true.
     */
    public void setPercentNotify(float percent, boolean isNotify) {
        this.percent = snapPercent(percent);
        updateLevel();
        if (listener != null && isNotify) {
            listener.onPercentChanged((int) (this.percent * 100));
        }
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the percent scaled to 0..100 and truncated.
     */
    public interface ProgressListener {
        void onPercentChanged(int percent);

        void onPercentCommitted(int percent);
    }
}
