package com.belrebex.qoffice.biz.vote.model;

import java.io.Serializable;

/**
 * One option of a vote: its id (-1 before the server has given one), text, picture and how many
 * voted for it. Options sort by id.
 */
public class VoteOption implements Serializable, Comparable<VoteOption> {
    public int optionId = -1;
    public String name;
    public String imgUrl;
    public long counts;

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getCounts() {
        return counts;
    }

    public void setCounts(long counts) {
        this.counts = counts;
    }

    @Override
    public int compareTo(VoteOption other) {
        return Integer.compare(optionId, other.optionId);
    }
}
