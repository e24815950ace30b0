/*
 * Shows a pull-to-refresh list of WorkBenchDayVO entries loaded by a WorkbenchDayPresenter.
 * Loading starts in onCreateView and runs again on each swipe and on each schedule-update event
 * aimed at target 3. The presenter answers through showDays or showError, and both stop the
 * refresh spinner. One dayList, handed to the adapter at creation, is refilled in place on every
 * result. Read events from the event bus update a single entry through the adapter without
 * reloading.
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
import com.belrebex.qoffice.biz.workbench.adapter.MeetingListAdapter;
import com.belrebex.qoffice.biz.workbench.container.contract.WorkbenchDayPresenter;
import com.belrebex.qoffice.biz.workbench.container.contract.WorkbenchDayView;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MeetingListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, WorkbenchDayView {

    public static MeetingListFragment newInstance() {
        MeetingListFragment fragment = new MeetingListFragment();
        return fragment;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.srl_meeting)
    SwipeRefreshLayout mRefreshLayout;
    private MeetingListAdapter adapter;
    /**
     * Holds the same list instance that is passed to the adapter in onCreateView; showDays clears
     * and refills it but never reassigns it.
     */
    private List<WorkBenchDayVO> dayList = new ArrayList<>();

    @Override
    public int provideLayout() {
        return R.layout.fragment_meeting_list;
    }

    @Override
    public WorkbenchDayPresenter createPresenter() {
        return new WorkbenchDayPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The @BindView fields are used right below, so they must already be filled when
        // super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Paired with unregister in onDestroyView. greenrobot EventBus throws if an already
        // registered subscriber registers again, so each view creation needs its matching
        // destruction.
        EventBus.getDefault().register(this);
        adapter = new MeetingListAdapter(getActivity(),dayList,null,1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        ((WorkbenchDayPresenter) getPresenter()).loadDays();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDays(List<WorkBenchDayVO> days) {
        hideRefreshing();
        // days must be non-null, since addAll throws on null; an empty list simply clears the
        // display.
        dayList.clear();
        dayList.addAll(days);
        adapter.notifyDataSetChanged();
        // Jump to the end when the last entry is of type 0
        if (!CollectionUtils.isEmpty(dayList) && dayList.get(dayList.size() - 1).getType() ==  WorkBenchDayVO.TYPE_EMPTY){
            // The emptiness check above keeps get from being called with index -1. With five
            // entries whose last is TYPE_EMPTY, this scrolls to position 4.
            recyclerView.scrollToPosition(dayList.size() -1);
        }
    }

    /**
     * A swipe reloads through the same presenter call as the first load, and the result returns
     * through showDays or showError.
     */
    @Override
    public void onRefresh() {
        ((WorkbenchDayPresenter) getPresenter()).loadDays();
    }

    private void hideRefreshing() {
        // Only an active spinner is turned off. It is called from both showDays and showError, so
        // a failed load still ends the swipe animation.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideRefreshing();
    }

    public void onEventMainThread(EventUpdateSchedule eventUpdateSchedule) {
        // Only events aimed at target 3 trigger a reload; this list ignores all others.
        if (eventUpdateSchedule.isTarget(3)) {
            ((WorkbenchDayPresenter) getPresenter()).loadDays();
        }
    }

    public void onEventMainThread(EventWorkbenchRead eventWorkbenchRead) {
        // Updates one entry by id through the adapter without asking the presenter for new data.
        adapter.markAsRead(eventWorkbenchRead.getId());
    }
}
