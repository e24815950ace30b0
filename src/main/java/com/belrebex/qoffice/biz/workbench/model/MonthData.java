/*
 * Holds one month's calendar markers: a set of integer days that have events, and a map from
 * integer keys to festival names.
 */
package com.belrebex.qoffice.biz.workbench.model;

import android.support.v4.util.ArrayMap;

import java.util.Set;

public class MonthData {
    private Set<Integer> hasEventDay;
    private ArrayMap<Integer, String> festivals = new ArrayMap<Integer, String>();

    public MonthData(Set<Integer> hasEventDay, ArrayMap<Integer, String> festivals) {
        super();
        this.hasEventDay = hasEventDay;
        this.festivals = festivals;
    }

    public Set<Integer> getHasEventDay() {
        return hasEventDay;
    }

    public void setHasEventDay(Set<Integer> hasEventDay) {
        this.hasEventDay = hasEventDay;
    }

    public ArrayMap<Integer, String> getFestivals() {
        return festivals;
    }

    public void setFestivals(ArrayMap<Integer, String> festivals) {
        this.festivals = festivals;
    }

    /**
     * Empties both collections in place; since the constructor keeps the caller's references
     * rather than copies, the caller's set and map are emptied too.
     */
    public void clear() {
        this.hasEventDay.clear();
        this.festivals.clear();
    }

    /**
     * ArrayMap.get returns null for a key with no entry, so days without a festival yield null
     * rather than an exception.
     */
    public String getFestival(int index) {
        return festivals.get(index);
    }
}
