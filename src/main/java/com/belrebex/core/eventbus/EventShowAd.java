/*
 * Event carrying two strings, image and action, both set by its constructor.
 */
package com.belrebex.core.eventbus;

public class EventShowAd {
    public String image;
    public String action;

    public EventShowAd(String image, String action) {
        this.image = image;
        this.action = action;
    }
}
