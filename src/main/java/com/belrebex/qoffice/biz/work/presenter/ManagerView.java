/*
 * Receives ManagerPresenter's flattened entries, and a callback when saving them succeeds.
 */
package com.belrebex.qoffice.biz.work.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.work.model.ManagerTypeVo;

import java.util.List;

public interface ManagerView extends LoadingView {

    void showManagerTypes(List<ManagerTypeVo> managerTypeVos);

    void onSaveSuccess();

}
