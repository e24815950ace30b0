/*
 * Carries one department's ids and an optional name between modules; equality and hashing use only
 * orgId and deptId, so two instances that differ only in name are equal and share a hash.
 */
package com.belrebex.router.model;

/** A department of an org, handed between modules. Equal when org and department ids match. */
public class DepartmentInfo {

    private final long orgId;
    private final long deptId;
    private final String deptName;

    public DepartmentInfo(long orgId, long deptId) {
        // The name is null in this form, and equals ignores it.
        this(orgId, deptId, null);
    }

    public DepartmentInfo(long orgId, long deptId, String deptName) {
        this.orgId = orgId;
        this.deptId = deptId;
        this.deptName = deptName;
    }

    public long getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is also false for null, so equals(null) returns false.
        if (!(o instanceof DepartmentInfo)) {
            return false;
        }
        DepartmentInfo other = (DepartmentInfo) o;
        return orgId == other.orgId && deptId == other.deptId;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves, then combined as orgId
        // * 31 + deptId; e.g. orgId 1 and deptId 2 give 1 * 31 + 2 = 33.
        return (int) (orgId ^ (orgId >>> 32)) * 31 + (int) (deptId ^ (deptId >>> 32));
    }
}
