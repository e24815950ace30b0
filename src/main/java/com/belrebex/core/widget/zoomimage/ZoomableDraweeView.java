/*
 * Fresco drawee that can be pinched to zoom and dragged while zoomed. Every touch event goes to
 * two detectors. The tap detector runs the click and long-click listeners and resets the zoom on a
 * double tap. The transform detector drives onGestureBegin, onGestureUpdate and onGestureEnd.
 * Those callbacks rebuild matrix from startMatrix, the snapshot taken when the gesture began, and
 * onDraw applies matrix to the canvas before the drawee draws.
 */
package com.belrebex.core.widget.zoomimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A drawee image that can be pinched to zoom (1x to 4x) and dragged while zoomed. A tap runs the
 * click listener, a long press the long-click listener, and a double tap restores the fit.
 */
public class ZoomableDraweeView extends SimpleDraweeView implements TransformGestureDetector.TransformListener {

    /**
     * Upper bound on the total zoom; the lower bound is the fitted size, 1x.
     */
    private static final float MAX_SCALE = 4f;

    private final TransformGestureDetector transformDetector = TransformGestureDetector.create();
    private final GestureDetector tapDetector;
    /**
     * The zoom and pan applied in onDraw; the identity matrix means the image is shown as fitted.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The state of matrix when the gesture began, so each update recomputes from a fixed base
     * instead of compounding.
     */
    private final Matrix startMatrix = new Matrix();
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public ZoomableDraweeView(Context context) {
        this(context, null);
    }

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        transformDetector.setListener(this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(ZoomableDraweeView.this);
                }
                // Returning true consumes the tap.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(ZoomableDraweeView.this);
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap drops all zoom and pan at once.
                matrix.reset();
                invalidate();
                return true;
            }
        });
    }

    public void setClickListeners(View.OnClickListener click, View.OnLongClickListener longClick) {
        this.clickListener = click;
        this.longClickListener = longClick;
    }

    /**
     * Alias of setClickListeners.
     */
    public void setOnClickListeners(View.OnClickListener click, View.OnLongClickListener longClick) {
        setClickListeners(click, longClick);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        // Both detectors see each event, so a tap and a pinch are recognised from the same stream.
        transformDetector.onTouchEvent(event);
        // Always true, so this view receives the whole gesture, including the moves and the final
        // up.
        return true;
    }

    @Override
    public void onGestureBegin(TransformGestureDetector detector) {
        startMatrix.set(matrix);
    }

    @Override
    public void onGestureUpdate(TransformGestureDetector detector) {
        matrix.set(startMatrix);
        float current = currentScale(startMatrix);
        // Clamps the gesture's scale so the total stays between 1x and 4x. For example, at 2x a
        // detector scale of 3 becomes min(4/2, 3) = 2, giving 4x in total; a scale of 0.3 becomes
        // max(1/2, 0.3) = 0.5, giving 1x.
        float scale = Math.max(1f / current, Math.min(MAX_SCALE / current, detector.getScale()));
        matrix.postScale(scale, scale, detector.getAverageStartX(), detector.getAverageStartY());
        // Panning is allowed only while zoomed; at 1x the matrix is reset so the fitted image
        // cannot be dragged away.
        if (currentScale(matrix) > 1f) {
            matrix.postTranslate(detector.getTranslationX(), detector.getTranslationY());
        } else {
            matrix.reset();
        }
        invalidate();
    }

    @Override
    public void onGestureEnd(TransformGestureDetector detector) {
        detector.commit();
    }

    /**
     * Reads the X scale only; this is enough because every postScale here uses equal X and Y
     * factors.
     */
    private static float currentScale(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the zoom from leaking into anything drawn on the canvas after this
        // view.
        int saved = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
