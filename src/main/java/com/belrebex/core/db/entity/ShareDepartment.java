/*
 * Holds one department record: a boxed row id separate from the department's own id, its
 * organization and parent, ordering and version numbers, names, a parent-id string and a user
 * count. The class stores these values and derives nothing, so it does not keep parentId and
 * parentIds in step with each other.
 */
package com.belrebex.core.db.entity;

/**
 * Entity mapped to table "SHARE_DEPARTMENT".
 */
public class ShareDepartment {

    /**
     * The only boxed field, so it alone can be null; it is distinct from departmentId.
     */
    private Long id;
    private long departmentId;
    private long orgId;
    private long parentId;
    /**
     * An int stored as given; nothing here sorts departments by it.
     */
    private int sequence;
    private long version;
    private String name;
    private String description;
    private String orgName;
    /**
     * Text rather than a list type, so any ids it holds are not parsed here or checked against
     * parentId.
     */
    private String parentIds;
    private long userCounts;

    public ShareDepartment() {
    }

    /**
     * Assigns the eleven arguments by position. departmentId, orgId and parentId are adjacent
     * longs, so swapping them compiles without error.
     */
    public ShareDepartment(Long id, long departmentId, long orgId, long parentId, int sequence, long version, String name, String description, String orgName, String parentIds, long userCounts) {
        this.id = id;
        this.departmentId = departmentId;
        this.orgId = orgId;
        this.parentId = parentId;
        this.sequence = sequence;
        this.version = version;
        this.name = name;
        this.description = description;
        this.orgName = orgName;
        this.parentIds = parentIds;
        this.userCounts = userCounts;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getParentIds() {
        return parentIds;
    }

    public void setParentIds(String parentIds) {
        this.parentIds = parentIds;
    }

    public long getUserCounts() {
        // Returns the stored count; it is not computed from any members.
        return userCounts;
    }

    public void setUserCounts(long userCounts) {
        this.userCounts = userCounts;
    }

}
