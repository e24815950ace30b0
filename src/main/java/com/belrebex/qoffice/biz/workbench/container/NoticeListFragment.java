/*
 * Shows a pull-to-refresh list of ScheduleListVo items from a SchedulePresenter, which reports
 * back through showSchedules, showGroupedSchedules, showSchedulesFrom or showError. The first two
 * replace the adapter's items, while showSchedulesFrom appends to them. pendingId holds the start
 * time of the last appended load, or -1 after a full load. It decides how a schedule-update event
 * for target 2 reloads. The adapter reports date-range changes back to this fragment, which then
 * asks the presenter for that range.
 */
package com.belrebex.qoffice.biz.workbench.container;

import android.app.Activity;
import android.content.Intent;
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
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.workbench.adapter.NoticeListAdapter;
import com.belrebex.qoffice.biz.workbench.container.contract.SchedulePresenter;
import com.belrebex.qoffice.biz.workbench.container.contract.ScheduleView;
import com.belrebex.qoffice.biz.workbench.model.ScheduleListVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, ScheduleView, DateRangeListener {

    @BindView(R.id.rv_notice_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_notice)
    SwipeRefreshLayout mRefreshLayout;

    private NoticeListAdapter adapter;
    /**
     * Holds the start time from the last showSchedulesFrom call, or -1 when the list came from a
     * full load. onEventMainThread reads it to choose between loadScheduleGroups and
     * loadSchedules. A start time of -1 cannot be told apart from the unset state.
     */
    private long pendingId = -1;

    public static NoticeListFragment newInstance() {
        NoticeListFragment fragment = new NoticeListFragment();
        return fragment;
    }

    @Override
    public int provideLayout() {
        return R.layout.fragment_notice_list;
    }

    @Override
    public SchedulePresenter createPresenter() {
        return new SchedulePresenter();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        // The adapter starts empty; items arrive only through the show callbacks below.
        adapter = new NoticeListAdapter(getActivity(), new ArrayList<>());
        // Routes the adapter's date-range callbacks to onDateRangeChanged.
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        ((SchedulePresenter) getPresenter()).loadSchedules();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the parent tears down the view, matching the register in
        // onCreateView; registering again without this would throw in greenrobot EventBus.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSchedules(List<ScheduleListVo> scheduleListVos) {
        // A full load clears the pending start time, so the next update event calls loadSchedules.
        pendingId = -1;
        hideRefreshing();
        adapter.setItems(scheduleListVos);
    }

    @Override
    public void showGroupedSchedules(List<ScheduleListVo> scheduleListVos) {
        // Unlike showSchedules, this leaves pendingId as it was, so a later update event repeats
        // loadScheduleGroups with the same start time.
        hideRefreshing();
        adapter.setItems(scheduleListVos);
    }

    @Override
    public void showSchedulesFrom(List<ScheduleListVo> scheduleListVos, long startTime) {
        // Recorded before the empty check, so the start time is kept whether or not items came
        // back. For example, startTime 1000 with an empty list appends one type 4 item whose data
        // is 1000 and leaves pendingId at 1000. Unlike the other show methods, this one does not
        // call hideRefreshing.
        pendingId = startTime;
        if (CollectionUtils.isEmpty(scheduleListVos)) {
            // Nothing loaded: append a type 4 entry carrying the start time
            ScheduleListVo scheduleListVo = new ScheduleListVo();
            scheduleListVo.setType(4);
            scheduleListVo.setData(startTime);
            adapter.addItem(scheduleListVo);
            return;
        }
        // Appends instead of replacing, so earlier items stay in the list.
        adapter.addAllItems(scheduleListVos);
    }

    /**
     * Asks the presenter for schedules between start and end, and records an analytics event each
     * time the range changes.
     */
    @Override
    public void onDateRangeChanged(long start, long end) {
        ((SchedulePresenter) getPresenter()).loadScheduleRange(start, end);
        EventTracker.onEvent(AnalyticsEvents.NOTICE_RANGE_LOADED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 10006 reloads the full list; any other result
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            ((SchedulePresenter) getPresenter()).loadSchedules();
        }
    }

    public void onEventMainThread(EventUpdateSchedule eventUpdateSchedule) {
        // Events not aimed at target 2 are ignored. A matching event reloads groups from pendingId
        // when an appended load is pending, and reloads the whole list otherwise.
        if (eventUpdateSchedule.isTarget(2)) {
            if (pendingId != -1) {
                ((SchedulePresenter) getPresenter()).loadScheduleGroups(pendingId);
            } else {
                ((SchedulePresenter) getPresenter()).loadSchedules();
            }
        }
    }

    /**
     * A swipe always reloads the full list; pendingId is reset once showSchedules delivers the
     * result.
     */
    @Override
    public void onRefresh() {
        ((SchedulePresenter) getPresenter()).loadSchedules();
    }

    private void hideRefreshing() {
        // Called on success and on error, so the swipe spinner stops either way; it is turned off
        // only when it is showing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideRefreshing();
    }

    public void onEventMainThread(EventWorkbenchRead eventWorkbenchRead) {
        // Updates one item by id in the adapter without reloading.
        adapter.markAsRead(eventWorkbenchRead.getId());
    }

}
