package com.belrebex.qoffice.biz.circle.model;

/**
 * Title and tag shown above a hobby, work or ask-help feed. Either may be null.
 */
public class FeedTitleTag {
    private final String title;
    private final String tag;

    public FeedTitleTag(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
