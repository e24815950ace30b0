/*
 * Event with one public isDel flag, false unless the poster sets it.
 */
package com.belrebex.core.eventbus;

public class EventUserInfoChange {
    public boolean isDel;
}
