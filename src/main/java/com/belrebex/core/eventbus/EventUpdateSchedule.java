/*
 * Holds a set of integer targets and answers whether a given target is in that set.
 */
package com.belrebex.core.eventbus;

import java.util.HashSet;

public class EventUpdateSchedule {

    /**
     * Stays null when the no-argument constructor is used and setTargets is never called.
     */
    private HashSet<Integer> targets;


    public EventUpdateSchedule(HashSet<Integer> targets) {
        this.targets = targets;
    }

    /**
     * Wraps one target in a new set; a null target is stored as a null element.
     */
    public EventUpdateSchedule(Integer target) {
        this.targets = new HashSet<>();
        targets.add(target);
    }

    public EventUpdateSchedule() {
    }

    public HashSet<Integer> getTargets() {
        return this.targets;
    }

    public void setTargets(HashSet<Integer> targets) {
        this.targets = targets;
    }

    /**
     * Returns false when the set is null instead of throwing; for targets {3, 5}, isTarget(5) is
     * true and isTarget(4) is false.
     */
    public boolean isTarget(int target) {
        return targets == null ? false : targets.contains(target);
    }
}
