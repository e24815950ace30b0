/*
 * Captures a hand-drawn signature. Touch down starts a new path, each move extends it with a
 * smoothed curve and asks for a redraw, and onDraw paints the path into an offscreen bitmap before
 * copying that bitmap to the screen. Because strokes are painted into the bitmap, earlier strokes
 * stay visible after a new touch down replaces the path, and getBitmap hands back that bitmap. The
 * listener is told once per signature, on the first move after creation or clearing.
 */
package com.belrebex.core.widget.graffitiview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.component.util.DensityUtils;

/**
 * 签名View
 *
 */

public class AutographView extends View {

    /**
     * 默认笔刷宽度
     */
    private int strokeWidth = DensityUtils.dp2px(4);

    /**
     * 画笔-绘制位图
     */
    private Paint bitmapPaint;

    /**
     * 画笔-笔迹路线
     */
    private Paint strokePaint;

    /**
     * 绘制位图
     */
    private Bitmap bitmap;

    /**
     * 绘制的画布
     */
    private Canvas canvas;

    /**
     * 当前笔迹的路线Path
     */
    private Path path;

    /**
     * 上一个位置的X值
     */
    private float lastX;

    /**
     * 上一个位置的Y值
     */
    private float lastY;

    /**
     * 是否已开始绘制
     */
    private boolean hasStarted = false;

    /**
     * Told when the first stroke begins; may stay null.
     */
    private AutographListener listener;

    public AutographView(Context context) {
        this(context, null);
    }

    public AutographView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutographView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xFF000000);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);

        initBitmap();
    }

    /**
     * Sized to the current view, so it needs the view to have been laid out; a size change
     * replaces the bitmap with a blank one and strokes already in it are not carried over.
     */
    private void initBitmap() {
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != path) {
            // The whole path is drawn into the bitmap on each pass, repainting the stroke over
            // itself, so the bitmap holds every stroke since the last clear or resize.
            this.canvas.drawPath(path, strokePaint);
        }
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                Log.d("tag", "@@@@ ACTION_MOVE");
                onTouchMove(event.getX(), event.getY());
                break;

            default:
                break;
        }

        // Consumes every event, including the down, so the move events that follow are delivered
        // to this view.
        return true;
    }

    private void onTouchDown(float x, float y) {
        path = new Path();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        Log.d("tag", "@@@@ actionDown x:" + x + " y:" + y);
    }

    private void onTouchMove(float x, float y) {
        if (null == path) {
            return;
        }
        // Midpoint smoothing: the previous touch is the control point and the curve ends halfway
        // to the new touch, e.g. from (0,0) to (10,20) gives control (0,0) and end (5,10).
        float cX = (x + lastX) / 2;
        float cY = (y + lastY) / 2;
        path.quadTo(lastX, lastY, cX, cY);
        lastX = x;
        lastY = y;
        if (!hasStarted) {
            hasStarted = true;
            if (null != listener) {
                listener.onStrokeStart();
            }
        }
        postInvalidate();
        Log.d("tag", "@@@@ actionMove x:" + x + " y:" + y);
    }

    public void clearAutograph() {
        resetDrawing();
        postInvalidate();
    }

    private void resetDrawing() {
        hasStarted = false;
        path = null;
        recycleBitmap();
    }

    /**
     * Needs an existing bitmap, so clearing works only once the view has been sized; the old
     * bitmap is recycled, so a reference taken earlier from getBitmap can no longer be used.
     */
    private void recycleBitmap() {
        bitmap.recycle();
        bitmap = null;
        initBitmap();
    }

    public void setAutographListener(AutographListener listener) {
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

}
