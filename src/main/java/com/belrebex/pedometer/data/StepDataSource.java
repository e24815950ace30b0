/*
 * Contract for step data: a Context set through init, a profile and goal, step counts for today or
 * a day offset, week data, a total and a sync check.
 */
package com.belrebex.pedometer.data;

import android.content.Context;

import com.belrebex.core.util.DataCallback;
import com.belrebex.pedometer.model.PedometerProfile;
import com.belrebex.pedometer.model.WeekData;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Step data access. Queries report through DataCallback; loadStepCount and checkSyncNeeded return
 * observables.
 */
public interface StepDataSource {

    void init(Context context);

    PedometerProfile getProfile();

    void setGoal(final int goal);

    void queryTodaySteps(final DataCallback<Integer> callback);

    Observable<Integer> loadStepCount(final int dayOffset);

    void queryStepCount(final int dayOffset, final DataCallback<Integer> callback);

    void queryWeekData(final DataCallback<ArrayList<WeekData>> callback);

    Observable<Boolean> checkSyncNeeded();

    /**
     * Returns its value directly, unlike the callback and Observable queries above.
     */
    int getStepTotal();
}
