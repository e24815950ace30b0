package com.belrebex.qoffice.biz.clouddiskv2.model;

import java.io.Serializable;

/**
 * A member of a shared cloud disk space. type is the member's role in the share, as the server
 * sends it in CloudDiskOrgShareGroupUser.
 */
public class ShareGroupUserVo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String uid;
    public String name;
    public int type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
