/*
 * Callbacks the edit presenter uses to report success, show a loaded beacon, show a save failure
 * and show department ids.
 */
package com.belrebex.qoffice.biz.ibeacon.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.ibeacon.model.IBeaconVo;

import java.util.ArrayList;

public interface IBeaconEditView extends LoadingView {
    void onSuccess();

    void showBeacon(IBeaconVo iBeaconVo);


    void showSaveError(String error);

	void showDepartmentIds(ArrayList<Long> childIds);
}
