// Stand-in for WebRTC's VideoSink (not served by a registry): takes video frames.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
