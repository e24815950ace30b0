/*
 * Event with one public enable flag, false unless the poster sets it.
 */
package com.belrebex.core.eventbus;

public class EventSelectSmile {
    public boolean enable;
}
