/*
 * Reports a mirroring status as one of three int constants.
 */
package com.belrebex.core.eventbus;

public class EventMirrorStatus {

    public static final int MIRROR_CONNECTED = 1;
    public static final int MIRROR_FAILED = 2;
    public static final int MIRROR_DISCONNECTED = 3;

    /**
     * The constructor stores any int, so values other than 1, 2 and 3 are not rejected.
     */
    public int status;

    public EventMirrorStatus(int status) {
        this.status = status;
    }
}
