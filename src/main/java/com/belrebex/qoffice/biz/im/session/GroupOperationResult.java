package com.belrebex.qoffice.biz.im.session;

import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.List;

/**
 * Who has read a group message: the members with their read flags, and whether it went out by SMS.
 */
public class GroupOperationResult {
    public List<GroupMemberVo> members;
    public boolean isMsm;
}
