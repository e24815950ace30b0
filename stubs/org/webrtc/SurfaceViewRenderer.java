// Stand-in for WebRTC's SurfaceViewRenderer (not served by a registry; a video renderer is not rebuilt):
// a SurfaceView that takes frames, keeps the settings it is given and draws nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink, VideoRenderer.Callbacks {
    private RendererCommon.RendererEvents events;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean mirror;
    private boolean firstFrame = true;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        this.events = events;
        this.firstFrame = true;
    }

    public void release() {
        events = null;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        frameArrived(frame.getRotatedWidth(), frame.getRotatedHeight(), frame.getRotation());
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        frameArrived(frame.width, frame.height, frame.rotationDegree);
        VideoRenderer.renderFrameDone(frame);
    }

    private void frameArrived(int width, int height, int rotation) {
        if (events != null) {
            if (firstFrame) {
                firstFrame = false;
                events.onFirstFrameRendered();
            }
            events.onFrameResolutionChanged(width, height, rotation);
        }
    }
}
