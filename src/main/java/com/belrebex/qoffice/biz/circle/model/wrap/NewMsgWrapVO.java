/*
 * Carries a getOrgUserNewMsg reply: the new messages and the feed contents they point to, read
 * together by callers.
 */
package com.belrebex.qoffice.biz.circle.model.wrap;

import com.belrebex.protocol.workcirclestruct.WorkCircleContent;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;

import java.util.List;

/**
 * The reply of getOrgUserNewMsg: the user's new messages and the feeds they refer to.
 */
public class NewMsgWrapVO {
    /**
     * Both lists are kept exactly as passed, with no copy or null check, so a null list reaches
     * callers unchanged.
     */
    private final List<WorkCircleNewMessage> newMsgs;
    private final List<WorkCircleContent> contentInfos;

    public NewMsgWrapVO(List<WorkCircleNewMessage> newMsgs, List<WorkCircleContent> contentInfos) {
        this.newMsgs = newMsgs;
        this.contentInfos = contentInfos;
    }

    public List<WorkCircleNewMessage> getNewMsgs() {
        return newMsgs;
    }

    public List<WorkCircleContent> getContentInfos() {
        return contentInfos;
    }
}
