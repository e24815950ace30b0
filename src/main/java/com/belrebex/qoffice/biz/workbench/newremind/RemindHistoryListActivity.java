/*
 * Lists reminder history as WorkBenchDayVO rows in a RecyclerView that WorkBenchDayPresenter fills
 * page by page. onCreate loads the range WorkbenchUtils.getDayRange returns for the current server
 * time. Each showDays result is appended to records, the list the adapter shares, after the
 * trailing see-previous-month footer is dropped. An EventBus read event marks the matching row
 * read, and a RESULT_OK for request 10021 clears the list and reloads it, either from the stored
 * month filter or from the day range.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.eventbus.EventWorkbenchRead;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.adapter.RemindListAdapter;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RemindHistoryListActivity extends SwipeBackActivity implements WorkBenchDayView {
    @BindView(R.id.recycler_view)
    RecyclerView          recyclerView;

    private RemindListAdapter adapter;
    /**
     * The same list instance the adapter was built with; it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<WorkBenchDayVO> records = new ArrayList<>();
    /**
     * The start of the month filter last reported through showDate, or -1 when there is none; it
     * decides how request 10021 reloads.
     */
    private long filterId = -1;

    public static void start(Context context) {
        Intent intent = new Intent(context, RemindHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that pairing, the bus would keep a
        // reference to the closed activity.
        EventBus.getDefault().register(this);

        // The adapter's click callback asks the presenter to reload the current range.
        adapter = new RemindListAdapter(this, records, view->{
            ((WorkBenchDayPresenter) getPresenter()).loadCurrentRange();
        }, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initBack();

        long[] range = WorkbenchUtils.getDayRange(LoginDataManager.getInstance()
                .getServerTime());

        ((WorkBenchDayPresenter) getPresenter()).loadDays(range[0], range[1]);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showDays(List<WorkBenchDayVO> days) {
        // Only a see-previous-month footer in the last position is removed, so a new page is
        // appended after the old rows rather than after the footer.
        if (CollectionUtils.isNotEmpty(records)) {
            WorkBenchDayVO workBenchDayVO = records.get(records.size() - 1);
            if (workBenchDayVO.getType() == WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH) {
                records.remove(workBenchDayVO);
            }
        }
        // A null or empty page still triggers a refresh, so the removed footer disappears from the
        // list.
        if (CollectionUtils.isNotEmpty(days)) {
            records.addAll(days);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDate(long datetime) {

        // Only stored here; it is used on the next 10021 result.
        filterId = datetime;
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_remind_history;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public WorkBenchDayPresenter newPresenter() {
        return new WorkBenchDayPresenter();
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread, so the adapter can be
     * updated directly.
     */
    public void onEventMainThread(EventWorkbenchRead eventRead) {
        adapter.markDetailRead(eventRead.getId());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // 10021 with RESULT_OK discards all loaded pages. It reloads from filterId to range[1]
        // when a filter was set, and otherwise reloads the day range alone.
        switch (requestCode) {
            case 10021:
                records.clear();
                adapter.notifyDataSetChanged();
                long[] range = WorkbenchUtils.getDayRange(LoginDataManager.getInstance()
                                                                          .getServerTime());
                if (filterId != -1) {
                    ((WorkBenchDayPresenter) getPresenter()).loadMonths(filterId, range[1]);
                } else {
                    ((WorkBenchDayPresenter) getPresenter()).loadDays(range[0], range[1]);
                }
                break;

            default:
                break;
        }
    }
}
