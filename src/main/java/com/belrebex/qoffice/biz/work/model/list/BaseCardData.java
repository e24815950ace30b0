/*
 * Holds one card's display state together with a payload of any type. showType is meant to take
 * one of the four TYPE_ constants, the other fields carry request and action settings, and
 * cardData holds the typed content. Each member is a plain getter or setter with no checks, so
 * callers must keep showType within the constant range themselves.
 */
package com.belrebex.qoffice.biz.work.model.list;

public class BaseCardData<T> {
    public static final int TYPE_LOADING = 0;
    public static final int TYPE_SAMPLE = 1;
    public static final int TYPE_LOADING_FAILED = 2;
    public static final int TYPE_DATA = 3;

    /**
     * An unset showType is 0, which equals TYPE_LOADING, until setShowType is called.
     */
    private int showType;
    private boolean needRequest;
    private String clickAction;
    private String moreAction;
    private String name;
    private int clicked;
    private T cardData;


    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isNeedRequest() {
        return needRequest;
    }

    public void setNeedRequest(boolean needRequest) {
        this.needRequest = needRequest;
    }

    public int getClicked() {
        return clicked;
    }

    public void setClicked(int clicked) {
        this.clicked = clicked;
    }

    public String getMoreAction() {
        return moreAction;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getCardData() {
        return cardData;
    }

    public void setCardData(T cardData) {
        this.cardData = cardData;
    }
}
