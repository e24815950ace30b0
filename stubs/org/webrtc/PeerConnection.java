// Stand-in for WebRTC's PeerConnection (not served by a registry; the media engine and its network
// transport are not rebuilt): it keeps the local streams, the descriptions and the remote candidates it
// is given, and writes offers and answers that list its media, but it gathers no candidates and never
// connects, so its observer hears of no connection.
package org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PeerConnection {

    /**
     * These enums list fewer values than the library's: signaling has only STABLE, gathering only
     * NEW, and connection states lack CHECKING, COMPLETED and CLOSED.
     */
    public enum SignalingState { STABLE }

    public enum IceConnectionState { NEW, CONNECTED, DISCONNECTED, FAILED }

    public enum IceGatheringState { NEW }

    public static class IceServer {
        final List<String> urls;
        final String username;
        final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            private Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(Arrays.asList(url), username, password);
            }
        }
    }

    public static class RTCConfiguration {
        final List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    final RTCConfiguration configuration;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final long sessionId = System.nanoTime() & Long.MAX_VALUE;
    private int version;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private boolean closed;

    /**
     * No observer is kept, so no candidate, connection change or remote stream is ever reported,
     * unlike the library, which calls its observer as it gathers and connects.
     */
    PeerConnection(RTCConfiguration configuration) {
        this.configuration = configuration;
    }

    public boolean addStream(MediaStream stream) {
        if (closed || localStreams.contains(stream)) {
            return false;
        }
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    /** The offer lists the local tracks and the media that constraints ask to receive. */
    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        if (closed) {
            observer.onCreateFailure("The peer connection is closed.");
            return;
        }
        boolean audio = hasAudio() || "true".equals(constraints.get("OfferToReceiveAudio"));
        boolean video = hasVideo() || "true".equals(constraints.get("OfferToReceiveVideo"));
        // The observer hears back before createOffer returns, on the calling thread; the library
        // answers later on its own signaling thread.
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, describe(audio, video)));
    }

    /** The answer takes the media of the remote offer. */
    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        if (closed || remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            observer.onCreateFailure("There is no remote offer to answer.");
            return;
        }
        String offer = remoteDescription.description;
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                describe(offer.contains("m=audio"), offer.contains("m=video"))));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription description) {
        if (closed) {
            observer.onSetFailure("The peer connection is closed.");
            return;
        }
        localDescription = description;
        observer.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription description) {
        if (closed) {
            observer.onSetFailure("The peer connection is closed.");
            return;
        }
        // The text is stored without parsing, so any description succeeds, whereas the library
        // reports one it cannot parse through onSetFailure.
        remoteDescription = description;
        observer.onSetSuccess();
    }

    /** A candidate is taken only after the remote description. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null) {
            return false;
        }
        return remoteCandidates.add(candidate);
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        if (closed) {
            return false;
        }
        for (IceCandidate removed : candidates) {
            remoteCandidates.removeIf(c -> c.sdpMLineIndex == removed.sdpMLineIndex
                    && String.valueOf(c.sdpMid).equals(String.valueOf(removed.sdpMid))
                    && String.valueOf(c.sdp).equals(String.valueOf(removed.sdp)));
        }
        return true;
    }

    public void dispose() {
        closed = true;
        localStreams.clear();
        remoteCandidates.clear();
        localDescription = null;
        remoteDescription = null;
    }

    private boolean hasAudio() {
        for (MediaStream stream : localStreams) {
            if (!stream.audioTracks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private boolean hasVideo() {
        for (MediaStream stream : localStreams) {
            if (!stream.videoTracks.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Session lines, then one media section a kind; a kind with local tracks is sent, else only received. */
    private String describe(boolean audio, boolean video) {
        // Unlike the library's descriptions, these carry no ICE credentials, DTLS fingerprint or
        // candidates, and offer one codec per kind.
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(sessionId).append(' ').append(++version).append(" IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        if (audio) {
            media(sdp, "audio", "111", "opus/48000/2", hasAudio());
        }
        if (video) {
            media(sdp, "video", "96", "H264/90000", hasVideo());
        }
        return sdp.toString();
    }

    private void media(StringBuilder sdp, String kind, String payload, String codec, boolean send) {
        sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(payload).append("\r\n")
                .append("c=IN IP4 0.0.0.0\r\n")
                .append("a=mid:").append(kind).append("\r\n")
                .append(send ? "a=sendrecv\r\n" : "a=recvonly\r\n")
                .append("a=rtpmap:").append(payload).append(' ').append(codec).append("\r\n");
        for (MediaStream stream : localStreams) {
            for (Object track : "audio".equals(kind) ? stream.audioTracks : stream.videoTracks) {
                String trackId = track instanceof AudioTrack ? ((AudioTrack) track).id : ((VideoTrack) track).id;
                sdp.append("a=msid:").append(stream.id).append(' ').append(trackId).append("\r\n");
            }
        }
    }
}
