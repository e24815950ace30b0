/*
 * Holds a money notice's title, money text, desc, a list of DataVo rows and an action, and carries
 * them through a Parcel. The rows are nested Parcelables: they are written with writeTypedList and
 * rebuilt through DataVo.CREATOR, so DataVo's own field order decides their layout inside this
 * one.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Money notice: title, amount, description and key-value rows.
 */
public class MoneySystemVo implements Parcelable {
    private String title;
    /**
     * money is kept as a string, not a number, so no rounding or formatting happens here.
     */
    private String money;
    private String desc;
    private List<DataVo> data;
    private String action;

    public MoneySystemVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<DataVo> getData() {
        return data;
    }

    public void setData(List<DataVo> data) {
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(money);
        dest.writeString(desc);
        // writeTypedList writes the row count and then each DataVo through its own writeToParcel;
        // a null list is written as a null marker and reads back as null.
        dest.writeTypedList(data);
        dest.writeString(action);
    }

    public MoneySystemVo(Parcel in) {
        title = in.readString();
        money = in.readString();
        desc = in.readString();
        // Uses DataVo.CREATOR to build each row, so the result is a new ArrayList of fresh DataVo
        // objects.
        data = in.createTypedArrayList(DataVo.CREATOR);
        action = in.readString();
    }

    public static final Creator<MoneySystemVo> CREATOR = new Creator<MoneySystemVo>() {
        @Override
        public MoneySystemVo createFromParcel(Parcel source) {
            return new MoneySystemVo(source);
        }

        @Override
        public MoneySystemVo[] newArray(int size) {
            return new MoneySystemVo[size];
        }
    };
}
