package com.belrebex.qoffice.biz.workbench.newremind;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchServiceImpl;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Loads workbench data for a time range from a WorkbenchRepository and turns it into a flat list
 * of WorkBenchDayVO rows for a WorkBenchDayView. loadDays makes one row per returned key, or a
 * single no-data row, and remembers the range start in selectedTime on success. loadMonths fills
 * month gaps with no-data rows between returned keys. Both show loading first, append a
 * see-previous-month footer and register their subscription in the inherited disposables.
 * loadCurrentRange reloads the day range around selectedTime.
 */
public class WorkBenchDayPresenter extends RequestPresenter<WorkBenchDayView> {

    /**
     * Start of the last range that loadDays displayed successfully; stays 0 until the first
     * success.
     */
    private long selectedTime;

    /**
     * Built directly as a WorkbenchServiceImpl rather than taken from a registry.
     */
    private WorkbenchRepository workBenchRepository;

    public WorkBenchDayPresenter(){
        workBenchRepository = new WorkbenchServiceImpl();
    }


    /**
     * Each map entry becomes one row keyed by its Long key with its list as items. The
     * subscription is kept in disposables so it ends with the presenter's other requests.
     */
    public void loadDays(final long startTime, final long endTime) {
        getView().showLoading();
        this.disposables.add(workBenchRepository.loadWorkbenchByStatus(startTime, endTime)
                .map(map -> {
                    List<WorkBenchDayVO> workBenchDayVOS = new ArrayList<>();
                    // Entries are inserted at index 0, so rows end up in reverse of the map's
                    // iteration order; for keys iterated A, B, C the list is C, B, A.
                    if (CollectionUtils.isNotEmpty(map)) {
                        for (Map.Entry entry : map.entrySet()) {
                            workBenchDayVOS.add(0, new WorkBenchDayVO((Long) entry.getKey(), (List) entry.getValue()));
                        }
                    } else {
                        // With no entries the list holds a single no-data row stamped with
                        // startTime, so the view still has something to draw.
                        workBenchDayVOS.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, startTime));
                    }
                    // The footer is always appended last, after the reversed data rows or the
                    // no-data row.
                    workBenchDayVOS.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH));
                    return workBenchDayVOS;
                })
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<WorkBenchDayVO>>() {
                    @Override
                    public void onNext(List<WorkBenchDayVO> workBenchDayVOS) {
                        // selectedTime is only updated on success, so a failed load leaves
                        // loadCurrentRange pointing at the previous range.
                        selectedTime = startTime;
                        getView().showDays(workBenchDayVOS);
                        getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, errorMsg) -> {
                            getView().showError(errorMsg);
                        });
                        // Called outside the mapper's handler, so loading is hidden on every
                        // error.
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Walks month starts from startTime up to the month of endTime and emits no-data rows for
     * months that precede a returned key. Months only match keys when startTime is itself a month
     * start, because indexOf compares against DateUtils.getMonthStart values.
     */
    public void loadMonths(final long startTime, final long endTime) {
        getView().showLoading();
        this.disposables.add(workBenchRepository.loadWorkbenchByStatus(startTime, endTime)
                .map(notes -> {
                    List<WorkBenchDayVO> workBenchDayVOS = new ArrayList<>();
                    List<Long> months = new ArrayList<>();
                    // Exclusive bound: with endTime in May the walk stops before May 1. Starting
                    // at Jan 1 it yields Jan, Feb, Mar, Apr.
                    final long endMonth = DateUtils.getMonthStart(endTime);

                    Calendar calendar = DateUtils.newCalendar();
                    calendar.setTimeInMillis(startTime);
                    while (calendar.getTimeInMillis() < endMonth) {
                        months.add(calendar.getTimeInMillis());
                        calendar.add(Calendar.MONTH, 1);
                    }
                    if (CollectionUtils.isNotEmpty(notes)) {
                        for (Map.Entry entry : notes.entrySet()) {
                            // Example with months [Jan, Feb, Mar, Apr] and entries iterated Feb
                            // then Apr. Feb is at position 1, so a no-data Jan row is added and
                            // Jan and Feb are removed, leaving [Mar, Apr]. Apr is then at position
                            // 1, so a no-data Mar row is added and both are removed. The result is
                            // Apr, no-data Mar, Feb, no-data Jan.
                            int position = months.indexOf(DateUtils.getMonthStart((Long) entry.getKey()));
                            if (position != -1) {
                                // The entry's month is first in the list, so no gap row is needed
                                // and only that month is consumed.
                                if (position == 0) {
                                    months.remove(0);
                                } else {
                                    for (int i = 0; i < position; i++) {
                                        workBenchDayVOS.add(0, new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, months.get(0)));
                                        months.remove(0);
                                    }
                                    // 当前条目所在的月份也已处理
                                    months.remove(0);
                                }
                            }
                            // Added even when position is -1, for example a second key in an
                            // already consumed month; in that case no placeholder rows are
                            // produced.
                            workBenchDayVOS.add(0, new WorkBenchDayVO((Long) entry.getKey(), (List) entry.getValue()));
                        }
                    } else {
                        // No data at all: every month gets a no-data row, newest first because
                        // each is inserted at index 0.
                        for (long time : months) {
                            workBenchDayVOS.add(0, new WorkBenchDayVO(WorkBenchDayVO.TYPE_MONTH_NO_DATA, time));
                        }
                    }
                    workBenchDayVOS.add(new WorkBenchDayVO(WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH));
                    return workBenchDayVOS;
                })
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<List<WorkBenchDayVO>>() {
                    @Override
                    public void onNext(List<WorkBenchDayVO> workBenchWeekVOS) {
                        // Unlike loadDays, loading is hidden before the list is shown, and
                        // selectedTime is not changed.
                        getView().hideLoading();
                        getView().showDays(workBenchWeekVOS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here loading is hidden only inside the mapper's handler.
                        ErrorMapper.handleMeetSignError(e, (code, errorMsg) -> {
                            getView().hideLoading();
                            getView().showError(errorMsg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Shows the start of the day range for selectedTime and then reloads it. range[0] and range[1]
     * are the start and end passed to loadDays.
     */
    public void loadCurrentRange() {
        long[] range = WorkbenchUtils.getDayRange(selectedTime);
        getView().showDate(range[0]);
        loadDays(range[0], range[1]);
    }
}
