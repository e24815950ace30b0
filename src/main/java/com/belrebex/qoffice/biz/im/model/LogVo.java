/*
 * Holds a log card's name, time, bizName, color, title, a list of content lines and an action, and
 * carries them through a Parcel. Its fields match ImScheduleVo without uid and the audio and voice
 * data, and its Parcel layout keeps the same relative order.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Work log card.
 */
public class LogVo implements Parcelable {
    private String name;
    private long time;
    private String bizName;
    private String color;
    private String title;
    private List<String> content;
    private String action;

    public LogVo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getContent() {
        return content;
    }

    /**
     * Stores the list passed in without copying, so later changes the caller makes to it are seen
     * here.
     */
    public void setContent(List<String> content) {
        this.content = content;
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
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeString(bizName);
        dest.writeString(color);
        dest.writeString(title);
        // writeStringList writes the count and then each string; a null list is written as a null
        // marker.
        dest.writeStringList(content);
        dest.writeString(action);
    }

    public LogVo(Parcel in) {
        name = in.readString();
        time = in.readLong();
        bizName = in.readString();
        color = in.readString();
        title = in.readString();
        // createStringArrayList builds a new ArrayList, or returns null if a null list was
        // written, so content can be null after unparcelling.
        content = in.createStringArrayList();
        action = in.readString();
    }

    public static final Creator<LogVo> CREATOR = new Creator<LogVo>() {
        @Override
        public LogVo createFromParcel(Parcel source) {
            return new LogVo(source);
        }

        @Override
        public LogVo[] newArray(int size) {
            return new LogVo[size];
        }
    };
}
