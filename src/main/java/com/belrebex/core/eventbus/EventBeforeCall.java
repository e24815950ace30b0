/*
 * Holds one text string, given to the constructor.
 */
package com.belrebex.core.eventbus;

public class EventBeforeCall {

    public EventBeforeCall(String content) {
        this.content = content;
    }

    public String content;
}
