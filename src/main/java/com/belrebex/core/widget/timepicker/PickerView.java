/*
 * Draws a looping wheel of text items centred on the selected index, shifted by a pixel offset.
 * Each touch move adds to the offset. Whenever the offset passes half an item height, the
 * selection steps to the neighbouring item (wrapping around the list) and the offset is pulled
 * back by one item height. On release the offset snaps to 0 and the listener gets the current
 * item. setData, setSelected and selectItem set the index directly, with offset 0.
 */
package com.belrebex.core.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping wheel of text items. The selected item sits in the middle between two lines; dragging
 * turns the wheel, and on release it settles on the nearest item and tells the OnSelectListener.
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(PickerView view, int position, String value);
    }

    /**
     * Rows spanned by the view's height. onDraw paints one more row at each end so items sliding
     * in are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener listener;
    private int selected;
    /**
     * Pixel shift of the wheel from rest, pulled back within half an item height on every move.
     */
    private float offset;
    private float lastY;
    private boolean scrollingForward;
    private float selectedTextSizeFactor = 1f;
    private float unSelectedTextSizeFactor = 0.8f;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the items and selects the first one, without telling the listener. */
    public void setData(List<String> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Replaces the items, selects the first one and tells the listener. */
    public void setDataAndSelect(List<String> data) {
        setData(data);
        notifySelected();
    }

    /** Replaces the items, selects the one equal to selected (else the first) and tells the listener. */
    public void setDataWithSelected(List<String> data, String selected) {
        setData(data);
        // If selected is not in the list, the first item stays chosen and the listener is still
        // told.
        selectItem(selected, true);
    }

    /** Selects the item at index, if there is one, and tells the listener. */
    public void setSelected(int index) {
        // Out-of-range indexes, including -1 from a string not in the list, change nothing and
        // notify no one.
        if (select(index)) {
            notifySelected();
        }
    }

    public void setSelected(String item) {
        setSelected(items.indexOf(item));
    }

    /** Selects item; notify also tells the listener. */
    public void selectItem(String item, boolean notify) {
        // Unlike setSelected, this notifies even when the item is missing, reporting the unchanged
        // selection.
        select(items.indexOf(item));
        if (notify) {
            notifySelected();
        }
    }

    private boolean select(int index) {
        if (index < 0 || index >= items.size()) {
            return false;
        }
        selected = index;
        offset = 0;
        invalidate();
        return true;
    }

    /** Whether the last turn of the wheel went towards later items (past the end it wraps). */
    public boolean isScrollingForward() {
        return scrollingForward;
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextSizeFactor(float factor) {
        selectedTextSizeFactor = factor;
        invalidate();
    }

    public void setUnSelectedTextSizeFactor(float factor) {
        unSelectedTextSizeFactor = factor;
        invalidate();
    }

    private float itemHeight() {
        // Before layout (height 0), a 40dp row keeps the item height from being 0.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : 40 * getResources().getDisplayMetrics().density;
    }

    private void notifySelected() {
        // An empty list is never reported, even though selected is 0.
        if (listener != null && !items.isEmpty()) {
            listener.onSelect(this, selected, items.get(selected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (items.isEmpty()) {
            return;
        }
        int n = items.size();
        // VISIBLE_ITEMS / 2 is the integer 2, so rows -3 to 3 are drawn, seven in all.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            float y = centerY + i * h + offset;
            // distance is 0 at the centre and 1 from 2.5 rows out. With h 40, a row 50px off gives
            // 0.5, and with the default factors a size factor of 0.9.
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (VISIBLE_ITEMS / 2f)));
            float factor = selectedTextSizeFactor + (unSelectedTextSizeFactor - selectedTextSizeFactor) * distance;
            paint.setTextSize(h * 0.5f * factor);
            // Only the centre row is black, and only while the wheel is less than half a row from
            // rest.
            paint.setColor(i == 0 && Math.abs(offset) < h / 2 ? Color.BLACK : Color.GRAY);
            // Wraps both ways: with 5 items, selected 0 and i -1 give (-1 % 5 + 5) % 5 = 4, the
            // last item. Lists shorter than seven items repeat on the wheel.
            String text = items.get(((selected + i) % n + n) % n);
            // Subtracting half of ascent plus descent centres the text vertically on y.
            canvas.drawText(text, getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        float h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down past half a row selects the previous item: with h 40, an offset of
                // 25 becomes -15 and selected drops by one. The loops handle fast moves across
                // several rows.
                while (offset > h / 2) {
                    offset -= h;
                    move(-1);
                }
                while (offset < -h / 2) {
                    offset += h;
                    move(1);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The wheel jumps straight to rest, and the listener is told even if the selection
                // did not change.
                offset = 0;
                invalidate();
                notifySelected();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void move(int step) {
        int n = items.size();
        scrollingForward = step > 0;
        // Same wraparound as in onDraw, so one step back from 0 reaches the last item.
        selected = ((selected + step) % n + n) % n;
    }
}
