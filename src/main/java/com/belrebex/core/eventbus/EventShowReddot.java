/*
 * Event carrying an appId string, a long orgId and an int count, all set by its constructor.
 */
package com.belrebex.core.eventbus;

public class EventShowReddot {
    public String appId;
    public long orgId;
    public int count;

    public EventShowReddot(String appId, long orgId, int count) {
        this.appId = appId;
        this.orgId = orgId;
        this.count = count;
    }
}
