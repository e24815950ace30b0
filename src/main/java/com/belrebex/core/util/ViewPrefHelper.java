package com.belrebex.core.util;

import android.view.View;

/** A marker view (such as a red dot) that shows until the user has seen it once. */
public final class ViewPrefHelper {

    private ViewPrefHelper() {
    }

    /** Shows view unless it was hidden and recorded under key. */
    public static void setVisibleByPref(View view, String key) {
        view.setVisibility(PrefsManager.getInstance().getBoolean(key, false) ? View.GONE : View.VISIBLE);
    }

    /** Hides view and remembers under key that it was seen. */
    public static void hideAndRecord(View view, String key) {
        view.setVisibility(View.GONE);
        PrefsManager.getInstance().putBooleanSync(key, true);
    }
}
