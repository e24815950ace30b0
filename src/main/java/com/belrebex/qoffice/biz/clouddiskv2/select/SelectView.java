/*
 * Callbacks DiskSelectPresenter uses to hand loaded lists, move success, errors and a check-coded
 * file back to the select screen.
 */
package com.belrebex.qoffice.biz.clouddiskv2.select;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.clouddiskv2.model.DiskFileInfoVo;

import java.util.List;

public interface SelectView extends LoadingView {
    void showFiles(List<DiskFileInfoVo> list);

    void onMoveSuccess();

    void showErrorToast(String msg);

    void onFileSaved(DiskFileInfoVo file);
}
