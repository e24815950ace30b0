/*
 * Holds one card's id, name, click and more actions, two int flags and its content string.
 * Equality and hashing both depend on cardId alone, so a card can be found in lists, sets and maps
 * by id whatever its other fields hold.
 */
package com.belrebex.qoffice.biz.work.model;

/**
 * A data card of the work tab. cardData is the card's last loaded content as JSON, kept locally between loads; cards are equal when their ids are.
 */
public class DataCardVo {
    private long cardId;
    private String cardName;
    private String clickAction;
    private String moreAction;
    private int clicked;
    private int showType;
    private String cardData;

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getMoreAction() {
        return moreAction;
    }

    public void setMoreAction(String moreAction) {
        this.moreAction = moreAction;
    }

    public int getClicked() {
        return clicked;
    }

    public void setClicked(int clicked) {
        this.clicked = clicked;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof test lets a subclass instance equal a DataCardVo with the same id, and
        // rejects null.
        if (!(o instanceof DataCardVo)) return false;
        // Only the id is compared, so a card whose cardData was replaced by a newer load still
        // equals its older copy.
        return cardId == ((DataCardVo) o).cardId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of the id into the low 32 by XOR, which gives the same value as
        // Long.hashCode. For example, an id of (1L << 32) | 1 hashes to 1 ^ 1 = 0.
        return (int) (cardId ^ (cardId >>> 32));
    }
}
