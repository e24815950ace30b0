/*
 * Shows a week of schedule entries in a list, with one row per day, optionally followed by a
 * single remarks row. getView picks the row kind by position. Day rows rebuild their container
 * with one inflated view per WorkbenchDetailVo, styled by cancel, conflict, joiner and view-mode
 * state, while the remarks row lists each TeamRemarkVo or an empty placeholder. The lists and the
 * week come from the constructor or setData and are read on every getView, so callers replace them
 * with setData and then call notifyDataSetChanged.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ColorUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.workbench.WorkbenchDetailCallback;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchWeek;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.qoffice.biz.workbench.teamschedule.CreateScheduleRemarkActivity;
import com.belrebex.qoffice.biz.workbench.teamschedule.ScheduleRemarkDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

    /**
     * One inner list per day, indexed like the week's day positions; an empty inner list shows the
     * day's empty view.
     */
    private ArrayList<ArrayList<WorkbenchDetailVo>> weekSchedules;
    private WorkbenchWeek                            week;
    private Activity                                 activity;
    private WorkbenchDetailCallback                  itemClickListener;

    /**
     * Remarks listed in the final row; null or empty shows a placeholder.
     */
    private List<TeamRemarkVo> remarks;

    /**
     * Starts at 1; only values 2 and 3 enable the joiner background in getView.
     */
    private int viewMode = 1;

    /**
     * When true, getCount adds one row after the days for the remarks.
     */
    private boolean hasRemarksSection;

    public ScheduleAdapter(ArrayList<ArrayList<WorkbenchDetailVo>> schedules, Activity activity, WorkbenchWeek week, List<TeamRemarkVo> remarks) {
        this.weekSchedules = schedules;
        this.activity = activity;
        this.week = week;
        this.remarks = remarks;
    }

    /**
     * Replaces the data without refreshing; the list shows the new values only after
     * notifyDataSetChanged.
     */
    public void setData(ArrayList<ArrayList<WorkbenchDetailVo>> schedules, WorkbenchWeek week, List<TeamRemarkVo> remarks) {
        this.week = week;
        this.weekSchedules = schedules;
        this.remarks = remarks;
    }

    @Override
    public int getCount() {
        if (weekSchedules == null) {
            return 0;
        }

        // Example: seven day lists with remarks enabled give eight rows, position 7 being the
        // remarks row.
        if (hasRemarksSection) {
            return weekSchedules.size() + 1;
        } else {
            return weekSchedules.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (weekSchedules == null) {
            return null;
        }

        // Positions past the day lists, including the remarks row, return null.
        return (position < 0 || position >= weekSchedules.size()) ? null : weekSchedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the number of days are day rows (type 0); the position after them is the
        // remarks row (type 1).
        return position < weekSchedules.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ScheduleHolder holder = null;
        RemarksHolder remarksHolder = null;

        // Because getViewTypeCount returns 2, a recycled convertView comes from a row of the same
        // type, so the tag cast below matches the holder created here.
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                v = View.inflate(activity, R.layout.item_workbench_schedule, null);
                holder = new ScheduleHolder(v);
                v.setTag(holder);
            } else {
                v = View.inflate(activity, R.layout.item_workbench_remarks, null);
                remarksHolder = new RemarksHolder(v);
                v.setTag(remarksHolder);
            }
        } else {
            if (getItemViewType(position) == 0) {
                holder = (ScheduleHolder) v.getTag();
            } else {
                remarksHolder = (RemarksHolder) v.getTag();
            }
        }

        if (getItemViewType(position) == 0 && holder != null) {
            // The position also serves as the day index within week for isToday, getWeek and
            // getDate.
            if (week.isToday(position)) {
                holder.viewToday.setVisibility(View.VISIBLE);
                holder.txtWeek.setText(activity.getString(com.belrebex.base.R.string.today));
                holder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_brand));
                holder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_brand));
            } else {
                holder.viewToday.setVisibility(View.INVISIBLE);
                holder.txtWeek.setText(week.getWeek(position));
                holder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_dark));
                holder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_dark));
            }

            holder.txtDate.setText(week.getDate(position));

            ArrayList<WorkbenchDetailVo> dayList = weekSchedules.get(position);

            // A recycled row still holds the previous day's item views, so they are removed before
            // rebuilding.
            holder.llContainer.removeAllViews();

            if (dayList.size() == 0) {
                holder.txtEmptyView.setVisibility(View.VISIBLE);
                holder.llContainer.setVisibility(View.GONE);
            } else {
                holder.txtEmptyView.setVisibility(View.GONE);
                holder.llContainer.setVisibility(View.VISIBLE);

                for (WorkbenchDetailVo vo : dayList) {
                    // Each entry gets a freshly inflated view, so styles applied to an earlier
                    // entry never carry over to it.
                    View dayItemView = View.inflate(activity, R.layout.item_schedule, null);

                    // 如果是参与的日程，修改背景
                    if ((viewMode == 2 || viewMode == 3) && WorkbenchUtils.isCurrentUserJoiner(vo)) {
                        Drawable drawable = ColorUtils.createAlphaStateDrawable(0.05f, 0.15f, com.belrebex.base.R.color.c_success);
                        dayItemView.setBackgroundDrawable(drawable);
                    }

                    // The time text below comes from ordered checks where the first match wins;
                    // e.g. a type 6 entry shows the full-day text even with a nonzero time type,
                    // and a type 3 entry with a nonzero time type gets the time-type label.
                    ItemHolder itemHolder = new ItemHolder(dayItemView);

                    //日程已取消 或是 会议已取消，文字置灰处理
                    if (vo.getCancelStatus() == 1 || vo.getCancelStatus() == 2) {
                        applyCancelledStyle(itemHolder);
                    }

                    // 设置时间
                    if (vo.getWorkbenchType() == 6) {
                        itemHolder.txtTime.setText(activity.getString(com.belrebex.base.R.string.workbench_full_day));
                    } else if (vo.getTimeType() != 0) {
                        itemHolder.txtTime.setText(WorkbenchUtils.getTimeTypeLabel(vo.getStartTime(), vo.getEndTime(), vo.getTimeType()));
                    } else if (vo.getWorkbenchType() == 3 || vo.getWorkbenchType() == 7 || vo.getWorkbenchType() == 10) {
                        itemHolder.txtTime.setText(WorkbenchUtils.formatStartTime(vo));
                    } else if (vo.getWorkbenchType() == 999) {
                        itemHolder.txtTime.setText(vo.getAllDay() ? activity.getString(com.belrebex.base.R.string.workbench_full_day) : DateUtils.formatTime(vo.getStartTime()));
                    } else {
                        // Any entry not matched above shows its remind time.
                        itemHolder.txtTime.setText(DateUtils.formatTime(vo.getRemindTime()));
                    }

                    // A null title becomes empty, so an entry with content type 1 and no title
                    // shows only the prefix.
                    String title = vo.getTitle() == null ? "" : vo.getTitle();

                    if (vo.getContentType() == 1) {
                        title = "[语音]" + title;
                    }

                    itemHolder.txtTitle.setText(title);

                    // Conflict state 1 shows the conflict mark and a brand-coloured side mark; any
                    // other value hides the mark and uses the link colour.
                    if (vo.getConflictStates() == 1) {
                        itemHolder.txtConflictMark.setVisibility(View.VISIBLE);
                        itemHolder.viewMark.setBackgroundColor(activity.getResources().getColor(R.color.c_brand));
                    } else {
                        itemHolder.txtConflictMark.setVisibility(View.GONE);
                        itemHolder.viewMark.setBackgroundColor(activity.getResources().getColor(R.color.c_link));
                    }

                    //参与人全体时 背景需要高亮
                    String des = WorkbenchUtils.getJoinerText(vo);
                    // This check runs after the joiner tint, so an entry matching both ends up
                    // with the caution-coloured background.
                    if (des.equals("全体")) {
                        Drawable drawable = ColorUtils.createAlphaStateDrawable(0.03f, 0.15f, com.belrebex.base.R.color.c_caution);
                        dayItemView.setBackgroundDrawable(drawable);
                    }

                    itemHolder.txtDes.setText(des);

                    holder.llContainer.addView(dayItemView);

                    // The lambda captures this entry's vo and reads itemClickListener on each
                    // click, so a listener set later still applies and no listener means the click
                    // does nothing.
                    dayItemView.setOnClickListener(v1 -> {
                        if (itemClickListener != null) {
                            itemClickListener.onDetailLoaded(vo);
                        }
                    });
                }
            }
        } else if (getItemViewType(position) == 1 && remarksHolder != null) {
            // Cleared for the same reason as the day container, since the remarks row can also be
            // recycled.
            remarksHolder.mLlRemarksContainer.removeAllViews();

            if (CollectionUtils.isEmpty(remarks)) {
                // Passing the container as root attaches the placeholder directly, unlike the
                // remark views, which are inflated with a null root and added by hand.
                View.inflate(activity, R.layout.item_workbench_remark_empty, remarksHolder.mLlRemarksContainer);
            } else {
                // 点评
                int index = 0;
                for (TeamRemarkVo vo : remarks) {
                    View itemView = View.inflate(activity, R.layout.item_workbench_remark_item, null);

                    ((TextView) itemView.findViewById(R.id.txt_content)).setText(activity.getString(com.belrebex.base.R.string.workbench_remarks_format, (index+1), vo.getContent()));
                    ((TextView) itemView.findViewById(R.id.txt_members)).setText(WorkbenchUtils.getRemarkJoinerText(vo));

                    index++;
                    // After the increment, index equals the size only for the last remark; e.g.
                    // with three remarks, only the third hides its divider.
                    if (index == remarks.size()) {
                        itemView.findViewById(R.id.view_divider).setVisibility(View.GONE);
                    }

                    itemView.setOnClickListener(v1 -> ScheduleRemarkDetailActivity.start(activity, vo, 10012));
                    remarksHolder.mLlRemarksContainer.addView(itemView);
                }
            }
        }

        return v;
    }

    /**
     * Fades the mark and the time to half opacity and greys the title and description; entries
     * that are not cancelled need no reset, because each one gets a new view.
     */
    private void applyCancelledStyle(ItemHolder holder) {
        holder.viewMark.setAlpha(0.5f);
        holder.txtTime.setAlpha(0.5f);
        holder.txtTitle.setTextColor(activity.getResources().getColor(R.color.c_gray3));
        holder.txtDes.setTextColor(activity.getResources().getColor(R.color.c_gray3));
    }

    public void setItemClickListener(WorkbenchDetailCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Empties the current day list in place, the same object the caller passed in, then refreshes;
     * weekSchedules must not be null here.
     */
    public void clearData() {
        weekSchedules.clear();
        notifyDataSetChanged();
    }

    /**
     * Views of one day row, stored as the row view's tag so a recycled row reuses them.
     */
    class ScheduleHolder {
        @BindView(R.id.txt_empty_view)
        TextView     txtEmptyView;
        @BindView(R.id.view_today)
        View         viewToday;
        @BindView(R.id.txt_date)
        TextView     txtDate;
        @BindView(R.id.txt_week)
        TextView     txtWeek;
        @BindView(R.id.ll_schedule_container)
        LinearLayout llContainer;

        public ScheduleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ItemHolder {
        @BindView(R.id.view_mark)
        View     viewMark;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_conflict_mark)
        TextView txtConflictMark;
        @BindView(R.id.txt_des)
        TextView txtDes;
        @BindView(R.id.view_divider)
        View     viewDivider;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class RemarksHolder {
        @BindView(R.id.ll_remarks_container)
        LinearLayout mLlRemarksContainer;
        @BindView(R.id.ll_add_remarks)
        LinearLayout mLlAddRemarks;

        public RemarksHolder(View view) {
            ButterKnife.bind(this, view);
            // The click reads the week field at click time, so after setData it passes the new
            // week's start time.
            mLlAddRemarks.setOnClickListener(v -> CreateScheduleRemarkActivity.startWithTime(activity, week.getStartTime(), 10011));
        }
    }

    /**
     * Changes the row count only from the next getCount call, so a refresh is needed to show or
     * drop the remarks row.
     */
    public void setHasRemarksSection(boolean hasRemarksSection) {
        this.hasRemarksSection = hasRemarksSection;
    }
}
