/*
 * Feeds a list view with workbench entries and renders each as one of two row layouts: a festival
 * row showing only the title, or a detailed row with time, sender, category label, status and
 * conflict marker. getView picks the layout from getItemViewType. Each bind method reuses the
 * holder stored in a recycled view's tag, so every visible field of a reused row is set again on
 * each bind. The entry list, the current team id and the activity's resources are shared state,
 * set through the constructor and setters. The team id only changes the label of type-7 entries.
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
import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.meetingroom.RoomHelper;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.WorkbenchDetailVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Held by reference, not copied, so clearItems empties the caller's own list object.
     */
    private List<WorkbenchDetailVo> items;
    private Resources resources;
    /**
     * Stays 0 until setCurrentTeamId is called; bindWorkbenchView compares it with the team id of
     * each type-7 entry.
     */
    private long currentTeamId;

    /**
     * Reads resources once from the activity, so the activity must be non-null; a null list is
     * allowed and getCount reports it as zero rows.
     */
    public WorkbenchListAdapter(List<WorkbenchDetailVo> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.resources = this.activity.getResources();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getDetail(position);
    }

    /**
     * Returns null for any position at or past getCount, so with a null list every call returns
     * null instead of reaching List.get.
     */
    public WorkbenchDetailVo getDetail(int position) {
        if (position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Always 0, so rows carry no distinct id.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // workbench type 6 is a festival entry
        if (items.get(position).getWorkbenchType() == 6) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so a recycled view is
        // only handed back to a row of the same kind.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView comes from the same view type, so the tag cast in each bind
        // method matches the holder class that created it.
        switch (getItemViewType(position)) {
            case 0:
                return bindWorkbenchView(position, convertView);
            case 1:
                return bindFestivalView(position, convertView);
            default:
                break;
        }
        return convertView;
    }

    /**
     * Builds or reuses a detailed row and fills it from the entry at position. Each branch sets
     * visibility and text explicitly, so values left over from an entry bound earlier never show
     * in the reused row.
     */
    private View bindWorkbenchView(int position, View convertView) {
        WorkbenchHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; the holder is stored as the tag so later reuses skip the
            // view lookups.
            convertView = View.inflate(activity, R.layout.item_workbench, null);
            holder = new WorkbenchHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkbenchHolder) convertView.getTag();
        }

        // Resets colours and alpha first, because a recycled row may have been dimmed for a
        // cancelled or rejected entry; the status block below dims it again when needed.
        setHolderDimmed(holder, false);

        WorkbenchDetailVo vo = items.get(position);
        // Time type 0 shows clock times. Any other time type shows a single label built from
        // start, end and time type, and hides the end view.
        if (vo.getTimeType() == 0) {
            // Types 3, 7 and 10 show both views, and WorkbenchUtils.bindTimeText fills them.
            if (vo.getWorkbenchType() == 3 || vo.getWorkbenchType() == 7 || vo.getWorkbenchType() == 10) {
                holder.txtEndTime.setVisibility(View.VISIBLE);
                WorkbenchUtils.bindTimeText(holder.txtStartTime, holder.txtEndTime, vo);
            } else if (vo.getWorkbenchType() == 999) {
                if (vo.getAllDay()) {
                    holder.txtEndTime.setVisibility(View.GONE);
                    holder.txtStartTime.setText(com.belrebex.base.R.string.workbench_full_day);
                } else if (vo.getEndTime() == 0) {
                    holder.txtStartTime.setText(DateUtils.formatTime(vo.getStartTime()));
                    holder.txtEndTime.setVisibility(View.GONE);
                } else {
                    holder.txtEndTime.setVisibility(View.VISIBLE);
                    WorkbenchUtils.bindTimeText(holder.txtStartTime, holder.txtEndTime, vo);
                }
            } else {
                // Every other type shows only the formatted remind time, not the start time.
                holder.txtEndTime.setVisibility(View.GONE);
                holder.txtStartTime.setText(DateUtils.formatTime(vo.getRemindTime()));
            }
        } else {
            holder.txtEndTime.setVisibility(View.GONE);
            String timeText = WorkbenchUtils.getTimeTypeLabel(vo.getStartTime(), vo.getEndTime(), vo.getTimeType());
            holder.txtStartTime.setText(timeText);
        }

        if (vo.getContentType() == 1) {
            holder.txtHasVoice.setVisibility(View.VISIBLE);
        } else {
            holder.txtHasVoice.setVisibility(View.GONE);
        }

        // The title passes through the emoji helper with the activity as context.
        holder.txtTitle.setText(EmojiTextUtils.getEmojiText(activity, vo.getTitle()));
        // Stays empty when the creator JSON parses to null, so the sender view is still
        // overwritten and never keeps a previous row's name.
        String from = "";

        // Type 7 builds the sender text from its joiners; all other types parse the fromUser JSON
        // into a CreateUser and use its name.
        if (vo.getWorkbenchType() == 7) {
            from = WorkbenchUtils.getJoinerText(vo);
        } else {
            CreateUser createUser = DensityUtils.fromJson(vo.getFromUser(), CreateUser.class);
            if (createUser != null) {
                from = createUser.getName();
            }
        }

        holder.txtSender.setText(from);


        // Maps the workbench type to a fixed category label. Types 999 and 10 share one label, as
        // do 1 and 5, and any unlisted type leaves it empty; type 6 never reaches this code
        // because getView routes it to the festival row.
        String fromType = "";
        if (vo.getWorkbenchType() == 3) {
            fromType = "会议";
        } else if (vo.getWorkbenchType() == 4) {
            fromType = "任务";
        } else if (vo.getWorkbenchType() == 999) {
            fromType = "日程";
        } else if (vo.getWorkbenchType() == 10) {
            fromType = "日程";
        } else if (vo.getWorkbenchType() == 2) {
            fromType = "通知";
        } else if (vo.getWorkbenchType() == 1 || vo.getWorkbenchType() == 5) {
            fromType = "提醒";
        } else if (vo.getWorkbenchType() == 7) {
            // With the default team id 0, only type-7 entries whose team id is also 0 get the team
            // label.
            if (vo.getTeamId() == currentTeamId) {
                fromType = "团队";
            } else {
                fromType = "日程";
            }
        } else if (vo.getWorkbenchType() == 8) {
            fromType = "电话会议";
        }
        holder.txtFromType.setText(fromType);

        // Type 999 uses a different icon-font glyph for the sender icon; every other type uses the
        // same one.
        if (vo.getWorkbenchType() == 999) {
            holder.txtSenderPerson.setText(com.belrebex.base.R.string.icon_font_shouji1);
        } else {
            holder.txtSenderPerson.setText(com.belrebex.base.R.string.icon_font_wo2);
        }

        // Shown first so that a row hidden for an earlier entry reappears; the final else hides it
        // again.
        holder.txtStates.setVisibility(View.VISIBLE);

        // Status precedence is: any approve status other than -1, then cancel status 1, then
        // cancel status 2, then update status 1. Only the two cancel cases dim the row.
        if (vo.getApproveStatus() != -1) {
            // The returned pair is read as a colour resource at index 0 and a string resource at
            // index 1.
            int[] arg = RoomHelper.getStatusStyle(vo.getApproveStatus());
            holder.txtStates.setText(arg[1]);
            holder.txtStates.setTextColor(activity.getResources().getColor(arg[0]));
        } else if (vo.getCancelStatus() == 1) {
            holder.txtStates.setText("已取消");
            holder.txtStates.setTextColor(resources.getColor(R.color.c_gray4));
            setHolderDimmed(holder, true);
        } else if (vo.getCancelStatus() == 2) {
            holder.txtStates.setText("已拒绝");
            holder.txtStates.setTextColor(resources.getColor(R.color.c_gray4));
            setHolderDimmed(holder, true);
        } else if (vo.getUpdateStatus() == 1) {
            holder.txtStates.setText("有更新");
            holder.txtStates.setTextColor(resources.getColor(com.belrebex.base.R.color.c_caution));
        } else {
            holder.txtStates.setVisibility(View.GONE);
        }

        // Read status 0 selects the yellowish click background; any other value selects the white
        // one.
        if (vo.getReadStatus() == 0) {
            holder.llRoot.setBackgroundResource(com.belrebex.base.R.drawable.yellowish_item_click);
        } else {
            holder.llRoot.setBackgroundResource(com.belrebex.base.R.drawable.white_item_click);
        }

        // Only conflict state 1 shows the conflict marker.
        if (vo.getConflictStates() == 1) {
            holder.txtConflict.setVisibility(View.VISIBLE);
        } else {
            holder.txtConflict.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Sets alpha on two views and text colour on five. Both branches touch the same seven views,
     * so calling it with false fully undoes an earlier dimming.
     */
    private void setHolderDimmed(WorkbenchHolder holder, boolean dimmed) {
        if (dimmed) {
            holder.txtFromType.setAlpha(0.5f);
            holder.txtHasVoice.setAlpha(0.5f);
            holder.txtStartTime.setTextColor(resources.getColor(R.color.c_gray3));
            holder.txtEndTime.setTextColor(resources.getColor(R.color.c_gray3));
            holder.txtSenderPerson.setTextColor(resources.getColor(R.color.c_gray2));
            holder.txtSender.setTextColor(resources.getColor(R.color.c_gray3));
            holder.txtTitle.setTextColor(resources.getColor(R.color.c_gray3));
        } else {
            holder.txtFromType.setAlpha(1f);
            holder.txtHasVoice.setAlpha(1f);
            holder.txtStartTime.setTextColor(resources.getColor(R.color.c_dark));
            holder.txtEndTime.setTextColor(resources.getColor(R.color.c_gray4));
            holder.txtSenderPerson.setTextColor(resources.getColor(R.color.c_gray3));
            holder.txtSender.setTextColor(resources.getColor(R.color.c_gray4));
            holder.txtTitle.setTextColor(resources.getColor(R.color.c_dark));
        }
    }

    /**
     * ButterKnife.bind locates the matching ViewBinding class by this class's name and fills the
     * annotated fields from the row view.
     */
    class WorkbenchHolder {

        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.txt_start_time)
        TextView txtStartTime;
        @BindView(R.id.txt_end_time)
        TextView txtEndTime;
        @BindView(R.id.txt_has_voice)
        TextView txtHasVoice;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_sender)
        TextView txtSender;
        @BindView(R.id.txt_sender_person)
        FontIcon txtSenderPerson;
        @BindView(R.id.txt_from_type)
        TextView txtFromType;
        @BindView(R.id.txt_states)
        TextView txtStates;
        @BindView(R.id.tv_conflict)
        TextView txtConflict;

        public WorkbenchHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class FestivalHolder {
        @BindView(R.id.txt_festival)
        TextView txtFestival;

        public FestivalHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Festival rows set the title as plain text, without the emoji conversion used for detailed
     * rows.
     */
    private View bindFestivalView(int position, View convertView) {
        FestivalHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_workbench_festival, null);
            holder = new FestivalHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FestivalHolder) convertView.getTag();
        }

        WorkbenchDetailVo vo = items.get(position);
        holder.txtFestival.setText(vo.getTitle());
        return convertView;
    }

    public void setItems(ArrayList<WorkbenchDetailVo> items) {
        // Replaces the reference without calling notifyDataSetChanged, so the caller must notify
        // the adapter for the list to refresh.
        this.items = items;
    }

    public void setCurrentTeamId(long currentTeamId) {
        this.currentTeamId = currentTeamId;
    }

    public void clearItems() {
        // The list must be non-null; it is emptied in place, which also empties it for any other
        // holder of the same list object, and the list view is then refreshed.
        this.items.clear();
        notifyDataSetChanged();
    }
}
