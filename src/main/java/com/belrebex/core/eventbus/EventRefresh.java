package com.belrebex.core.eventbus;

/** Asks the web view to reload, or to load url when it is set. */
public class EventRefresh {
    public String url;
}
