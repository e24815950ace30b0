/*
 * Stores a schedule card's fields and carries them through a Parcel; the fields include an audio
 * url with its duration, a voice wave held as a list of integers, and a list of content strings.
 * The wave is set from an int array but read back as a List<Integer>. writeToParcel and the Parcel
 * constructor handle all eleven fields in one order, using a generic list call for the wave and
 * string-list calls for content.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Schedule or meeting invite card.
 */
public class ImScheduleVo implements Parcelable {
    private String uid;
    private String name;
    private long time;
    private String audioUrl;
    private int duration;
    /** The wave of the voice note, one level a sample. */
    private List<Integer> voice;
    private String bizName;
    private String color;
    private String title;
    private List<String> content;
    private String action;

    public ImScheduleVo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes levels changes this object;
     * it stays null until setVoice or the Parcel constructor runs.
     */
    public List<Integer> getVoice() {
        return voice;
    }

    /**
     * Always replaces voice with a new list and copies each level in order, so {3, 7, 2} gives [3,
     * 7, 2]. A null array gives an empty list rather than null, so getVoice does not return null
     * after this call.
     */
    public void setVoice(int[] wave) {
        voice = new ArrayList<>();
        if (wave != null) {
            for (int level : wave) {
                voice.add(level);
            }
        }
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
     * Keeps the list passed in rather than a copy; null is accepted and written to the Parcel as a
     * null list.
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
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeString(audioUrl);
        dest.writeInt(duration);
        // writeList stores each element with its type tag, which is why the reader passes
        // Integer's class loader.
        dest.writeList(voice);
        dest.writeString(bizName);
        dest.writeString(color);
        dest.writeString(title);
        dest.writeStringList(content);
        dest.writeString(action);
    }

    public ImScheduleVo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        time = in.readLong();
        audioUrl = in.readString();
        duration = in.readInt();
        // readList appends into an existing list, so voice is created first; a null voice written
        // by writeToParcel therefore comes back as an empty list.
        voice = new ArrayList<>();
        in.readList(voice, Integer.class.getClassLoader());
        bizName = in.readString();
        color = in.readString();
        title = in.readString();
        // createStringArrayList returns null when a null list was written, so content, unlike
        // voice, stays null across the round trip.
        content = in.createStringArrayList();
        action = in.readString();
    }

    public static final Creator<ImScheduleVo> CREATOR = new Creator<ImScheduleVo>() {
        @Override
        public ImScheduleVo createFromParcel(Parcel source) {
            return new ImScheduleVo(source);
        }

        @Override
        public ImScheduleVo[] newArray(int size) {
            return new ImScheduleVo[size];
        }
    };
}
