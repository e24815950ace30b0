package com.belrebex.qoffice.biz.videoroom.model;

import com.belrebex.qoffice.biz.workbench.model.MemberAble;

/**
 * A video meeting member (protocol VideoUser). status is the member's current status, 0 until the
 * member has seen the meeting; recvStatus is the answer to the call: 0 not answered, 1 refused,
 * 2 accepted.
 */
public class VideoUserVO implements MemberAble, Cloneable {

    private String uid;
    private String name;
    private int status;
    private int recvStatus;

    public VideoUserVO() {
    }

    public VideoUserVO(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    @Override
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRecvStatus() {
        return recvStatus;
    }

    public void setRecvStatus(int recvStatus) {
        this.recvStatus = recvStatus;
    }

    /**
     * A member whose status has left 0 has seen the meeting.
     */
    public boolean isRead() {
        return status != 0;
    }

    @Override
    public VideoUserVO clone() {
        try {
            return (VideoUserVO) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VideoUserVO that = (VideoUserVO) o;
        return uid != null ? uid.equals(that.uid) : that.uid == null;
    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }
}
