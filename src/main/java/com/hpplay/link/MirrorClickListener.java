/*
 * Handles the mirror fragment's disconnect click. It shows the disconnect view as selected, clears
 * the list selection, sets castType to 1, switches the adapter to mode 2, and then sends a control
 * with null and 0 before disconnecting the device.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.util.CastManager;

class MirrorClickListener implements View.OnClickListener {
    final HpplayMirrorFragment fragment;

    MirrorClickListener(HpplayMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.disconnectView.setSelected(true);
        fragment.disconnectView.setVisibility(View.VISIBLE);
        // -1 means no device row is selected.
        fragment.selectedIndex = -1;
        CastManager.castType = 1;
        if (fragment.adapter != null)
            fragment.adapter.setMode(2);
        HpplayLinkControl.getInstance().sendControl(null, 0);
        HpplayLinkControl.getInstance().disconnectDevice();
    }
}
