package com.belrebex.qoffice.biz.workbench.model;

/**
 * Where a team schedule sorts among the day's schedules: by the team order of its first and
 * second joiner. A schedule for the whole team (allIn) sorts by firstOrder alone.
 */
public class ScheduleOrder {

    private final int firstOrder;

    private final int secondOrder;

    private final boolean allIn;

    /**
     * A schedule for the whole team.
     */
    public ScheduleOrder(int firstOrder) {
        this.firstOrder = firstOrder;
        this.secondOrder = firstOrder;
        this.allIn = true;
    }

    public ScheduleOrder(int firstOrder, int secondOrder) {
        this.firstOrder = firstOrder;
        this.secondOrder = secondOrder;
        this.allIn = false;
    }

    public int getFirstOrder() {
        return firstOrder;
    }

    public int getSecondOrder() {
        return secondOrder;
    }

    public boolean isAllIn() {
        return allIn;
    }
}
