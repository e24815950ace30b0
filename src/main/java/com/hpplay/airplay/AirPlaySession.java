/*
 * Controls one cast session to a CastDevice over a plain TCP socket, writing hand-built HTTP
 * requests to fetch the playback position (GET /scrub) or stop playback (POST /stop), each tagged
 * with a random session id. A HandlerThread polls the position once a second by looping message
 * 222 through its own handler while paused is false, and each result is rebroadcast as an intent.
 * The constructor also starts a local web server on port 8080 and registers an ActionReceiver,
 * which flips paused and restarts polling from state broadcasts. release() undoes all of this:
 * unregister, quit the thread, stop the server, close the socket.
 */
package com.hpplay.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelFileDescriptor;

import com.hpplay.airplay.nanohttpd.webserver.SimpleWebServer;
import com.hpplay.bean.CastDevice;
import com.hpplay.link.LinkManager;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AirPlaySession {

    protected BroadcastReceiver receiver = null;
    private CastDevice device;
    private ParcelFileDescriptor pfd;
    private ParcelFileDescriptor.AutoCloseInputStream inputStream;
    private FileDescriptor fileDescriptor;
    private FileOutputStream outputStream;
    private Socket socket = null;
    /**
     * Position and duration are in milliseconds, converted from the seconds values in the /scrub
     * reply (1.5 becomes 1500).
     */
    private int position = 0;
    public int duration = 0;
    private int volume = 0;
    /**
     * Random UUID set by the constructor and sent as X-LeLink-Session-ID on every request to the
     * device.
     */
    private String sessionId = "";
    private String initialSessionId = "";
    /**
     * Forwarded as the airplaytype extra of each scrub broadcast.
     */
    private int airplayType;
    private SimpleWebServer server = null;

    /**
     * Gates the poll: ProgressThread.handleMessage queries and reschedules only while this is
     * false, so setting it true ends the loop after the current message.
     */
    boolean paused = false;
    boolean reverseOk = false;


    ProgressThread progressThread = null;

    /**
     * Bound to progressThread's looper by startProgressThread and null until then; messages sent
     * to it run ProgressThread.handleMessage.
     */
    Handler handler;

    private ReverseChannelThread revThread = null;

    private int lastType = -1;
    private String lastAction = null;
    private boolean busy = false;

    public AirPlaySession(CastDevice device) {
        this.device = device;
        this.sessionId = UUID.randomUUID().toString();
        this.initialSessionId = sessionId;
        // The server starts before the receiver is registered, and BroadcastUtil.currentPlayInfo
        // is cleared so no earlier play info carries into this session.
        startHttpServer();
        BroadcastUtil.currentPlayInfo = null;

        try {
            if (receiver != null) {
                LinkManager.getInstance().getContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiver = new ActionReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hpplaysdk.happycast.airplayreverseok");
        filter.addAction("com.hpplaysdk.happycast.disconnectdevice");
        filter.addAction("com.hpplaysdk.happycast.airplaystopped");
        filter.addAction("com.hpplaysdk.happycast.airplayerror");
        filter.addAction("com.hpplaysdk.happycast.airplayended");
        filter.addAction("com.hpplaysdk.happycast.airplayplaying");
        filter.addAction("com.hpplaysdk.happycast.airplaypaused");
        Context context = LinkManager.getInstance().getContext();
        if (context != null) {
            // From API 33 Android requires an export flag for receivers of non-system broadcasts.
            // Without a context nothing is registered and the session gets no state broadcasts.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    private void startHttpServer() {
        List<File> wwwroots = new ArrayList<>();
        Context context = LinkManager.getInstance().getContext();
        // With no context the list stays empty and the server gets no root folder.
        if (wwwroots.isEmpty() && context != null) {
            // Only the app's own photo-cast folder is served, not the working directory ("/" on Android).
            wwwroots.add(new File(context.getCacheDir(), "photocast"));
        }
        //参数依次是 hostname、port、根目录列表、quiet、cors
        server = new SimpleWebServer(null, 8080, wwwroots, false, null);
        // A failed start is only logged, so the session still works without the server, and the
        // started line is logged either way.
        try {
            server.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CastLog.info("photocast", "--Server started---");
    }


    /**
     * Lazily opens the socket and the poll thread; synchronized so concurrent callers do not both
     * create them.
     */
    private synchronized void ensureConnected() {

        if (socket == null) connect();

        if (progressThread == null) startProgressThread();
    }

    /**
     * The thread is created only once, but handler is rebuilt on every call, which ActionReceiver
     * relies on after a playing broadcast.
     */
    final synchronized void startProgressThread() {

        if (progressThread == null) {
            progressThread = new ProgressThread("Progressthread");
            progressThread.start();
        }

        // getLooper waits until the started thread has prepared its looper, so handler is usable
        // on return.
        handler = new Handler(progressThread.getLooper(), progressThread);
    }

    // airplay protocol socket connect
    private void connect() {

        // Any previous socket and streams are closed first, so a reconnect does not keep the old
        // socket open.
        disconnect();

        if (device == null) return;

        try {
            socket = new Socket();
            CastLog.info("photocast", "connect: " + device.getHost() + "-------------" + device.getPort());
            // Times out after 5000 ms. Any failure is only logged and leaves outputStream null,
            // which queryPosition checks before writing.
            socket.connect(new InetSocketAddress(device.getHost(), device.getPort()), 5000);
            pfd = ParcelFileDescriptor.fromSocket(socket);
            // The input stream owns pfd and closes it when it is itself closed.
            inputStream = new ParcelFileDescriptor.AutoCloseInputStream(pfd);
            fileDescriptor = pfd.getFileDescriptor();
            outputStream = new FileOutputStream(fileDescriptor);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //disconnect
    private boolean disconnect() {
        CastLog.info("photocast", "---------disconnect-----------");
        boolean success = true;
        // Closes the socket, then the input stream (and with it pfd), then the output stream. An
        // IOException at any step skips the remaining steps and makes the result false.
        try {
            if (socket != null) {
                socket.close();
                socket = null;
            }
            if (inputStream != null) {
                inputStream.close();
                inputStream = null;
            }

            if (pfd != null) {
                pfd = null;
            }
            if (fileDescriptor != null) {
                fileDescriptor = null;
            }
            if (outputStream != null) {
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Returns disconnect's result; failures to unregister or to stop the server do not affect it.
     */
    public boolean release() {


        try {
            if (receiver != null) {
                LinkManager.getInstance().getContext().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.quit();

        if (server != null) {
            server.stop();
            server = null;
        }

        return this.disconnect();

    }

    public void queryPosition() {
        if (outputStream == null) connect();
        byte[] response = new byte[2048];

        String req = "GET /scrub HTTP/1.1\r\n" +
                "Content-Type: text/x-LeLink-plist+xml\r\n" +
                "Content-Length: 0\r\n" +
                "DeviceType: Android\r\n" +
                "User-Agent: MediaControl/1.0\r\n" +
                "X-LeLink-Session-ID: " + sessionId + "\r\n" +
                "\r\n";

        try {
            if (outputStream != null) {
                outputStream.write(req.getBytes());
                outputStream.flush();

                // A single read of at most 2048 bytes, so only the part of the reply that has
                // arrived by then is parsed.
                int len = inputStream.read(response);
                if (len == -1) return;
                String s = new String(response, 0, len);
                String[] sp = s.split("\r\n");
                for (int i = 0; i < sp.length; i++) {
                    String str = sp[i];
                    String posstr;
                    // For a line such as "duration: 120.5 position: 30.25", position is taken from
                    // after the last colon (30250 ms). The line is then cut before "position", and
                    // duration is taken from after the new last colon (120500 ms). Unparseable
                    // values become 0.
                    if (str.contains("duration:") && str.contains("position:")) {
                        posstr = str.substring(str.lastIndexOf(":") + 1).trim();
                        try {
                            position = (int) (Float.parseFloat(posstr) * 1000);
                        } catch (Exception e) {
                            position = 0;
                        }
                        str = str.substring(0, str.lastIndexOf("position"));
                        posstr = str.substring(str.lastIndexOf(":") + 1).trim();
                        try {
                            duration = (int) (Float.parseFloat(posstr) * 1000);
                        } catch (Exception e) {
                            duration = 0;
                        }
                    }
                }
                // Sent even when no line matched, in which case it carries the previous position
                // and duration.
                Intent intent = new Intent("com.hpplaysdk.happycast.airplaysrub");
                intent.putExtra("com.hpplaysdk.happycast.airplaytype", airplayType);
                intent.putExtra("com.hpplaysdk.happycast.duration", duration);
                intent.putExtra("com.hpplaysdk.happycast.option", position);
                if (LinkManager.getInstance().getContext() != null) {
                    LinkManager.getInstance().getContext().sendBroadcast(intent);
                }
                CastLog.debug("photocast", "type=" + airplayType + ",postion=" + position + ",duraction=" + duration);
            }
        } catch (Exception e) {
            // Closing here nulls outputStream, so the next poll reconnects through the check at
            // the top.
            disconnect();
            e.printStackTrace();
        }

    }

    //stop
    public boolean stop() {
        // Sends POST /stop and waits 100 ms after flushing; the result is false only if writing or
        // the wait failed. Position, duration and currentPlayInfo are cleared regardless.
        boolean result = true;
        ensureConnected();
        if (outputStream == null) connect();
        String line = "POST /stop HTTP/1.1\r\n" +
                "Content-Length: 0\r\n" +
                "DeviceType: Android\r\n" +
                "User-Agent: MediaControl/1.0\r\n" +
                "X-LeLink-Session-ID: " + sessionId + "\r\n" +
                "\r\n";
        try {

            outputStream.write(line.getBytes());
            outputStream.flush();
            Thread.sleep(100L);
            CastLog.debug("photocast", "airplayStop");
        } catch (Exception e) {
            result = false;
        }
        BroadcastUtil.currentPlayInfo = null;
        duration = 0;
        position = 0;
        return result;
    }

    /**
     * Setting paused first stops further polling. HandlerThread.quit then drops any pending
     * messages and ends the looper, after which ActionReceiver sees a dead thread and does not
     * restart polling.
     */
    public void quit() {
        this.paused = true;
        if (progressThread != null) {
            duration = 0;
            position = 0;

            progressThread.quit();
        }
        this.stopReverseThread();
    }


    /**
     * The thread is its own Handler.Callback; creating it clears the session's paused flag so
     * polling can start.
     */
    public class ProgressThread extends HandlerThread implements Handler.Callback {
        public ProgressThread(String str) {
            super(str);
            paused = false;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // 222: poll the playback position once a second while not paused
            switch (msg.what) {
                case 222:
                    if (!paused) {
                        queryPosition();
                        // Rescheduled only after queryPosition returns, so the interval is one
                        // second plus the request time.
                        handler.sendEmptyMessageDelayed(222, 1000);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }


    }


    /**
     * Also pauses polling. shutdown only sets a flag, so the reverse thread ends after its current
     * blocking read returns.
     */
    public void stopReverseThread() {
        paused = true;
        if (revThread != null) {
            revThread.shutdown();
            revThread = null;
        }
    }

}
