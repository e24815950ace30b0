package com.belrebex.qoffice.biz.circle.model;

/**
 * A user as the work circle shows it: id and display name. Two users are equal when their ids are.
 */
public class SimpleUser {
    private String userId;
    private String name;

    public SimpleUser() {
    }

    public SimpleUser(String userId) {
        this.userId = userId;
    }

    public SimpleUser(String userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SimpleUser that = (SimpleUser) o;
        return userId != null ? userId.equals(that.userId) : that.userId == null;
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    /**
     * The display name, as CircleHelper.joinUserNames lists it.
     */
    @Override
    public String toString() {
        return name;
    }
}
