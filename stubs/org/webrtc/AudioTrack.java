// Stand-in for WebRTC's AudioTrack (not served by a registry): a sound track that can be muted.
package org.webrtc;

public class AudioTrack {
    final String id;
    boolean enabled = true;

    AudioTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
