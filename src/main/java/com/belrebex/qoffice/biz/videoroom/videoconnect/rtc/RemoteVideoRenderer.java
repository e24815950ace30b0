package com.belrebex.qoffice.biz.videoroom.videoconnect.rtc;

import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;

/**
 * One client's video, handed to whichever view shows that client now. Views are swapped between
 * the full screen and the small windows by changing the target; with no target, frames are dropped.
 */
public class RemoteVideoRenderer implements VideoRenderer.Callbacks, VideoSink {

    private SurfaceViewRenderer target;

    public synchronized void setTarget(SurfaceViewRenderer target) {
        this.target = target;
    }

    @Override
    public synchronized void renderFrame(VideoRenderer.I420Frame frame) {
        if (target == null) {
            VideoRenderer.renderFrameDone(frame);
            return;
        }
        target.renderFrame(frame);
    }

    @Override
    public synchronized void onFrame(VideoFrame frame) {
        if (target != null) {
            target.onFrame(frame);
        }
    }
}
