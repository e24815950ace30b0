package com.belrebex.core.eventbus;

/** Data behind a workbench card of the given type changed. */
public class EventCardDataChanged {
    private final int cardType;

    public EventCardDataChanged(int cardType) {
        this.cardType = cardType;
    }

    public int getCardType() {
        return cardType;
    }
}
