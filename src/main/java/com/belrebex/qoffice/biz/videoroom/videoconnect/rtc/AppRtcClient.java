package com.belrebex.qoffice.biz.videoroom.videoconnect.rtc;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Signaling of a multi-party video room: joining the room and relaying each peer's session
 * descriptions and ICE candidates to the other clients. Every client is a room member's uid.
 */
public interface AppRtcClient {

    /**
     * Joins the room; the answer comes through SignalingEvents.onConnectedToRoom.
     */
    void connectToRoom(RoomConnectionParams params);

    /**
     * An offer to clientId: this side starts that connection.
     */
    void sendMainDescription(SessionDescription sdp, String clientId);

    /**
     * The answer to an offer from clientId.
     */
    void sendSecondaryDescription(SessionDescription sdp, String clientId);

    /**
     * detect is true for the connection this side started.
     */
    void sendLocalIceCandidate(IceCandidate candidate, String clientId, boolean detect);

    void sendLocalIceCandidateRemovals(IceCandidate[] candidates);

    /**
     * Leaves the room; the host's leaving ends it for everyone.
     */
    void disconnectFromRoom(boolean endRoom);

    class RoomConnectionParams {
        public final String roomUrl;
        public final String roomId;
        public final boolean loopback;
        public final String urlParameters;

        public RoomConnectionParams(String roomUrl, String roomId, boolean loopback, String urlParameters) {
            this.roomUrl = roomUrl;
            this.roomId = roomId;
            this.loopback = loopback;
            this.urlParameters = urlParameters;
        }
    }

    /**
     * The room as joined: this client's id, the clients already in it (this side offers to each)
     * and the ICE servers to use.
     */
    class RoomParams {
        public final String clientId;
        public final List<String> clients;
        public final List<PeerConnection.IceServer> iceServers;

        public RoomParams(String clientId, List<String> clients, List<PeerConnection.IceServer> iceServers) {
            this.clientId = clientId;
            this.clients = clients != null ? clients : new ArrayList<>();
            this.iceServers = iceServers != null ? iceServers : new ArrayList<>();
        }

        @Override
        public String toString() {
            return "RoomParams{clientId=" + clientId + ", clients=" + clients + ", iceServers=" + iceServers.size() + "}";
        }
    }

    interface SignalingEvents {
        void onConnectedToRoom(RoomParams params);

        void onRemoteDescription(SessionDescription sdp, String remoteClientId);

        void onRemoteIceCandidate(IceCandidate candidate, String remoteClientId);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates, String remoteClientId);

        /**
         * The client left the room.
         */
        void onChannelClose(String remoteClientId);

        /**
         * The signaling channel closed.
         */
        void onRoomDisconnected();

        void onChannelError(String description);

        /**
         * The host ended the room.
         */
        void onRoomEnded();

        /**
         * A client joined after this one; it sends the offer.
         */
        void onClientAdded(String remoteClientId);
    }
}
