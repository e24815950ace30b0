package com.belrebex.mail.compose;

/**
 * The HTML around the user's text in a reply, forward or draft: the quoted content, the point after
 * the opening markup where the quote header and the user's text go (cursor), and the point before
 * the closing markup where a footer goes (selection).
 */
public class EditorState {
    private StringBuilder buffer = new StringBuilder();
    private int cursor;
    private int selection;

    public void setBuffer(StringBuilder buffer) {
        this.buffer = buffer == null ? new StringBuilder() : buffer;
        cursor = Math.min(cursor, this.buffer.length());
        selection = Math.min(selection, this.buffer.length());
    }

    /** Replaces the whole content, as setBuffer. */
    public void setText(StringBuilder text) {
        setBuffer(text);
    }

    /** Inserts markup at the cursor (such as the quote header); the points after it move along. */
    public void setText(String text) {
        if (text == null) {
            return;
        }
        buffer.insert(cursor, text);
        selection += text.length();
    }

    public String getText() {
        return buffer.toString();
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setOffset(Integer offset) {
        this.cursor = offset == null ? 0 : offset;
    }

    public int getCursor() {
        return cursor;
    }

    public void setSelection(int selection) {
        this.selection = selection;
    }

    public void setCursorPosition(Integer position) {
        this.selection = position == null ? buffer.length() : position;
    }

    public int getSelection() {
        return selection;
    }

    /**
     * The content with the user's text put at the cursor and the footer before the closing markup.
     */
    public String compose(String userText, String footer) {
        StringBuilder sb = new StringBuilder(buffer);
        int footerAt = Math.max(Math.min(selection, sb.length()), Math.min(cursor, sb.length()));
        if (footer != null) {
            sb.insert(footerAt, footer);
        }
        if (userText != null) {
            sb.insert(Math.min(cursor, sb.length()), userText);
        }
        return sb.toString();
    }
}
