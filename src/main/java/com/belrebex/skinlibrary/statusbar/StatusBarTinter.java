/*
 * Sets one activity's status bar to the current skin's version of a colour resource; below
 * Lollipop apply does nothing.
 */
package com.belrebex.skinlibrary.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.belrebex.skinlibrary.loader.SkinManager;

/**
 * Colours the activity's status bar with the skin's colour resource.
 */
public class StatusBarTinter {

    private final Activity activity;
    private final int colorResId;

    public StatusBarTinter(Activity activity, int colorResId) {
        this.activity = activity;
        this.colorResId = colorResId;
    }

    public void apply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Without this window flag the window does not draw the status bar background, and the
        // colour set next would not show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour comes from the skin when one is loaded and has the entry, else from the app.
        window.setStatusBarColor(SkinManager.getInstance().getResource(colorResId, "color").getColor());
    }
}
