/*
 * Carries one figure for display: the unscaled value as computed, the rounded text to show, and
 * the unit label that goes with that text.
 */
package com.belrebex.pedometer.model;

public class TotalInfoVo {
    private double originData;
    private String showData;
    private String unit;

    public double getOriginData() {
        return originData;
    }

    public void setOriginData(double originData) {
        this.originData = originData;
    }

    public String getShowData() {
        return showData;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
