/*
 * Wraps a list of approval entries for a card. Each ApproveHandle holds an entry's id, sender
 * name, type description, next approvers, template name, meeting invite id and a gone flag.
 * setData stores the given list reference as is and getData returns that same reference.
 */
package com.belrebex.qoffice.biz.work.model.list;

import com.belrebex.protocol.approvestruct.AppUserInfo;

import java.util.List;

public class CardApproveHandle {

    public static final int ANSWER_AGREE = 1;
    public static final int ANSWER_REJECT = 2;

    private List<ApproveHandle> mData;

    public List<ApproveHandle> getData() {
        return mData;
    }

    public void setData(List<ApproveHandle> data) {
        mData = data;
    }

    /**
     * ApproveHandle is a non-static inner class, so each instance must be created through an
     * enclosing CardApproveHandle instance, as in outer.new ApproveHandle().
     */
    public class ApproveHandle{
        private String id;
        private String senderName;
        private String approveTypeDesc;
        /**
         * nextApproves and the single nextTo are stored independently, and nothing here keeps them
         * consistent with each other.
         */
        private List<AppUserInfo> nextApproves;
        private AppUserInfo nextTo;
        private String templateName;
        private long meetingInviteId;  //会议通知审批id
        /**
         * gone starts false and changes only through setGone; its getter is named getGone rather
         * than isGone.
         */
        private boolean gone = false;

        public boolean getGone() {
            return gone;
        }

        public void setGone(boolean gone) {
            this.gone = gone;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getApproveTypeDesc() {
            return approveTypeDesc;
        }

        public void setApproveTypeDesc(String approveTypeDesc) {
            this.approveTypeDesc = approveTypeDesc;
        }

        public List<AppUserInfo> getNextApproves() {
            return nextApproves;
        }

        public void setNextApproves(List<AppUserInfo> nextApproves) {
            this.nextApproves = nextApproves;
        }

        public AppUserInfo getNextTo() {
            return nextTo;
        }

        public void setNextTo(AppUserInfo nextTo) {
            this.nextTo = nextTo;
        }

        public String getTemplateName() {
            return templateName;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public long getMeetingInviteId() {
            return meetingInviteId;
        }

        public void setMeetingInviteId(long meetingInviteId) {
            this.meetingInviteId = meetingInviteId;
        }
    }
}
