/*
 * Builds the meeting list of a RecyclerView from WorkBenchDayVO rows and picks a holder by each
 * row's type: a history header, day rows of meeting details, month rows with no data, footers, and
 * a full-size empty view. Day rows inflate one detail view per WorkbenchDetailVo on every bind,
 * then set its time range, title, sender, status label, dimming, read background and click target.
 * markAsRead updates the dayItems list in place and refreshes the whole list when a detail
 * matched. The previous-month footer forwards clicks to the listener given to the constructor.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetHistoryListActivity;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.file.EventTracker;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MeetingListAdapter extends RecyclerView.Adapter {


    private Activity activity;
    private List<WorkBenchDayVO> dayItems;
    private View.OnClickListener clickListener;
    /**
     * When mode is 1, details whose start time has already passed are drawn at half opacity.
     */
    private int mode;

    public MeetingListAdapter(Activity activity, List<WorkBenchDayVO> dayItems,
                              View.OnClickListener clickListener, int mode) {
        this.activity = activity;
        this.dayItems = dayItems;
        this.clickListener = clickListener;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        switch (viewType) {
            case WorkBenchDayVO.TYPE_HEADER_SEE_HISTORY:
                return new HeaderSeeHistoryViewHolder(layoutInflater
                        .inflate(com.belrebex.uban.R.layout.item_meet_header_see_history, parent, false));
            case WorkBenchDayVO.TYPE_MONTH_NO_DATA:
                return new MonthNoDataViewHolder(layoutInflater
                        .inflate(com.belrebex.uban.R.layout.item_meet_list_month_no_data, parent, false));
            case WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH:
                return new FooterSeePreviousMonthViewHolder(layoutInflater
                        .inflate(com.belrebex.uban.R.layout.item_meet_footer_see_previous_month, parent, false));
            case WorkBenchDayVO.TYPE_FOOTER_SHOW_HALF_YEAR:
                return new FooterShowHalfYearViewHolder(layoutInflater
                        .inflate(com.belrebex.uban.R.layout.item_meet_footer_show_half_year, parent, false));
            // The empty view takes the parent's measured width and height so it fills the list
            // area instead of wrapping its content.
            case WorkBenchDayVO.TYPE_EMPTY:
                StandardEmptyView emptyView = new StandardEmptyView(activity);
                int emptyHeight = parent.getMeasuredHeight();
                int emptyWidth = parent.getMeasuredWidth();
                emptyView.setLayoutParams(
                        new RecyclerView.LayoutParams(emptyWidth, emptyHeight));
                emptyView.setImageRes(R.drawable.empty_meeting);
                emptyView.setSubTitle(R.string.empty_meeting);
                emptyView.setTitleVisable(View.GONE);
                emptyView.setMainButtonVisibility(View.GONE);
                return new EmptyViewHolder(emptyView);
            case WorkBenchDayVO.TYPE_CONTENT:
                return new ContentViewHolder(layoutInflater
                        .inflate(com.belrebex.uban.R.layout.item_meet_list, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only day rows and empty-month rows carry data. Header, footer and empty holders keep
        // what they set up in their constructors.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            contentViewHolder.bindDay(dayItems.get(position));
        } else if (holder instanceof MonthNoDataViewHolder) {
            MonthNoDataViewHolder monthNoDataViewHolder = (MonthNoDataViewHolder) holder;
            monthNoDataViewHolder.bindDay(dayItems.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so getItemViewType and onBindViewHolder are
        // not called for it.
        return CollectionUtils.isNotEmpty(dayItems) ? dayItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return dayItems.get(position).getType();
    }

    /**
     * Marks every detail with the given bid inside content rows as read with no pending update,
     * including matches spread across several days. The full refresh runs only if at least one
     * detail matched, and a null or empty list returns at once.
     */
    public void markAsRead(long bid) {
        if (CollectionUtils.isEmpty(dayItems)) {
            return;
        }
        boolean updated = false;
        for (WorkBenchDayVO vo : dayItems) {
            if (vo.getType() == WorkBenchDayVO.TYPE_CONTENT) {
                if (CollectionUtils.isEmpty(vo.getDetails())) {
                    continue;
                }
                for (WorkbenchDetailVo detailVo : vo.getDetails()) {
                    if (detailVo.getBid() == bid) {
                        detailVo.setReadStatus(1);
                        detailVo.setUpdateStatus(0);
                        updated = true;
                    }
                }
            }
        }
        if (updated) {
            notifyDataSetChanged();
        }
    }


    /**
     * Holder for the full-size empty view; it binds no fields.
     */
    class EmptyViewHolder extends RecyclerView.ViewHolder {

        private EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class HeaderSeeHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.see_history_layout)
        LinearLayout seeHistoryLayout;

        private HeaderSeeHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Opens the meeting history screen and records the history-click analytics event.
            seeHistoryLayout.setOnClickListener((v) -> {
                MeetHistoryListActivity.start(activity);
                EventTracker.onEvent(AnalyticsEvents.MEETING_HISTORY_CLICK);
            });
        }
    }

    /**
     * Holds one day: a date label, a divider, and a container that is refilled on every bind with
     * one detail view per meeting.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(com.belrebex.uban.R.id.data_layout)
        LinearLayout dataLayout;
        @BindView(com.belrebex.uban.R.id.view_divider)
        View mDivider;

        private ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindDay(WorkBenchDayVO vo) {
            itemView.setTag(vo);

            String dateText = WorkbenchUtils.formatDateLabel(vo.getTime());
            timeTv.setText(dateText);
            // The divider is hidden only when the formatted label equals the fixed literal
            // compared here.
            mDivider.setVisibility("今天".equals(dateText) ? View.GONE : View.VISIBLE);

            // Holders are recycled, so the previous day's detail views must be removed first or
            // they would pile up under the new day.
            dataLayout.removeAllViews();
            if (CollectionUtils.isNotEmpty(vo.getDetails())) {
                for (WorkbenchDetailVo detailVo : vo.getDetails()) {
                    dataLayout.addView(createDetailView(detailVo));
                }
            }
        }

        private View createDetailView(WorkbenchDetailVo vo) {
            // dataLayout is passed as the parent only to supply layout params. attachToRoot is
            // false because bindDay adds the view itself.
            View view = LayoutInflater.from(activity).inflate(
                    com.belrebex.uban.R.layout.item_meet_list_data, dataLayout, false);
            TextView startTimeTv = view.findViewById(com.belrebex.uban.R.id.start_time_tv);
            TextView endTimeTv = view.findViewById(com.belrebex.uban.R.id.end_time_tv);
            TextView contentTv = view.findViewById(com.belrebex.uban.R.id.content_tv);
            TextView senderTv = view.findViewById(com.belrebex.uban.R.id.sender_tv);
            TextView statusTv = view.findViewById(com.belrebex.uban.R.id.tv_status);
            FontIcon fiIcon = view.findViewById(com.belrebex.uban.R.id.fi_icon);
            View arrowView = view.findViewById(com.belrebex.uban.R.id.fi_arrow);
            View voiceView = view.findViewById(com.belrebex.uban.R.id.tv_voice);

            // The formatted range is split on '-'. For example, 09:00-10:30 fills both labels,
            // while text without a dash fills only the start and leaves the end label as inflated.
            String[] timeRange = WorkbenchUtils.formatTimeRange(vo).split("-");
            startTimeTv.setText(timeRange[0]);
            if (timeRange.length > 1) {
                endTimeTv.setText(timeRange[1]);
            }

            contentTv.setText(EmojiTextUtils.parse(activity, vo.getTitle()));

            // fromUser holds JSON for a CreateUser. When parsing yields null, the sender label is
            // set to empty text.
            CreateUser user = DensityUtils.fromJson(vo.getFromUser(), CreateUser.class);
            senderTv.setText(user != null ? user.getName() : "");

            // With approveStatus -1, the label comes from cancel and update state. Cancel states 1
            // and 2 show a gray label and dim the row, an update shows a caution-colored label,
            // and anything else hides the label. Other approve states use RoomHelper's style,
            // whose first entry is used as a color resource and whose second as a string resource.
            if (vo.getApproveStatus() == -1) {
                if (vo.getCancelStatus() == 1) {
                    statusTv.setText("已取消");
                    statusTv.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                    setViewsAlpha(startTimeTv, endTimeTv, contentTv, senderTv, fiIcon, arrowView, voiceView);
                } else if (vo.getCancelStatus() == 2) {
                    statusTv.setText("已拒绝");
                    statusTv.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                    setViewsAlpha(startTimeTv, endTimeTv, contentTv, senderTv, fiIcon, arrowView, voiceView);
                } else if (vo.getUpdateStatus() == 1) {
                    statusTv.setText("有更新");
                    statusTv.setTextColor(activity.getResources().getColor(R.color.c_caution));
                } else {
                    statusTv.setVisibility(View.GONE);
                }
            } else {
                int[] result = RoomHelper.getStatusStyle(vo.getApproveStatus());
                statusTv.setText(result[1]);
                statusTv.setTextColor(activity.getResources().getColor(result[0]));
            }

            // Dimming for past meetings does not depend on status, so a cancelled past meeting is
            // simply set to half opacity again.
            if (mode == 1) {
                long now = System.currentTimeMillis();
                if (vo.getStartTime() < now) {
                    setViewsAlpha(startTimeTv, endTimeTv, contentTv, senderTv, fiIcon, arrowView, voiceView);
                }
            }

            // Unread details (readStatus 0) get the yellowish background; any other read status
            // gets the white one.
            View rootView = view.findViewById(com.belrebex.uban.R.id.ll_root);
            rootView.setBackgroundResource(vo.getReadStatus() == 0 ?
                    com.belrebex.base.R.drawable.yellowish_item_click
                    : com.belrebex.base.R.drawable.white_item_click);

            // Only contentType 1 shows the voice marker. Other values keep the visibility from the
            // layout, because each detail view is newly inflated rather than reused.
            if (vo.getContentType() == 1) {
                voiceView.setVisibility(View.VISIBLE);
            }

            // Opens the approve detail for this meeting's bid and extended data, with 0 as the
            // last argument.
            view.setOnClickListener((v) -> {
                WorkbenchNavigator.getInstance().openApproveDetail(activity, vo.getBid(),
                        vo.getExtendedData(), 0);
            });

            return view;
        }

        /**
         * Half opacity marks cancelled or rejected meetings and, in mode 1, meetings that have
         * already started.
         */
        private void setViewsAlpha(View... views) {
            for (View v : views) {
                v.setAlpha(0.5f);
            }
        }
    }

    class FooterSeePreviousMonthViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.previous_month_layout)
        LinearLayout previousMonthLayout;

        private FooterSeePreviousMonthViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // clicks throttled to one per second
            com.jakewharton.rxbinding2.view.RxView.clicks(previousMonthLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(v -> {
                // Clicks reach the constructor's listener with the layout as the view. They are
                // ignored when no listener was given.
                if (clickListener != null) {
                    clickListener.onClick(previousMonthLayout);
                }
            });
        }
    }

    /**
     * Footer with no fields or click handling; its content comes entirely from the inflated
     * layout.
     */
    class FooterShowHalfYearViewHolder extends RecyclerView.ViewHolder {


        FooterShowHalfYearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MonthNoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;

        private MonthNoDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows only the month formatted from the row's time, and tags the item view with the row.
         */
        private void bindDay(WorkBenchDayVO vo) {
            itemView.setTag(vo);
            timeTv.setText(com.belrebex.component.util.date.DateUtils.formatMonth(vo.getTime()));
        }
    }
}
