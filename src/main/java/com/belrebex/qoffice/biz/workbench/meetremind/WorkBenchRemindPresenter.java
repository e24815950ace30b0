/*
 * Builds the workbench list for a WorkBenchRemindView from loadWorkbenchByTag, which yields a map
 * from time keys to lists. loadDays turns each entry into one item. loadMonths also adds
 * placeholder items for months without data. Both end the list with a see-previous-month footer.
 * loadDays records its startTime in selectedTime so refresh can reload the day range around it,
 * and every stream is tracked in one CompositeDisposable for detach.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchServiceImpl;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class WorkBenchRemindPresenter {

    private MeetRemindContract.WorkBenchRemindView view;
    private WorkbenchRepository model;
    private CompositeDisposable subscription;
    /**
     * startTime of the last successful loadDays. It is 0 until then, and loadMonths never changes
     * it.
     */
    private long selectedTime;

    WorkBenchRemindPresenter(MeetRemindContract.WorkBenchRemindView view) {
        this.view = view;
        model = new WorkbenchServiceImpl();
        subscription = DisposableUtils.getOrCreateComposite(subscription);
    }

    public void loadDays(long startTime, long endTime) {
        view.showLoading();
        subscription.add(model.loadWorkbenchByTag(startTime, endTime)
                .map(map -> {
                    List<WorkBenchDayVO> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(map)) {
                        for (Map.Entry entry : map.entrySet()) {
                            // Each entry is inserted at index 0, so the list holds the entries in
                            // the reverse of the map's iteration order.
                            list.add(0, new WorkBenchDayVO(((Long) entry.getKey()).longValue(), (List) entry.getValue()));
                        }
                    } else {
                        // With no entries, a single no-data item stamped with startTime stands in
                        // for the whole range.
                        list.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, startTime));
                    }
                    // The footer is appended in both cases, so the list always has at least one
                    // item.
                    list.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH));
                    return list;
                })
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onDaysLoaded((List<WorkBenchDayVO>) o);
                    }

                    public void onDaysLoaded(List<WorkBenchDayVO> list) {
                        view.hideLoading();
                        // selectedTime changes only here, after success, so a failed load keeps
                        // the previous value for refresh.
                        selectedTime = startTime;
                        view.showDayList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            view.hideLoading();
                            view.showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void loadMonths(long startTime, long endTime) {
        view.showLoading();
        subscription.add(model.loadWorkbenchByTag(startTime, endTime)
                .map(map -> {
                    List<WorkBenchDayVO> list = new ArrayList<>();
                    List<Long> monthList = new ArrayList<>();
                    // collect the month starts from startTime up to the month of endTime
                    long endMonth = DateUtils.getMonthStart(endTime);
                    Calendar calendar = DateUtils.getCalendar();
                    calendar.setTimeInMillis(startTime);
                    // The loop stops before endMonth, so the month holding endTime is not listed.
                    // For example, with startTime on 1 January and endTime on 15 March, endMonth
                    // is 1 March and monthList holds January and February.
                    while (calendar.getTimeInMillis() < endMonth) {
                        monthList.add(calendar.getTimeInMillis());
                        calendar.add(Calendar.MONTH, 1);
                    }

                    if (CollectionUtils.isNotEmpty(map)) {
                        for (Map.Entry entry : map.entrySet()) {
                            // indexOf compares against the key's month start, so matches are only
                            // found when startTime is itself a month start. A key that matches
                            // nothing (index -1) still gets its data item below but consumes no
                            // months.
                            int index = monthList.indexOf(DateUtils.getMonthStart((Long) entry.getKey()));
                            if (index != -1) {
                                // Index 0 means the entry falls in the oldest month not yet
                                // consumed, so only that month is removed. Otherwise, for
                                // monthList [Jan, Feb, Mar] and an entry in March the index is 2.
                                // Jan and Feb are then prepended as no-data items and removed, Mar
                                // is removed, and the March data item goes on top, giving [Mar,
                                // Feb empty, Jan empty].
                                if (index == 0) {
                                    monthList.remove(0);
                                } else {
                                    // months before this one without data get an empty item
                                    for (int i = 0; i < index; i++) {
                                        list.add(0, new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, monthList.get(0)));
                                        monthList.remove(0);
                                    }
                                    monthList.remove(0);
                                }

                            }
                            list.add(0, new WorkBenchDayVO(((Long) entry.getKey()).longValue(), (List) entry.getValue()));
                        }
                        // months after the last one with data get an empty item
                        for (Long month : monthList) {
                            list.add(0, new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, month));
                        }
                    } else {
                        // With no data, every listed month becomes a no-data item, prepended so
                        // the latest month comes first.
                        for (Long month : monthList) {
                            list.add(0, new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, month));
                        }
                    }
                    list.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH));
                    return list;
                })
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onMonthsLoaded((List<WorkBenchDayVO>) o);
                    }

                    public void onMonthsLoaded(List<WorkBenchDayVO> list) {
                        view.hideLoading();
                        view.showDayList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            view.hideLoading();
                            view.showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * getDayRange turns selectedTime into a start and end pair. The start goes to
     * onMeetIdReceived, and both bound loadDays. Before any successful loadDays, selectedTime is
     * 0.
     */
    public void refresh() {
        long[] range = WorkbenchUtils.getDayRange(selectedTime);
        view.onMeetIdReceived(range[0]);
        loadDays(range[0], range[1]);
    }

    /**
     * Disposes pending loads and drops the view; refresh and the load methods must not be called
     * afterwards.
     */
    public void detach() {
        DisposableUtils.disposeQuietly(subscription);
        view = null;
    }

}
