package com.belrebex.core.common.jsbridge.model;

/** A line of text with an optional description, such as a service number and its hours. */
public class TextVo {

    private final String text;
    private final String desc;

    public TextVo(String text, String desc) {
        this.text = text;
        this.desc = desc;
    }

    public String getText() {
        return text;
    }

    public String getDesc() {
        return desc;
    }
}
