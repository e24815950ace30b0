/*
 * Holds one chart point: an integer value plotted on the y-axis and the label drawn below its
 * x-position.
 */
package com.belrebex.qoffice.biz.work.widget;

public class ChartItem {

    private int value;

    private String label;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    
}
