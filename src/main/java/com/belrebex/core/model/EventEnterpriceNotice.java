package com.belrebex.core.model;

/** A company notice pushed to everyone; it stays in prefs and is shown on resume until read. */
public class EventEnterpriceNotice {

    public String title;
    public String content;
    public String action;

    public EventEnterpriceNotice(String title, String content, String action) {
        this.title = title;
        this.content = content;
        this.action = action;
    }
}
