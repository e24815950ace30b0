/*
 * Runs the read loop of a reverse control link on a background task, using the connection state it
 * shares with ReversedControl. It sends the pending event text once, marks the link connected, and
 * then reads from the link's input while socketState stays positive. Each read is sorted by
 * substring. Heartbeats get a fixed reply. Event messages have their plist dict passed to the link
 * callback. An occupy message closes the link, and TransportData bodies go to playParams,
 * decrypted first when BroadcastUtil.encrypted is set. Setting socketState to -1 ends the loop,
 * and the finally block always closes the link.
 */
package com.hpplay.link;

import com.hpplay.callback.ResultCallback;
import com.hpplay.stats.StatisticManager;
import com.hpplay.task.AsyncTask;
import com.hpplay.util.BroadcastUtil;
import com.hpplay.util.CastLog;
import com.hpplay.util.CipherUtil;
import com.hpplay.util.PlistParser;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.json.JSONObject;

class ControlReader extends AsyncTask {
    /**
     * Shared link whose streams, socketState, connected flag and callbacks this task reads and
     * changes.
     */
    final ReversedControl link;
    /**
     * Text written to the output once, before any reading starts.
     */
    final StringBuffer eventBuffer;

    ControlReader(ReversedControl link, ResultCallback resultCallback, int timeout, StringBuffer eventBuffer) {
        super(resultCallback, timeout);
        this.link = link;
        this.eventBuffer = eventBuffer;
    }

    @Override
    public Object call() {
        CastLog.debug("HpplayLinkReversedControl", "" + (link.input == null) + "-------~~~");
        // A single 16 KB buffer is reused for every read.
        byte[] tmp = new byte[16384];
        try {
            if (link.output != null)
                link.output.write(eventBuffer.toString().getBytes());
            // A positive state keeps the loop below running. Setting connected lets the finally
            // block report a disconnect later.
            link.socketState = 1;
            link.connected = true;
            // This reply is built once and resent for every heartbeat. It carries fixed headers
            // plus the session id and channel.
            StringBuffer buffer = new StringBuffer();
            buffer.append("HTTP/1.1 200 OK" + "\r\n");
            buffer.append("Upgrade: PTTH/1.0" + "\r\n");
            buffer.append("Connection: Upgrade" + "\r\n");
            buffer.append("X-LeLink-Purpose: event" + "\r\n");
            buffer.append("Content-Length: 0" + "\r\n");
            buffer.append("User-Agent: HappyCast3,1" + "\r\n");
            buffer.append("X-LeLink-Session-ID: " + link.sessionId + "\r\n");
            // If the channel lookup fails, the header is dropped and the rest of the reply is
            // still sent.
            try {
                buffer.append("Mobile-Devices-Channel: " + StatisticManager.channel + "\r\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The blank line ends the header block.
            buffer.append("\r\n");
            while (link.socketState > 0) {
                // The buffer is zeroed before each read so that bytes from a longer earlier
                // message are not left behind. trim() then removes the trailing zero characters.
                Arrays.fill(tmp, (byte) 0);
                if (link.input != null) {
                    link.input.read(tmp);
                    String msg = new String(tmp).trim();
                    // An empty read sets state -1, so the loop stops after this pass. The empty
                    // string matches none of the branches below.
                    if (msg == null || "".equals(msg))
                        link.socketState = -1;
                    // Only the first matching branch runs. A message containing both "heartbat"
                    // and "/event" is treated as a heartbeat.
                    if (msg.contains("heartbat")) {
                        if (link.output != null) {
                            link.output.write(buffer.toString().getBytes());
                            link.output.flush();
                        }
                    } else if (msg.contains("/event")) {
                        // 上报播放进度
                        if (msg.contains("urlID")) {
                            // When urlID is present, the event is forwarded only if it also
                            // contains the current playSession. The dict body is the text between
                            // the first "<dict>\r\n" and the next "</dict>\r\n". For example,
                            // "x<dict>\r\nA</dict>\r\n" gives split[1] = "A</dict>\r\n" and
                            // split_0[0] = "A".
                            if (ReversedControl.playSession != null && msg.contains(ReversedControl.playSession) && link.callback != null && msg.contains("<dict>\r\n")) {
                                String[] split = msg.split("<dict>\r\n");
                                String[] split_0 = split[1].split("</dict>\r\n");
                                // true is passed to PlistParser.parse only when the dict text
                                // contains media_completion.
                                if (split_0[0] != null && split_0[0].contains("media_completion")) {
                                    link.callback.onEvent(PlistParser.parse(new ByteArrayInputStream(split_0[0].getBytes()), true));
                                } else {
                                    link.callback.onEvent(PlistParser.parse(new ByteArrayInputStream(split_0[0].getBytes()), false));
                                }

                            }
                        } else {
                            // Without urlID there is no session check, and any event that has a
                            // dict is forwarded.
                            if (link.callback != null && msg.contains("<dict>\r\n")) {
                                String[] split = msg.split("<dict>\r\n");
                                String[] split_0 = split[1].split("</dict>\r\n");
                                if (split_0[0] != null && split_0[0].contains("media_completion")) {
                                    link.callback.onEvent(PlistParser.parse(new ByteArrayInputStream(split_0[0].getBytes()), true));
                                } else {
                                    link.callback.onEvent(PlistParser.parse(new ByteArrayInputStream(split_0[0].getBytes()), false));
                                }
                            }

                        }
                    } else if (msg.contains("occupy")) {
                        // Setting -1 ends the loop. Because connected is already true, the finally
                        // block will also report a disconnect and close the link a second time.
                        link.socketState = -1;
                        CastLog.debug("HpplayLinkReversedControl", "~~~~~~HPPLAY_LINK_DISCONNECT~~~~~~~3");
                        try {
                            if (link.connectStateCallback != null) {
                                link.connectStateCallback.onClosed();
                            } else {
                                // With no state callback set, a broadcast with code 3 is sent
                                // instead.
                                BroadcastUtil.sendStateBroadcast("com.hpplay.revers.link.close", 3);
                            }
                        } catch (Exception e) {
                            CastLog.error("~~~~~~", e.toString());
                        }
                        link.closeReversed();
                    } else if (msg.contains("TransportData")) {
                        // The body is the part after the first blank line, where the headers end.
                        // split[1] stops at the next "\r\n\r\n", if there is one.
                        if (link.playParams != null && msg.contains("\r\n\r\n")) {
                            if (BroadcastUtil.encrypted) {
                                String[] split = msg.split("\r\n\r\n");
                                // "{data:"这个字符串之后的都是要的数据
                                String body = split[1];
                                try {
                                    // In encrypted mode the body is JSON whose "data" field holds
                                    // cipher text, decrypted with BroadcastUtil's key and iv. If a
                                    // step fails, the log below shows whatever body held last.
                                    JSONObject jsonObject = new JSONObject(body);
                                    body = jsonObject.optString("data");
                                    body = CipherUtil.decrypt(BroadcastUtil.key, body, BroadcastUtil.iv);
                                    link.playParams.onTransportData(body);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                CastLog.info("HpplayLinkReversedControl", body);
                            } else {
                                String[] split = msg.split("\r\n\r\n");
                                String data = split[1];
                                link.playParams.onTransportData(data);
                                CastLog.info("HpplayLinkReversedControl", data);
                            }
                        }
                    } else if (msg.contains("453")) {

                    }
                }
            }
        } catch (Exception e) {
            // Any exception from reading, writing or parsing ends the loop and marks the link
            // closed.
            link.socketState = -1;
            e.printStackTrace();
        } finally {
            CastLog.debug("HpplayLinkReversedControl", "~~~~~~HPPLAY_LINK_DISCONNECT~~~~~~~");
            // A disconnect is reported only if the link had reached the connected point. It goes
            // to the callback if one is set, otherwise it is sent as a broadcast.
            if (link.socketState == -1 && link.connected) {
                if (link.connectStateCallback != null) {
                    link.connectStateCallback.onDisconnected();
                } else {
                    BroadcastUtil.sendBroadcast("com.hpplay.happycast.disconnect");
                }
            }

            link.closeReversed();
        }
        return null;
    }
}
