// Stand-in for WebRTC's DataChannel (not served by a registry): only its type is used; the stand-in
// peer connection opens none.
package org.webrtc;

public class DataChannel {
    DataChannel() {
    }
}
