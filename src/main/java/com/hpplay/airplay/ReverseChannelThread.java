/*
 * Runs a reverse event channel. It sends a POST /reverse upgrade request and broadcasts
 * airplayreverseok once any reply is read, then loops reading from the device and parses incoming
 * POST /event requests. Each complete event is answered with 200 OK, and the playback state named
 * in its body is rebroadcast. An event whose body spans several reads is reassembled through the
 * header, body and contentLength fields, with processing marking a complete event. shutdown() only
 * sets a volatile flag, which the loop checks between reads before closing the streams and socket.
 */
package com.hpplay.airplay;

import android.os.ParcelFileDescriptor;

import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReverseChannelThread extends Thread {

    private String sessionId;

    private ParcelFileDescriptor.AutoCloseInputStream inputStream;
    private FileOutputStream outputStream;
    private Socket socket;

    /**
     * Volatile so that a shutdown() call from another thread is seen by the read loop.
     */
    private volatile boolean stopped = false;
    private String header;
    private String body;
    private int contentLength = 0;
    private boolean processing = false;

    /**
     * Reads one reply of up to 2048 bytes. End of stream returns without the ok broadcast, and I/O
     * errors are only logged.
     */
    private void sendReverseRequest() {
        byte[] response = new byte[2048];
        String req =
                "POST /reverse HTTP/1.1\r\n" +
                        "Upgrade: PTTH/1.0\r\n" +
                        "Connection: Upgrade\r\n" +
                        "X-LeLink-Purpose: event\r\n" +
                        "Content-Length: 0\r\n" +
                        "User-Agent: MediaControl/1.0\r\n" +
                        "X-LeLink-Session-ID: " + this.sessionId + "\r\n" +
                        "\r\n";
        CastLog.info("ReverseAirPlayThread", "----------sendReverse---------------" + req);
        try {
            outputStream.write(req.getBytes());
            outputStream.flush();

            int len = inputStream.read(response);

            if (len < 0) return;
            String s = new String(response, 0, len);
            if (s != null) {

                BroadcastUtil.sendAction("com.hpplaysdk.happycast.airplayreverseok");
            }
            CastLog.info("ReverseAirPlayThread", this.sessionId + "----------sendReverse----------111-----" + s);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        sendReverseRequest();

        byte[] response = new byte[4096];
        CastLog.info("ReverseAirPlayThread", stopped + "----------sendReverse---------------" + (inputStream == null));
        // Chunks of up to 4096 bytes go to processReverse as they arrive, decoded with the default
        // charset; empty reads are skipped.
        while (!stopped) {
            try {
                if (inputStream != null) {
                    int len = inputStream.read(response);
                    if (len > 0) {
                        String s = new String(response, 0, len);
                        processReverse(s);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cleanup runs only after the loop sees stopped, and each close failure is logged without
        // skipping the others.
        if (inputStream != null) try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (outputStream != null) try {
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (socket != null) try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void shutdown() {
        stopped = true;
        sessionId = null;
    }


    private int eventValue;

    /**
     * A chunk starting with POST /event is split at the blank line. If Content-Length is 20 and 20
     * body characters came with it, the event is complete. If only 12 came, body keeps them, and
     * the next 8-character chunk, which does not start with POST /event, is appended to reach 20.
     */
    private void processReverse(String origs) {
        CastLog.info("~~~~~~~~~~~~~~~~~", "----------processReverse---------------" + origs);

        if (!origs.equals("") && !processing) {

            if (origs.startsWith("POST /event")) {
                int index = origs.indexOf("\r\n\r\n");
                // A header without a following blank line is dropped.
                if (index <= 0) return;
                header = origs.substring(0, index);

                body = origs.substring(index + 4);

                contentLength = 0;
                String[] sp = header.split("\r\n");
                for (int i = 0; i < sp.length; i++) {
                    String str = sp[i];
                    CastLog.debug("ReverseAirPlayThread", i + ":" + str);
                    if (str.startsWith("Content-Length")) {
                        String cl = str.substring(str.indexOf(":") + 1).trim();
                        contentLength = Integer.parseInt(cl);
                        break;
                    }
                }


                // A mismatch in either direction leaves processing false, so the method returns at
                // the next check and waits for more data.
                if (contentLength == body.length()) {
                    processing = true;
                    sendOkResponse();
                    origs = body;
                }
            } else {
                // Any chunk that does not start with POST /event is treated as more body for the
                // pending event.
                String pending = body + origs;
                body = pending;
                if (pending.length() == contentLength) {
                    processing = true;
                    sendOkResponse();
                    origs = pending;
                }
            }
        }


        if (!processing) return;

        String body = origs;
        int clen = body.length();
        CastLog.debug("ReverseAirPlayThread", "scontent=" + body);


        String sstate = "";
        try {
            // The first keyword found wins, so a body containing both "playing" and "paused" is
            // reported as playing, and "itemPlayedToEnd" is reported as ended.
            if (body.contains("playing")) {
                sstate = "playing";
            } else if (body.contains("loading")) {
                sstate = "loading";
            } else if (body.contains("stopped")) {
                sstate = "stopped";
            } else if (body.contains("paused")) {
                sstate = "paused";
            } else if (body.contains("itemPlayedToEnd")) {
                sstate = "ended";
            } else if (body.contains("error")) {
                sstate = "error";
            }

            // A body with no known keyword sends no broadcast but still resets the event state
            // below.
            if (!"".equalsIgnoreCase(sstate)) {
                CastLog.debug("ReverseAirPlayThread", "sstate=" + sstate);
                if (sstate.equalsIgnoreCase("stopped")) {

                    BroadcastUtil.sendStatus("com.hpplaysdk.happycast.airplaystopped", eventValue);

                } else if (sstate.equalsIgnoreCase("loading")) {

                    BroadcastUtil.sendStatus("com.hpplaysdk.happycast.airplayloading", eventValue);

                } else if (sstate.equalsIgnoreCase("playing")) {

                    BroadcastUtil.sendStatus("com.hpplaysdk.happycast.airplayplaying", eventValue);

                } else if (sstate.equalsIgnoreCase("paused")) {

                    BroadcastUtil.sendStatus("com.hpplaysdk.happycast.airplaypaused", eventValue);

                } else if (sstate.equalsIgnoreCase("ended")) {
                    BroadcastUtil.sendStatus("com.hpplaysdk.happycast.airplayended", eventValue);

                } else if (sstate.equalsIgnoreCase("error")) {
                    BroadcastUtil.sendStatus("com.hpplaysdk.happycast.airplayerror", eventValue);

                }
            }
            // Resets the state so the next POST /event starts a fresh event.
            this.header = "";
            this.body = "";
            this.contentLength = 0;
            this.processing = false;

        } catch (Exception e) {
            CastLog.error("ReverseAirPlayThread", e.toString());
        }


    }

    /**
     * Acknowledges an event with an empty 200 response. The Date header is in the default time
     * zone with US locale, so day and month names are English. Write failures are only logged.
     */
    private void sendOkResponse() {
        String res = "HTTP/1.1 200 OK\r\n" +
                "Date: " + (new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)).format(new Date()) + "\r\n" +
                "Content-Length: 0\r\n" +
                "\r\n";
        try {
            outputStream.write(res.getBytes());
            outputStream.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
