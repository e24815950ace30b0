// Stand-in for WebRTC's VideoSource (not served by a registry): the source of a video track, fed by
// its capturer (the stand-in capturers deliver no frames).
package org.webrtc;

public class VideoSource {
    VideoSource() {
    }

    public void dispose() {
    }
}
