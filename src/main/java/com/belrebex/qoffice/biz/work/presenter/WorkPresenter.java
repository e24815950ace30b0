/*
 * Drives the work screen by loading the work summary and then filling each card on it. Card
 * methods fetch content from WorkSource, or from WorkbenchRepository for the schedule card, and
 * write the result into the given BaseCardData in place. They then call the view's onItemRemoved
 * for that card's position. Most successful card loads also cache the card's JSON through
 * WorkDataHelper.updateCardData under a fixed card id and show type. Failed card loads usually set
 * show type 2 and clear needRequest. loadWorkData and refreshWorkData share the isRefresh flag and
 * the single workListener callback.
 */
package com.belrebex.qoffice.biz.work.presenter;

import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.work.card.WorkDataHelper;
import com.belrebex.qoffice.biz.work.data.WorkLocalRemoteSource;
import com.belrebex.qoffice.biz.work.data.WorkSource;
import com.belrebex.qoffice.biz.work.model.DataCardVo;
import com.belrebex.qoffice.biz.work.model.WorkData;
import com.belrebex.qoffice.biz.work.model.WorkVo;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardApproveHandle;
import com.belrebex.qoffice.biz.work.model.list.CardApproveStart;
import com.belrebex.qoffice.biz.work.model.list.CardAttendance;
import com.belrebex.qoffice.biz.work.model.list.CardOrgStatus;
import com.belrebex.qoffice.biz.work.model.list.CardSchedule;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.dao.WorkbenchRepository;
import com.belrebex.qoffice.biz.workbench.impl.WorkbenchServiceImpl;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class WorkPresenter extends RequestPresenter<WorkView> {

    /**
     * Shared instance from WorkLocalRemoteSource.getInstance(); serves the work summary, card
     * content, approvals, tasks and counts.
     */
    private WorkSource workRepository;

    /**
     * Each presenter builds its own WorkbenchServiceImpl; only loadScheduleCard reads from it.
     */
    private WorkbenchRepository workbenchRepository;

    /**
     * Set by the most recent load or refresh call. Errors reach the user, and onRefreshFinished is
     * called, only when this is true. Overlapping calls share this one flag.
     */
    private boolean isRefresh;

    public WorkPresenter() {
        workRepository = WorkLocalRemoteSource.getInstance();
        workbenchRepository = new WorkbenchServiceImpl();
    }

    /**
     * Goes through the cached path, and clearing isRefresh keeps workListener from showing errors
     * or calling onRefreshFinished.
     */
    public void loadWorkData() {
        isRefresh = false;
        subscribeIo(workRepository.loadWorkWithCache(), workListener);
    }

    /**
     * Uses fetchWork rather than the cached path, and sets isRefresh so workListener reports
     * errors and ends the refresh state.
     */
    public void refreshWorkData() {
        isRefresh = true;
        subscribeIo(workRepository.fetchWork(), workListener, false);
    }

    /**
     * An empty list, as CollectionUtils.isEmpty judges it, goes straight to the view with no
     * request; otherwise the list returned by fillDataNumbers is shown.
     */
    public void setWorkData(List<WorkData> dataList) {
        if (CollectionUtils.isEmpty(dataList)) {
            getView().showWorkList(dataList);
        } else {
            subscribeSilently(workRepository.fillDataNumbers(dataList), new ResultCallback<List<WorkData>>() {
                @Override
                public void onSuccess(List<WorkData> list) {
                    getView().showWorkList(list);
                }

                @Override
                public void onError(Throwable e) {
                    ErrorMapper.handleError(e, (code, error) -> getView().showError(error));
                }
            });
        }
    }

    /**
     * On success the card takes the fetched content with show type 3 and is cached under id 15. On
     * error it drops to show type 2 whatever its current show type, unlike the other card loaders,
     * and no message is shown.
     */
    public void loadOrgStatusCard(int position, BaseCardData<CardOrgStatus> data) {
        subscribeSilently(workRepository.getOrgStatus(), new ResultCallback<CardOrgStatus>() {
            @Override
            public void onSuccess(CardOrgStatus cardOrgStatus) {
                data.setShowType(3);
                data.setNeedRequest(false);
                data.setCardData(cardOrgStatus);

                getView().onItemRemoved(position);
                // The view is notified before the cache write, so the screen does not wait on the
                // JSON encoding.
                WorkDataHelper.updateCardData(15, DensityUtils.toJson(data), 3);
            }

            @Override
            public void onError(Throwable e) {
                data.setShowType(2);
                data.setNeedRequest(false);
                getView().onItemRemoved(position);
            }
        });
    }

    /**
     * Returns without a request or any view call when WorkDataHelper has no DataCardVo for this
     * type.
     */
    public void dismissCard(int position, long type, BaseCardData data) {
        DataCardVo dataCardVo = WorkDataHelper.findDataCard(type);
        if (dataCardVo == null) {
            return;
        }
        subscribeCompletable(workRepository.saveDataCard(dataCardVo)
                .doOnComplete(() -> {
                    data.setShowType(3);
                    data.setClicked(1);
                    data.setCardData(null);
                    WorkDataHelper.clearCardData(type);
                }), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onItemRemoved(position);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleError(e, (code, error) -> getView().showError(error));
            }
        });
    }

    /**
     * 加载审批发起
     */
    public void loadApproveStartCard(int position, BaseCardData<CardApproveStart> data) {
        // The repository receives data itself and fills it, so the cached JSON and show type are
        // read back from data after completion and stored under id 11.
        subscribeCompletableWithLoading(workRepository.loadApproveStartCard(data), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onItemRemoved(position);
                String content = DensityUtils.toJson(data.getCardData());
                WorkDataHelper.updateCardData(11, content, data.getShowType());
            }

            @Override
            public void onError(Throwable throwable) {
                // Only a card whose show type is neither 3 nor 1 drops to show type 2, so a card
                // with either of those show types keeps its state on failure.
                if (data.getShowType() != 3 &&
                        data.getShowType() != 1) {
                    data.setShowType(2);
                    data.setNeedRequest(false);
                    getView().onItemRemoved(position);
                }
            }
        });
    }

    /**
     * 加载审批待办
     */
    public void loadApproveHandleCard(int position, BaseCardData<CardApproveHandle> data) {
        // Same pattern as the approve start card, cached under id 10; the list passed to onSuccess
        // is ignored and the content is read from data.
        subscribeCompletableWithLoading(workRepository.loadApproveHandleCard(data, 20), new ResultCallback<List<CardApproveHandle>>() {
            @Override
            public void onSuccess(List<CardApproveHandle> cardApproveHandle) {
                getView().onItemRemoved(position);
                String content = DensityUtils.toJson(data.getCardData());
                WorkDataHelper.updateCardData(10, content, data.getShowType());
            }

            @Override
            public void onError(Throwable throwable) {
                if (data.getShowType() != 3 &&
                        data.getShowType() != 1) {
                    data.setShowType(2);
                    data.setNeedRequest(false);
                    getView().onItemRemoved(position);
                }
            }
        });
    }

    /**
     * 加载考勤卡片
     */
    public void submitAttendanceCard(int position, BaseCardData<CardAttendance> data, int showType, long type, String lgt, String lat) {
        // Forwards showType, type and the two coordinate strings to the repository, which updates
        // data; the result is cached under id 14 with data's show type.
        subscribeCompletableWithLoading(workRepository.loadAttendanceCard(data, showType, type, lgt, lat), new ResultCallback() {

            @Override
            public void onSuccess(Object o) {
                getView().onItemRemoved(position);
                String content = DensityUtils.toJson(data.getCardData());
                WorkDataHelper.updateCardData(14, content, data.getShowType());
            }

            @Override
            public void onError(Throwable throwable) {
                // Only a card still at show type 0 drops to show type 2; any other show type is
                // kept on failure.
                if (data.getShowType() == 0) {
                    data.setShowType(2);
                    data.setNeedRequest(false);
                    getView().onItemRemoved(position);
                }
            }
        });
    }

    /**
     * 催办审批，重复催办时给出提示
     */
    public void submitApproveCard(String approveId) {
        // Calls removeByKey with the approve id; on success the view gets the
        // work_card_approve_tips string through onItemAdded.
        subscribeCompletable(workRepository.removeByKey(approveId), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onItemAdded(R.string.work_card_approve_tips);
            }

            @Override
            public void onError(Throwable throwable) {
                // Code 3012 marks a repeated reminder and gets its own tip. Every other error is
                // dropped without a message.
                if (throwable instanceof AceException && ((AceException) throwable).getCode() == 3012) {
                    getView().onItemAdded(R.string.work_card_approve_repeat);
                }
            }
        });
    }

    /**
     * 处理审批
     */
    public void handleApprove(int position, CardApproveHandle.ApproveHandle approveHandle, int actionId) {
        // On success the entry is hidden and the count for type 42 is reloaded through
        // hideApproveItem.
        subscribeCompletable(workRepository.approve(approveHandle, actionId), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                hideApproveItem(approveHandle, position);
            }

            @Override
            public void onError(Throwable e) {
                // Error code 3002 is handled like a success plus an approve_handled tip. Any other
                // AceException with a non-empty message shows that message as is. Only the
                // remaining errors go through ErrorMapper.
                if (e instanceof AceException) {
                    if (((AceException) e).getCode() == 3002) {
                        hideApproveItem(approveHandle, position);
                        getView().onItemAdded(R.string.approve_handled);
                        return;
                    } else if (!TextUtils.isEmpty(e.getMessage())) {
                        getView().showError(e.getMessage());
                        return;
                    }
                }
                ErrorMapper.handleError(e, (code, message) -> getView().showError(message));
            }
        });
    }

    /**
     * Marks the entry gone in the in-memory card, notifies the view for the position, then reloads
     * the count so the badge matches.
     */
    private void hideApproveItem(CardApproveHandle.ApproveHandle approveHandle, int position) {
        approveHandle.setGone(true);

        getView().onItemRemoved(position);

        loadWorkbenchCount(42);
    }

    /**
     * The view gets the type back with the new count through onItemMoved; failures are ignored and
     * leave the old count showing.
     */
    public void loadWorkbenchCount(int type) {
        subscribe(workRepository.getCount(type), new ResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer value) {
                getView().onItemMoved(type, value);
            }

            @Override
            public void onError(Throwable e) {

            }
        }, false);
    }

    /**
     * 加载待办卡片
     */
    public void loadTaskCard(int position, BaseCardData<CardTask> data) {
        // On success the card takes show type 3 and the new CardTask; its task list is then read
        // back from data for caching.
        subscribeSilently(workRepository.loadTaskCard(), new ResultCallback<CardTask>() {
            @Override
            public void onSuccess(CardTask cardTask) {
                data.setShowType(3);
                data.setNeedRequest(false);
                data.setCardData(cardTask);

                List<CardTask.CardTaskVo> cardTasks = ((CardTask) data.getCardData()).getData();

                getView().onItemRemoved(position);
                // At most 11 entries are cached: with 15 tasks only indexes 0 to 10 are written
                // under id 12, with 4 tasks all 4 are written, and a null list is encoded as null.
                String content = DensityUtils.toJson(cardTasks != null && cardTasks.size() > 11 ?
                        cardTasks.subList(0, 11) : cardTasks);
                WorkDataHelper.updateCardData(12, content, 3);
            }

            @Override
            public void onError(Throwable e) {
                if (data.getShowType() == 0) {
                    data.setShowType(2);
                    data.setNeedRequest(false);
                    getView().onItemRemoved(position);
                }
            }
        });
    }

    /**
     * 完成代办
     */
    public void completeTask(int position, CardTask.CardTaskVo vo, BaseCardData<CardTask> data) {
        // On success the finished entry is removed from the in-memory task list and needRequest is
        // set, which marks the card as needing a new request. Any failure shows the
        // complete_task_failed tip.
        subscribeCompletableWithLoading(workRepository.updateUserRecord(vo.getId(), vo.getFpid()), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ((CardTask) data.getCardData()).getData().remove(vo);
                data.setNeedRequest(true);
                getView().onItemRemoved(position);
                getView().onItemAdded(R.string.task_tips_complete);
            }

            @Override
            public void onError(Throwable e) {
                getView().onItemAdded(R.string.complete_task_failed);
            }
        });
    }

    /**
     * 加载日程卡片
     */
    public void loadScheduleCard(int position, BaseCardData<CardSchedule> data) {
        // The same timestamp is passed as both range bounds and then used as the map key for the
        // day's entries; a missing key gives null, which is handled like an empty list.
        final long now = DateUtils.currentTime();
        subscribeIo(workbenchRepository.loadWorkbenchByMonth(now, now),
                new ResultCallback<TreeMap<Long, ArrayList<WorkbenchDetailVo>>>() {

            @Override
            public void onSuccess(TreeMap<Long, ArrayList<WorkbenchDetailVo>> map) {
                List<WorkbenchDetailVo> list = map.get(now);
                CardSchedule cardSchedule = new CardSchedule();
                List<CardSchedule.CardScheduleVo> scheduleVoList = new ArrayList<>();
                if (!CollectionUtils.isEmpty(list)) {
                    // Sorting before the filtering loop keeps the card in detailComparator order,
                    // since the loop only skips entries.
                    Collections.sort(list, detailComparator);

                    for (WorkbenchDetailVo vo : list) {
                        // Entries with cancel status 1 or 2 are skipped.
                        if (vo.getCancelStatus() == 1 || vo.getCancelStatus() == 2) {
                            continue;
                        }

                        String time = "";
                        // End time is the default sort time, and all-day entries of type 999 keep
                        // it.
                        long sortTime = vo.getEndTime();
                        // Time type 0 picks a label by workbench type. Types 3, 7 and 10 show a
                        // range. Type 999 shows the all-day label, or a range when an end time is
                        // set, else the start time. Other types show the remind time and sort by
                        // it. Non-zero time types use getTimeTypeLabel and sort by end time.
                        if (vo.getTimeType() == 0) {
                            if (vo.getWorkbenchType() == 3 || vo.getWorkbenchType() == 7 || vo.getWorkbenchType() == 10) {
                                sortTime = vo.getEndTime();
                                time = WorkbenchUtils.formatTimeRange(vo);
                            } else if (vo.getWorkbenchType() == 999) {
                                if (vo.getAllDay()) {
                                    time = "全天";
                                } else {
                                    if (vo.getEndTime() != 0) {
                                        sortTime = vo.getEndTime();
                                        time = WorkbenchUtils.formatTimeRange(vo);
                                    } else {
                                        sortTime = vo.getStartTime();
                                        time = DateUtils.formatTime(vo.getStartTime());
                                    }
                                }
                            } else {
                                sortTime = vo.getRemindTime();
                                time = DateUtils.formatTime(vo.getRemindTime());
                            }
                        } else {
                            sortTime = vo.getEndTime();
                            time = WorkbenchUtils.getTimeTypeLabel(vo.getStartTime(), vo.getEndTime(), vo.getTimeType());
                        }

                        //去掉时间的 至
                        time = time.replace("至", "");

                        // Uses the server time from LoginDataManager, not the device clock: an
                        // entry with sort time 9:00 is dropped when the server time is 10:00, and
                        // kept at 8:00.
                        if (sortTime < LoginDataManager.getInstance().getServerTime()) {
                            continue;
                        }

                        // CardScheduleVo is an inner class, so it is created through the
                        // cardSchedule instance.
                        CardSchedule.CardScheduleVo scheduleVo = cardSchedule.new CardScheduleVo();
                        scheduleVo.setTimeDesc(time);

                        // A null or empty title becomes an empty string; content type 1 gets the
                        // voice prefix in front of it.
                        String title = "";
                        if (!TextUtils.isEmpty(vo.getTitle())) {
                            title = vo.getTitle();
                        }
                        if (vo.getContentType() == 1) {
                            scheduleVo.setTitle("[语音] " + title);
                        } else {
                            scheduleVo.setTitle(title);
                        }

                        scheduleVo.setBid(vo.getBid());
                        scheduleVo.setType(vo.getWorkbenchType());
                        scheduleVo.setExtra(vo.getExtra());
                        scheduleVo.setExtendedData(vo.getExtendedData());

                        scheduleVoList.add(scheduleVo);
                    }
                }

                // Runs even when no entry survives, so the card shows show type 3 with an empty
                // list rather than an error state.
                data.setShowType(3);
                data.setNeedRequest(false);
                cardSchedule.setData(scheduleVoList);
                data.setCardData(cardSchedule);

                getView().onItemRemoved(position);
                // Caps the cached list at 11 entries in the same way as the task card, stored
                // under id 16.
                String content = DensityUtils.toJson(scheduleVoList.size() > 11 ?
                        scheduleVoList.subList(0, 11) : scheduleVoList);
                WorkDataHelper.updateCardData(16, content,
                        3);
            }

            @Override
            public void onError(Throwable throwable) {
                // Only a card still at show type 0 drops to show type 2 on failure.
                if (data.getShowType() == 0) {
                    data.setShowType(2);
                    data.setNeedRequest(false);
                    getView().onItemRemoved(position);
                }
            }
        }, false);
    }

    // 日程排序：类型 6 最前，全天日程其次，再依次按时间、时间类型、类型和标题排序
    private Comparator<WorkbenchDetailVo> detailComparator = (WorkbenchDetailVo vo1, WorkbenchDetailVo vo2) -> {
        if (vo1.getWorkbenchType() != 6) {
            if (vo2.getWorkbenchType() == 6) {
                return 1;
            } else {
                if (vo1.getWorkbenchType() != 999 || !vo1.getAllDay()) {
                    if (vo2.getWorkbenchType() != 999 || !vo2.getAllDay()) {
                        long sortTime1 = WorkbenchUtils.getSortTime(vo1);
                        long sortTime2 = WorkbenchUtils.getSortTime(vo2);
                        if (sortTime1 != sortTime2) {
                            return sortTime1 - sortTime2 < 0 ? -1 : 1;
                        } else {
                            if (vo1.getTimeType() == 5 && vo2.getTimeType() != 5) {
                                return -1;
                            } else if (vo1.getTimeType() != 5 && vo2.getTimeType() == 5) {
                                return 1;
                            } else {
                                if (vo1.getWorkbenchType() != 7 && vo2.getWorkbenchType() == 7) {
                                    return -1;
                                } else {
                                    return vo1.getWorkbenchType() == 7 && vo2.getWorkbenchType() != 7 ? 1 : (vo1.getTitle() == null || vo2.getTitle() == null ? 0 : vo1.getTitle().compareTo(vo2.getTitle()));
                                }
                            }
                        }
                    } else {
                        return 1;
                    }
                } else {
                    return vo2.getWorkbenchType() == 999 && vo2.getAllDay() ? 0 : -1;
                }
            }
        } else {
            return vo2.getWorkbenchType() == 6 ? 0 : -1;
        }
    };

    /**
     * One callback serves both loadWorkData and refreshWorkData, and reads isRefresh when the
     * result arrives.
     */
    private RequestPresenter.ResultCallback<Optional<WorkVo>> workListener = new RequestPresenter.ResultCallback<Optional<WorkVo>>() {
        @Override
        public void onSuccess(Optional<WorkVo> resultCodeTable) {
            // onRefreshFinished runs before showWork, and an empty Optional reaches the view as
            // null.
            if (isRefresh) {
                getView().onRefreshFinished();
            }

            getView().showWork(resultCodeTable.isPresent() ? resultCodeTable.get() : null);
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors from a plain load are silent. A refresh shows the error and also calls
            // onRefreshFinished.
            if (isRefresh) {
                ErrorMapper.handleError(throwable, (code, error) -> getView().showError(error));
                getView().onRefreshFinished();
            }
        }
    };
}
