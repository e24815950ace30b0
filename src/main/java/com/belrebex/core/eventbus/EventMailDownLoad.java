package com.belrebex.core.eventbus;

/** Download of a mail attachment ended: status 1 done, 2 cancelled or failed. */
public class EventMailDownLoad {
    public String key;
    public int status;

    public EventMailDownLoad(String key, int status) {
        this.key = key;
        this.status = status;
    }
}
