/*
 * A round record button drawn on a canvas that reports a long press as the start of a video
 * recording and the release as its stop. A press waits 200 ms before calling onRecordStart;
 * releasing, cancelling or detaching clears pending tasks and calls onRecordStop only if that
 * start fired. startRecording and stopRecording switch the drawing between an idle circle and a
 * square with a progress ring, and start or stop two handler loops: a 50 ms tick that redraws and
 * a one-second timer that ends the recording on its own.
 */
package com.belrebex.core.widget.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;

public class VedioRecorderButton extends View {

    OnVideoRecordListener listener;

    private int whiteColor;
    private int cautionColor;
    /**
     * 0 draws the idle circle; any other value draws the recording square and progress ring.
     */
    private int mode;
    /**
     * Counts 50 ms ticks; the ring is full at 220 ticks, which is 11 seconds.
     */
    private int progress;
    private int elapsedSeconds;

    private Handler handler = new Handler();
    private Paint fillPaint;
    private Paint strokePaint;

    /**
     * True only between the delayed start firing and a stop being sent, which keeps onRecordStop
     * from being sent twice.
     */
    private boolean longPressed = false;

    private Runnable startRecordTask = new Runnable() {

        @Override
        public void run() {
            longPressed = true;
            listener.onRecordStart();
        }
    };

    /**
     * Reschedules itself every second; once elapsedSeconds passes 10, on the eleventh tick, it
     * clears longPressed and reports a stop, so a later release sends nothing more.
     */
    private Runnable timerTask = new Runnable() {

        @Override
        public void run() {
            elapsedSeconds++;
            if (elapsedSeconds > 10) {
                longPressed = false;
                listener.onRecordStop();
            } else {
                handler.postDelayed(timerTask, 1000);
            }
        }
    };

    /**
     * Runs until removed; progress keeps rising past 220, after which onDraw no longer draws the
     * ring.
     */
    private Runnable progressTask = new Runnable() {

        @Override
        public void run() {
            progress++;
            VedioRecorderButton.this.invalidate();
            handler.postDelayed(progressTask, 50);
        }
    };

    public interface OnVideoRecordListener {

        /**
         * 录制开始(触屏0.2秒)
         */
        void onRecordStart();

        /**
         * 录制结束（触屏松开）
         */
        void onRecordStop();
    }

    public VedioRecorderButton(Context context) {
        super(context, null);
        initPaints();
    }

    public VedioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setListener(OnVideoRecordListener listener) {
        this.listener = listener;
    }

    private void initPaints() {
        cautionColor = getContext().getResources().getColor(R.color.c_caution);
        whiteColor = getContext().getResources().getColor(com.belrebex.uban.R.color.c_white);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(cautionColor);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(whiteColor);
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);
        strokePaint.setStyle(Paint.Style.STROKE);
        int strokeWidth = DensityUtils.dpToPx(getContext(), 4);
        strokePaint.setStrokeWidth(strokeWidth);
        // Setting a long-click listener makes the view long-clickable, so the superclass keeps
        // taking this touch sequence through to the release.
        OnLongClickListener onLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        };
        setOnLongClickListener(onLongClickListener);
    }


    @Override
        public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Each press starts from zero, and a release within 200 ms removes startRecordTask
                // before it runs, so a tap never starts recording.
                elapsedSeconds = 0;
                progress = 0;
                longPressed = false;
                postDelayed(startRecordTask, 200);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startRecordTask);
                handler.removeCallbacks(timerTask);
                handler.removeCallbacks(progressTask);
                if (longPressed) {
                    longPressed = false;
                    listener.onRecordStop();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        int centerX = width / 2;
        int centerY = height / 2;

        if (mode == 0) {

            // Idle look: a filled circle 59dp across with a white ring drawn 6dp outside its edge.
            int radius = DensityUtils.dpToPx(getContext(), 59) / 2;
            canvas.drawCircle(centerX, centerY, radius, fillPaint);

            int strokeExpand = DensityUtils.dpToPx(getContext(), 6);
            strokePaint.setColor(whiteColor);
            canvas.drawCircle(centerX, centerY, radius + strokeExpand, strokePaint);

        } else {
            int rectWidth = DensityUtils.dpToPx(getContext(), 32);
            int corner = DensityUtils.dpToPx(getContext(), 4);
            int left = (width - rectWidth) / 2;
            int top = (height - rectWidth) / 2;
            RectF rect = new RectF(left, top, left + rectWidth, top + rectWidth);
            canvas.drawRoundRect(rect, corner, corner, fillPaint);
            if (progress > 0 && progress <= 220) {
                // The ring sits a corner's width inside the left and right edges: at 200px wide
                // with an 8px corner the radius is 92px.
                int radius = centerX - corner;

                RectF oval = new RectF();
                oval.left = centerX - radius;
                oval.top = centerY - radius;
                oval.right = oval.left + 2 * radius;
                oval.bottom = oval.top + 2 * radius;
                // Example: progress 110 gives a sweep of 180, so the caution-colored arc runs
                // clockwise from the top halfway round and the white arc covers the other half.
                int sweep = (int) (Float.valueOf(progress) / 220 * 360) ;
                strokePaint.setColor(whiteColor);
                canvas.drawArc(oval, - 90 + sweep, 360 - sweep, false, strokePaint);

                strokePaint.setColor(cautionColor);
                canvas.drawArc(oval, -90, sweep, false, strokePaint);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(startRecordTask);
        handler.removeCallbacks(timerTask);
        handler.removeCallbacks(progressTask);
        if (longPressed) {
            longPressed = false;
            listener.onRecordStop();
        }
        super.onDetachedFromWindow();
    }

    public void startRecording() {
        mode = 1;
        invalidate();
        // Both loops share one handler, so stopRecording and the release path cancel them by
        // removing their runnables.
        handler.postDelayed(progressTask, 50);
        handler.postDelayed(timerTask, 1000);
    }

    public void stopRecording() {
        mode = 0;
        handler.removeCallbacks(timerTask);
        handler.removeCallbacks(progressTask);
        invalidate();
    }

}
