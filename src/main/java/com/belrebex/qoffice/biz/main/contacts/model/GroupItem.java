package com.belrebex.qoffice.biz.main.contacts.model;

import com.belrebex.qoffice.biz.im.model.GroupVo;

/**
 * One row of the groups tab: its type (11 create entry, 33/55 org/other section titles, 22/44
 * org/other groups), the group of a group row and the count of a title row.
 */
public class GroupItem {

    public final int type;
    public GroupVo groupVo;
    public int size;

    public GroupItem(int type) {
        this.type = type;
    }
}
