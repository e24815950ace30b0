/*
 * Holds an authorisation code plus optional pay info.
 */
package com.belrebex.core.eventbus;

public class EventWeixinAuth {

    public String code;

    /**
     * The constructor does not set this field, so it stays null unless assigned.
     */
    public String payInfo;

    public EventWeixinAuth(String code) {
        this.code = code;
    }
}
