/*
 * Receives the loaded department list, each entry carrying its report types.
 */
package com.belrebex.qoffice.biz.reportform.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.reportform.model.ReportDeptVo;

import java.util.List;

public interface ReportDeptView extends LoadingView {
    void showDepts(List<ReportDeptVo> reportDeptVos);
}
