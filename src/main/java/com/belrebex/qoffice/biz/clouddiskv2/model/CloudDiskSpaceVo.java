package com.belrebex.qoffice.biz.clouddiskv2.model;

import java.io.Serializable;

/**
 * A cloud disk space of an organisation: its public space, a shared space or a chat group's
 * space (shareType tells which). optType is the current user's right in it; 1 means the user
 * created the share.
 */
public class CloudDiskSpaceVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long shareId;
    public long orgId;
    public long chatGroupId;
    public long deptId;
    public int shareType;
    public String name;
    public String creatorId;
    public String creatorName;
    public int optType;
    public long storageSize;

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public int getOptType() {
        return optType;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public long getStorageSize() {
        return storageSize;
    }

    public void setStorageSize(long storageSize) {
        this.storageSize = storageSize;
    }
}
