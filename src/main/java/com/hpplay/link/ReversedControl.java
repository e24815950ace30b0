/*
 * Process-wide singleton that keeps a reverse event connection to the cast device: a TCP socket on
 * which it sends a POST /reverse upgrade handshake followed by a GET /app_scrub message.
 * setCastDevice stores the device, session id and listener, and creates a ReversedInitTask when no
 * open connection is recorded. That task closes any old socket, sets socketState to 1 and calls
 * initSocket. initSocket connects with a 5-second timeout, sends both messages and reports through
 * the ConnectListener or a broadcast, retrying once on failure. closeReversed resets the state and
 * streams; release also drops the callbacks and the singleton itself.
 */
package com.hpplay.link;

import com.hpplay.callback.ConnectListener;
import com.hpplay.callback.PlayParams;
import com.hpplay.callback.SessionCallback;
import com.hpplay.bean.CastDevice;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

public class ReversedControl {

    private Socket socket;
    private static ReversedControl instance;
    InputStream input;
    OutputStream output;
    String sessionId;
    /**
     * Set to -1 by closeReversed. ReversedInitTask and sendData set it to 1 before calling
     * initSocket, and the setters start a new connection only when it is not 1 or output is null.
     */
    int socketState = -1;
    SessionCallback callback;
    PlayParams playParams;
    ConnectListener connectStateCallback;
    /**
     * Static yet assigned through an instance method, so it survives release(). It holds the UUID
     * of the latest play request passed to setPlaySession.
     */
    static String playSession;
    private CastDevice castDevice;
    /**
     * Read by isConnected; closeReversed resets it to false.
     */
    boolean connected;

    /**
     * Synchronized so that concurrent first calls create a single instance; after release() clears
     * instance, the next call creates a new one.
     */
    public static synchronized ReversedControl getInstance() {
        if (instance == null) {
            instance = new ReversedControl();
        }
        return instance;
    }

    public void setPlaySession(String playSession) {
        this.playSession = playSession;
        CastLog.debug("HpplayLinkReversedControl", "playSession----" + playSession);
    }

    /**
     * The listener is replaced before any connect task is created, so the onConnected or
     * onConnectFailed of that attempt reaches this listener.
     */
    public void setCastDevice(CastDevice device, String sessionId, ConnectListener connectStateCallback) {
        this.sessionId = sessionId;
        this.castDevice = device;
        this.connectStateCallback = null;
        this.connectStateCallback = connectStateCallback;
        // A new connection is requested only when there is no output stream or the state is not 1.
        // For example, after closeReversed the state is -1, so a ReversedInitTask is created.
        if (output == null || socketState != 1) {
            CastLog.info("HpplayLinkReversedControl~~~~~~~~setCastDevice~~~~~", "~~~~~~111111111~~~~~~~");
            new ReversedInitTask(this, null, 0);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Stores the session callback and, under the same condition as setCastDevice, creates a
     * ReverseTask.
     */
    public void setCastDeviceCallback(SessionCallback callback) {
        CastLog.info("HpplayLinkReversedControl", (output != null) + "~~~~~~initSocket~~~~~~~"
                + socketState);
        this.callback = callback;
        if (output == null || socketState != 1) {
            CastLog.info("HpplayLinkReversedControl~~~~~~~~castDeviceCallback~~~~~", "~~~~~~111111111~~~~~~~");
            new ReverseTask(this, null, 0);
        }
    }

    /**
     * Synchronized on this instance, which lets sendData use Thread.holdsLock to detect that it is
     * running inside initSocket.
     */
    final synchronized void initSocket() {
        CastLog.trace("HpplayLinkReversedControl", "initSocket");
        try {
            // A missing device or a port below 1 returns quietly, with no callback and no
            // broadcast.
            if (castDevice == null || castDevice.getPort() < 1) {
                return;
            }
            // An existing output stream means the socket is already open, so nothing is done.
            if (output == null) {
                CastLog.info(
                        "HpplayLinkReversedControl",
                        castDevice.getPort() + "~~~~~~initSocket~~~~~~~"
                                + (output == null));
                CastLog.info("HpplayLinkReversedControl", "~~~~~~initSocket~~~~~~111~"
                        + castDevice.getPort());
                socket = new Socket();
                // The receive buffer is 16 * 1024 = 16384 bytes.
                socket.setReceiveBufferSize(16 * 1024);
                // The connect waits at most 5000 ms; a timeout throws and takes the retry path
                // below.
                socket.connect(new InetSocketAddress(castDevice.getIp(), castDevice.getPort()), 5000);
                socket.setReuseAddress(true);
                input = socket.getInputStream();
                output = socket.getOutputStream();
                CastLog.info("HpplayLinkReversedControl", "~~~~~~initSocket~~~~~~222~"
                        + castDevice.getPort());
                // The handshake goes out first and its reply is read synchronously; the app_scrub
                // message then goes out on the same connection.
                sendReverseHandshake();
                sendAppScrub();

                // With no listener registered, the connect broadcast is the only notice of
                // success.
                if (connectStateCallback != null) {
                    connectStateCallback.onConnected();
                    CastLog.trace("HpplayLinkReversedControl", "mConnetStateCallBack.onConnected");
                } else {
                    BroadcastUtil
                            .sendBroadcast("com.hpplay.happycast.connect");
                }
            }
        } catch (Exception e1) {
            // Any failure closes everything and retries once. A successful retry notifies
            // onConnected or broadcasts as well. Only a second failure reports onConnectFailed.
            closeReversed();
            // Retry the connection once before reporting failure
            try {
                CastLog.info("HpplayLinkReversedControl", "~~~~~~initSocket~ IOException~~~~~~");
                if (castDevice == null || castDevice.getPort() < 1) {
                    return;
                }
                socket = new Socket();
                socket.connect(new InetSocketAddress(castDevice.getIp(), castDevice.getPort()), 5000);
                socket.setReuseAddress(true);
                input = socket.getInputStream();
                output = socket.getOutputStream();
                sendReverseHandshake();
                sendAppScrub();
                if (connectStateCallback != null) {
                    connectStateCallback.onConnected();
                    CastLog.trace("HpplayLinkReversedControl", "mConnetStateCallBack.onConnected");
                } else {
                    BroadcastUtil
                            .sendBroadcast("com.hpplay.happycast.connect");
                }

            } catch (Exception ioexp) {
                // The listener hears of failure only after both attempts fail; without a listener
                // the failure is only printed.
                if (connectStateCallback != null)
                    connectStateCallback.onConnectFailed();
                ioexp.printStackTrace();
            }
            e1.printStackTrace();
        }
    }

    /**
     * Builds the PTTH upgrade request that turns this socket into a channel on which the device
     * sends events back. It carries LeLink-ET 0 and the current sessionId, and it is sent
     * synchronously.
     */
    private byte[] sendReverseHandshake() {
        StringBuffer buf = new StringBuffer();
        buf.append("POST /reverse HTTP/1.1\r\n");
        buf.append("Upgrade: PTTH/1.0\r\n");

        buf.append("Connection: Upgrade\r\n");
        buf.append("X-LeLink-Purpose: event\r\n");
        buf.append("Content-Length: 0\r\n");
        buf.append("User-Agent: HappyCast3,1\r\n");
        buf.append("X-LeLink-Session-ID: " + sessionId + "\r\n");
        buf.append("LeLink-ET: " + 0 + "\r\n");
        buf.append("\r\n");
        return sendData(buf.toString().getBytes());
    }

    /**
     * Content-Length uses message.length(), a character count, which equals the byte count here
     * because the JSON holds only ASCII.
     */
    private void sendAppScrub() {
        StringBuffer sb = new StringBuffer();
        // The JSON always holds source 7, para ReturnCode, para_type int and para_value 0, each
        // value a string.
        String message = buildScrubJson(null, null, null, null);
        sb.append("GET /app_scrub HTTP/1.1\r\n");
        sb.append("User-Agent: HappyCast3,1\r\n");
        sb.append("X-LeLink-Session-ID: " + sessionId + "\r\n");
        sb.append("Content-Length: " + message.length() + "\r\n");
        sb.append("\r\n");
        sb.append(message);
        CastLog.info("HpplayLinkReversedControl", sb.toString());
        sendAsync(sb);
    }

    /**
     * Hands the request to a ControlReader instead of writing it on the calling thread.
     */
    private void sendAsync(StringBuffer cmd) {
        new ControlReader(this, null, 0, cmd);
    }

    private String buildScrubJson(String duration, String position, String speed, String URLID) {
        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("source", "7");
            jsonobj.put("para", "ReturnCode");
            jsonobj.put("para_type", "int");
            jsonobj.put("para_value", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonobj.toString();
    }

    /**
     * Writes the command, then does one read of at most 2048 bytes. A longer reply is cut off and
     * the rest stays in the stream, while a shorter one leaves the buffer zero-filled past its
     * end. A null stream is skipped.
     */
    private byte[] sendData(byte[] command) {
        byte[] response = new byte[2048];
        try {
            if (output != null) {
                output.write(command);
            }

            if (input != null) {
                input.read(response);
            }
        } catch (IOException e) {
            CastLog.debug("HpplayLinkReversedControl", "----sendData---IOException---");
            closeReversed();
            // initSocket sends its handshake through this method, so a failure there is
            // passed back to initSocket, which handles the retry.
            if (Thread.holdsLock(this)) {
                throw new RuntimeException(e);
            }
            // Outside initSocket, an I/O failure reconnects inline by setting the state to 1 and
            // calling initSocket; the caller still gets the zero-filled buffer.
            socketState = 1;
            initSocket();
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Resets the flags first, then closes output, input and socket in turn, each in its own try so
     * that one failed close does not stop the rest. A field is nulled only when its close
     * succeeds.
     */
    public void closeReversed() {
        try {
            socketState = -1;
            connected = false;
            CastLog.info("HpplayLinkReversedControl", "~~~~~~colseLeReversed~~~~~~~");
            if (output != null) {
                CastLog.info("HpplayLinkReversedControl", "~~~~~~colseLeReversed~~~111~~~~");
                try {
                    output.close();
                    output = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (input != null) {
                try {
                    input.close();
                    input = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (socket != null) {
                try {
                    socket.close();
                    socket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clearing instance makes the next getInstance() build a new object, while anyone still
     * holding this one keeps a closed control with no callbacks.
     */
    public void release() {
        CastLog.info("HpplayLinkReversedControl", "~~~~~~releaseLeReversed~~~~~~~");
        closeReversed();
        callback = null;
        connectStateCallback = null;
        instance = null;
    }
}
