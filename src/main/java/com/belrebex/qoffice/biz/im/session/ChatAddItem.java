package com.belrebex.qoffice.biz.im.session;

/**
 * One entry of the chat add-menu: its icon (which also tells the actions apart) and its label.
 */
public class ChatAddItem {
    public int iconResId;
    public String text;

    public ChatAddItem(int iconResId, String text) {
        this.iconResId = iconResId;
        this.text = text;
    }
}
