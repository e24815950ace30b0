/*
 * Pairs a distance as a double with an integer count. Both are set once in the constructor and
 * only read afterward.
 */
package com.belrebex.pedometer.holder;

public class MetricPair {
    private double distance;
    private int count;
    public MetricPair(double distance, int count) {
        this.distance = distance;
        this.count = count;
    }

    public double getDistance() {
        return distance;
    }

    public int getCount() {
        return count;
    }
}
