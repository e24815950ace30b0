/*
 * connectToRoom opens the socket and sends join from onOpen. Every later text frame is parsed by
 * onSignalingMessage and dispatched to one SignalingEvents callback. The send methods build JSON
 * through message and put, and drop it when there is no socket. The client's own id comes from
 * VideoRoomUtils.getCurrentUid and is set on connect together with roomId, so the send methods
 * expect connectToRoom to have run. The closing flag separates a requested leave from a dropped
 * connection: after disconnectFromRoom, close and failure callbacks report nothing.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect.rtc;

import android.util.Log;

import com.belrebex.qoffice.biz.videoroom.VideoRoomUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * AppRtcClient over one WebSocket to the room server (RoomConnectionParams.roomUrl, http(s) turned
 * into ws(s)). Messages are JSON objects with a "type":
 * <ul>
 * <li>sent: join {room, client}; offer / answer {to, from, sdp}; candidate {to, from, id, label,
 * candidate, detect}; remove-candidates {from, candidates}; leave {from, end}.</li>
 * <li>received: joined {client, clients, iceServers [{urls, username, credential}]}; offer / answer
 * / candidate / remove-candidates as relayed by the server; client-added {client}; client-left
 * {client}; room-ended; error {message}.</li>
 * </ul>
 * Events are delivered on the socket's thread.
 */
public class DirectRtcClient implements AppRtcClient {

    private static final String TAG = "DirectRtcClient";

    private final SignalingEvents events;
    /**
     * A single OkHttpClient per instance, reused by each connectToRoom.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    private WebSocket socket;
    private String clientId;
    private String roomId;
    /**
     * Volatile because it is written on the caller's thread and read on the socket's thread in
     * onClosed and onFailure.
     */
    private volatile boolean closing;

    public DirectRtcClient(SignalingEvents events) {
        this.events = events;
    }

    @Override
    public void connectToRoom(RoomConnectionParams params) {
        roomId = params.roomId;
        clientId = VideoRoomUtils.getCurrentUid();
        // Reset so that after an earlier disconnect, errors and closes on the new socket are
        // reported again.
        closing = false;
        Request request = new Request.Builder().url(toSocketUrl(params.roomUrl)).build();
        socket = httpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // join is sent only once the socket is open.
                send(message("join", "room", roomId, "client", clientId));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onSignalingMessage(text);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (!closing) {
                    events.onRoomDisconnected();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (!closing) {
                    // getMessage() may be null; String.valueOf turns it into the text "null"
                    // rather than passing null on.
                    events.onChannelError(String.valueOf(t.getMessage()));
                }
            }
        });
    }

    @Override
    public void sendMainDescription(SessionDescription sdp, String clientId) {
        // this.clientId is this side's id, while the clientId parameter, which shadows it, is the
        // peer.
        send(message("offer", "to", clientId, "from", this.clientId, "sdp", sdp.description));
    }

    @Override
    public void sendSecondaryDescription(SessionDescription sdp, String clientId) {
        send(message("answer", "to", clientId, "from", this.clientId, "sdp", sdp.description));
    }

    @Override
    public void sendLocalIceCandidate(IceCandidate candidate, String clientId, boolean detect) {
        // The three candidate fields come first, then type, to, from and detect are added to the
        // same object.
        JSONObject json = candidateToJson(candidate);
        put(json, "type", "candidate");
        put(json, "to", clientId);
        put(json, "from", this.clientId);
        put(json, "detect", detect);
        send(json);
    }

    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate[] candidates) {
        JSONArray array = new JSONArray();
        for (IceCandidate candidate : candidates) {
            array.put(candidateToJson(candidate));
        }
        // Unlike a single candidate, a removal carries no "to" field.
        send(message("remove-candidates", "from", clientId, "candidates", array));
    }

    @Override
    public void disconnectFromRoom(boolean endRoom) {
        // Set before closing, so the resulting onClosed is not reported as a lost connection.
        closing = true;
        if (socket != null) {
            send(message("leave", "from", clientId, "end", endRoom));
            // 1000 is the WebSocket normal-closure code. After this, send drops every message
            // because the socket is null.
            socket.close(1000, "leave");
            socket = null;
        }
    }

    private void onSignalingMessage(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // A missing "type" gives an empty string and falls to the default branch. A missing
            // "from" also becomes an empty string.
            String type = json.optString("type");
            String from = json.optString("from");
            switch (type) {
                case "joined":
                    // The server's "client" takes precedence, and this side's own uid is the
                    // fallback when it is absent.
                    events.onConnectedToRoom(new RoomParams(json.optString("client", clientId),
                            toStringList(json.optJSONArray("clients")), toIceServers(json.optJSONArray("iceServers"))));
                    break;
                case "offer":
                    // getString throws if "sdp" is missing, and the catch turns that into
                    // onChannelError.
                    events.onRemoteDescription(new SessionDescription(SessionDescription.Type.OFFER, json.getString("sdp")), from);
                    break;
                case "answer":
                    events.onRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, json.getString("sdp")), from);
                    break;
                case "candidate":
                    events.onRemoteIceCandidate(toCandidate(json), from);
                    break;
                case "remove-candidates": {
                    // One malformed entry fails the whole message; no partial removal is reported.
                    JSONArray array = json.getJSONArray("candidates");
                    IceCandidate[] candidates = new IceCandidate[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        candidates[i] = toCandidate(array.getJSONObject(i));
                    }
                    events.onRemoteIceCandidatesRemoved(candidates, from);
                    break;
                }
                case "client-added":
                    // Join and leave notices name the peer in "client", not "from".
                    events.onClientAdded(json.getString("client"));
                    break;
                case "client-left":
                    events.onChannelClose(json.getString("client"));
                    break;
                case "room-ended":
                    events.onRoomEnded();
                    break;
                case "error":
                    events.onChannelError(json.optString("message"));
                    break;
                default:
                    Log.w(TAG, "Unknown signaling message: " + type);
                    break;
            }
        } catch (JSONException e) {
            // Malformed text or a missing required field becomes a channel error instead of an
            // exception on the socket thread.
            events.onChannelError("Bad signaling message: " + e.getMessage());
        }
    }

    private void send(JSONObject json) {
        // With no socket, messages are silently dropped.
        if (socket != null) {
            socket.send(json.toString());
        }
    }

    /**
     * keyValues alternate key and value.
     */
    private static JSONObject message(String type, Object... keyValues) {
        JSONObject json = new JSONObject();
        put(json, "type", type);
        // Pairs are read two at a time, and an odd trailing entry is ignored. For example, five
        // entries give the pairs (0,1) and (2,3). A non-String key throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(json, (String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            // Android's JSONObject.put removes the key when the value is null, so absent fields
            // are left out rather than sent as null.
            json.put(key, value);
        } catch (JSONException e) {
            // Rethrown unchecked so that message and the send methods need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject candidateToJson(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        // id, label and candidate map to sdpMid, sdpMLineIndex and sdp. toCandidate reads the same
        // three names back.
        put(json, "id", candidate.sdpMid);
        put(json, "label", candidate.sdpMLineIndex);
        put(json, "candidate", candidate.sdp);
        return json;
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    private static List<String> toStringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each entry is read with optString, so non-string values arrive as their text.
                list.add(array.optString(i));
            }
        }
        return list;
    }

    private static List<PeerConnection.IceServer> toIceServers(JSONArray array) {
        List<PeerConnection.IceServer> servers = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject server = array.optJSONObject(i);
                // Entries without "urls" are skipped, and "urls" is read as one string. A missing
                // username or credential becomes an empty string.
                if (server != null && server.has("urls")) {
                    servers.add(PeerConnection.IceServer.builder(server.optString("urls"))
                            .setUsername(server.optString("username"))
                            .setPassword(server.optString("credential"))
                            .createIceServer());
                }
            }
        }
        return servers;
    }

    /**
     * http://host/path becomes ws://host/path and https wss.
     */
    static String toSocketUrl(String roomUrl) {
        // Any other scheme, such as an address that is already ws or wss, is returned unchanged.
        if (roomUrl.startsWith("https://")) {
            return "wss://" + roomUrl.substring("https://".length());
        } else if (roomUrl.startsWith("http://")) {
            return "ws://" + roomUrl.substring("http://".length());
        }
        return roomUrl;
    }
}
