/*
 * Holds a system notice card's title, content, description lines, colour, action and state, and
 * moves it between Android components as a Parcel. writeToParcel writes the six fields in a fixed
 * order, and the Parcel constructor reached through CREATOR reads them back in that same order.
 * The two must change together.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * System notice card.
 */
public class NewSystemVo implements Parcelable {
    private String title;
    private String content;
    /**
     * Description lines. A null list survives a parcel round trip as null, and a non-null one
     * comes back as a new ArrayList.
     */
    private List<String> desc;
    private String color;
    private String action;
    private int state;

    public NewSystemVo() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // Zero means none of the fields is a file descriptor, so no CONTENTS_FILE_DESCRIPTOR bit
        // is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout: title, content, desc, color, action, state. A new
        // field must go in at the same position in the Parcel constructor.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeStringList(desc);
        dest.writeString(color);
        dest.writeString(action);
        dest.writeInt(state);
    }

    public NewSystemVo(Parcel in) {
        title = in.readString();
        content = in.readString();
        desc = in.createStringArrayList();
        color = in.readString();
        action = in.readString();
        state = in.readInt();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * supplies typed arrays.
     */
    public static final Creator<NewSystemVo> CREATOR = new Creator<NewSystemVo>() {
        @Override
        public NewSystemVo createFromParcel(Parcel source) {
            return new NewSystemVo(source);
        }

        @Override
        public NewSystemVo[] newArray(int size) {
            return new NewSystemVo[size];
        }
    };
}
