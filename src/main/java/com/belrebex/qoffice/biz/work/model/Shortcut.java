/*
 * Carries a shortcut's display, target, app and visibility fields between screens in three ways:
 * through a Parcel via CREATOR and writeToParcel, through Java serialization, and through clone. A
 * Parcel holds no field names, so the Parcel constructor and writeToParcel must handle the same
 * fields in the same order with the same types. Equality and hashing use shortCutId alone, so an
 * edited copy still matches its original in lists and sets.
 */
package com.belrebex.qoffice.biz.work.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A shortcut of the work tab (an app, H5 page or data entry), as the homepage service sends it.
 * Shortcuts are the same when their shortCutId is; the visibility setting travels with it when
 * it is handed to SelectDepAndUserActivity and back.
 */
public class Shortcut implements Parcelable, Serializable, Cloneable {
    private int type;
    private int targetType;
    private String target;
    private String name;
    private String icon;
    private int parentId;
    private int sequence;
    private String appId;
    private int appSrc;
    private int rGet;
    private long shortCutId;
    private String desc;
    private int isNew;
    private int isHot;
    private long siteId;
    private long accountId;
    private int tokenType;
    private boolean needUpdateApp;
    /**
     * The only mutable object this class holds as a field; clone gives each copy its own instance.
     */
    private VisibleVo visibleSetting;
    private int isVisibleModified;
    private long gId;
    private String bgColor;

    public Shortcut() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A field added to one method
     * must be added at the same position, and with the same read or write type, in the other.
     */
    protected Shortcut(Parcel in) {
        type = in.readInt();
        targetType = in.readInt();
        target = in.readString();
        name = in.readString();
        icon = in.readString();
        parentId = in.readInt();
        sequence = in.readInt();
        appId = in.readString();
        appSrc = in.readInt();
        rGet = in.readInt();
        shortCutId = in.readLong();
        desc = in.readString();
        isNew = in.readInt();
        isHot = in.readInt();
        siteId = in.readLong();
        accountId = in.readLong();
        tokenType = in.readInt();
        // writeToParcel stores the boolean as the byte 1 or 0, and any nonzero byte reads back as
        // true.
        needUpdateApp = in.readByte() != 0;
        // VisibleVo's class loader lets the parcel rebuild that type. A null written by
        // writeParcelable comes back as null.
        visibleSetting = in.readParcelable(VisibleVo.class.getClassLoader());
        isVisibleModified = in.readInt();
        gId = in.readLong();
        bgColor = in.readString();
    }

    /**
     * Android looks up a Parcelable type's static CREATOR field to rebuild instances. newArray
     * supplies typed arrays for parcelled Shortcut arrays.
     */
    public static final Creator<Shortcut> CREATOR = new Creator<Shortcut>() {
        @Override
        public Shortcut createFromParcel(Parcel in) {
            return new Shortcut(in);
        }

        @Override
        public Shortcut[] newArray(int size) {
            return new Shortcut[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(targetType);
        dest.writeString(target);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(parentId);
        dest.writeInt(sequence);
        dest.writeString(appId);
        dest.writeInt(appSrc);
        dest.writeInt(rGet);
        dest.writeLong(shortCutId);
        dest.writeString(desc);
        dest.writeInt(isNew);
        dest.writeInt(isHot);
        dest.writeLong(siteId);
        dest.writeLong(accountId);
        dest.writeInt(tokenType);
        dest.writeByte((byte) (needUpdateApp ? 1 : 0));
        // writeParcelable records the class name ahead of the VisibleVo data, which is how
        // readParcelable knows what to build.
        dest.writeParcelable(visibleSetting, flags);
        dest.writeInt(isVisibleModified);
        dest.writeLong(gId);
        dest.writeString(bgColor);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The badge key of this shortcut: its app id, type and source, e.g. "a1" + 1 + 0 gives "a110".
     */
    public String getUniqueId() {
        // Plain string concatenation, so a null appId yields a key starting with "null", e.g.
        // "null10".
        return appId + type + appSrc;
    }

    /**
     * Returns the same int flag as getIsHot.
     */
    public int isHot() {
        return isHot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAppSrc() {
        return appSrc;
    }

    public void setAppSrc(int appSrc) {
        this.appSrc = appSrc;
    }

    public int getRGet() {
        return rGet;
    }

    public void setRGet(int rGet) {
        this.rGet = rGet;
    }

    public long getShortCutId() {
        return shortCutId;
    }

    public void setShortCutId(long shortCutId) {
        this.shortCutId = shortCutId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public long getSiteId() {
        return siteId;
    }

    public void setSiteId(long siteId) {
        this.siteId = siteId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public boolean getNeedUpdateApp() {
        return needUpdateApp;
    }

    public void setNeedUpdateApp(boolean needUpdateApp) {
        this.needUpdateApp = needUpdateApp;
    }

    public VisibleVo getVisibleSetting() {
        return visibleSetting;
    }

    public void setVisibleSetting(VisibleVo visibleSetting) {
        this.visibleSetting = visibleSetting;
    }

    public int getIsVisibleModified() {
        return isVisibleModified;
    }

    public void setIsVisibleModified(int isVisibleModified) {
        this.isVisibleModified = isVisibleModified;
    }

    public long getGId() {
        return gId;
    }

    public void setGId(long gId) {
        this.gId = gId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Copies the shortcut with its own copy of the visibility setting.
     */
    @Override
    public Shortcut clone() {
        try {
            // Object.clone copies every field shallowly. Primitives and immutable strings can be
            // shared safely, so only visibleSetting needs its own copy.
            Shortcut result = (Shortcut) super.clone();
            if (visibleSetting != null) {
                // Changing the copy's visibility then never touches the original's. A null setting
                // stays null in the copy.
                result.visibleSetting = visibleSetting.clone();
            }
            return result;
        } catch (CloneNotSupportedException e) {
            // Shortcut implements Cloneable, so super.clone cannot throw here. The AssertionError
            // only marks that case as impossible.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check makes a subclass instance unequal to a plain Shortcut even when their
        // ids match, and rejects null.
        if (o == null || getClass() != o.getClass()) return false;
        return shortCutId == ((Shortcut) o).shortCutId;
    }

    @Override
    public int hashCode() {
        // Gives the same value as Long.hashCode(shortCutId). For example, id 5 hashes to 5,
        // matching equals, which also looks at the id alone.
        return (int) (shortCutId ^ (shortCutId >>> 32));
    }
}
