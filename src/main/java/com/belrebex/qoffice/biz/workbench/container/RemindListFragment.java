/*
 * Shows a pull-to-refresh list of WorkBenchDayVO entries loaded by a WorkbenchMonthPresenter
 * through loadMonthDays. Loading starts in onCreateView and runs again on each swipe and on each
 * schedule-update event aimed at target 5. Results come back through showMonthDays or showError,
 * and both end the refresh spinner. One dayList, handed to the adapter at creation, is refilled in
 * place on every result. Read events mark one entry through the adapter's markDetailRead.
 */
package com.belrebex.qoffice.biz.workbench.container;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belrebex.core.BaseFragment;
import com.belrebex.core.eventbus.EventUpdateSchedule;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.workbench.adapter.RemindListAdapter;
import com.belrebex.qoffice.biz.workbench.container.contract.WorkbenchMonthPresenter;
import com.belrebex.qoffice.biz.workbench.container.contract.WorkbenchMonthView;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RemindListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, WorkbenchMonthView {

    public static RemindListFragment newInstance() {
        RemindListFragment fragment = new RemindListFragment();
        return fragment;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_remind)
    SwipeRefreshLayout mRefreshLayout;
    private RemindListAdapter adapter;
    /**
     * Holds the same list instance that is given to the adapter in onCreateView; showMonthDays
     * refills it and never reassigns it.
     */
    private List<WorkBenchDayVO> dayList = new ArrayList<>();

    @Override
    public int provideLayout() {
        return R.layout.fragment_remind_list;
    }

    @Override
    public WorkbenchMonthPresenter createPresenter() {
        return new WorkbenchMonthPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound view fields are used on the next lines, so super.onCreateView must have filled
        // them before returning.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Matched by unregister in onDestroyView; greenrobot EventBus throws when an already
        // registered subscriber registers again.
        EventBus.getDefault().register(this);
        adapter = new RemindListAdapter(getActivity(),dayList,null,1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        ((WorkbenchMonthPresenter) getPresenter()).loadMonthDays();
        return view;
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showMonthDays(List<WorkBenchDayVO> days) {
        hideRefreshing();
        // days must be non-null, because addAll throws on null; an empty result leaves the list
        // blank.
        dayList.clear();
        dayList.addAll(days);
        adapter.notifyDataSetChanged();
        // Jump to the end when the last entry is of type 0
        if (!CollectionUtils.isEmpty(dayList) && dayList.get(dayList.size() - 1).getType() ==  WorkBenchDayVO.TYPE_EMPTY){
            // The emptiness check avoids get(-1) on an empty list. With three entries whose last
            // is TYPE_EMPTY, the view scrolls to position 2.
            recyclerView.scrollToPosition(dayList.size() -1);
        }
    }

    /**
     * A swipe repeats the initial month load; the answer arrives through showMonthDays or
     * showError.
     */
    @Override
    public void onRefresh() {
        ((WorkbenchMonthPresenter) getPresenter()).loadMonthDays();
    }

    private void hideRefreshing() {
        // Turns off only a spinner that is showing. It runs on both success and error, so the
        // swipe animation always ends.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    public void onEventMainThread(EventUpdateSchedule eventUpdateSchedule) {
        // Only events aimed at target 5 reload this list; all others are ignored.
        if (eventUpdateSchedule.isTarget(5)) {
            ((WorkbenchMonthPresenter) getPresenter()).loadMonthDays();
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideRefreshing();
    }

    public void onEventMainThread(EventWorkbenchRead eventWorkbenchRead) {
        // Marks one entry by id through the adapter; nothing is reloaded.
        adapter.markDetailRead(eventWorkbenchRead.getId());
    }

}
