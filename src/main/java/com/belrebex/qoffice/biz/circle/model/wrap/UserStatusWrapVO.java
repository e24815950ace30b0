package com.belrebex.qoffice.biz.circle.model.wrap;

/**
 * The current user's standing in the org's circle, as getOrgUserStatus reports it: gagged by an
 * admin, and limited to reading.
 */
public class UserStatusWrapVO {
    private final boolean gagAdmin;
    private final boolean gagReadOnly;

    public UserStatusWrapVO(boolean gagAdmin, boolean gagReadOnly) {
        this.gagAdmin = gagAdmin;
        this.gagReadOnly = gagReadOnly;
    }

    public boolean isGagAdmin() {
        return gagAdmin;
    }

    public boolean isGagReadOnly() {
        return gagReadOnly;
    }

    /**
     * A read-only user may not use the circle.
     */
    public boolean isCanUse() {
        return !gagReadOnly;
    }
}
