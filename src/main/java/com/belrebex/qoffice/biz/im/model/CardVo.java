/*
 * Holds a cardId and an orgName as strings and passes them through a Parcel in that order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Business card body.
 */
public class CardVo implements Parcelable {
    private String cardId;
    private String orgName;

    public CardVo() {
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both values are strings and may be null. The Parcel constructor reads them back in this
        // order, so swapping these lines without changing it would exchange cardId and orgName.
        dest.writeString(cardId);
        dest.writeString(orgName);
    }

    public CardVo(Parcel in) {
        cardId = in.readString();
        orgName = in.readString();
    }

    public static final Creator<CardVo> CREATOR = new Creator<CardVo>() {
        @Override
        public CardVo createFromParcel(Parcel source) {
            return new CardVo(source);
        }

        @Override
        public CardVo[] newArray(int size) {
            return new CardVo[size];
        }
    };
}
