package com.belrebex.qoffice.biz.contacts.model;

/**
 * One row of an org level: a title (type 0), a department (1), a colleague (2) or the member
 * count; only the field of its type is set.
 */
public class OrgViewItem {

    public int type;
    public String title;
    public BranchVo branchVo;
    public UserVo userVo;
    public int size;
}
