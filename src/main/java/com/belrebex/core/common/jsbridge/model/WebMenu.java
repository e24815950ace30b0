package com.belrebex.core.common.jsbridge.model;

/** A menu entry that a page sets through the "menu" bridge call: its name, action and badge count. */
public class WebMenu {

    private String name;
    private String action;
    private int unreadCount;

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
