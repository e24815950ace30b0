/*
 * Holds one message string, given to the constructor.
 */
package com.belrebex.core.eventbus;

public class EventNewFriend {

    public EventNewFriend(String msg) {
        this.msg = msg;
    }

    public String msg;
}
