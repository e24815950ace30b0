/*
 * Carries the list shown on the approval-start card. The presenter passes the holder of this card
 * to a repository loader, then turns the card into JSON and caches it under card type 11 with the
 * holder's show type. The list is stored and returned as the same reference, so changes through
 * getData() change the card itself.
 */
package com.belrebex.qoffice.biz.work.model.list;

import java.util.List;

/**
 * The card of approvals the user started, each with its template, approver and elapsed time.
 */
public class CardApproveStart {
    /**
     * Null until setData runs, so readers must check it first.
     */
    private List<ApproveStart> data;

    public List<ApproveStart> getData() {
        return data;
    }

    public void setData(List<ApproveStart> data) {
        this.data = data;
    }

    /**
     * One started approval; uid and name are of its current approver.
     */
    public class ApproveStart {
        /**
         * ApproveStart is a non-static inner class, so a row can only be created from a card
         * instance.
         */
        private String id;
        private String approveTypeDesc;
        private long startTime;
        private String uid;
        private String name;
        private long timeConsuming;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getApproveTypeDesc() {
            return approveTypeDesc;
        }

        public void setApproveTypeDesc(String approveTypeDesc) {
            this.approveTypeDesc = approveTypeDesc;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getTimeConsuming() {
            return timeConsuming;
        }

        public void setTimeConsuming(long timeConsuming) {
            this.timeConsuming = timeConsuming;
        }
    }
}
