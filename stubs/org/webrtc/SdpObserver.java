// Stand-in for WebRTC's SdpObserver (not served by a registry): the outcome of creating or setting a
// session description.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
