/*
 * Shows a list of reminders grouped by day in a RecyclerView, driven by a list of WorkBenchDayVO
 * rows. The type of each row picks one of six holders, and only content rows and
 * month-without-data rows read data when they are bound. Each content row inflates one child view
 * per reminder detail, with a background, dimming and badges set from that detail's fields.
 * markDetailRead changes the shared list in place and redraws the list. The header opens the
 * history screen, and the footer forwards throttled clicks to the listener given by the caller.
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

import com.jakewharton.rxbinding2.view.RxView;
import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.WorkBenchDayVO;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.newremind.NewRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.newremind.RemindHistoryListActivity;
import com.belrebex.qoffice.file.EventTracker;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * Held by reference, so changes the caller makes to this list show after a notify call; null
     * is treated as an empty list.
     */
    private List<WorkBenchDayVO> dayList;
    /**
     * Only the previous-month footer uses this listener, and it may be null.
     */
    private View.OnClickListener clickListener;
    // 1: reminders whose time has passed are shown dimmed
    private int listType;

    /**
     * listType 1 turns on dimming for reminders whose time has passed; any other value shows all
     * of them at full opacity.
     */
    public RemindListAdapter(Activity activity, List<WorkBenchDayVO> dayList, View.OnClickListener clickListener, int listType) {
        this.activity = activity;
        this.dayList = dayList;
        this.clickListener = clickListener;
        this.listType = listType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(activity);
        switch (viewType) {
            case WorkBenchDayVO.TYPE_EMPTY:
                StandardEmptyView standardEmptyView = new StandardEmptyView(activity);
                // Takes the RecyclerView's current measured size so the placeholder fills the list
                // area; before the first layout pass both values are 0.
                int measuredHeight = parent.getMeasuredHeight();
                int measuredWidth = parent.getMeasuredWidth();
                standardEmptyView.setLayoutParams(new RecyclerView.LayoutParams(measuredWidth, measuredHeight));
                standardEmptyView.setImageRes(R.drawable.empty_remind);
                standardEmptyView.setSubTitle(R.string.empty_remind);
                standardEmptyView.setTitleVisable(View.GONE);
                standardEmptyView.setMainButtonVisibility(View.GONE);
                return new EmptyViewHolder(standardEmptyView);
            case WorkBenchDayVO.TYPE_CONTENT:
                return new ContentViewHolder(from.inflate(com.belrebex.uban.R.layout.item_meet_list, parent, false));
            case WorkBenchDayVO.TYPE_HEADER_SEE_HISTORY:
                return new HeaderSeeHistoryViewHolder(from.inflate(com.belrebex.uban.R.layout.item_meet_header_see_history, parent, false));
            case WorkBenchDayVO.TYPE_FOOTER_SHOW_HALF_YEAR:
                return new HalfYearFooterViewHolder(from.inflate(com.belrebex.uban.R.layout.item_meet_footer_show_half_year, parent, false));
            case WorkBenchDayVO.TYPE_FOOTER_SEE_PREVIOUS_MONTH:
                return new FooterSeePreviousMonthViewHolder(from.inflate(com.belrebex.uban.R.layout.item_meet_footer_see_previous_month, parent, false));
            case WorkBenchDayVO.TYPE_MONTH_NO_DATA:
                return new MonthNoDataViewHolder(from.inflate(com.belrebex.uban.R.layout.item_remind_list_month_no_data, parent, false));
                default:
                    return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only these two holder types show per-row data; the header and footer wire their
        // behaviour in their constructors, and the empty and half-year holders are static.
        if (holder instanceof ContentViewHolder) {
            ((ContentViewHolder) holder).bindData(dayList.get(position));
        }else if (holder instanceof MonthNoDataViewHolder){
            ((MonthNoDataViewHolder)holder).bindData(dayList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so getItemViewType and onBindViewHolder are never
        // called on a null list.
        return CollectionUtils.isNotEmpty(dayList) ? dayList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type is the key for the switch in onCreateViewHolder, so each model type
        // constant needs a matching case there.
        return dayList.get(position).getType();
    }

    /**
     * Marks every detail whose bid matches as read and clears its update flag, in every content
     * day; duplicates are all changed. For example, if bid 42 appears under two days, both are
     * changed and the list redraws once.
     */
    public void markDetailRead(long bid) {
        if (CollectionUtils.isEmpty(dayList)) {
            return;
        }
        boolean isUpdate = false;
        for (WorkBenchDayVO workBenchDayVO : dayList) {
            // Only content days carry details; the header, footer and placeholder rows are
            // skipped.
            if (workBenchDayVO.getType() != WorkBenchDayVO.TYPE_CONTENT) {
                continue;
            }
            if (CollectionUtils.isEmpty(workBenchDayVO.getDetails())) {
                continue;
            }
            for (WorkbenchDetailVo detail : workBenchDayVO.getDetails()) {
                if (detail.getBid() == bid) {
                    detail.setReadStatus(1);
                    detail.setUpdateStatus(0);
                    isUpdate = true;
                }
            }
        }
        // Redraws the whole list only when a match was found, so an unknown bid causes no redraw.
        if (isUpdate) {
            this.notifyDataSetChanged();
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;

        @BindView(com.belrebex.uban.R.id.data_layout)
        LinearLayout dataLayout;

        @BindView(com.belrebex.uban.R.id.view_divider)
        View mDivider;

        private ContentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Redraws the whole day: sets the date label, shows or hides the divider, and rebuilds one
         * child view per detail.
         */
        private void bindData(WorkBenchDayVO dayVO) {
            itemView.setTag(dayVO);
            String time = WorkbenchUtils.formatDateLabel(dayVO.getTime());
            timeTv.setText(time);
            // The exact string must match what formatDateLabel returns for the current day; any
            // other label keeps the divider visible.
            if ("今天".equals(time)) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }

            // Holders are recycled, so the previous day's detail views are removed first; without
            // this, rows would pile up across binds.
            dataLayout.removeAllViews();
            if (CollectionUtils.isNotEmpty(dayVO.getDetails())) {
                for (WorkbenchDetailVo detailVo : dayVO.getDetails()) {
                    dataLayout.addView(createDetailView(detailVo));
                }
            }
        }

        private View createDetailView(WorkbenchDetailVo detailVo) {
            // Inflated against dataLayout for its layout params but not attached; bindData adds
            // it. A new view for each detail means VISIBLE or dimmed state from an earlier bind
            // never carries over.
            View view  = LayoutInflater.from(activity).inflate(com.belrebex.uban.R.layout.item_remind_list_data, dataLayout, false);
            TextView tv_time = view.findViewById(com.belrebex.uban.R.id.tv_time);
            TextView content_tv = view.findViewById(com.belrebex.uban.R.id.content_tv);
            TextView sender_tv = view.findViewById(com.belrebex.uban.R.id.sender_tv);
            View fi_icon = view.findViewById(com.belrebex.uban.R.id.fi_icon);
            View fi_arrow = view.findViewById(com.belrebex.uban.R.id.fi_arrow);
            View tv_status = view.findViewById(com.belrebex.uban.R.id.tv_status);
            View tv_voice = view.findViewById(com.belrebex.uban.R.id.tv_voice);
            tv_time.setText(DateUtils.formatTime(detailVo.getRemindTime()));
            content_tv.setText(EmojiTextUtils.parseEmoji(activity, detailVo.getTitle()));
            // fromUser holds JSON parsed into a CreateUser; a null result leaves the sender text
            // empty.
            CreateUser createUser = DensityUtils.fromJson(detailVo.getFromUser(), CreateUser.class);
            sender_tv.setText(createUser != null ? createUser.getName() : "");
            // Opens the detail screen for this bid with request code 10021, so the result comes
            // back to the hosting activity.
            view.setOnClickListener(v -> NewRemindDetailActivity.startForResult(activity, detailVo.getBid(), 0L, 10021));
            // Read status 0 gives the yellowish background; any other value gives white.
            view.findViewById(com.belrebex.uban.R.id.rl_root).setBackgroundResource(detailVo.getReadStatus() == 0 ? R.drawable.yellowish_item_click : R.drawable.white_item_click);
            // Times are compared in epoch milliseconds. For example, with listType 1, a reminder
            // at 09:00 seen at 10:00 is dimmed to alpha 0.5. The status badge is not in the dimmed
            // set.
            if (RemindListAdapter.this.listType == 1 && detailVo.getRemindTime() < System.currentTimeMillis()) {
                dimViews(tv_time, content_tv, fi_icon, sender_tv, fi_arrow,tv_voice);
            }
            // Only ever made visible here; because the view is freshly inflated, the layout's
            // default visibility covers the other cases.
            if (detailVo.getUpdateStatus() == 1) {
                tv_status.setVisibility(View.VISIBLE);
            }
            // Content type 1 shows the voice marker; any other value keeps the layout default.
            if (detailVo.getContentType() == 1) {
                tv_voice.setVisibility(View.VISIBLE);
            }
            return view;
        }
        private void dimViews(View... views) {
            for (View view : views) {
                view.setAlpha(0.5f);
            }
        }
    }

    class MonthNoDataViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv)
        TextView timeTv;
        private MonthNoDataViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
        private void bindData(WorkBenchDayVO dayVO) {
            itemView.setTag(dayVO);
            // The label shows only the month from the day's time, unlike the per-day label used by
            // content rows.
            timeTv.setText(DateUtils.formatMonth(dayVO.getTime()));
        }
    }

    class HeaderSeeHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.see_history_layout)
        LinearLayout seeHistoryLayout;

        private HeaderSeeHistoryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // Besides opening the history screen, each tap logs an analytics event.
            seeHistoryLayout.setOnClickListener(v1 -> {
                RemindHistoryListActivity.start(activity);
                EventTracker.onEvent(AnalyticsEvents.REMIND_SEE_HISTORY);
            });
        }

    }

    class HalfYearFooterViewHolder extends RecyclerView.ViewHolder {
        HalfYearFooterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    class FooterSeePreviousMonthViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.previous_month_layout)
        LinearLayout previousMonthLayout;

        private FooterSeePreviousMonthViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // throttleFirst lets the first tap in each one-second window through and drops the
            // rest. For example, taps at 0 ms, 400 ms and 1200 ms give two callbacks, at 0 ms and
            // 1200 ms. The null check runs on each tap, so the listener receives
            // previousMonthLayout as the clicked view.
            RxView.clicks(previousMonthLayout).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(unit ->{
                if (clickListener != null){
                    clickListener.onClick(previousMonthLayout);
                }
            });
        }
    }
}
