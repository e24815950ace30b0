/*
 * Carries the schedule card that the presenter builds from today's workbench entries. Cancelled
 * and already-past entries are skipped, the rest are sorted, and each becomes one row. Rows are
 * created with cardSchedule.new CardScheduleVo() because the row class is inner. At most 11 rows
 * are cached as a JSON list, without this wrapper, under card type 16.
 */
package com.belrebex.qoffice.biz.work.model.list;

import java.util.List;

/**
 * The schedule card: today's workbench items, opened by bid and workbench type.
 */
public class CardSchedule {
    private List<CardScheduleVo> data;

    public List<CardScheduleVo> getData() {
        return data;
    }

    public void setData(List<CardScheduleVo> data) {
        this.data = data;
    }

    /**
     * One workbench item; extra is its link, extendedData what the detail screen reads.
     */
    public class CardScheduleVo {
        private long bid;
        /**
         * Holds the source entry's workbench type, the same value the presenter's time and sort
         * rules switch on.
         */
        private int type;
        /**
         * Filled from the formatted time with every "至" removed.
         */
        private String timeDesc;
        /**
         * The presenter always sets this, using an empty string when the entry has no title.
         */
        private String title;
        private String extra;
        private String extendedData;

        public long getBid() {
            return bid;
        }

        public void setBid(long bid) {
            this.bid = bid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTimeDesc() {
            return timeDesc;
        }

        public void setTimeDesc(String timeDesc) {
            this.timeDesc = timeDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public String getExtendedData() {
            return extendedData;
        }

        public void setExtendedData(String extendedData) {
            this.extendedData = extendedData;
        }
    }
}
