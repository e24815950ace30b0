/*
 * Receives bar names with their top positions from a chart so the receiver can place them itself.
 */
package com.belrebex.qoffice.biz.reportform.widget;

import com.belrebex.qoffice.biz.reportform.model.ChartName;

import java.util.List;

/**
 * Description: 图表名字位置回调
 */
public interface ChartNameCallback {

    void onNamesReady(List<ChartName> names, String tag);
}
