/*
 * Carries the message box summary as an unread count and a list of previews. The two are set
 * separately, so the count need not match the list size.
 */
package com.belrebex.qoffice.biz.work.model.list;

import java.util.List;

/**
 * The message box row: the unread count of internal conversations and up to two previews.
 */
public class MessageBox {
    private int newMessageCount;
    /**
     * Null until set; getMessages returns this same list, not a copy.
     */
    private List<NewMessage> messages;

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public void setNewMessageCount(int newMessageCount) {
        this.newMessageCount = newMessageCount;
    }

    public List<NewMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<NewMessage> messages) {
        this.messages = messages;
    }

    /**
     * One conversation preview.
     */
    public class NewMessage {
        /**
         * Kept as ready-made text and never parsed here.
         */
        private String time;
        private String title;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
