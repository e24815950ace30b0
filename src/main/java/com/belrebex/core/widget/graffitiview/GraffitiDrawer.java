/*
 * Paints freehand paths onto a mutable copy of a background bitmap and keeps every started path,
 * with its color, on a stack for undo. setBitmap must run before any drawing, since the canvas
 * exists only after it, and startPath before addQuad or drawCurrentPath have any effect. Undo
 * rebuilds the picture from the background it is given rather than erasing pixels.
 */
package com.belrebex.core.widget.graffitiview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.Stack;

/**
 * 涂鸦绘制
 *
 */

public class GraffitiDrawer {


    private Bitmap bitmap;
    private Canvas canvas;
    private Brush brush;
    private Path currentPath;
    private Stack<GraffitiData.ColoredPath> history;

    public GraffitiDrawer() {
        //历史记录
        history = new Stack<>();
        //笔刷
        brush = new Brush(Brush.DEFAULT_COLOR);
    }

    public void setBitmap(Bitmap bmp) {
        // Copies into a new mutable ARGB_8888 bitmap, so painting never touches the bitmap the
        // caller passed in.
        bitmap = bmp.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(bitmap);
    }


    /**
     * 实时绘制
     */
    public void drawCurrentPath() {
        if (currentPath != null) {
            // Draws the whole current path again on each call, painting over the strokes already
            // in the bitmap.
            canvas.drawPath(currentPath, brush.getPaint());
        }
    }

    public void scaleStroke(float scale) {
        brush.scaleStroke(scale);
    }

    /**
     * 获取位图
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 开始新的路径
     *
     * @param p
     */
    public void startPath(GraffitiData.PointData p) {
        currentPath = new Path();
        currentPath.moveTo(p.x, p.y);
        // The path is pushed as soon as it starts and the same object is extended afterwards, so
        // the stack entry holds the full stroke.
        history.push(new GraffitiData.ColoredPath(currentPath, brush.getColor()));
    }


    /**
     * 设置Path路径
     *
     * @param quad
     */
    public void addQuad(GraffitiData.QuadPoints quad) {
        if (currentPath != null) {
            currentPath.quadTo(quad.controlX, quad.controlY, quad.endX, quad.endY);
        }
    }

    /**
     * 撤销
     *
     * @param background
     */
    public void undo(Bitmap background) {
        if (history.empty()) return;
        bitmap.recycle();
        bitmap = null;
        // Recreate the bitmap from the background
        setBitmap(background);

        // Remove last path from stack
        history.pop();
        currentPath = null;

        // Redraw graffiti
        for (GraffitiData.ColoredPath p : history) {
            // Borrows the brush paint for each saved color; the refreshColor call after the loop
            // puts back the selected color.
            Paint paint = brush.getPaint();
            paint.setColor(p.color);
            canvas.drawPath(p.path, paint);
        }

        // Change brush color back to selected
        brush.refreshColor();
    }

    void setColor(int color) {
        brush.setColor(color);
    }

    boolean canUndo() {
        return !history.isEmpty();
    }
}
