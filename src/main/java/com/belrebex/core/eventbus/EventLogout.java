package com.belrebex.core.eventbus;

/** Logout; isFinish closes the main screen, errorMsg is shown on the login screen. */
public class EventLogout {
    public boolean isFinish;
    public String errorMsg;
}
