/*
 * Supplies the schedule screen's layout resource through provideLayout and adds nothing else.
 */
package com.belrebex.qoffice.biz.workbench.fragment;

import com.belrebex.core.BaseFragment;
import com.belrebex.uban.R;

public class ScheduleFragment extends BaseFragment {

    @Override
    public int provideLayout() {
        return R.layout.fragment_schedule;
    }


}
