/*
 * Draws a translucent mask over its whole area, leaving a rectangular hole outlined in the brand
 * color, and closes itself on any click. getHollowRectF computes the hole from a target view's
 * window position, shifted up by the status bar height. onDraw builds an even-odd path from the
 * full bounds plus that rectangle. A click clears the rectangle, removes the children, hides the
 * view and then notifies the dismiss listener.
 */
package com.belrebex.core.widget.intro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrebex.base.R;

public class IntroView extends RelativeLayout implements View.OnClickListener {

    private Paint maskPaint;
    private Paint borderPaint;
    private Path hollowPath;
    private Context context;
    private View target;
    private RectF hollowRect;
    private int statusHeight;

    private IntroDismissListener dismissListener;

    public IntroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // ViewGroups skip onDraw by default, so this flag is needed for the mask to be painted.
        setWillNotDraw(false);
        this.hollowPath = new Path();
        // Under even-odd filling, the inner rectangle lies inside two contours and is left
        // unpainted, which forms the hole.
        this.hollowPath.setFillType(Path.FillType.EVEN_ODD);
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maskPaint.setColor(getResources().getColor(R.color.c_black_40));
        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setColor(getResources().getColor(R.color.c_brand));
        this.borderPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.intro_rect_stroke_width));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.setOnClickListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn while no hole rectangle is set.
        if (hollowRect != null) {
            hollowPath.reset();
            hollowPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            hollowPath.addRect(hollowRect, Path.Direction.CCW);

            canvas.drawRoundRect(hollowRect, 4, 4, borderPaint);
            canvas.drawPath(hollowPath, maskPaint);
        }
    }

    /**
     * Converts the target's window coordinates into this view's space by subtracting the status
     * bar height; a target at window y 300 with a status height of 60 gets a top of 240.
     */
    private RectF getHollowRectF() {
        int[] l = new int[2];
        target.getLocationInWindow(l);

        float top = l[1];
        float bottom = l[1] + target.getHeight();
        if (statusHeight != 0) {
            top = top - statusHeight;
            bottom = bottom - statusHeight;
        }
        return new RectF(l[0], top, l[0] + target.getWidth(), bottom);
    }

    public void setStatusHeight(int statusHeight) {
        this.statusHeight = statusHeight;
    }

    /**
     * The rectangle is cleared first so any later draw shows no mask, and the listener is called
     * only after the view is already gone.
     */
    @Override
    public void onClick(View v) {
        hollowRect = null;

        removeAllViews();
        if (dismissListener == null) {
            invalidate();
        }

        setVisibility(GONE);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface IntroDismissListener {
        void onDismiss();
    }
}
