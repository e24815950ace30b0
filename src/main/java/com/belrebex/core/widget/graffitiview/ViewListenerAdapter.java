/*
 * Gives empty attach and detach callbacks, so subclasses override only what they need.
 */
package com.belrebex.core.widget.graffitiview;

import android.view.View;

/**
 *
 * 适配器
 */

public abstract class ViewListenerAdapter {
    public void onAttached(View v) {
    }

    public void onDetached(View v) {
    }
}
