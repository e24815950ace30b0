/*
 * Feeds an AdapterView with one row per day of a week, and each row holds that day's workbench
 * entries. dayLists and workbenchWeek are indexed by the same position: the outer list gives a
 * day's entries, and workbenchWeek gives its date, its weekday name and whether it is today.
 * getView reuses the day cell through a ScheduleHolder tag, but on every call it rebuilds each
 * entry row inside the cell, filling in the time, title, status mark and type label and sending
 * clicks to the WorkbenchDetailCallback. setData and setTeamId change state that the next getView
 * call reads.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchDetailCallback;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchWeek;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class WeekListAdapter extends BaseAdapter {

    /**
     * Holds one inner list per day, in the same order as the days of workbenchWeek; an empty inner
     * list shows that day's empty view.
     */
    private ArrayList<ArrayList<WorkbenchDetailVo>> dayLists;
    private Activity                                activity;
    private Resources                               resources;
    private WorkbenchWeek                           workbenchWeek;
    /**
     * Compared with each type-7 entry's team id to choose its label; it stays 0 until setTeamId is
     * called.
     */
    private long                                    currentTeamId;
    private WorkbenchDetailCallback                 clickListener;

    public WeekListAdapter(ArrayList<ArrayList<WorkbenchDetailVo>> dayLists, Activity activity,
                           WorkbenchWeek workbenchWeek, WorkbenchDetailCallback call) {
        super();
        this.dayLists = dayLists;
        this.activity = activity;
        this.workbenchWeek = workbenchWeek;
        this.clickListener = call;
        resources = activity.getResources();
    }

    @Override
    public int getCount() {
        if (dayLists == null) {
            return 0;
        }
        return dayLists.size();
    }

    @Override
    public Object getItem(int position) {
        if (dayLists == null) {
            return null;
        }
        if (position >= 0 && position < dayLists.size()) {
            return dayLists.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScheduleHolder holder;
        // A recycled cell carries its ScheduleHolder as the view tag, so the view lookups run only
        // when a new cell is inflated.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_workbench_schedule, null);
            holder = new ScheduleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleHolder) convertView.getTag();
        }

        // Both branches set the visibility and both text colors, so a recycled cell that was once
        // today loses its highlight.
        if (workbenchWeek.isToday(position)) {
            holder.viewToday.setVisibility(View.VISIBLE);
            holder.txtWeek.setText(activity.getString(com.belrebex.base.R.string.today));
            holder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_brand));
            holder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_brand));
        } else {
            holder.viewToday.setVisibility(View.INVISIBLE);
            String week = workbenchWeek.getWeek(position);
            holder.txtWeek.setText(week);
            holder.txtWeek.setTextColor(activity.getResources().getColor(R.color.c_dark));
            holder.txtDate.setTextColor(activity.getResources().getColor(R.color.c_dark));
        }
        String date = workbenchWeek.getDate(position);
        holder.txtDate.setText(date);
        // position stays below dayLists.size() because getCount reads the same list, but each
        // inner list must be non-null.
        List<WorkbenchDetailVo> dayList = dayLists.get(position);
        // The container still holds entry rows from the cell's last use, so it is emptied before
        // this day's rows are added.
        holder.llContainer.removeAllViews();
        if (dayList.size() == 0) {
            holder.txtEmptyView.setVisibility(View.VISIBLE);
            holder.llContainer.setVisibility(View.GONE);
        } else {
            holder.txtEmptyView.setVisibility(View.GONE);
            holder.llContainer.setVisibility(View.VISIBLE);
            for (final WorkbenchDetailVo vo : dayList) {
                // Each entry gets a newly inflated row, so dimming from grayOutItem never carries
                // over to another entry.
                View view = View.inflate(activity, R.layout.item_workbench_week, null);
                ItemHolder itemHolder = new ItemHolder(view);

                // Dims cancel statuses 1 and 2 before any mark is chosen, so the row stays dimmed
                // even when another mark takes precedence below.
                if (vo.getCancelStatus() == 1 || vo.getCancelStatus() == 2) {
                    grayOutItem(itemHolder);
                }

                boolean hasConflict = false;

                if (vo.getWorkbenchType() == 6) { //全天
                    itemHolder.txtTime.setText(activity.getString(com.belrebex.base.R.string.workbench_full_day));

                } else {
                    // With time type 0, types 3, 7 and 10 show the formatted start, type 999 shows
                    // the full-day string or its start time, and every other type shows its remind
                    // time; any non-zero time type is labelled from start, end and time type
                    // instead.
                    if (vo.getTimeType() == 0) {
                        if (vo.getWorkbenchType() == 3
                                || vo.getWorkbenchType() == 7
                                || vo.getWorkbenchType() == 10) {
                            itemHolder.txtTime.setText(WorkbenchUtils.formatStartTime(vo));
                        } else {
                            if (vo.getWorkbenchType() == 999) {
                                if (vo.getAllDay()) {
                                    itemHolder.txtTime.setText(activity.getString(com.belrebex.base.R.string.workbench_full_day));
                                } else {
                                    itemHolder.txtTime.setText(DateUtils.formatTime(vo.getStartTime()));
                                }
                            } else {
                                itemHolder.txtTime.setText(DateUtils.formatTime(vo.getRemindTime()));
                            }
                        }
                    } else {
                        itemHolder.txtTime.setText(WorkbenchUtils.getTimeTypeLabel(vo.getStartTime(), vo.getEndTime(), vo.getTimeType()));
                    }
                }

                String title = vo.getTitle();
                // A null title becomes empty so that the prefix below never produces the text
                // null.
                if (title == null) {
                    title = "";
                }
                if (vo.getContentType() == 1) {
                    title = "[语音]" + title;
                }
                itemHolder.txtTitle.setText(title);
                String status = "";
                // At most one of the approve, cancel-2 and update marks is set, in that order of
                // precedence; for example, approve status -1, cancel status 2 and update status 1
                // gives the cancel-2 label in gray4 and ignores the update.
                if (vo.getApproveStatus() != -1) {
                    int[] array = RoomHelper.getStatusStyle(vo.getApproveStatus());
                    // The style array gives a string resource at index 1 and a color resource at
                    // index 0.
                    itemHolder.txtConflictMark.setText(array[1]);
                    itemHolder.txtConflictMark.setTextColor(activity.getResources().getColor(array[0]));
                    hasConflict = true;
                } else if (vo.getCancelStatus() == 2) {
                    status = "已拒绝";
                    itemHolder.txtConflictMark.setText(status);
                    itemHolder.txtConflictMark.setTextColor(resources.getColor(R.color.c_gray4));
                    grayOutItem(itemHolder);
                    hasConflict = true;
                } else if (vo.getUpdateStatus() == 1) {
                    status = "有更新";
                    itemHolder.txtConflictMark.setText(status);
                    itemHolder.txtConflictMark.setTextColor(resources.getColor(com.belrebex.base.R.color.c_caution));
                    hasConflict = true;
                }

                // A conflict state of 1 only makes the mark visible; it sets no text of its own.
                if (vo.getConflictStates() == 1) {
                    hasConflict = true;
                }

                // Checked last, so cancel status 1 overwrites any mark text and color set above,
                // even an approve-status style.
                if (vo.getCancelStatus() == 1) {
                    status = "已取消";
                    itemHolder.txtConflictMark.setText(status);
                    itemHolder.txtConflictMark.setTextColor(resources.getColor(R.color.c_gray4));
                    grayOutItem(itemHolder);
                    hasConflict = true;
                }

                // The mark stays hidden unless one of the checks above set hasConflict.
                if (hasConflict) {
                    itemHolder.txtConflictMark.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.txtConflictMark.setVisibility(View.GONE);
                }

                String des = "";
                // Type 7 is labelled by whether its team id equals currentTeamId; all other types
                // take their name from WorkbenchUtils.
                if (vo.getWorkbenchType() == 7) {
                    if (vo.getTeamId() == currentTeamId) {
                        des = "团队";
                    } else {
                        des = "日程";
                    }
                } else {
                    des = WorkbenchUtils.getTypeName(vo.getWorkbenchType());
                }

                itemHolder.txtDes.setText(des);
                holder.llContainer.addView(view);

                // vo is final, so each row's listener passes its own entry; with no callback set,
                // the click does nothing.
                view.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onDetailLoaded(vo);
                    }
                });
                // Read status 0 gets the yellowish background, and any other value gets the white
                // one.
                if (vo.getReadStatus() == 0) {
                    itemHolder.mLlRoot.setBackgroundResource(com.belrebex.base.R.drawable.yellowish_item_click);
                } else {
                    itemHolder.mLlRoot.setBackgroundResource(com.belrebex.base.R.drawable.white_item_click);
                }
            }
        }
        return convertView;
    }

    /**
     * Dims an entry row: the time fades to half opacity and the title and type label turn gray3,
     * while the status mark keeps its own color.
     */
    private void grayOutItem(ItemHolder holder) {
        holder.txtTime.setAlpha(0.5f);
        holder.txtTitle.setTextColor(activity.getResources().getColor(R.color.c_gray3));
        holder.txtDes.setTextColor(activity.getResources().getColor(R.color.c_gray3));
    }

    /**
     * Empties the list that was passed in, which the caller also holds, then redraws; dayLists
     * must not be null here.
     */
    public void clear() {
        dayLists.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces both sources without notifying, so the list shows the new days only after
     * notifyDataSetChanged is called.
     */
    public void setData(ArrayList<ArrayList<WorkbenchDetailVo>> dayLists, WorkbenchWeek workbenchWeek) {
        this.workbenchWeek = workbenchWeek;
        this.dayLists = dayLists;
    }

    public void setTeamId(long id) {
        currentTeamId = id;
    }

    /**
     * View references for one day cell, filled by ButterKnife from the ids in the annotations.
     */
    class ScheduleHolder {
        @BindView(R.id.view_today)
        View viewToday;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_week)
        TextView txtWeek;
        @BindView(R.id.ll_schedule_container)
        LinearLayout llContainer;
        @BindView(R.id.txt_empty_view)
        TextView txtEmptyView;

        public ScheduleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * View references for one entry row inside a day cell's container, bound anew for every entry.
     */
    class ItemHolder {
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_conflict_mark)
        TextView txtConflictMark;
        @BindView(R.id.txt_des)
        TextView txtDes;
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;

        public ItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
