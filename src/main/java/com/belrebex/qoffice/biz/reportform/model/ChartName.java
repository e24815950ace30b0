package com.belrebex.qoffice.biz.reportform.model;

/**
 * A bar name the chart leaves to its owner to draw, with the y of the bar's top.
 */
public class ChartName {
    private float top;
    private String name;

    public ChartName(float top, String name) {
        this.top = top;
        this.name = name;
    }

    public float getTop() {
        return top;
    }

    public String getName() {
        return name;
    }
}
