/*
 * Handles taps on the mirror fragment's device list. List positions are one ahead of deviceList
 * indices and position 0 is ignored, so position 3 selects deviceList.get(2). The selection is
 * stored on the fragment. The device is passed to the static deviceSelectListener with 0, unless
 * it is the device already being mirrored.
 */
package com.hpplay.link;

import android.view.View;
import android.widget.AdapterView;

import com.hpplay.bean.CastDevice;
import com.hpplay.util.CastLog;

class MirrorItemClickListener implements AdapterView.OnItemClickListener {
    final HpplayMirrorFragment fragment;

    MirrorItemClickListener(HpplayMirrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (position > 0) {
                fragment.selectedIndex = position - 1;
                // Short-circuit evaluation means getConnectedDevice is only called while
                // mirroring. Tapping the device that is currently mirroring changes nothing beyond
                // selectedIndex.
                if (!HpplayLinkControl.getInstance().isMirroring()
                        || !((CastDevice) fragment.deviceList.get(fragment.selectedIndex)).getId().equals(HpplayLinkControl.getInstance().getConnectedDevice().getId())) {
                    fragment.disconnectView.setVisibility(View.GONE);
                    CastLog.debug("HpplayMirrorFragment", fragment.deviceList.size() + "---setOnItemClickListener---" + (HpplayMirrorFragment.deviceSelectListener == null));
                    fragment.adapter.setSelectedPosition(fragment.selectedIndex);
                    HpplayMirrorFragment.deviceSelectListener.onDeviceSelected((CastDevice) fragment.deviceList.get(position - 1), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
