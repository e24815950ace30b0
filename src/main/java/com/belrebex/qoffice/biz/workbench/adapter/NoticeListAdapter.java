/*
 * Shows a month-grouped list of schedule notices in a RecyclerView, with date headers, notice
 * rows, empty-month rows and a load-more footer always placed after the data. Each ScheduleListVo
 * carries a type number and a payload whose class depends on that type. Type 1 carries a Pair
 * whose first element is the header text, type 2 a WorkbenchDetailVo, and type 4 a Long month
 * time. getItemViewType hands the type to onCreateViewHolder, and onBindViewHolder casts the
 * payload to match it. Tapping the footer sends the DateRangeListener the range of the month
 * before the last listed item.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.app.Activity;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.container.DateRangeListener;
import com.belrebex.qoffice.biz.workbench.model.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.List;

public class NoticeListAdapter extends RecyclerView.Adapter {

    /**
     * Receives the range from a footer tap; while it is null, tapping the footer does nothing.
     */
    private DateRangeListener listener;

    /**
     * Used to inflate rows and load drawables, and as the context when a notice row opens its
     * detail screen.
     */
    private Activity activity;

    /**
     * The caller's list is stored as given, and the add methods append to that same list; a null
     * list shows only the footer.
     */
    private List<ScheduleListVo> items;

    public NoticeListAdapter(Activity activity, List<ScheduleListVo> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(DateRangeListener listener) {
        this.listener = listener;
    }

    /**
     * The int received is the value from getItemViewType; any value other than 1 to 4 yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // view types: 1 date header, 2 content, 3 load more, 4 empty month
        if (position == 1) {
            View dateView = LayoutInflater.from(activity).inflate(R.layout.item_notice_date, parent, false);
            return new DateHolder(dateView);
        } else if (position == 2) {
            View detailView = LayoutInflater.from(activity).inflate(R.layout.item_notice_content, parent, false);
            return new ContentHolder(detailView);
        } else if (position == 3) {
            View loadView = LayoutInflater.from(activity).inflate(R.layout.item_notice_load_more, parent, false);
            return new LoadMoreHolder(loadView);
        } else if (position == 4) {
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.item_notice_empty, parent, false);
            return new EmptyHolder(emptyView);
        }
        return null;
    }

    /**
     * Binds only rows backed by an item; the footer sits at position items.size() and is skipped,
     * since its listener reads items when tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items != null && position < items.size()) {
            ScheduleListVo vo = items.get(position);
            if (holder instanceof DateHolder) {
                DateHolder dateHolder = (DateHolder) holder;
                dateHolder.bindDate((String) ((Pair) vo.getData()).first);
            } else if (holder instanceof ContentHolder) {
                ContentHolder contentHolder = (ContentHolder) holder;
                contentHolder.bind((WorkbenchDetailVo) vo.getData());
            } else if (holder instanceof EmptyHolder) {
                EmptyHolder emptyHolder = (EmptyHolder) holder;
                emptyHolder.bindMonth((Long)vo.getData());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            // Any position past the last item is the footer: with 5 items the count is 6, and
            // position 5 returns 3.
            if(position>items.size()-1){
                return 3;
            }
            return items.get(position).getType();
        }
        return 3;
    }

    @Override
    public int getItemCount() {
        // one extra row for the load-more footer
        int size = items != null ? items.size() : 0;
        return  size+1;
    }

    public void setItems(List<ScheduleListVo> list){
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null, modifiable list; the full refresh rebinds every row, footer included.
     */
    public void addAllItems(List<ScheduleListVo> list){
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(ScheduleListVo listVo){
        items.add(listVo);
        notifyDataSetChanged();
    }

    /**
     * Marks only the first notice row whose bid matches as read and clears its update flag. An
     * unmatched bid changes nothing and triggers no refresh.
     */
    public void markAsRead(long bid){
        if (CollectionUtils.isEmpty(items)){
            return;
        }

        for (ScheduleListVo scheduleListVo : items){
            // Only type 2 items hold a WorkbenchDetailVo, so the cast below is limited to them.
            if (scheduleListVo.getType() == 2){
                WorkbenchDetailVo vo = (WorkbenchDetailVo) scheduleListVo.getData();
                if (vo.getBid() == bid){
                    vo.setReadStatus(1);
                    vo.setUpdateStatus(0);
                    notifyDataSetChanged();
                    return ;
                }

            }
        }
    }


    class DateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView mTvDate;

        @BindView(R.id.view_divider)
        View mDivider;

        public DateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Hides the divider only when the label equals the literal compared below, and shows it
         * otherwise; both cases are set because holders are reused.
         */
        public void bindDate(String date) {
            mTvDate.setText(date);
            if ("今天".equals(date)) {
                mDivider.setVisibility(View.GONE);
            } else {
                mDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    class EmptyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_month)
        TextView mTvMonth;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindMonth(long data){
            mTvMonth.setText(WorkbenchUtils.formatMonth(data));
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.base.R.id.tv_title)
        TextView mTvTitle;

        @BindView(com.belrebex.base.R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_time)
        TextView mTvTime;

        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;

        @BindView(R.id.fi_time)
        FontIcon mFiTime;

        @BindView(R.id.tv_publish_1)
        TextView mTvPublish1;

        @BindView(R.id.tv_publish_2)
        TextView mTvPublish2;

        @BindView(R.id.tv_voice)
        TextView mTvVoice;

        public ContentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Background, time icon, prefix text and voice label are each set in both branches,
         * because holders are reused across notices.
         */
        public void bind(WorkbenchDetailVo vo) {
            mTvTitle.setText(vo.getTitle());
            // The sender is stored as JSON text; when parsing gives null, the name view keeps
            // whatever text it showed before.
            CreateUser user = DensityUtils.fromJson(vo.getFromUser(), CreateUser.class);
            if (user != null) {
                mTvName.setText(user.getName());
            }
            mTvTime.setText(WorkbenchUtils.formatDateTime(vo.getRemindTime()));
            // Read status 0 gets the yellowish background; any other status gets white.
            if (vo.getReadStatus() == 0) {
                mRlRoot.setBackground(activity.getResources().getDrawable(com.belrebex.base.R.drawable.yellowish_item_click));
            } else {
                mRlRoot.setBackground(activity.getResources().getDrawable(com.belrebex.base.R.drawable.white_item_click));
            }
            // The lambda captures this vo, so each bind replaces the listener and opens the notice
            // currently shown.
            mRlRoot.setOnClickListener(view -> WorkbenchNavigator.getInstance().openTeamRemindDetail(activity,vo.getBid(), 10022));

            // Compared with the device clock at bind time, so a row keeps its future form until it
            // is rebound.
            if(vo.getRemindTime() > System.currentTimeMillis()){
                // scheduled for a future time
                mFiTime.setVisibility(View.VISIBLE);
                mTvPublish1.setText("将于");
                mTvPublish2.setVisibility(View.VISIBLE);
            }else{
                mFiTime.setVisibility(View.GONE);
                mTvPublish1.setText("发布于");
                mTvPublish2.setVisibility(View.GONE);
            }

            // Content type 1 shows the voice label; any other type hides it.
            if (vo.getContentType() == 1){
                mTvVoice.findViewById(R.id.tv_voice).setVisibility(View.VISIBLE);
            }else {
                mTvVoice.findViewById(R.id.tv_voice).setVisibility(View.GONE);
            }
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_load_more)
        TextView mTvLoadMore;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Reads items when tapped rather than when the holder is created, so the range follows
            // the list as it stands at that moment.
            mTvLoadMore.setOnClickListener(v -> {
                if (listener == null) return;
                long startTime = 0L;
                long endTime = 0L;
                Calendar calendar = null;
                if (CollectionUtils.isEmpty(items)) {
                    calendar = DateUtils.getCurrentCalendar();
                } else {
                    ScheduleListVo lastVo = items.get(items.size() - 1);
                    long time = 0L;
                    // Only a notice row or an empty-month row can anchor the range; if the last
                    // item is a date header, the tap is ignored.
                    if (lastVo.getType() == 2) {
                        WorkbenchDetailVo detailVo = (WorkbenchDetailVo) lastVo.getData();
                        time = detailVo.getRemindTime();
                    } else if (lastVo.getType() == 4) {
                        time = ((Long) lastVo.getData()).longValue();
                    } else {
                        return;
                    }
                    calendar = DateUtils.newCalendar();
                    calendar.setTimeInMillis(time);
                    DateUtils.normalizeCalendar(calendar);
                }
                // request the whole previous month
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Setting day 1 before stepping back puts the start on the first day of the
                // earlier month. For example, a last item in month M gives a start on day 1 of
                // month M-1.
                calendar.add(Calendar.MONTH, -1);
                startTime = calendar.getTimeInMillis();
                // getActualMaximum reads the month now held by the calendar, so the end lands on
                // day 30 of a 30-day month or day 28 or 29 of February; these steps leave the time
                // of day unchanged.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                endTime = calendar.getTimeInMillis();

                listener.onDateRangeChanged(startTime, endTime);
            });
        }
    }
}
