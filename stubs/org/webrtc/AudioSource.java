// Stand-in for WebRTC's AudioSource (not served by a registry; a microphone is not rebuilt): the local
// sound source of an audio track. It records nothing.
package org.webrtc;

public class AudioSource {
    AudioSource() {
    }

    public void dispose() {
    }
}
