/*
 * Immutable event carrying one int count, set once and read by getCount.
 */
package com.belrebex.core.eventbus;

public class EventMatchedFriends {
    private final int count;

    public EventMatchedFriends(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
