/*
 * Carries a card's nine strings for text, image, link, action, source and styling, followed by
 * count, isShare, orgId and state. Apart from plain getters and setters, it only flattens these
 * into a Parcel and reads them back. writeToParcel and the Parcel constructor walk the fields in
 * one fixed order, and CREATOR is the hook the Android framework uses to rebuild instances.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Link or assistant card: title, content, image, target url or action, source and read state.
 */
public class AssistantVo implements Parcelable {
    private String title;
    private String content;
    private String image;
    private String url;
    private String action;
    private String from;
    private String fromIcon;
    private String preTitle;
    private String color;
    /**
     * count, isShare and state are plain ints with no range check; a new instance holds 0 in each,
     * and orgId starts at 0 too.
     */
    private int count;
    private int isShare;
    private long orgId;
    private int state;

    public AssistantVo() {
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getPreTitle() {
        return preTitle;
    }

    public void setPreTitle(String preTitle) {
        this.preTitle = preTitle;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nine strings go first, then count, isShare, orgId and state. The reader must consume
        // the same types in the same sequence, because a Parcel carries no field names: reading a
        // long where an int was written shifts every later field.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(action);
        dest.writeString(from);
        dest.writeString(fromIcon);
        dest.writeString(preTitle);
        dest.writeString(color);
        dest.writeInt(count);
        dest.writeInt(isShare);
        dest.writeLong(orgId);
        dest.writeInt(state);
    }

    /**
     * Mirrors writeToParcel step for step; adding a field means adding it at the same position in
     * both methods.
     */
    public AssistantVo(Parcel in) {
        title = in.readString();
        content = in.readString();
        image = in.readString();
        url = in.readString();
        action = in.readString();
        from = in.readString();
        fromIcon = in.readString();
        preTitle = in.readString();
        color = in.readString();
        count = in.readInt();
        isShare = in.readInt();
        orgId = in.readLong();
        state = in.readInt();
    }

    /**
     * The framework looks this field up by its name CREATOR; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<AssistantVo> CREATOR = new Creator<AssistantVo>() {
        @Override
        public AssistantVo createFromParcel(Parcel source) {
            return new AssistantVo(source);
        }

        @Override
        public AssistantVo[] newArray(int size) {
            return new AssistantVo[size];
        }
    };
}
