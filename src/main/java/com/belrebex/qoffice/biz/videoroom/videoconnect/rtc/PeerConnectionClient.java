/*
 * Runs the media side of a video room: public calls only queue tasks, and WebRTC callbacks from
 * observers are re-posted to the same executor, so the peers map, the local stream and the flags
 * are changed in one order on one thread. createPeerConnectionFactory must come first, then
 * createPeerConnection builds the local stream before any Peer is made, because every connection
 * gets that stream. Signalling for a Peer goes from an offer or incoming remote description,
 * through CreateObserver and SetRemoteObserver, to queued ICE candidates being added. Remote
 * frames reach views through forwardFrame, which looks up the member's renderer on every frame.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect.rtc;

import android.content.Context;
import android.util.Log;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The media side of a multi-party video room: one local camera and microphone stream, and one
 * peer connection to each other member (a mesh). This side offers to the members already in the
 * room when it joins and answers the members who join later. Remote video goes to the renderer
 * kept for that member in remoteRenderers. All WebRTC work runs on one executor thread.
 */
public class PeerConnectionClient {

    private static final String TAG = "PeerConnectionClient";

    /**
     * Every callback is called on the executor thread, and none after close has run, since close
     * clears events and each caller checks it for null first.
     */
    public interface PeerConnectionEvents {
        /**
         * mainConnection is true for an offer (this side started the connection), false for an
         * answer.
         */
        void onLocalDescription(SessionDescription sdp, String clientId, boolean mainConnection);

        /**
         * detect is true on the connection this side started.
         */
        void onIceCandidate(IceCandidate candidate, String clientId, boolean detect);

        void onIceCandidatesRemoved(IceCandidate[] candidates, String clientId);

        void onIceConnected(String clientId);

        void onIceDisconnected(String clientId);

        void onPeerConnectionError(String description);

        /**
         * Video from clientId arrived; it is drawn by the renderer stored for clientId.
         */
        void onRemoteRendererReady(String clientId);
    }

    /**
     * Settings for the session. The capture size and frame rate are read again whenever
     * startVideoSource restarts the camera.
     */
    public static class PeerConnectionParams {
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final boolean tracing;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean enableLevelControl;
        public final boolean disableWebRtcAGCAndHPF;
        public final boolean enableRtcEventLog;
        public final boolean useLegacyAudioDevice;
        public final String dataChannelLabel;

        public PeerConnectionParams(boolean videoCallEnabled, boolean loopback, boolean tracing,
                int videoWidth, int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled, int audioStartBitrate,
                String audioCodec, boolean noAudioProcessing, boolean aecDump, boolean useOpenSLES,
                boolean disableBuiltInAEC, boolean disableBuiltInAGC, boolean disableBuiltInNS,
                boolean enableLevelControl, boolean disableWebRtcAGCAndHPF, boolean enableRtcEventLog,
                boolean useLegacyAudioDevice, String dataChannelLabel) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.tracing = tracing;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.enableLevelControl = enableLevelControl;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.enableRtcEventLog = enableRtcEventLog;
            this.useLegacyAudioDevice = useLegacyAudioDevice;
            this.dataChannelLabel = dataChannelLabel;
        }
    }

    /**
     * One member's connection. Remote candidates wait until the remote description is set.
     */
    private class Peer {
        final String clientId;
        /**
         * True when this side made the offer. It decides whether SetRemoteObserver answers, and it
         * is passed out with local descriptions and candidates.
         */
        final boolean initiator;
        PeerConnection connection;
        /**
         * Set only after setRemoteDescription succeeds. Until then addRemoteIceCandidate queues
         * candidates instead of handing them to the connection.
         */
        boolean remoteDescriptionSet;
        /**
         * Filled by addRemoteIceCandidate and emptied in arrival order by drainCandidates.
         */
        final List<IceCandidate> queuedCandidates = new ArrayList<>();

        Peer(String clientId, boolean initiator) {
            this.clientId = clientId;
            this.initiator = initiator;
        }
    }

    private final Context context;
    /**
     * Null or empty means any member is accepted (see isMember).
     */
    private final List<String> remoteIds;
    /**
     * Kept by reference and read on every frame, so putting a different renderer under a member's
     * id redirects that member's video without touching the connection.
     */
    private final Map<String, VideoRenderer.Callbacks> remoteRenderers;
    /**
     * Created with the client and released by close. Renderers share its context through
     * getRenderContext.
     */
    private final EglBase eglBase = EglBase.create();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * One entry per member id. Observers compare their Peer against the current entry to drop
     * callbacks for removed or replaced connections.
     */
    private final Map<String, Peer> peers = new HashMap<>();

    private PeerConnectionParams params;
    private PeerConnectionEvents events;
    private PeerConnectionFactory factory;
    /**
     * Replaced from the room parameters in createPeerConnection, before any Peer is built with it.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    /**
     * Every remote frame of every member is also sent to each of these.
     */
    private List<VideoRenderer.Callbacks> extraRemoteRenders = new ArrayList<>();
    private MediaStream localStream;
    private VideoCapturer videoCapturer;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    /**
     * Remembered so that a track created later starts in the state chosen before it existed.
     */
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    /**
     * Keeps stopVideoSource and startVideoSource from repeating a stop or a start.
     */
    private boolean videoSourceStopped;
    /**
     * Set by close. createPeerConnection refuses to run once it is set.
     */
    private boolean closed;

    /**
     * remoteIds are the members this side may connect to; remoteRenderers holds, per member, the
     * renderer that draws that member's video.
     */
    public PeerConnectionClient(Context context, List<String> remoteIds, Map<String, VideoRenderer.Callbacks> remoteRenderers) {
        this.context = context;
        this.remoteIds = remoteIds;
        this.remoteRenderers = remoteRenderers;
    }

    /**
     * Valid until close releases eglBase.
     */
    public EglBase.Context getRenderContext() {
        return eglBase.getEglBaseContext();
    }

    /**
     * params and events are stored at once on the caller's thread, while the factory is built on
     * the executor. A createPeerConnection called afterwards is queued behind this task and
     * therefore finds the factory ready.
     */
    public void createPeerConnectionFactory(PeerConnectionParams params, PeerConnectionEvents events) {
        this.params = params;
        this.events = events;
        executor.execute(() -> {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                    .createInitializationOptions());
            factory = new PeerConnectionFactory(new PeerConnectionFactory.Options());
        });
    }

    /**
     * Starts the local stream (its video drawn into localRender) and offers to every member already
     * in the room.
     */
    public void createPeerConnection(VideoSink localRender, List<VideoRenderer.Callbacks> remoteRenders,
            VideoCapturer capturer, AppRtcClient.RoomParams roomParams) {
        executor.execute(() -> {
            // True when createPeerConnectionFactory was never called or close has already run.
            if (factory == null || closed) {
                reportError("PeerConnectionFactory is not created");
                return;
            }
            // iceServers must be set before createPeer, which builds each configuration from it.
            iceServers = roomParams.iceServers;
            extraRemoteRenders = remoteRenders != null ? remoteRenders : new ArrayList<>();
            // The local stream has to exist before any Peer, because createPeer adds it to every
            // connection.
            createLocalStream(localRender, capturer);
            for (String clientId : roomParams.clients) {
                // Skips this side's own id and ids outside remoteIds.
                if (!clientId.equals(roomParams.clientId) && isMember(clientId)) {
                    Peer peer = createPeer(clientId, true);
                    // A null Peer means creation failed and reportError has already run.
                    if (peer != null) {
                        peer.connection.createOffer(new CreateObserver(peer), sdpConstraints());
                    }
                }
            }
        });
    }

    /**
     * A member joined after this side: its connection waits for the member's offer.
     */
    public void addRemoteClient(String clientId) {
        executor.execute(() -> {
            // Ignored until createPeerConnection has built the local stream, and for ids that are
            // already connected or are not members.
            if (localStream != null && !peers.containsKey(clientId) && isMember(clientId)) {
                createPeer(clientId, false);
            }
        });
    }

    public void removeRemoteClient(String clientId) {
        executor.execute(() -> {
            // Removing the entry first makes any later observer callback for this Peer fail its
            // identity check and stop.
            Peer peer = peers.remove(clientId);
            if (peer != null) {
                peer.connection.removeStream(localStream);
                peer.connection.dispose();
            }
        });
    }

    public void setRemoteDescription(SessionDescription sdp, String clientId) {
        executor.execute(() -> {
            Peer peer = peers.get(clientId);
            // An offer from an id with no Peer creates an answering Peer on the spot, once the
            // local stream exists.
            if (peer == null && sdp.type == SessionDescription.Type.OFFER && localStream != null) {
                peer = createPeer(clientId, false);
            }
            // An answer from an unknown id, or any description arriving before the local stream
            // exists, is logged and dropped.
            if (peer == null) {
                Log.w(TAG, "Remote description from an unknown client " + clientId);
                return;
            }
            // On success SetRemoteObserver drains the queued candidates and, for a non-initiator,
            // creates the answer.
            peer.connection.setRemoteDescription(new SetRemoteObserver(peer), sdp);
        });
    }

    public void addRemoteIceCandidate(IceCandidate candidate, String clientId) {
        executor.execute(() -> {
            Peer peer = peers.get(clientId);
            if (peer == null) {
                return;
            }
            // Example: two candidates that arrive before the offer is set are queued, then added
            // in that order in onSetSuccess.
            if (peer.remoteDescriptionSet) {
                peer.connection.addIceCandidate(candidate);
            } else {
                peer.queuedCandidates.add(candidate);
            }
        });
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates, String clientId) {
        executor.execute(() -> {
            Peer peer = peers.get(clientId);
            if (peer == null) {
                return;
            }
            // Queued candidates are handed to the connection first, so the removal can reach those
            // too.
            drainCandidates(peer);
            peer.connection.removeIceCandidates(candidates);
        });
    }

    public void setVideoEnabled(boolean enable) {
        executor.execute(() -> {
            // The flag is stored even when no track exists yet, and createLocalStream applies it
            // later.
            videoEnabled = enable;
            if (localVideoTrack != null) {
                localVideoTrack.setEnabled(enable);
            }
        });
    }

    public void setAudioEnabled(boolean enable) {
        executor.execute(() -> {
            audioEnabled = enable;
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enable);
            }
        });
    }

    public void switchCamera() {
        executor.execute(() -> {
            // Only camera capturers can switch. The null handler means the outcome is not
            // reported.
            if (videoCapturer instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) videoCapturer).switchCamera(null);
            }
        });
    }

    public void stopVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null && !videoSourceStopped) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    // The interrupt is restored, and the source is still marked stopped below.
                    Thread.currentThread().interrupt();
                }
                videoSourceStopped = true;
            }
        });
    }

    public void startVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null && videoSourceStopped) {
                // Restarts with the same size and rate that createLocalStream used.
                videoCapturer.startCapture(params.videoWidth, params.videoHeight, params.videoFps);
                videoSourceStopped = false;
            }
        });
    }

    public void close() {
        // Runs after every task queued before it, so earlier work finishes on live objects.
        executor.execute(() -> {
            closed = true;
            // Connections are disposed first, then capture and sources, and the factory last, the
            // reverse of the order in which they were made.
            for (Peer peer : peers.values()) {
                peer.connection.dispose();
            }
            peers.clear();
            if (videoCapturer != null) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
            eglBase.release();
            // Tasks already queued behind this one find no listener and send nothing.
            events = null;
        });
        // Lets queued tasks finish. As with any ExecutorService, later execute calls are rejected,
        // so no method may be called after close.
        executor.shutdown();
    }

    private boolean isMember(String clientId) {
        // Example: with remoteIds ["a", "b"], "c" is rejected. With a null or empty list every id
        // passes.
        return remoteIds == null || remoteIds.isEmpty() || remoteIds.contains(clientId);
    }

    /**
     * Needs factory and params. A video track is made only when video is enabled and a capturer is
     * given, and capture starts immediately. An audio track is always added.
     */
    private void createLocalStream(VideoSink localRender, VideoCapturer capturer) {
        localStream = factory.createLocalMediaStream("ARDAMS");
        if (params.videoCallEnabled && capturer != null) {
            videoCapturer = capturer;
            videoSource = factory.createVideoSource(capturer);
            capturer.startCapture(params.videoWidth, params.videoHeight, params.videoFps);
            localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
            localVideoTrack.setEnabled(videoEnabled);
            if (localRender != null) {
                localVideoTrack.addSink(localRender);
            }
            localStream.addTrack(localVideoTrack);
        }
        MediaConstraints audioConstraints = new MediaConstraints();
        // Turns off echo cancellation, gain control, the high-pass filter and noise suppression as
        // mandatory constraints.
        if (params.noAudioProcessing) {
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "false"));
            audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "false"));
        }
        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
        localAudioTrack.setEnabled(audioEnabled);
        localStream.addTrack(localAudioTrack);
    }

    /**
     * Returns null after reporting an error when the connection cannot be made. The Peer is
     * registered only on success, and put replaces any earlier entry for the same id.
     */
    private Peer createPeer(String clientId, boolean initiator) {
        Peer peer = new Peer(clientId, initiator);
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        peer.connection = factory.createPeerConnection(configuration, new PeerObserver(peer));
        if (peer.connection == null) {
            reportError("Failed to create a peer connection for " + clientId);
            return null;
        }
        // Every connection sends the same local stream.
        peer.connection.addStream(localStream);
        peers.put(clientId, peer);
        return peer;
    }

    /**
     * Used for both offers and answers. Audio is always requested, and video only when
     * videoCallEnabled is true; with it false, OfferToReceiveVideo is "false".
     */
    private MediaConstraints sdpConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo",
                Boolean.toString(params.videoCallEnabled)));
        return constraints;
    }

    /**
     * Adds the queued candidates in arrival order, then empties the queue so none is added twice.
     */
    private void drainCandidates(Peer peer) {
        for (IceCandidate candidate : peer.queuedCandidates) {
            peer.connection.addIceCandidate(candidate);
        }
        peer.queuedCandidates.clear();
    }

    /**
     * Always logs. The listener is told only while events is set.
     */
    private void reportError(String description) {
        Log.e(TAG, description);
        PeerConnectionEvents listener = events;
        if (listener != null) {
            listener.onPeerConnectionError(description);
        }
    }

    /**
     * Hands a remote frame to the renderer currently kept for the member, and to the extra
     * renderers.
     */
    private void forwardFrame(String clientId, org.webrtc.VideoFrame frame) {
        // Renderers that do not also implement VideoSink, RemoteVideoRenderer among those that do,
        // are skipped. An id without a renderer gets no frame, but the extra renderers still do.
        VideoRenderer.Callbacks renderer = remoteRenderers.get(clientId);
        if (renderer instanceof VideoSink) {
            ((VideoSink) renderer).onFrame(frame);
        }
        for (VideoRenderer.Callbacks extra : extraRemoteRenders) {
            if (extra instanceof VideoSink) {
                ((VideoSink) extra).onFrame(frame);
            }
        }
    }

    /**
     * Ignores success by default. Each failure is posted to the executor so that reportError runs
     * on the same thread as everything else.
     */
    private abstract class SdpAdapter implements SdpObserver {
        final Peer peer;

        SdpAdapter(Peer peer) {
            this.peer = peer;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            executor.execute(() -> reportError("Failed to create SDP: " + error));
        }

        @Override
        public void onSetFailure(String error) {
            executor.execute(() -> reportError("Failed to set SDP: " + error));
        }
    }

    /**
     * An offer or answer was made: it becomes the local description and goes to the member.
     */
    private class CreateObserver extends SdpAdapter {
        CreateObserver(Peer peer) {
            super(peer);
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            executor.execute(() -> {
                // Drops the result when the Peer was removed or replaced after the offer or answer
                // was requested.
                if (peers.get(peer.clientId) != peer) {
                    return;
                }
                // The bare adapter reports only failures. The description goes to the listener
                // without waiting for the set to succeed.
                peer.connection.setLocalDescription(new SdpAdapter(peer) {
                }, sdp);
                PeerConnectionEvents listener = events;
                if (listener != null) {
                    listener.onLocalDescription(sdp, peer.clientId, peer.initiator);
                }
            });
        }
    }

    /**
     * The member's description is set: waiting candidates go in, and an offer is answered.
     */
    private class SetRemoteObserver extends SdpAdapter {
        SetRemoteObserver(Peer peer) {
            super(peer);
        }

        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                // Same identity check as in CreateObserver.
                if (peers.get(peer.clientId) != peer) {
                    return;
                }
                // From now on addRemoteIceCandidate adds candidates directly.
                peer.remoteDescriptionSet = true;
                drainCandidates(peer);
                // An initiator has just set the member's answer, so the exchange is complete. Only
                // the answering side replies here.
                if (!peer.initiator) {
                    peer.connection.createAnswer(new CreateObserver(peer), sdpConstraints());
                }
            });
        }
    }

    /**
     * One per Peer, so each callback knows its member's id. Callbacks that change or report
     * anything are re-posted to the executor, and the rest do nothing.
     */
    private class PeerObserver implements PeerConnection.Observer {
        private final Peer peer;

        PeerObserver(Peer peer) {
            this.peer = peer;
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            executor.execute(() -> {
                PeerConnectionEvents listener = events;
                if (listener == null) {
                    return;
                }
                // Only these three states are acted on. Any other ICE state is ignored.
                if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                    listener.onIceConnected(peer.clientId);
                } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    listener.onIceDisconnected(peer.clientId);
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    reportError("ICE connection to " + peer.clientId + " failed.");
                }
            });
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            executor.execute(() -> {
                PeerConnectionEvents listener = events;
                if (listener != null) {
                    // The initiator flag lets signalling tell which of the two possible
                    // connections with a member the candidate belongs to.
                    listener.onIceCandidate(candidate, peer.clientId, peer.initiator);
                }
            });
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            executor.execute(() -> {
                PeerConnectionEvents listener = events;
                if (listener != null) {
                    listener.onIceCandidatesRemoved(candidates, peer.clientId);
                }
            });
        }

        @Override
        public void onAddStream(MediaStream stream) {
            executor.execute(() -> {
                // Only a stream with exactly one video track is shown. An audio-only stream
                // produces no renderer event.
                if (stream.videoTracks.size() == 1) {
                    VideoTrack remoteTrack = stream.videoTracks.get(0);
                    remoteTrack.setEnabled(true);
                    // The sink resolves the renderer by id on every frame, so views can be swapped
                    // later.
                    remoteTrack.addSink(frame -> forwardFrame(peer.clientId, frame));
                    PeerConnectionEvents listener = events;
                    if (listener != null) {
                        listener.onRemoteRendererReady(peer.clientId);
                    }
                }
            });
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }
}
