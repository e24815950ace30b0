package com.belrebex.pedometer.model;

/**
 * A step-counter reading and when it was taken. Stored as JSON in prefs: under "step_day_start" it
 * is the day's baseline (time is the day, as DateUtils.getToday() gives it), under
 * "step_count_lash_time" the last count with the time it was taken.
 */
public class DayStartSteps {
    private int steps;
    private long time;

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
