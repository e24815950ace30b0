/*
 * Mutable Parcelable record of an application notice whose sixteen fields are set through plain
 * getters and setters and can be flattened into an Android Parcel. writeToParcel and the Parcel
 * constructor are a pair that must walk the fields in the same order and with the same primitive
 * types. CREATOR is the hook Android uses to reach that constructor when unparcelling.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Application notice.
 */
public class AppMsgVo implements Parcelable {
    /**
     * Strings stay null and numeric fields stay 0 until a setter or the Parcel constructor fills
     * them.
     */
    private String appId;
    private String userId;
    private long orgId;
    private String source;
    private String title;
    private String descript;
    private String content;
    private String icon;
    private String image;
    private String btnText;
    private String btnAction;
    private String action;
    private int count;
    private int unreadCount;
    private int operType;
    private int state;

    /**
     * Empty instance for callers that fill fields through setters; no value is checked.
     */
    public AppMsgVo() {
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnAction() {
        return btnAction;
    }

    public void setBtnAction(String btnAction) {
        this.btnAction = btnAction;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven strings, one long and four ints in fixed order: appId, userId, orgId, the nine
     * strings from source to action, then count, unreadCount, operType and state. Null strings are
     * allowed because Parcel.writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(userId);
        dest.writeLong(orgId);
        dest.writeString(source);
        dest.writeString(title);
        dest.writeString(descript);
        dest.writeString(content);
        dest.writeString(icon);
        dest.writeString(image);
        dest.writeString(btnText);
        dest.writeString(btnAction);
        dest.writeString(action);
        dest.writeInt(count);
        dest.writeInt(unreadCount);
        dest.writeInt(operType);
        dest.writeInt(state);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping or inserting a field on one
     * side only shifts every later read; for example, readLong at orgId would then consume string
     * data and garble all following fields. Add new fields at the same position in both methods.
     */
    public AppMsgVo(Parcel in) {
        appId = in.readString();
        userId = in.readString();
        orgId = in.readLong();
        source = in.readString();
        title = in.readString();
        descript = in.readString();
        content = in.readString();
        icon = in.readString();
        image = in.readString();
        btnText = in.readString();
        btnAction = in.readString();
        action = in.readString();
        count = in.readInt();
        unreadCount = in.readInt();
        operType = in.readInt();
        state = in.readInt();
    }

    /**
     * Android looks this field up by the name CREATOR to recreate the object; createFromParcel
     * only delegates to the Parcel constructor.
     */
    public static final Creator<AppMsgVo> CREATOR = new Creator<AppMsgVo>() {
        @Override
        public AppMsgVo createFromParcel(Parcel source) {
            return new AppMsgVo(source);
        }

        // Returns an array of nulls of the requested size, as the Creator contract expects.
        @Override
        public AppMsgVo[] newArray(int size) {
            return new AppMsgVo[size];
        }
    };
}
