package com.belrebex.qoffice.biz.circle.model;

/**
 * Payload of a hobby discussion (feed type 2): the hobby sub type and its tag name.
 */
public class DiscussHobbyVO extends FeedBaseVO {
    private int subType;
    private String tag;

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
