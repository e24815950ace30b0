/*
 * Holds a total day count and total step count and turns the steps into display-ready calories and
 * distance via StepCalculator. Each result is packed in a TotalInfoVo with the raw value, a
 * one-decimal string and a unit. The unit switches to a ten-thousand or thousand scale for large
 * values.
 */
package com.belrebex.pedometer.model;

import com.belrebex.pedometer.StepCalculator;

import java.math.BigDecimal;

public class TotalInfo {
    private int totalDay;
    private long totalStep;

    public int getTotalDay() {
        return totalDay;
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
    }

    public long getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(long totalStep) {
        this.totalStep = totalStep;
    }

    public TotalInfoVo getTotalCal(int height,int weight){
        TotalInfoVo totalInfoVo = new TotalInfoVo();
        double cal = StepCalculator.calcCalories(height, weight, totalStep);
        totalInfoVo.setOriginData(cal);
        String unit = "千卡";
        // At 10000 kilocalories or more, the shown value is divided by 10000 and given the
        // ten-thousand unit, so 23456 shows as 2.3. The origin data was set before this step and
        // keeps 23456.
        if (cal >= 10000) {
            cal = cal / 10000;
            unit = "万千卡";
        }

        // new BigDecimal(double) keeps the exact binary value, so the half-up rounding to one
        // place works on that exact value.
        totalInfoVo.setShowData(new BigDecimal(cal).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
        totalInfoVo.setUnit(unit);

        return totalInfoVo;
    }

    public TotalInfoVo getTotalDistance(int height){
        TotalInfoVo totalInfoVo = new TotalInfoVo();
        // Divided by 1000 to match the kilometre unit. At 1000 km or more it is divided again for
        // display, so 2500 shows as 2.5 thousand km while the origin data stays 2500.
        double distance = StepCalculator.calcDistance(height, totalStep)/1000;
        totalInfoVo.setOriginData(distance);
        String unit = "公里";
        if (distance >= 1000) {
            distance = distance / 1000;
            unit = "千公里";
        }

        totalInfoVo.setShowData(new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP).toString());
        totalInfoVo.setUnit(unit);

        return  totalInfoVo;
    }

}
