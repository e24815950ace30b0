/*
 * Loads meeting days for a time range through WorkbenchServiceImpl, turns the map it yields into
 * WorkBenchDayVO rows and appends them to the list the adapter shows. onCreate starts the first
 * load from the server time; the adapter's footer callback starts each later one from
 * earliestStart. loadDays shows loading, maps and subscribes, and on success stores startTime in
 * earliestStart before passing the rows to showDays, which drops the old footer row and appends.
 * records is the same list object handed to the adapter, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.adapter.MeetingListAdapter;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchServiceImpl;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Past meetings by day, as RemindHistoryListActivity lists past reminders: it starts with the
 * range WorkbenchUtils.getDayRange gives for the server time, and the "previous" footer loads the
 * range before the earliest one shown.
 */
public class MeetHistoryListActivity extends SwipeBackActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Passed to the adapter as this very object and mutated only in showDays.
     */
    private final List<WorkBenchDayVO> records = new ArrayList<>();

    private final WorkbenchRepository repository = new WorkbenchServiceImpl();

    private MeetingListAdapter adapter;

    /**
     * Start of the earliest range loaded so far.
     */
    private long earliestStart;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MeetHistoryListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MeetingListAdapter(this, records, v -> {
            // earliestStart changes only in onNext, so after a failed load the next footer click
            // requests the same range again.
            long[] previous = WorkbenchUtils.getDayRange(earliestStart);
            loadDays(previous[0], previous[1]);
        }, 2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initBack();
        // range[0] is the start and range[1] the end, in the order loadDays expects.
        long[] range = WorkbenchUtils.getDayRange(LoginDataManager.getInstance().getServerTime());
        loadDays(range[0], range[1]);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_remind_history;
    }

    /**
     * Each day of meetings becomes a row, latest first, followed by the "previous" footer (type
     * 4); a range without meetings shows the empty-month row (type 5) instead.
     */
    private void loadDays(final long startTime, final long endTime) {
        showLoading();
        // The subscription is added to mCompositeSubscription of the base activity.
        mCompositeSubscription.add(repository.loadWorkbenchByTag(startTime, endTime)
                .map(map -> {
                    List<WorkBenchDayVO> days = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(map)) {
                        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : map.entrySet()) {
                            // Each entry is inserted at index 0, so rows come out in reverse of
                            // the map's iteration order: keys iterated as 1, 2, 3 give rows 3, 2,
                            // 1.
                            days.add(0, new WorkBenchDayVO(entry.getKey(), entry.getValue()));
                        }
                    } else {
                        // A map rejected by isNotEmpty yields a single no-data row carrying
                        // startTime instead of day rows.
                        days.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, startTime));
                    }
                    // The footer is appended in both branches, so an empty range can still be
                    // paged past.
                    days.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH));
                    return days;
                })
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<WorkBenchDayVO>>() {
                    @Override
                    public void onNext(List<WorkBenchDayVO> days) {
                        earliestStart = startTime;
                        showDays(days);
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, message) -> showError(message));
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The trailing footer of the previous page is replaced by the new page.
     */
    private void showDays(List<WorkBenchDayVO> days) {
        // Example: records [A, B, footer] plus days [C, footer] become [A, B, C, footer], so only
        // one footer ever ends the list.
        if (CollectionUtils.isNotEmpty(records) && records.get(records.size() - 1).getType() == WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH) {
            records.remove(records.size() - 1);
        }
        records.addAll(days);
        adapter.notifyDataSetChanged();
    }
}
