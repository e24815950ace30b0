/*
 * View callbacks for deleted or completed team reminders, plus loading state.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.core.LoadingView;

public interface TeamRemindActionView extends LoadingView {

    void onDeleteSuccess();
    void onCompleteSuccess();
}
