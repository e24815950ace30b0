/*
 * A horizontal slider drawn as a row of separated segments: a grey SectionTrack at full length, a
 * coloured SectionTrack cut at the current fraction, and a SeekThumb centred where the coloured
 * track ends. Touch x becomes a fraction of the view width. That fraction is pushed into the
 * coloured track and reported to OnProgressListener as an int from 0 to 100. On release the
 * fraction may be snapped to tenths, and onStopTracking follows. The drawing helpers are built
 * only in the first onSizeChanged with a positive width, so onDraw and touch handling rely on that
 * call having run first.
 */
package com.belrebex.core.widget.task;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;

/**
 * 分段SeekBar
 */
public class SectionSeekBar extends View {

    private static final String TAG = SectionSeekBar.class.getSimpleName();

    /**
     * Pixel sizes are computed once from the application context when the class loads, so every
     * instance shares them.
     */
    public static final int SECTION_GAP = DensityUtils.dp2px(AppContext.getContext(), 2);
    public static final int TRACK_HEIGHT = DensityUtils.dp2px(AppContext.getContext(), 4);
    public static final int THUMB_RADIUS = DensityUtils.dp2px(AppContext.getContext(), 7);

    private SectionTrack activeTrack;
    private SectionTrack inactiveTrack;
    private SeekThumb thumb;
    private OnProgressListener listener;

    private int defaultWidth = 500;
    private int defaultHeight = 100;
    private boolean initialized = false;

    /**
     * Rounded fraction set from code; it only seeds the coloured track when onSizeChanged first
     * builds it.
     */
    private float percent;
    private int foregroundColor;
    private int sectionCount;
    private boolean rounding; //是否使得百分比为10的倍数
    private boolean fullIndicator; //thumb是否能到最边缘

    public SectionSeekBar(Context context) {
        this(context, null);
    }

    public SectionSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectionSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SectionSeekBar);
        foregroundColor = t.getColor(R.styleable
                .SectionSeekBar_ssb_foreground, getResources().getColor(R
                .color.c_brand));
        sectionCount = t.getInt(R.styleable.SectionSeekBar_ssb_section_count, 5);
        rounding = t.getBoolean(R.styleable.SectionSeekBar_ssb_is_rounding, true);
        fullIndicator = t.getBoolean(R.styleable.SectionSeekBar_ssb_full_indicator, false);
        t.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width falls back to 500 px, while AT_MOST and EXACTLY take the given size
        // as is, so wrap_content fills the offered width.
        if (widthMode != MeasureSpec.AT_MOST && widthMode != MeasureSpec.EXACTLY) {
            widthSize = defaultWidth;
        }
        // Height examples: AT_MOST 60 gives 60, AT_MOST 300 gives 100, UNSPECIFIED gives 100,
        // EXACTLY keeps the given size.
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = Math.min(defaultHeight, heightSize);
        } else if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = defaultHeight;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tracks and thumb are built only once, so later size changes keep the first geometry.
        if (w > 0 && !initialized) {
            initialized = true;
            // Tracks and thumb share the vertical centre line, e.g. height 100 gives y 50.
            int y = (int) (h * 0.5);
            int paddingLR = 0;
            if (fullIndicator) {
                paddingLR = THUMB_RADIUS; //圆要填满空白区域，padding应该是半径大小
            }
            // Progress 1 makes the grey track draw every segment in full underneath the coloured
            // one.
            inactiveTrack = new SectionTrack(getResources().getColor(R.color.c_gray2), w,
                    SECTION_GAP, TRACK_HEIGHT, sectionCount, y, 1, paddingLR);
            activeTrack = new SectionTrack(foregroundColor, w, SECTION_GAP, TRACK_HEIGHT,
                    sectionCount, y, percent, paddingLR);
            // The thumb starts at x = THUMB_RADIUS with a 1 px outline; onDraw moves it before
            // each draw.
            thumb = new SeekThumb(THUMB_RADIUS, THUMB_RADIUS,
                    getResources().getColor(R.color.c_white),
                    getResources().getColor(R.color.c_black_30), y, 1, getResources());

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grey track is drawn first so the coloured one paints over it. drawSections also
        // refreshes the track's drawn end, which must happen before getDrawnEnd is read below.
        inactiveTrack.drawSections(canvas);
        activeTrack.drawSections(canvas);
        // A disabled bar shows only its tracks, with no thumb.
        if (isEnabled()) {
            int thumbCenterX = activeTrack.getDrawnEnd();
            thumb.setCenterX(thumbCenterX);
            thumb.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            // Returning true on down is what lets the view receive the following move and up
            // events.
            case MotionEvent.ACTION_DOWN:
                pressAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Interception is handed back to the parent once the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseAt(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getX());
                // While dragging, the parent is kept from taking over the gesture, e.g. a
                // scrolling container.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            default:
                return false;
        }
    }

    private void pressAt(float downX) {
        float percent = clampFraction(downX);
        applyPercent(percent);
    }

    private void dragTo(float dragX) {
        float percent = clampFraction(dragX);
        applyPercent(percent);
    }

    private void releaseAt(float upX) {
        float percent = clampFraction(upX);
        // Only the release snaps to tenths, so listeners may see 37 while dragging and 40 on
        // release.
        percent = roundPercent(percent);
        applyPercent(percent);
        // onStopTracking follows the onProgressChanged that applyPercent already sent with the
        // same value.
        if (listener != null) {
            int progress = (int) (percent * 100);
            listener.onStopTracking(progress);
        }
    }

    /**
     * @param x 手指的x值
     * @return [0.0f,1.0f] 拖动百分比
     */
    private float clampFraction(float x) {
        // The full view width is used, not the padded track width: with width 500, x 250 gives
        // 0.5, x -20 gives 0 and x 600 gives 1.
        float fraction = x / getWidth();
        fraction = (fraction < 0) ? 0 : fraction;
        fraction = (fraction > 1) ? 1 : fraction;
        return fraction;
    }

    private float roundPercent(float percent) {
        // With rounding on, 0.37 becomes Math.round(3.7) * 0.1 = 0.4, and 0.04 becomes 0; with
        // rounding off the value passes through unchanged.
        return rounding ? (float) (Math.round(percent * 10) * 0.1) : percent;
    }

    private void applyPercent(float percent) {
        activeTrack.setProgress(percent);
        invalidate();
        if (listener != null) {
            // The fraction is truncated, not rounded, when scaled to 0–100.
            int progress = (int) (percent * 100);
            listener.onProgressChanged(progress);
        }
    }

    /**
     * Stores and reports the rounded value, but neither moves the coloured track nor redraws;
     * setPercentAndNotify does both.
     */
    public void setPercent(float percent) {
        this.percent = roundPercent(percent);
        if (listener != null) {
            int progress = (int) (this.percent * 100);
            listener.onProgressChanged(progress);
        }
    }

    /**
     * 设置分段滑动条的滑动进度
     */
    public void setPercentAndNotify(float percent, boolean needNotify) {
        this.percent = roundPercent(percent);
        if (listener != null && needNotify) {
            int progress = (int) (this.percent * 100);
            listener.onProgressChanged(progress);
        }

        //更新UI
        if (activeTrack != null) {
            activeTrack.setProgress(this.percent);
            invalidate();
        }
    }

    public void setListener(OnProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the fraction times 100, truncated to an int in 0–100.
     */
    public interface OnProgressListener {
        void onProgressChanged(int progress);

        void onStopTracking(int progress);
    }

}
