package com.belrebex.core.eventbus;

/** Person detail: key is the selected tab title, isShowPhone asks to reveal phone numbers. */
public class EventPerson {
    public String key;
    public boolean isShowPhone;
}
