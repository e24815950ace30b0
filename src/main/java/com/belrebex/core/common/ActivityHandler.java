/*
 * Contract for actions that test an Activity with check and act on it with handle.
 */
package com.belrebex.core.common;

import android.app.Activity;

public interface ActivityHandler {
    boolean check(Activity activity);
    void handle(Activity activity);
}
