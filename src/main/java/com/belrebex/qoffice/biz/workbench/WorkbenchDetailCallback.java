/*
 * Contract for receiving a WorkbenchDetailVo once its details have been loaded.
 */
package com.belrebex.qoffice.biz.workbench;

import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;

public interface WorkbenchDetailCallback {

    void onDetailLoaded(WorkbenchDetailVo vo);
}
