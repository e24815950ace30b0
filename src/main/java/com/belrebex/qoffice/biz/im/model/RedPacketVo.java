/*
 * Holds a red packet card, with its id, type, title, state, an ImAddressVo and a list of ImUserVo,
 * and carries it as a Parcel. writeToParcel writes the primitives and title first, then the
 * address as a Parcelable and the users as a typed list. The Parcel constructor, reached through
 * CREATOR, reads them in the same order, so ImAddressVo and ImUserVo must be Parcelable too.
 */
package com.belrebex.qoffice.biz.im.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * Red packet card.
 */
public class RedPacketVo implements Parcelable {
    private long packetId;
    private int type;
    private String title;
    private int state;
    private ImAddressVo address;
    private List<ImUserVo> userList;

    public RedPacketVo() {
    }

    public long getPacketId() {
        return packetId;
    }

    public void setPacketId(long packetId) {
        this.packetId = packetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ImAddressVo getAddress() {
        return address;
    }

    public void setAddress(ImAddressVo address) {
        this.address = address;
    }

    public List<ImUserVo> getUserList() {
        return userList;
    }

    public void setUserList(List<ImUserVo> userList) {
        this.userList = userList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(packetId);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(state);
        // writeParcelable stores the class name with the object, so the read side passes
        // ImAddressVo's class loader. A null address is written and read back as null.
        dest.writeParcelable(address, flags);
        dest.writeTypedList(userList);
    }

    public RedPacketVo(Parcel in) {
        packetId = in.readLong();
        type = in.readInt();
        title = in.readString();
        state = in.readInt();
        address = in.readParcelable(ImAddressVo.class.getClassLoader());
        // createTypedArrayList builds each element through ImUserVo.CREATOR and returns null when
        // a null list was written.
        userList = in.createTypedArrayList(ImUserVo.CREATOR);
    }

    public static final Creator<RedPacketVo> CREATOR = new Creator<RedPacketVo>() {
        @Override
        public RedPacketVo createFromParcel(Parcel source) {
            return new RedPacketVo(source);
        }

        @Override
        public RedPacketVo[] newArray(int size) {
            return new RedPacketVo[size];
        }
    };
}
