/*
 * Defines the view callbacks that WageListPresenter calls: loading and error display from
 * LoadingView, delivery of the wage list, and navigation to contact an organization admin or apply
 * to become one.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import com.belrebex.core.LoadingView;
import com.belrebex.protocol.salarynote.SalaryListCo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import java.util.ArrayList;
import java.util.List;

public interface WageListContract {

    interface WageListView extends LoadingView {
        void showWageList(ArrayList<SalaryListCo> wages);

        void startContactAdmin(long orgId, List<UserVo> admins);

        void startApplyAdmin(long orgId);
    }
}
