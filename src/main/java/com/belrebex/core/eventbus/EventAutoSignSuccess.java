/*
 * Immutable event holding an int type code, a long time value and a url string, all fixed at
 * construction and read back through one getter each.
 */
package com.belrebex.core.eventbus;

public class EventAutoSignSuccess {
    private final int type;
    private final long time;
    private final String url;

    public EventAutoSignSuccess(int type, long time, String url) {
        this.type = type;
        this.time = time;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
