/*
 * Draws a QR scanning viewfinder over the camera preview: a dimmed mask around a square window,
 * green corner brackets, a horizontal gradient line sweeping down the window, and dots for
 * candidate result points. The window is fixed once at construction from the display size, not
 * taken from the base class's framing rect. Drawing still waits until the base has set framingRect
 * and previewFramingRect. Each onDraw advances the scan line and schedules another draw of the
 * window area, which keeps the animation running.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.belrebex.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带四角和渐变扫描线的取景框
 */
public class CustomViewFinderView extends ViewfinderView{
    /**
     * Delay between animation frames, about 60 frames per second.
     */
    private static long frameDelayMs = 16L;
    private int screenWidth = 0;
    private int screenHeight = 0;

    private String hintText = "个性化需求";
    private int cornerColor = getContext().getResources().getColor(R.color.c_a_green);
    private float cornerStrokeWidth;
    private float cornerLengthRatio = 0.05f;//角的长度占宽或高的百分比


    private float scanLineStep;//移动步长
    private Rect finderRect;//识别区域
    private int scanLineOffset = 0;//扫描线偏移量
    private float[] gradientPositions = {
            0.0f,
            0.5f,
            1.0f
    };

    private float scanLineHeight;
    private int gradientStartColor = getContext().getResources().getColor(R.color.c_a_green);
    private int gradientEndColor = getContext().getResources().getColor(R.color.c_a_green);
    /**
     * Colors line up with gradientPositions, so the start color sits at the line's center and the
     * end color at both ends.
     */
    private int[] gradientColors = {gradientEndColor, gradientStartColor, gradientEndColor};
    private LinearGradient scanLineGradient;

    private float laserOffset = 0;

    /**
     * Sizes are converted from dp to pixels here; on a density of 3, for example, corners are 6px
     * thick, the line steps 9px per frame and is 3px tall.
     */
    public CustomViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2,getResources().getDisplayMetrics());
        scanLineStep = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,3,getResources().getDisplayMetrics());
        scanLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,1,getResources().getDisplayMetrics());
        initFinderRect();
    }



    /**
     * Casts the context to Activity, so the view must be created inside one. The window is a
     * square 3/5 of the screen width, inset width/5 from the left and height/4 from the top; a
     * 1080x1920 screen gives (216, 480, 864, 1128).
     */
    private void initFinderRect() {
        WindowManager wm = ((Activity)getContext()).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        int finderMaskLength = screenWidth * 3 / 5;//识别区域的边长
        int tempDx = screenWidth / 5;
        int tempDy = screenHeight / 4;
        finderRect = new Rect(tempDx, tempDy, finderMaskLength + tempDx, finderMaskLength + tempDy);
    }

    /**
     * Redraws the whole overlay each frame. Each corner bracket lies just outside the window,
     * cornerStrokeWidth thick and 5% of the side long, about 32px on a 648px window.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {

        refreshSizes();
        if (framingRect == null || previewFramingRect == null) {
            return; // not ready yet, early draw before done configuring
        }
        final Rect frame = finderRect;
        final Rect previewFrame = previewFramingRect;
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // The four rects cover the areas above, left of, right of and below the window; the +1
        // offsets leave the window's right and bottom edge pixels undimmed.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        //绘制四个角
        paint.setColor(cornerColor);
        //左上角横线
        canvas.drawRect(frame.left - cornerStrokeWidth,
                frame.top - cornerStrokeWidth,
                frame.left + frame.width() * cornerLengthRatio,
                frame.top,
                paint);
        //左上角竖线
        canvas.drawRect(frame.left - cornerStrokeWidth,
                frame.top,
                frame.left,
                frame.top + frame.height() * cornerLengthRatio,
                paint);
        //右上角横线
        canvas.drawRect(frame.right - frame.width() * cornerLengthRatio,
                frame.top - cornerStrokeWidth,
                frame.right + cornerStrokeWidth,
                frame.top,
                paint);
        //右上角竖线
        canvas.drawRect(frame.right,
                frame.top - cornerStrokeWidth,
                frame.right + cornerStrokeWidth,
                frame.top + frame.height() * cornerLengthRatio,
                paint);
        //左下角横线
        canvas.drawRect(frame.left - cornerStrokeWidth,
                frame.bottom,
                frame.left + frame.width() * cornerLengthRatio,
                frame.bottom + cornerStrokeWidth,
                paint);
        //左下角竖线
        canvas.drawRect(frame.left - cornerStrokeWidth,
                frame.bottom - frame.height() * cornerLengthRatio,
                frame.left,
                frame.bottom,
                paint);
        //右下角横线
        canvas.drawRect(frame.right - frame.width() * cornerLengthRatio,
                frame.bottom,
                frame.right + + cornerStrokeWidth,
                frame.bottom + cornerStrokeWidth,
                paint);
        //右下角竖线
        canvas.drawRect(frame.right,
                frame.bottom - frame.height() * cornerLengthRatio,
                frame.right + cornerStrokeWidth,
                frame.bottom + cornerStrokeWidth,
                paint);



        //扫描线
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(160);
            // Once a result bitmap exists, the window shows it and the scan line stops advancing.
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            // scanLineOffset is an int, so the compound add truncates each step; with a 7.875px
            // step it advances 7px per frame. It returns to the top once it passes the window
            // height.
            scanLineOffset += scanLineStep;
            if (scanLineOffset > frame.height()){
                scanLineOffset = 0;
            }

            // The gradient spans the window's width at the line's current row, so it is rebuilt
            // for each new offset.
            scanLineGradient = new LinearGradient(frame.left, frame.top + scanLineOffset,
                    frame.right, frame.top + scanLineOffset,
                    gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            paint.setShader(scanLineGradient);
            canvas.drawRect(frame.left, frame.top + scanLineOffset,
                    frame.right, frame.top + scanLineOffset + scanLineHeight, paint);
            // Clearing the shader keeps it off the result-point dots drawn next.
            paint.setShader(null);

            // Ratios of window size to preview size, used to map result points into the
            // window.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();

            // Swaps the point lists: points gathered since the last frame are drawn as large dots
            // and become the faded set for the next frame, while a fresh list collects new ones.
            // With no new points, the faded set is dropped.
            List<ResultPoint> currentPossible = possibleResultPoints;
            List<ResultPoint> currentLast = lastPossibleResultPoints;
            int frameLeft = frame.left;
            int frameTop = frame.top;
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                possibleResultPoints = new ArrayList<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(160);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible) {
                    canvas.drawCircle(frameLeft + point.getX() * scaleX, frameTop
                            + point.getY() * scaleY, 6.0f, paint);
                }
            }
            if (currentLast != null) {
                paint.setAlpha(80);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frameLeft + point.getX() * scaleX, frameTop
                            + point.getY() * scaleY, 3.0f, paint);
                }
            }
        }


        // Limits the next redraw to the window area.
        postInvalidateDelayed(frameDelayMs, frame.left, frame.top, frame.right, frame.bottom);
    }

}
