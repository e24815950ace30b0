/*
 * Event carrying one boolean isSuccess flag, given to its constructor.
 */
package com.belrebex.core.eventbus;

public class EventQrcodeSuccess {
    public boolean isSuccess;

    public EventQrcodeSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
