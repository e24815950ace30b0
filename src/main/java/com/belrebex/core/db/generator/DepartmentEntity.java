/*
 * Holds one department record as plain fields: identifiers for itself, its parent and its
 * organization, ordering and size figures, a depth level, naming strings, a path and a version.
 * Callers fill it either through the all-fields constructor or through the no-argument constructor
 * plus setters. setDaoSession binds it to a session and also caches the department DAO that
 * session supplies. Two extra getters expose existing fields under other names.
 */
package com.belrebex.core.db.generator;

public class DepartmentEntity {
    private Long departmentId;
    private Long parentDepartmentId;
    private Long organizationId;
    private Long sortOrder;
    private Long memberCount;
    private Integer level;
    private String name;
    private String shortName;
    private String code;
    private String path;
    private Long version;

    /**
     * Marked transient, so Java serialization skips this field and myDao; a deserialized instance
     * has both null until setDaoSession is called again.
     */
    private transient DaoSessionImpl daoSession;

    private transient DepartmentDao myDao;

    public DepartmentEntity() {
    }

    /**
     * Arguments are assigned in declaration order. Eight of them share the Long type, so swapping,
     * say, sortOrder and memberCount still compiles and silently stores each value in the other's
     * field.
     */
    public DepartmentEntity(Long departmentId, Long parentDepartmentId, Long organizationId, Long sortOrder,
            Long memberCount, Integer level, String name, String shortName, String code, String path, Long version) {
        this.departmentId = departmentId;
        this.parentDepartmentId = parentDepartmentId;
        this.organizationId = organizationId;
        this.sortOrder = sortOrder;
        this.memberCount = memberCount;
        this.level = level;
        this.name = name;
        this.shortName = shortName;
        this.code = code;
        this.path = path;
        this.version = version;
    }

    /** Binds the session and caches its department DAO. */
    public void setDaoSession(DaoSessionImpl daoSession) {
        this.daoSession = daoSession;
        // A null session also clears the cached DAO rather than leaving one from an earlier
        // session in place.
        myDao = daoSession != null ? daoSession.getDepartmentDao() : null;
    }

    public Long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Long departmentId) {
        this.departmentId = departmentId;
    }

    public Long getParentDepartmentId() {
        return parentDepartmentId;
    }

    public void setParentDepartmentId(Long parentDepartmentId) {
        this.parentDepartmentId = parentDepartmentId;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(Long memberCount) {
        this.memberCount = memberCount;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Long getVersion() {
        return version;
    }

    // Names the contact store reads the same columns by.
    public Long getOrgId() {
        // Reads parentDepartmentId, not organizationId, so setParentDepartmentId changes what this
        // returns.
        return parentDepartmentId;
    }

    public String getParentIds() {
        // Reads code, so setCode changes what this returns; no separate field backs it.
        return code;
    }
}
