/*
 * Handles the video fragment's disconnect click. It works the same way as the mirror version, but
 * sets castType to 2.
 */
package com.hpplay.link;

import android.view.View;

import com.hpplay.util.CastManager;

class VideoClickListener implements View.OnClickListener {
    final HpplayVideoFragment fragment;

    VideoClickListener(HpplayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.disconnectView.setSelected(true);
        fragment.disconnectView.setVisibility(View.VISIBLE);
        CastManager.castType = 2;
        fragment.selectedIndex = -1;
        if (fragment.adapter != null)
            fragment.adapter.setMode(2);
        HpplayLinkControl.getInstance().sendControl(null, 0);
        HpplayLinkControl.getInstance().disconnectDevice();
    }
}
