/*
 * An empty type with only a no-argument constructor.
 */
package com.belrebex.core.eventbus;

public class EventCloseBusCallInterface {
    public EventCloseBusCallInterface(){
    }
}
