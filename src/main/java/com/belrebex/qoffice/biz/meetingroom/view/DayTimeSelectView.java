/*
 * Lays out one day as a fixed grid and turns taps into slot indexes for the controller. Its size
 * never depends on data: 24 columns of itemWidth plus a gap and four rows of itemHeight plus a
 * gap, under an hour header. Each draw asks the controller afresh for booked labels, past slots
 * and selected slots, so a change there shows after invalidate. A tap calls selectSlot and then
 * redraws, while the slot state itself lives in the controller.
 */
package com.belrebex.qoffice.biz.meetingroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.belrebex.component.util.DensityUtils;

import java.util.Set;

/**
 * A day as a grid of 15 minute cells: one column an hour (COLUMN_COUNT), four quarters a column
 * (ROW_COUNT). Cell index = hour * ROW_COUNT + quarter, the slot index of its
 * {@link TimeSelectController}. Booked cells show the booker's label, past cells are greyed and
 * selected cells are highlighted; a tap hands the cell to the controller.
 */
public class DayTimeSelectView extends View {

    public static final int ROW_COUNT = 4;
    public static final int COLUMN_COUNT = 24;

    private static final int COLOR_FREE = Color.parseColor("#FFFFFF");
    private static final int COLOR_PAST = Color.parseColor("#E0E0E0");
    private static final int COLOR_BOOKED = Color.parseColor("#FFD8A8");
    private static final int COLOR_SELECTED = Color.parseColor("#4A90E2");
    private static final int COLOR_BORDER = Color.parseColor("#CCCCCC");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final int itemWidth;
    private final int itemHeight;
    private final int PADDING_HORIZONTAL;
    private final int PADDING_VERTICAL;
    private final int MARGIN_LEFT;
    private final int headerHeight;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Null until setAdapter; without it every cell draws free and taps do nothing.
     */
    private TimeSelectController adapter;
    private boolean selectable = true;
    /**
     * Where the last ACTION_DOWN landed, compared on ACTION_UP to tell a tap from a drag.
     */
    private float downX;
    private float downY;
    private final int touchSlop;

    public DayTimeSelectView(Context context) {
        this(context, null);
    }

    public DayTimeSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayTimeSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemWidth = DensityUtils.dp2px(context, 56);
        itemHeight = DensityUtils.dp2px(context, 28);
        PADDING_HORIZONTAL = DensityUtils.dp2px(context, 4);
        PADDING_VERTICAL = DensityUtils.dp2px(context, 2);
        MARGIN_LEFT = DensityUtils.dp2px(context, 12);
        headerHeight = DensityUtils.dp2px(context, 20);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(COLOR_BORDER);
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextSize(DensityUtils.dp2px(context, 11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Hands this view to the controller and redraws with its data; passing null skips attachView
     * and redraws every cell as free.
     */
    public void setAdapter(TimeSelectController adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attachView(this);
        }
        invalidate();
    }

    public boolean getSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        invalidate();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public int getPADDING_HORIZONTAL() {
        return PADDING_HORIZONTAL;
    }

    public int getMARGIN_LEFT() {
        return MARGIN_LEFT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the dp sizes above this is 12 + 24 × (56 + 4) = 1452dp wide and 20 + 4 × (28 + 2) =
        // 140dp high, which resolveSize then fits to the parent's limits.
        int width = MARGIN_LEFT + COLUMN_COUNT * (itemWidth + PADDING_HORIZONTAL);
        int height = headerHeight + ROW_COUNT * (itemHeight + PADDING_VERTICAL);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline shift that centres text on a y coordinate: ascent is negative, so -(ascent +
        // descent) / 2 moves the baseline down by half the glyph height.
        float textOffset = -(fm.ascent + fm.descent) / 2;
        for (int column = 0; column < COLUMN_COUNT; column++) {
            float left = MARGIN_LEFT + column * (itemWidth + PADDING_HORIZONTAL);
            canvas.drawText(String.format("%02d:00", column), left + itemWidth / 2f, headerHeight / 2f + textOffset, textPaint);
        }
        // An empty array without a controller lets the label lookups below run with no null check.
        SparseArray<String> labels = adapter == null ? new SparseArray<>() : adapter.buildLabels();
        Set<Integer> past = adapter == null ? null : adapter.pastSlots();
        Set<Integer> selected = adapter == null ? null : adapter.selectedSlots();
        for (int index = 0; index < ROW_COUNT * COLUMN_COUNT; index++) {
            float left = cellLeft(index);
            float top = cellTop(index);
            int color = COLOR_FREE;
            // Priority is booked, then selected, then past, so a booked cell keeps its booked
            // colour even if it is also in the selected or past set.
            if (labels.indexOfKey(index) >= 0) {
                color = COLOR_BOOKED;
            } else if (selected != null && selected.contains(index)) {
                color = COLOR_SELECTED;
            } else if (past != null && past.contains(index)) {
                color = COLOR_PAST;
            }
            fillPaint.setColor(color);
            canvas.drawRect(left, top, left + itemWidth, top + itemHeight, fillPaint);
            canvas.drawRect(left, top, left + itemWidth, top + itemHeight, borderPaint);
            // A booking's label is written once, in its first cell.
            String label = labels.get(index);
            // Comparing with the previous index also works across columns, because index 4 follows
            // 3, the last quarter of the hour before; two adjacent bookings with the same label
            // show it only once.
            if (label != null && (index == 0 || !label.equals(labels.get(index - 1)))) {
                canvas.drawText(label, left + itemWidth / 2f, top + itemHeight / 2f + textOffset, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a release within touchSlop of the press on both axes counts as a tap, so a
                // drag in a scrolling parent selects nothing.
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    int index = indexAt(event.getX(), event.getY());
                    if (index >= 0 && adapter != null) {
                        adapter.selectSlot(index);
                        invalidate();
                    }
                    // Runs on every tap, even one off the grid, so click listeners and
                    // accessibility see it.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private float cellLeft(int index) {
        // index / ROW_COUNT is the hour column and index % ROW_COUNT the quarter row: index 37 is
        // column 9, row 1, i.e. 09:15, at left = MARGIN_LEFT + 9 × (itemWidth +
        // PADDING_HORIZONTAL).
        return MARGIN_LEFT + (index / ROW_COUNT) * (itemWidth + PADDING_HORIZONTAL);
    }

    private float cellTop(int index) {
        return headerHeight + (index % ROW_COUNT) * (itemHeight + PADDING_VERTICAL);
    }

    private int indexAt(float x, float y) {
        if (x < MARGIN_LEFT || y < headerHeight) {
            return -1;
        }
        // Inverse of cellLeft and cellTop; dividing by the pitch puts the gap after each cell into
        // that cell. Taking 1dp as 1px, x = 12 + 130 gives column 2 and y = 20 + 35 gives row 1,
        // so the index is 9.
        int column = (int) ((x - MARGIN_LEFT) / (itemWidth + PADDING_HORIZONTAL));
        int row = (int) ((y - headerHeight) / (itemHeight + PADDING_VERTICAL));
        // Taps right of the last hour or below the last quarter give -1, as the margin and header
        // do above.
        if (column >= COLUMN_COUNT || row >= ROW_COUNT) {
            return -1;
        }
        return column * ROW_COUNT + row;
    }
}
