/*
 * Runs once per device reply and advances the session's state machine: lastCommand holds the code
 * of the request still pending, and the reply's length and leading bytes decide the next code. A
 * matching data reply is copied into session.buffer, with bufferOffset set to its length, and
 * anything unexpected becomes 21. Threads waiting on connectLock are woken once a reply is
 * classified, so they can read lastCommand and buffer.
 */
package com.privilin.sdk.config;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

final class ResponseParser implements Runnable {

    private BleConfigClient session;
    private final String response;

    ResponseParser(BleConfigClient bleConfigClient, String response) {
        session = bleConfigClient;
        this.response = response;
    }

    @Override
    public final void run() {
        byte[] bytes = null;
        // The literal reply "failed" sets state 11 and returns without waking connectLock waiters.
        if (response!=null && response.equals("failed")){
            session.lastCommand = 11;
        }else {
            try {
                // ISO-8859-1 turns each char from 0 to 255 into the one byte of the same value, so
                // bytes.length equals the reply's length.
                bytes = response.getBytes("ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (bytes != null) {
                // the pending command and the reply decide the next session state
                if (session.lastCommand == 101) {
                    // A two-byte reply starting with 0x54 gives state 31, and its second byte is
                    // kept as the session sequence.
                    if (bytes.length == 2 && bytes[0] == 0x54) {
                        session.lastCommand = 31;
                        session.sequence = bytes[1];
                    } else if (bytes.length == 2 && bytes[0] == (byte) 0x86 && bytes[1] == (byte) 0x27) {
                        // 0x86 followed by 0x27 through 0x2A maps in order to states 32 through
                        // 35, so 0x86 0x29 gives 34.
                        session.lastCommand = 32;
                    } else if (bytes.length == 2 && bytes[0] == (byte) 0x86 && bytes[1] == (byte) 0x28) {
                        session.lastCommand = 33;
                    } else if (bytes.length == 2 && bytes[0] == (byte) 0x86 && bytes[1] == (byte) 0x29) {
                        session.lastCommand = 34;
                    } else if (bytes.length == 2 && bytes[0] == (byte) 0x86 && bytes[1] == (byte) 0x2A) {
                        session.lastCommand = 35;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 102) {
                    // Pending states 102 through 107 each accept only a 20-byte reply and then
                    // move to the pending code plus 100. For example, 104 with 20 bytes becomes
                    // 204, while a 19-byte reply gives 21.
                    if (bytes.length == 20) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 202;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 103) {
                    if (bytes.length == 20) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 203;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 104) {
                    if (bytes.length == 20) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 204;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 105) {
                    if (bytes.length == 20) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 205;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 106) {
                    if (bytes.length == 20) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 206;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 107) {
                    if (bytes.length == 20) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 207;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 109) {
                    // Here 109 needs exactly 1 byte, 110 exactly 6 and 112 exactly 2; the reply is
                    // then buffered the same way and the state rises by 100.
                    if (bytes.length == 1) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 209;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 110) {
                    if (bytes.length == 6) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 210;
                    } else {
                        session.lastCommand = 21;
                    }
                }else if (session.lastCommand == 112) {
                    if (bytes.length == 2) {
                        session.bufferOffset = bytes.length;
                        session.buffer = Arrays.copyOf(bytes, session.bufferOffset);
                        session.lastCommand = 212;
                    } else {
                        session.lastCommand = 21;
                    }
                } else {
                    // A reply that arrives with no matching pending request also becomes 21.
                    session.lastCommand = 21;
                }

                // Waiters are woken after every branch above, the error state 21 included, so they
                // have to check lastCommand rather than assume success.
                synchronized (session.connectLock) {

                    session.connectLock.notifyAll();

                }
            } else {
                // bytes stays null only when the encoding lookup failed, and state 22 is then set
                // without waking waiters.
                session.lastCommand = 22;
            }
        }
    }
}
