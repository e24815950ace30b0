/*
 * Shows the schedule card on the work tab inside a RecyclerView and routes its clicks. The
 * constructor binds views with ButterKnife and wires the fixed actions: the more link posts an
 * EventGoSchedule on EventBus, and the create button opens a four-choice dialog that starts a
 * create screen. bindData resets every state view, then shows loading, load-failed or the list,
 * building one row per schedule item with a click target chosen by item type. The
 * CardActionListener is called for retries after a failed load and whenever the data asks for a
 * request.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.eventbus.EventGoSchedule;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ItemInfo;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardSchedule;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.newcalendar.CalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.newcalendar.CreateOrEditCalendarActivity;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.biz.workbench.systemcalendar.SystemCalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.teamschedule.TeamScheduleDetailActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ScheduleHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ll_more)
    LinearLayout mLlLookMore;
    @BindView(R.id.tv_empty)
    View mEmptyView;
    @BindView(R.id.iv_sample)
    View mIvSample;
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.belrebex.base.R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.rl_loading_root)
    RelativeLayout mRlLoadingRoot;
    @BindView(R.id.rl_loading_failed_root)
    RelativeLayout mRlLoadingFailedRoot;
    @BindView(R.id.tv_create)
    protected TextView mTvCreate;
    private Activity activity;
    /**
     * May be null; each call site checks it before calling onScheduleClick.
     */
    private CardActionListener loadCallback;

    public ScheduleHolder(View itemView, Activity activity, CardActionListener loadCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        this.loadCallback = loadCallback;

        mLlLookMore.setOnClickListener(v -> EventBus.getDefault().post(new EventGoSchedule()));

        // The four labels map by index to the branches below: 0 meeting, 1 remind, 2 notice, and
        // any other index the calendar branch; each launch passes its own request code and -1L.
        mTvCreate.setOnClickListener(v -> {
            final ListSelectDialog dialog = new ListSelectDialog(activity,
                    new String[]{"发会议", "建提醒", "发通知", "建日程"});
            dialog.setItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                ItemInfo info;
                if (position == 0) {
                    WorkbenchNavigator.getInstance().createMeet(this.activity, 10005, -1L);
                    info = AnalyticsEvents.CREATE_MEETING;
                } else if (position == 1) {
                    CreateOrEditNewRemindActivity.startWithRemindTime(this.activity, -1L, 10003);
                    info = AnalyticsEvents.CREATE_REMIND;
                } else if (position == 2) {
                    WorkbenchNavigator.getInstance().createTeamRemind(this.activity, 10006, -1L);
                    info = AnalyticsEvents.CREATE_NOTICE;
                } else {
                    CreateOrEditCalendarActivity.startCreateWithBeginTime(this.activity, -1L, 10007);
                    info = AnalyticsEvents.CREATE_CALENDAR;
                }

                // WORK_TAB_CLICK is one shared object whose token other handlers also set, so the
                // token is written right before each onEvent call; here it is sent after the
                // option-specific event.
                EventTracker.onEvent(info);
                AnalyticsEvents.WORK_TAB_CLICK.setToken("card_schedule_click_create");
                EventTracker.onEvent(AnalyticsEvents.WORK_TAB_CLICK);
            });
            dialog.show();
        });

    }

    public void bindData(BaseCardData<CardSchedule> data) {
        mTvTitle.setText(data.getName());
        // Everything is hidden first because a recycled holder may still show the state from its
        // previous bind; the branches below turn on only what the current show type needs.
        mRlLoadingRoot.setVisibility(View.GONE);
        mRlLoadingFailedRoot.setVisibility(View.GONE);
        mRlLoadingFailedRoot.setClickable(false);
        mEmptyView.setVisibility(View.GONE);
        mLlContainer.setVisibility(View.GONE);

        if (data.getShowType() == 0) {// 加载中
            mRlLoadingRoot.setVisibility(View.VISIBLE);
        } else if (data.getShowType() == 2) {// 加载失败
            mRlLoadingFailedRoot.setVisibility(View.VISIBLE);
            // A tap retries by handing the current adapter position and this bind's data to the
            // callback; getAdapterPosition returns RecyclerView.NO_POSITION if the holder has no
            // position at tap time.
            mRlLoadingFailedRoot.setOnClickListener(v -> {
                if (loadCallback != null) {
                    loadCallback.onScheduleClick(getAdapterPosition(), data);
                }
            });
        } else {// 正常数据
            // show type 1: sample card
            if (data.getShowType() == 1) {
                // Show type 1 swaps the more link for the sample image; any other value besides 0
                // and 2 shows the more link and hides the sample.
                mLlLookMore.setVisibility(View.GONE);
                mIvSample.setVisibility(View.VISIBLE);
            } else {
                mLlLookMore.setVisibility(View.VISIBLE);
                mIvSample.setVisibility(View.GONE);
            }

            // Rows from an earlier bind are removed before rebuilding, otherwise a reused holder
            // would append to its old rows.
            mLlContainer.removeAllViews();

            // A null card payload or an empty list shows the empty view instead, leaving the
            // container hidden.
            if (data.getCardData() != null && !CollectionUtils.isEmpty(data.getCardData().getData())) {
                mLlContainer.setVisibility(View.VISIBLE);
                List<CardSchedule.CardScheduleVo> datas = data.getCardData().getData();

                int size = datas.size();

                boolean hasLoadMore = false;
                // More than ten items show the first nine plus a look-more row, so the card never
                // exceeds ten rows: 11 items give 9 + 1, while exactly 10 items are all shown with
                // no extra row.
                if (size > 10) {
                    size = 9;
                    hasLoadMore = true;
                }

                for (int i = 0; i < size; i++) {
                    CardSchedule.CardScheduleVo vo = datas.get(i);
                    // Inflated against the container without attaching, so the layout's root
                    // params suit a LinearLayout child; addView below attaches it.
                    View view = LayoutInflater.from(activity).inflate(R.layout.new_item_schedule_info, mLlContainer, false);
                    TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                    TextView tvTitle = (TextView) view.findViewById(com.belrebex.base.R.id.tv_title);
                    tvTime.setText(vo.getTimeDesc());
                    tvTitle.setText(EmojiTextUtils.parseEmoji(activity, vo.getTitle()));

                    // Opens a screen by item type: 4 redirects to the URL held in extra, 6 a
                    // calendar detail, 7 a team schedule detail, 999 the system calendar item, and
                    // any other type goes to openDetailByType with the extended data.
                    view.setOnClickListener(v -> {
                        int type = vo.getType();
                        long bid = vo.getBid();
                        if (type == 4) {// extra holds a redirect target
                            String url = vo.getExtra();
                            // A null or empty extra opens nothing, yet the click is still logged
                            // below.
                            if (!TextUtils.isEmpty(url)) {
                                CommonRedirectActivity.start(activity, url);
                            }
                        } else if (type == 6) {
                            CalendarDetailActivity.startDetail(activity, bid);
                        } else if (type == 7) {// team schedule
                            TeamScheduleDetailActivity.start(activity, bid, 10002);
                            EventTracker.onEvent(AnalyticsEvents.TEAM_SCHEDULE_DETAIL);
                        } else if (type == 999) {// system calendar
                            // The lock flag is set only when the host is an AppBaseActivity; other
                            // activities open the system calendar without it.
                            if (activity != null && activity instanceof AppBaseActivity) {
                                ((AppBaseActivity) activity).setLockUnanable(true);
                            }
                            SystemCalendarDetailActivity.openInCalendar(activity, vo.getBid(), vo.getExtra());
                        } else {
                            WorkbenchNavigator.getInstance().openDetailByType(activity, bid, type, 0L, vo.getExtendedData(), 10002);
                        }

                        AnalyticsEvents.WORK_TAB_CLICK.setToken("card_schedule_click_to_detail");
                        EventTracker.onEvent(AnalyticsEvents.WORK_TAB_CLICK);
                    });
                    mLlContainer.addView(view);
                }
                if (hasLoadMore) {
                    // Unlike the item rows this is inflated with no parent, so the root element's
                    // layout_ attributes are not applied and addView gives it default LinearLayout
                    // params.
                    View viewMore = LayoutInflater.from(activity).inflate(R.layout.new_item_schedule_info, null);
                    TextView tvTimeMore = (TextView) viewMore.findViewById(R.id.tv_time);
                    TextView tvTitleMore = (TextView) viewMore.findViewById(com.belrebex.base.R.id.tv_title);
                    tvTimeMore.setVisibility(View.INVISIBLE);
                    tvTitleMore.setText(R.string.work_look_more);
                    viewMore.setOnClickListener(v -> {
                        EventBus.getDefault().post(new EventGoSchedule());
                        AnalyticsEvents.WORK_TAB_CLICK.setToken("card_schedule_click_to_detail");
                        EventTracker.onEvent(AnalyticsEvents.WORK_TAB_CLICK);
                    });
                    mLlContainer.addView(viewMore);
                }

            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }

        // Runs after every branch, including loading and failed, so the callback can start a fetch
        // while the loading view is showing; the same callback method serves retries.
        if (data.isNeedRequest()) {
            if (loadCallback != null) {
                loadCallback.onScheduleClick(getAdapterPosition(), data);
            }
        }

    }
}
