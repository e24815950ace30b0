/*
 * Carries a file id, a user name, an int type and a share id.
 */
package com.belrebex.core.eventbus;

public class EventDiskPush {
    public long fileId;
    public String userName;
    public int type;
    /**
     * The constructor does not set this field, so it stays 0 unless assigned afterwards.
     */
    public long shareId;


    public EventDiskPush(long fileId, String userName, int type) {

        this.type=type;
        this.fileId=fileId;
        this.userName=userName;
    }

}
