/*
 * Handles taps on the video fragment's device list. Position 0 is skipped and position - 1 indexes
 * deviceList. Unlike the mirror list, there is no check against the connected device, so every tap
 * past 0 reselects and notifies the listener with 1.
 */
package com.hpplay.link;

import android.view.View;
import android.widget.AdapterView;

import com.hpplay.bean.CastDevice;
import com.hpplay.util.CastLog;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final HpplayVideoFragment fragment;

    VideoItemClickListener(HpplayVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (position > 0) {
                fragment.selectedIndex = position - 1;
                fragment.disconnectView.setVisibility(View.GONE);
                CastLog.debug("HpplayVideoFragment", fragment.deviceList.size() + "---setOnItemClickListener---" + (HpplayVideoFragment.deviceSelectListener == null));
                fragment.adapter.setSelectedPosition(fragment.selectedIndex);
                HpplayVideoFragment.deviceSelectListener.onDeviceSelected((CastDevice) fragment.deviceList.get(position - 1), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
