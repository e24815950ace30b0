/*
 * Summarizes an organization's member counts, allCount and activeCount, together with a list of
 * CardActiveDesc entries.
 */
package com.belrebex.qoffice.biz.work.model.list;

import java.util.List;

public class CardOrgStatus {
    private int allCount;
    private int activeCount;
    private List<CardActiveDesc> mActiveDesc;

    public CardOrgStatus() {

    }

    public CardOrgStatus(int allCount,int activeCount, List<CardActiveDesc> activeDesc) {
        this.allCount = allCount;
        this.activeCount = activeCount;
        this.mActiveDesc = activeDesc;
    }

    public int getAllCount() {
        return allCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public List<CardActiveDesc> getActiveDesc() {
        return mActiveDesc;
    }

    public void setActiveDesc(List<CardActiveDesc> mActiveDesc) {
        this.mActiveDesc = mActiveDesc;
    }

    /**
     * Copies all three fields from status; the list is shared by reference rather than copied, and
     * a null status throws NullPointerException.
     */
    public void setValue(CardOrgStatus status){
        this.allCount = status.getAllCount();
        this.activeCount = status.getActiveCount();
        this.mActiveDesc = status.getActiveDesc();
    }
}
