/*
 * Maps touch positions on the view to content (bitmap) coordinates under a fit-to-view scale plus
 * pinch zoom and pan. fitImage sets the starting scale and centering offsets. setDownPoint and
 * onMove track a one-finger stroke, while onPointerDown and onPointerMove handle a two-finger
 * pinch that keeps the content point under the fingers' midpoint fixed. The total scale is
 * baseScale times pinchScale, and toContentX/Y, getTransform and the point getters all read it.
 */
package com.belrebex.core.widget.graffitiview;

import android.graphics.PointF;
import android.view.MotionEvent;

public class TouchZoomHelper {

    private float baseScale;        //基础缩放
    private float pinchScale = 1;   //手势缩放
    private float offsetX;
    private float offsetY;
    private float panX = 0;
    private float panY = 0;
    private float prevX;
    private float prevY;
    private float currX;
    private float currY;
    private float downX;
    private float downY;
    private float startSpan;//初始跨距
    private float fitScale;

    //手势中点对应的画板坐标
    private float focusContentX;
    private float focusContentY;
    private boolean firstMove = true;
    private boolean moved = false;

    /**
     * 自适应
     */
    public void fitImage(int bmpW, int bmpH, int viewW, int viewH) {
        // Compares width and height ratios (the height ratio is held in viewPercent) and fits by
        // the larger: a 1000x500 bitmap in a 500x500 view gives ratios 2 and 1, so the scale is
        // 0.5, the drawn size 500x250 and the vertical offset 125.
        float bmpPercent = bmpW * 1.0f / viewW;
        float viewPercent = bmpH * 1.0f / viewH;
        int drawW;
        int drawH;

        if (bmpPercent > viewPercent) {
            //使用bmpWidth
            fitScale = baseScale = 1 / bmpPercent;
            drawW = viewW;
            drawH = (int) (bmpH * baseScale);
        } else {
            fitScale = baseScale = 1 / viewPercent;
            drawH = viewH;
            drawW = (int) (bmpW * baseScale);
        }

        offsetX = (viewW - drawW) / 2f;
        offsetY = (viewH - drawH) / 2f;
    }

    /**
     * 获取变化矩阵
     *
     * @return
     */
    public GraffitiData.MatrixValues getTransform() {
        float scale = baseScale * pinchScale;
        // Offsets are divided by the combined scale, so the translation is given in content units.
        float x = (offsetX + panX) / scale;
        float y = (offsetY + panY) / scale;
        return new GraffitiData.MatrixValues(scale, x, y);
    }

    //Down

    public void setDownPoint(float x, float y) {
        moved = false;
        prevX = currX = downX = x;
        prevY = currY = downY = y;
    }

    //Pointer

    /**
     * pointer Down
     *
     * @param event
     */
    public void onPointerDown(MotionEvent event) {
        PointF focus = getPointerCenter(event);
        startSpan = getPointerSpan(event);
        focusContentX = toContentX(focus.x);
        focusContentY = toContentY(focus.y);
        firstMove = true;
    }

    /**
     * pointer Move
     *
     * @param event
     */
    public void onPointerMove(MotionEvent event) {
        if (firstMove) {
            firstMove = false;
            // On the first move of a pinch, the current pinch is folded into baseScale so the new
            // span ratio is measured against the scale held when the gesture began.
            baseScale = baseScale * pinchScale;
            offsetX = (offsetX + panX) / baseScale;
            offsetY = (offsetY + panY) / baseScale;
        }

        PointF focus = getPointerCenter(event);
        pinchScale = getPointerSpan(event) / startSpan;

        //最小限制
        if (pinchScale < 0.5f * fitScale / baseScale) {
            pinchScale = 0.5f * fitScale / baseScale;
        }
        //最大限制
        if (pinchScale > 3.0f * fitScale / baseScale) {
            pinchScale = 3.0f * fitScale / baseScale;
        }

        // Chosen so that toContentX of the current midpoint gives back focusContentX, which keeps
        // the pinched content point under the fingers.
        panX = contentToViewX(focus.x, focusContentX);
        panY = contentToViewY(focus.y, focusContentY);
    }


    // Move

    public GraffitiData.PointData getDownPoint() {
        GraffitiData.PointData p = new GraffitiData.PointData();
        p.x = toContentX(downX);
        p.y = toContentY(downY);
        return p;
    }

    /**
     * 移动
     *
     * @param x
     * @param y
     */
    public void onMove(float x, float y) {
        prevX = currX;
        prevY = currY;
        currX = x;
        currY = y;

        if (!moved) {
            // Latches true once the pointer has gone more than 1 pixel from the down point on
            // either axis; it resets only on the next down.
            moved = Math.abs(downX - x) > 1.0f || Math.abs(downY - y) > 1.0f;
        }
    }

    public GraffitiData.QuadPoints getMovePoints() {
        GraffitiData.QuadPoints quad = new GraffitiData.QuadPoints();
        quad.controlX = toContentX(prevX);
        quad.controlY = toContentY(prevY);
        // Same midpoint smoothing as a freehand stroke: the previous touch is the control point
        // and the end lies halfway between previous and current, both mapped into content
        // coordinates.
        quad.endX = toContentX((currX + prevX) / 2f);
        quad.endY = toContentY((currY + prevY) / 2f);
        return quad;
    }

    public boolean hasMoved() {
        return moved;
    }

    public float toContentX(float vx) {
        return (vx - offsetX - panX) / (baseScale * pinchScale);
    }

    public float toContentY(float vy) {
        return (vy - offsetY - panY) / (baseScale * pinchScale);
    }

    /**
     * 手势之间的距离
     *
     * @param event
     * @return
     */
    public float getPointerSpan(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must carry at least two pointers.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 手势的中点
     *
     * @param event
     * @return
     */
    public PointF getPointerCenter(MotionEvent event) {
        float x = (event.getX(1) + event.getX(0)) / 2f;
        float y = (event.getY(1) + event.getY(0)) / 2f;
        return new PointF(x, y);
    }

    /**
     * 计算使画板上的点对齐到手势中点所需的偏移
     *
     * @param px
     * @param x
     * @return
     */
    public final float contentToViewX(float px, float x) {
        return px + (-x) * (baseScale * pinchScale) - offsetX;
    }

    public final float contentToViewY(float py, float y) {
        return py + (-y) * (baseScale * pinchScale) - offsetY;
    }


    public float getFitScale() {
        return fitScale;
    }

}
