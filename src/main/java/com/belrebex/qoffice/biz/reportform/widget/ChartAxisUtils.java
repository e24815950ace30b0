/*
 * Derives the six tick values of a horizontal bar chart's value axis from its data. computeRange
 * finds the extremes, widened to include zero. getChartMode chooses between a one-sided axis that
 * starts at zero and a mixed axis with zero inside it. computeAxisValues rounds the extremes up to
 * tidy multiples and spreads them over five equal gaps, rounding each tick to cents away from
 * zero.
 */
package com.belrebex.qoffice.biz.reportform.widget;

import android.support.v4.util.Pair;

import com.belrebex.qoffice.biz.reportform.model.FormData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 数轴计算相关工具
 */
public class ChartAxisUtils {
    public static final int NORMAL_MODE = 1;
    public static final int TIMES_MODE = 2;

    /**
     * Mixed signs give NORMAL_MODE. Data all on one side of zero, all zero or empty gives
     * TIMES_MODE. For example, (25, -3) gives NORMAL and (25, 0) gives TIMES.
     */
    public static int getChartMode(Pair<Double, Double> valueRange) {
        if (valueRange.first * valueRange.second < 0) {
            return NORMAL_MODE;
        } else {
            return TIMES_MODE;
        }
    }

    /**
     * 计算数轴可见范围，正数的最大值和负数的最小值
     *
     * @param values 表格数据
     */
    public static Pair<Double, Double> computeRange(List<FormData> values) {
        // Both start at 0, so max is never negative and min never positive; an empty list yields
        // (0, 0).
        double min = 0d;
        double max = 0d;

        for (FormData data : values) {
            double value = data.getValue();
            if (value > max) {
                max = value;
            } else if (value < min) {
                min = value;
            }
        }
        // The order is (max, min), so callers read first as the maximum.
        return new Pair<>(max, min);
    }

    /**
     * 计算坐标的6个点
     */
    public static List<Double> computeAxisValues(Pair<Double, Double> valueRange, int mode) {
        List<Double> values = new ArrayList<>();

        //正数最大值和负数最小值
        double max = valueRange.first;
        double min = valueRange.second;
        double startValue = 0d;

        if (mode == TIMES_MODE) {

            if (max == 0d && min == 0d) {
                // 都是0，直接0~5
                Collections.addAll(values, 0d, 1d, 2d, 3d, 4d, 5d);
                return values;
            }

            //都是正数或都是负数
            double absoluteMax;
            if (max > 0) {
                absoluteMax = roundToStep(max, 5);
            } else {
                // Only negatives remain, so every tick after 0 is negative. For example, min -7.3
                // floors to -8 and rounds to -10, giving space -2 and ticks 0, -2, -4, -6, -8,
                // -10.
                absoluteMax = roundToStep(min, 5);
            }

            // For example, max 23.11 ceils to 24 and rounds to 25, giving space 5 and ticks 0, 5,
            // 10, 15, 20, 25.
            double space = ceilToCents(absoluteMax / 5);
            for (int i = 0; i < 6; i++) {
                //第一个点为0
                if (i == 0) {
                    values.add(0d);
                } else {
                    values.add(ceilToCents(i * space));
                }
            }
            return values;
        }

        //有正有负的情况
        min = Math.abs(min);
        double space;
        //0所在的位置
        int targetIndex = 2;
        // For example, max 10 and min -3: the positive side needs 12/3 = 4 and the negative side
        // 4/2 = 2. Space is 4, giving ticks -8, -4, 0, 4, 8, 12.
        if (max >= min) {
            //正数占3格，负数占2格，取能同时容纳两者的间距
            space = roundToStep(max, 3) / 3;
            double minSpace = roundToStep(min, 2) / 2;
            if (!(space >= minSpace)) {
                space = minSpace;
            }
            startValue = startValue - space * 2;
        } else {
            //正数占2格，负数占3格，取能同时容纳两者的间距
            double maxSpace = roundToStep(max, 2) / 2;
            double minSpace = roundToStep(min, 3) / 3;
            if (maxSpace >= minSpace) {
                space = maxSpace;
            } else {
                space = minSpace;
            }
            space = ceilToCents(ceilToCents(space));
            targetIndex = 3;
            startValue = ceilToCents(startValue - space * 3);
        }
        for (int i = 0; i < 6; i++) {
            // Zero is written literally rather than taken from the running sum, so the zero tick
            // is exactly 0. ReportChart matches that exact 0 to find the zero position; the sum
            // still advances past it.
            if (i == targetIndex) {
                values.add(0d);
            } else {
                values.add(startValue);
            }
            startValue = ceilToCents(startValue + space);
        }
        return values;
    }

    /**
     * 如果 Math.abs(value)>=step ,则会找到大于等于（小于等于=）value的step的倍数
     * 比如45.21 ，step = 2 ,那么是46，如果是 23.11，step=5,那么是25
     * 如果小于step，整数且step为2或5时直接返回，否则按0.01精度找step的倍数
     *
     * @param value 值
     * @param step  步数
     */
    private static double roundToStep(double value, int step) {
        // Negative values are floored toward more negative, so rounding always moves away from
        // zero.
        if (value >= step || value <= -step) {
            value = value >= step ? Math.ceil(value) : Math.floor(value);
            return roundToMultiple(value, step);
        } else {
            if (isWhole(value)) {
                //如果是整数，直接返回
                if (step == 2 || step == 5) {
                    return value;
                }
            }
            // Small values are scaled to hundredths before rounding. For example, 0.5 with step 3
            // becomes 50, rounds to 51 and returns 0.51.
            return roundToMultiple(value * 100, step) / 100;
        }
    }

    private static boolean isWhole(double value) {
        // Only values at or just above a whole number count as whole; one just below, such as
        // 2.9999999999, does not.
        double diff = value - Math.floor(value);
        if (diff < 1e-10) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 将值格式化到小数点后两位并且向远离0的方向取整
     */
    public static double ceilToCents(double value) {
        // valueOf goes through the double's decimal string, and UP rounds away from zero. For
        // example, 1.231 becomes 1.24 and -1.231 becomes -1.24.
        return BigDecimal.valueOf(value)
                .setScale(2, RoundingMode.UP)
                .doubleValue();
    }


    /**
     * 找到远离0方向上最近的step的倍数
     *
     * @param value 比如27.1
     * @param step  是5
     */
    private static double roundToMultiple(double value, int step) {
        // Java's % keeps the dividend's sign, so for negatives the remainder is at most 0. For
        // example, -8 % 5 = -3, giving -8 - (5 - 3) = -10.
        double abs = value % step;
        if (abs == 0) {
            return value;
        }
        if (value < 0) {
            return value - (step + abs);
        } else {
            return value + (step - abs);
        }
    }
}
