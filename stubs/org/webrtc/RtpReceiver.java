// Stand-in for WebRTC's RtpReceiver (not served by a registry): only its type is used; the stand-in
// peer connection receives no tracks.
package org.webrtc;

public class RtpReceiver {
    RtpReceiver() {
    }
}
