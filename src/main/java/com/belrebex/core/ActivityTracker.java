/*
 * Process-wide holder for one current Activity, kept only through a weak reference so the tracker
 * never keeps a finished screen reachable on its own.
 */
package com.belrebex.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ActivityTracker {

    private WeakReference<Activity> activityRef;

    private static ActivityTracker instance = new ActivityTracker();

    private ActivityTracker() {

    }

    public static ActivityTracker getInstance() {
        return instance;
    }

    public Activity getActivity() {
        // Null when nothing was set, after setActivity(null) cleared the reference, or once the
        // Activity has been garbage-collected.
        return activityRef != null ? activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        if (activity == null) {
            if (activityRef != null) {
                activityRef.clear();
            }
        } else {
            activityRef = new WeakReference<Activity>(activity);
        }
    }
}
