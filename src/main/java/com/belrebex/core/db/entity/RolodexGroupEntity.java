/*
 * Holds one group as an id and a name, with plain getters and setters and no checks.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "ROLODEX_GROUP_ENTITY".
 */
public class RolodexGroupEntity {

    /**
     * A primitive long, so an entity built with the no-arg constructor has id 0.
     */
    private long groupId;
    private String groupName;

    public RolodexGroupEntity() {
    }

    public RolodexGroupEntity(long groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

}
