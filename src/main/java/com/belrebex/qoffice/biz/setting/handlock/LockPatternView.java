/*
 * Turns touch events into a lock pattern over a 3x3 grid and draws it. onTouchEvent() maps each
 * point to a cell with hitCell(), and addCell() appends it, also joining a skipped middle cell,
 * marks it in drawn and notifies the listener. onDraw() paints from the same pattern, drawn and
 * displayMode state, and clearPattern() resets all of it. patternToString() and stringToPattern()
 * convert a pattern to and from its digit string for storage.
 */
package com.belrebex.qoffice.biz.setting.handlock;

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
 * The 3x3 gesture grid of the lock screens. A drag joins the cells it passes; lifting the finger
 * hands the pattern to the listener. A pattern is stored as one digit (row * 3 + column) per cell,
 * in the order drawn.
 */
public class LockPatternView extends View {

    /** Correct draws the path in the normal colour, Wrong in the error colour until the next touch. */
    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * On touch down the order is onPatternCleared() then onPatternStart(), then
     * onPatternCellAdded() once for each new cell and onPatternDetected() on lift if any cell was
     * joined; a cancel gives only onPatternCleared().
     */
    public interface PatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /** One cell of the grid; equal cells have the same row and column. */
    public static final class Cell {
        private final int row;
        private final int column;

        public Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Equals the cell's storage digit, 0 to 8 on the grid, so equal cells share a hash.
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * Writes one digit per cell, e.g. (0,0),(1,1),(2,2) gives "048"; null gives "".
     */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        if (pattern != null) {
            for (Cell cell : pattern) {
                sb.append(cell.row * 3 + cell.column);
            }
        }
        return sb.toString();
    }

    /**
     * Inverse of patternToString(): '7' gives 7, so row 7 / 3 = 2 and column 7 % 3 = 1; null gives
     * an empty list.
     */
    public static List<Cell> stringToPattern(String string) {
        List<Cell> pattern = new ArrayList<>();
        if (string != null) {
            for (int i = 0; i < string.length(); i++) {
                int index = string.charAt(i) - '0';
                pattern.add(new Cell(index / 3, index % 3));
            }
        }
        return pattern;
    }

    /**
     * pattern and drawn are changed only together, by addCell() and clearPattern(), so a cell is
     * in pattern exactly when it is marked in drawn.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] drawn = new boolean[3][3];
    private final Paint cellPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /**
     * True between touch down and lift; while it is set, onDraw() draws a line from the last cell
     * to the finger.
     */
    private boolean inProgress;
    /**
     * The last touch point, used as the free end of that trailing line.
     */
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public List<Cell> getPattern() {
        // Returns a copy, so callers cannot change the internal pattern.
        return new ArrayList<>(pattern);
    }

    /**
     * Does not call the listener; onTouchEvent() sends onPatternCleared() itself after calling
     * this.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        // Going back to Correct here is what ends a Wrong display at the next touch down.
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    public void enableInput() {
        inputEnabled = true;
    }

    public void disableInput() {
        inputEnabled = false;
    }

    /**
     * Cell side is a third of the smaller padded side, e.g. 300 x 330 content gives 100.
     */
    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /** The cell whose circle (radius a third of the cell) holds the point, or null. */
    private Cell hitCell(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // With no padding and size 100, touch (150, 260) gives column 1, row 2; the center is
        // (150, 250), so dx 0 and dy 10 lie within the radius of 33.3 and the cell is hit. A point
        // just left of the padding truncates to column 0 but fails the circle test.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float radius = size / 3f;
        return dx * dx + dy * dy <= radius * radius ? new Cell(row, column) : null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A cell lying exactly between the last one and this one is joined on the way.
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row;
            int dc = cell.column - last.column;
            // True only when both steps are even and neither is ±1: (0,0) to (2,2) joins (1,1),
            // and (0,0) to (0,2) joins (0,1), while (0,0) to (1,2) has dr 1 and joins nothing.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1 && (dr % 2 == 0) && (dc % 2 == 0)) {
                int midRow = last.row + dr / 2;
                int midColumn = last.column + dc / 2;
                // A middle cell already used is not added again, so no cell appears twice in the
                // pattern.
                if (!drawn[midRow][midColumn]) {
                    drawn[midRow][midColumn] = true;
                    pattern.add(new Cell(midRow, midColumn));
                }
            }
        }
        drawn[cell.row][cell.column] = true;
        pattern.add(cell);
        if (listener != null) {
            // The listener gets a copy, so it cannot change the pattern being drawn.
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false when input is off, leaving the events to the parent view.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        Cell hit = hitCell(touchX, touchY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch down throws away the previous pattern and starts a new one.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                inProgress = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                if (hit != null) {
                    addCell(hit);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only unused cells are added, so moving back over a cell does not repeat it.
                if (hit != null && !drawn[hit.row][hit.column]) {
                    addCell(hit);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The pattern is kept after lift, so it stays on screen until the next touch down
                // or clearPattern().
                inProgress = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onPatternDetected(new ArrayList<>(pattern));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
            default:
                // Other actions, such as extra pointers, are not handled.
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square: the smaller side wins.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        int color = displayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x2e, 0x8b, 0xf0);
        // Strokes scale with the cell: a 100 px cell gives rings 3.3 px wide and a path 8.3 px
        // wide.
        cellPaint.setStrokeWidth(size / 30f);
        pathPaint.setStrokeWidth(size / 12f);
        pathPaint.setColor(color);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Used cells take the mode colour and unused cells are grey, so a Wrong pattern
                // turns both its rings and its path red.
                cellPaint.setColor(drawn[row][column] ? color : Color.GRAY);
                canvas.drawCircle(centerX(column), centerY(row), size / 3f, cellPaint);
            }
        }
        // Draws one segment for each pair of consecutive cells, joined middle cells included.
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), pathPaint);
        }
        if (inProgress && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
        }
    }
}
