package com.belrebex.qoffice.biz.circle.model;

/**
 * The unread-message banner: how many new messages, and who sent the latest.
 */
public class NewMessageVO {
    private int newMsgCount;
    private SimpleUser lastUser;

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public SimpleUser getLastUser() {
        return lastUser;
    }

    public void setLastUser(SimpleUser lastUser) {
        this.lastUser = lastUser;
    }
}
