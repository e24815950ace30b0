/*
 * Holds one row of the CLOUD_DISK_SPACE_ENTITY table: share, organisation, chat group and
 * department ids, a share type, a name, the creator, an opt type and a storage size. Every field
 * is public, so direct writes and setters are interchangeable, and the class adds no checks.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "CLOUD_DISK_SPACE_ENTITY".
 */
public class CloudDiskSpaceEntity {

    /**
     * id is a boxed Long that can be null, unlike the primitive shareId, which reads 0 when unset.
     */
    public Long id;
    public long shareId;
    public long orgId;
    /**
     * chatGroupId and deptId are independent longs; nothing here ties either of them to shareType.
     */
    public long chatGroupId;
    public long deptId;
    public int shareType;
    public String name;
    public String creatorId;
    public String creatorName;
    public int optType;
    public long storageSize;

    public CloudDiskSpaceEntity() {
    }

    /**
     * Eleven arguments are stored by position; shareId, orgId, chatGroupId and deptId are four
     * adjacent longs, so swapping any two compiles.
     */
    public CloudDiskSpaceEntity(Long id, long shareId, long orgId, long chatGroupId, long deptId, int shareType, String name, String creatorId, String creatorName, int optType, long storageSize) {
        this.id = id;
        this.shareId = shareId;
        this.orgId = orgId;
        this.chatGroupId = chatGroupId;
        this.deptId = deptId;
        this.shareType = shareType;
        this.name = name;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.optType = optType;
        this.storageSize = storageSize;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getShareId() {
        return shareId;
    }

    public void setShareId(long shareId) {
        this.shareId = shareId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getChatGroupId() {
        return chatGroupId;
    }

    public void setChatGroupId(long chatGroupId) {
        this.chatGroupId = chatGroupId;
    }

    public long getDeptId() {
        return deptId;
    }

    public void setDeptId(long deptId) {
        this.deptId = deptId;
    }

    public int getShareType() {
        return shareType;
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

    public String getCreatorId() {
        return creatorId;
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
