/*
 * View callbacks for showing scanned beacons and toggling the empty state of the scan screen.
 */
package com.belrebex.qoffice.biz.ibeacon.presenter;

import com.belrebex.core.ErrorView;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;

import java.util.List;

public interface IBeaconScanView extends ErrorView {
    void showEmptyState();

    void showBeacons(List<IBeaconVo> beaconVos);

    void setEmptyVisible(boolean visible);
}
