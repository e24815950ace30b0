package com.belrebex.qoffice.biz.circle.model;

import java.util.List;

/**
 * Payload of a work discussion (feed type 3): a title and the users it is addressed to.
 */
public class DiscussWorkVO extends FeedBaseVO {
    private String title;
    private List<SimpleUser> specialUsers;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SimpleUser> getSpecialUsers() {
        return specialUsers;
    }

    public void setSpecialUsers(List<SimpleUser> specialUsers) {
        this.specialUsers = specialUsers;
    }
}
