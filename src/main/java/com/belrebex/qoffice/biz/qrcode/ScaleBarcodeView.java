/*
 * Adds camera zoom gestures to a barcode preview: a two-finger pinch steps the zoom up or down,
 * and a double tap switches between full and minimal zoom. Zoom changes go through the camera
 * instance's changeCameraParameters callback, which hands the current parameters to a helper and
 * returns them modified. Pinch tracking keeps the last finger distance in a field between touch
 * events. Double-tap detection counts taps and checks the count later on a handler created with
 * the view.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.CameraParametersCallback;
import com.belrebex.core.log.LogUtil;

/**
 * 支持双指缩放和双击缩放的扫码视图
 */
public class ScaleBarcodeView extends BarcodeView {
    /**
     * Window for counting taps; two downs inside it make a double tap.
     */
    private static int longPressDelayMs = 300;
    private float lastPinchDistance = 0f;

    private int tapCount = 0;

    private Handler handler;

    public ScaleBarcodeView(Context context) {
        super(context);
        handler = new Handler();
    }

    public ScaleBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
    }

    public ScaleBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(final MotionEvent event) {
        int action = event.getActionMasked();
        if(event.getPointerCount() > 1){
            LogUtil.log("onTouchEvent","two");
            // A second finger landing sets the baseline distance that later moves are compared
            // against.
            if(action == MotionEvent.ACTION_POINTER_DOWN){
                lastPinchDistance = getPinchDistance(event);
                return true;
            }else if(action == MotionEvent.ACTION_MOVE){
                CameraInstance cameraInstance = getCameraInstance();
                if(cameraInstance != null){
                    cameraInstance.changeCameraParameters(new CameraParametersCallback(){
                        @Override
                        public Camera.Parameters changeCameraParameters(Camera.Parameters parameters) {

                            adjustZoomByPinch(event, parameters);
                            return parameters;
                        }
                    });
                    // Without a camera instance the move falls through and is still consumed
                    // below.
                    return true;
                }
            }
        }else if(event.getPointerCount() == 1 && action == MotionEvent.ACTION_DOWN) {
            //双击缩放
            tapCount++;
            // Each tap posts a check. The first check to run after the delay decides, then cancels
            // the others and resets the count. Two taps within 300ms toggle zoom, while one tap or
            // three do nothing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tapCount == 2) {
                        CameraInstance cameraInstance = getCameraInstance();
                        if (cameraInstance != null) {
                            cameraInstance.changeCameraParameters(new CameraParametersCallback() {
                                @Override
                                public Camera.Parameters changeCameraParameters(Camera.Parameters parameters) {
                                    toggleZoom(parameters);
                                    return parameters;
                                }
                            });
                        }
                    }
                    handler.removeCallbacksAndMessages(null);
                    tapCount = 0;
                }
            }, longPressDelayMs);

        }
        // Every event is reported as handled, including ones no branch acted on.
        return true;
    }

    /**
     * Moves zoom one step per move event in the direction the fingers travelled, clamped to
     * 0..maxZoom, then makes the new distance the baseline. Equal distances leave zoom unchanged.
     */
    private void adjustZoomByPinch(MotionEvent event, Camera.Parameters parameters) {
        int maxZoom = parameters.getMaxZoom();
        int zoom = parameters.getZoom();
        float newDist = getPinchDistance(event);
        if (newDist > lastPinchDistance) {
            if (zoom < maxZoom)//zoom in
                zoom++;
        } else if (newDist < lastPinchDistance) {
            if (zoom > 0)//zoom out
                zoom--;
        }
        lastPinchDistance = newDist;
        parameters.setZoom(zoom);
    }

    /**
     * A zoom below half of maxZoom jumps to maxZoom, otherwise it drops to 1; with maxZoom 30,
     * zoom 10 becomes 30 and zoom 15 becomes 1.
     */
    private void toggleZoom(Camera.Parameters parameters) {
        int maxZoom = parameters.getMaxZoom();
        int zoom = parameters.getZoom();
        if(zoom < maxZoom/2){
            parameters.setZoom(maxZoom);
        }else{
            parameters.setZoom(1);
        }
    }

    /**
     * Straight-line distance between pointers 0 and 1; fingers at (0,0) and (30,40) give 50.
     */
    private float getPinchDistance(MotionEvent event) {
        float xDistance = event.getX(0) - event.getX(1);
        float yDistance = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(xDistance * xDistance + yDistance * yDistance);
    }
}
