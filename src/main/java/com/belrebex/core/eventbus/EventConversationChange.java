/*
 * Describes a change to one conversation, identified by cid, as a set of independent flags and
 * member lists.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.List;

public class EventConversationChange {
    public String cid;
    public boolean isDetroy;
    public boolean isQuit;
    public List<GroupMemberVo> addMemberList;
    public List<String> kickoutMemberIdList;
    public boolean isModifyName;
    public boolean isModifyNotice;
    public boolean isModifyCreator;
    public boolean isBackMask;  //云圈是否需要背景蒙层
    public boolean modifyJoinType; //是否修改加群类型

    public boolean backgrougChange; //云圈是否背景发生变化


    /**
     * Sets only cid; every boolean starts false and both member lists start null until the sender
     * assigns them directly.
     */
    public EventConversationChange(String cid) {
        this.cid = cid;
    }
}
