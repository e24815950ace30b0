package com.belrebex.core.util;

import android.content.Context;

/**
 * Shows a hint (a tip, an intro dialog) only the first time: the key is remembered in the global
 * preference store, which outlives logout, once the hint has been shown.
 */
public class OnceHintHelper {

    public interface ShowCallback {
        void onShow();
    }

    /** The same callback under its other name. */
    public interface OnHintListener extends ShowCallback {
        void hint();

        @Override
        default void onShow() {
            hint();
        }
    }

    /** The hint belongs to the screen given; its state is kept per app. */
    public OnceHintHelper(Context context) {
    }

    /** Calls callback unless the hint under key was shown before; returns whether it showed. */
    public boolean showOnce(String key, ShowCallback callback) {
        PrefsManager prefs = PrefsManager.getGlobalInstance();
        if (prefs.getBoolean(key, false)) {
            return false;
        }
        prefs.putBooleanSync(key, true);
        callback.onShow();
        return true;
    }
}
