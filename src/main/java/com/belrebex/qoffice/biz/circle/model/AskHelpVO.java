package com.belrebex.qoffice.biz.circle.model;

/**
 * Payload of an ask-for-help post (feed type 4).
 */
public class AskHelpVO extends FeedBaseVO {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
