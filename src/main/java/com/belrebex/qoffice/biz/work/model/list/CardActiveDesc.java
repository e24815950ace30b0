/*
 * Pairs a count with a date description string. The no-argument constructor leaves count at 0 and
 * dateDesc null, and the other constructor sets both at once.
 */
package com.belrebex.qoffice.biz.work.model.list;

public class CardActiveDesc {
    private int count;
    private String dateDesc;

    public CardActiveDesc() {

    }

    public CardActiveDesc(int count, String dateDesc) {
        this.count = count;
        this.dateDesc = dateDesc;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(String dateDesc) {
        this.dateDesc = dateDesc;
    }
}
