package com.belrebex.pedometer.holder;

/**
 * Sticky request to open a ranking page: to is the dot-separated page index ("1.1" is the company
 * tab), uid the user to scroll to, if any.
 */
public class PageJumpEvent {
    private String to;
    private String uid;

    public PageJumpEvent(String to, String uid) {
        this.to = to;
        this.uid = uid;
    }

    public String getTo() {
        return to;
    }

    public String getUid() {
        return uid;
    }
}
