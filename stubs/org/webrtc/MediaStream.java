// Stand-in for WebRTC's MediaStream (not served by a registry): the audio and video tracks sent or
// received together.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    final String id;
    final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    MediaStream(String id) {
        this.id = id;
    }

    public boolean addTrack(AudioTrack track) {
        return !audioTracks.contains(track) && audioTracks.add(track);
    }

    public boolean addTrack(VideoTrack track) {
        return !videoTracks.contains(track) && videoTracks.add(track);
    }
}
