/*
 * Feeds a RecyclerView with one row per task plus a trailing footer row that can request the next
 * page. getItemCount reports the task count plus one and shows or hides the empty view as a side
 * effect. bindItem treats the position equal to tasks.size() as the footer and every other
 * position as a task row. User actions (check, promote, item click, long click, load more) leave
 * through TaskActionListener. The loadingMore and isLastPage flags are set from outside through
 * setData and setLastPage, and they are read whenever the footer is bound.
 */
package com.belrebex.qoffice.biz.task.tasklist.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DrawableUtils;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.tasklist.fragment.TaskListFragment;
import com.belrebex.qoffice.biz.task.util.TaskUtils;

import java.util.List;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class TaskListAdapter extends RecyclerView.Adapter {

    /**
     * The backing list is stored as passed, not copied. setData replaces it, and removeItem
     * removes from that same list object.
     */
    private List<TaskVO> tasks;
    private int pageSize = 20;
    private Context context;
    /**
     * Made visible whenever the list is null or empty. getItemCount toggles it on every call.
     */
    private View emptyView;
    private Resources resources;
    private TaskActionListener listener;
    /**
     * Becomes true when the footer is clicked and becomes false again only through setData. While
     * it is true, further footer clicks are ignored.
     */
    private boolean loadingMore = false;
    /**
     * Starts as true, so the footer shows no load-more control until setLastPage(false) is called.
     */
    private boolean isLastPage = true;

    public TaskListAdapter(Context context, List<TaskVO> tasks, View emptyView, TaskActionListener listener) {
        this.tasks = tasks;
        this.context = context;
        this.emptyView = emptyView;
        this.resources = this.context.getResources();
        this.listener = listener;
    }

    /**
     * Swaps in the new list and loading flag, then redraws every row. Passing false after a page
     * arrives re-enables the footer click.
     */
    public void setData(boolean loadingMore, List<TaskVO> tasks) {
        this.loadingMore = loadingMore;
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    /**
     * Removes the task and animates the row at task.listPosition. That value is recorded by
     * bindCheckListener when the check icon is clicked, so it must hold the removed task's row. If
     * the last task is removed, the count drops from 2 (task plus footer) to 0, so a full refresh
     * is used instead.
     */
    public void removeItem(TaskVO task) {
        // getItemCount returns 0 for a null or empty list, so this guard also avoids calling
        // remove on a null list.
        if (getItemCount() > 0) {
            tasks.remove(task);
            if (tasks.isEmpty()) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(task.listPosition);
            }
        }
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Every holder contains both the task layout (rootLayout) and the footer (loadMore). Because
     * holders are recycled, each branch explicitly hides the part it does not use.
     */
    public void bindItem(final MyViewHolder holder, int position) {

        // the extra position after the last task is the "load more" footer
        if (position == tasks.size()) {
            // When isTabAll is true, the footer is hidden entirely. The cast requires the listener
            // to be a TaskListFragment.
            if(((TaskListFragment)listener).isTabAll()) {
                holder.loadMore.setVisibility(GONE);
                holder.rootLayout.setVisibility(GONE);
                return;
            }
            holder.rootLayout.setVisibility(GONE);
            if (!isLastPage) {
                holder.loadMore.setVisibility(VISIBLE);
                // While a page is loading, the spinner replaces the "load more" text.
                if (loadingMore) {
                    holder.loadProgressBar.setVisibility(VISIBLE);
                    holder.moreText.setVisibility(GONE);
                } else {
                    holder.loadProgressBar.setVisibility(GONE);
                    holder.moreText.setVisibility(VISIBLE);
                }
                holder.loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checking !loadingMore stops repeated taps from sending duplicate
                        // requests. The flag and spinner are set before the callback runs, and the
                        // last loaded task is passed on as the anchor for the next page.
                        if (listener != null && !loadingMore) {
                            loadingMore = true;
                            holder.loadProgressBar.setVisibility(VISIBLE);
                            holder.moreText.setVisibility(GONE);
                            listener.onLoadMore(tasks.get(tasks.size() - 1));
                        }
                    }
                });
            } else {
                holder.loadMore.setVisibility(GONE);
            }

        } else {
            holder.loadMore.setVisibility(GONE);
            holder.rootLayout.setVisibility(VISIBLE);
            final TaskVO vo = tasks.get(position);

            // The star is shown for any nonzero level.
            if (vo.getLevel() == 0) {
                holder.ivStar.setVisibility(GONE);
            } else {
                holder.ivStar.setVisibility(VISIBLE);
            }

            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(vo);
                    }
                }
            });

            holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (listener != null) {
                        listener.onItemLongClick(vo);
                    }
                    // Returns true, so the long press is consumed.
                    return true;
                }
            });
            // Unread tasks get the yellowish background and read tasks get the white one. Both
            // cases are set every time, because a recycled row could otherwise keep the other
            // background.
            if (!vo.isRead()) {
                holder.itemLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.yellowish_item_click));
            } else {
                holder.itemLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.white_item_click));
            }
            // Status 0 means open, which is the same rule isCompleted uses. Open tasks show their
            // progress, so a progress of 40 displays "40%". Any other status strikes through the
            // whole content text and hides progress.
            if (vo.getStatus() == 0) {
                holder.tvContent.setText(vo.getContent());
                holder.progressLayout.setVisibility(VISIBLE);
                holder.progressBar.setProgress(vo.getProgress());
                holder.progressTv.setText(vo.getProgress() + "%");
            } else {
                String str = vo.getContent();
                // Empty or null content becomes "", so the span covers 0..0 instead of failing on
                // a null string.
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
                final SpannableString spannableString = new SpannableString(str);
                spannableString.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvContent.setText(spannableString);
                holder.progressLayout.setVisibility(GONE);
            }

            TaskUserVO tuVO = vo.getCharger();
            // The name label is shortened by TaskUtils.ellipsize, while the avatar is built from
            // the full name and the uid.
            holder.tvName.setText(TaskUtils.ellipsize(tuVO.getName()));
            holder.imgAvatar.setAvatar(tuVO.getName(), tuVO.getUid());
            boolean isCompleted = isCompleted(vo);
            setCheckState(isCompleted, holder);

            // Participants get no check or promote actions. The listeners are cleared explicitly
            // because a recycled holder may still carry them from a previous task.
            if (TaskUtils.isParticipant(vo)) {
                holder.checkIcon.setOnClickListener(null);
                holder.promoteTv.setOnClickListener(null);
                holder.checkIcon.setTextColor(resources.getColor(com.belrebex.uban.R.color.c_gray2));
                holder.promoteTv.setTextColor(ContextCompat.getColorStateList(context, R.color.text_click_colors_c33));
                holder.promoteTv.setBackground(DrawableUtils.createResPressableDrawable(context, 5, 1, -1, -1,
                        com.belrebex.uban.R.color.c_white, com.belrebex.uban.R.color.c_gray3,
                        com.belrebex.uban.R.color.c_gray2, com.belrebex.uban.R.color.c_gray2));
            } else {
                // The check icon colour is left to setCheckState here. In the participant branch
                // it is overridden to gray.
                bindCheckListener(vo, holder);
                holder.promoteTv.setOnClickListener(new PromoteClickListener(vo));
                holder.promoteTv.setTextColor(ContextCompat.getColorStateList(context, R.color.content_two_level_button_text_bk));
                holder.promoteTv.setBackground(DrawableUtils.createResPressableDrawable(context, 5, 1, -1, -1,
                        com.belrebex.uban.R.color.c_white, com.belrebex.uban.R.color.c_brand, R.color.btn_unable, R.color.btn_unable));
            }

            if (vo.getSubTaskCounts() > 0) {
                holder.childSizeLayout.setVisibility(VISIBLE);
                // Shows finished out of total, so 3 finished out of 5 sub-tasks displays "3/5".
                holder.childSizeTv.setText(vo.getFinishedSubTaskCounts() + "/" + vo.getSubTaskCounts());
            } else {
                holder.childSizeLayout.setVisibility(GONE);
            }
            if (vo.getCommentCounts() > 0) {
                holder.commentCountLayout.setVisibility(VISIBLE);
                // The red dot marks new comments, but only when the comment area is shown at all,
                // which requires at least one comment.
                if (vo.isHaveNewComment()) {
                    holder.msgRedCricle.setVisibility(VISIBLE);
                } else {
                    holder.msgRedCricle.setVisibility(GONE);
                }
            } else {
                holder.commentCountLayout.setVisibility(GONE);
            }

            bindDeadline(vo, holder);
        }
    }

    /**
     * A deadline of 0 means there is none, and the date is hidden. The colour is reset to gray on
     * every bind so a recycled row does not keep the overdue colour. The brand colour is applied
     * only to open tasks whose deadline has passed.
     */
    private void bindDeadline(TaskVO vo, MyViewHolder holder) {
        long deadline = vo.getDeadline();
        if (deadline != 0) {
            holder.dateTv.setTextColor(resources.getColor(com.belrebex.uban.R.color.c_gray5));
            holder.dateTv.setVisibility(VISIBLE);
            String time = DateUtils.formatDeadline(vo.getDeadline());
            holder.dateTv.setText(time);
            if(vo.getStatus() == 0 && DateUtils.isOverdue(deadline)) {
                holder.dateTv.setTextColor(resources.getColor(com.belrebex.uban.R.color.c_brand));
            }
        } else {
            holder.dateTv.setVisibility(GONE);
        }
    }

    /**
     * The same task_list_item layout is inflated whatever the viewType, so task rows and the
     * footer share one holder type.
     */
    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.task_list_item, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        if (tasks == null || tasks.size() == 0) {
            emptyView.setVisibility(VISIBLE);
            return 0;
        } else {
            emptyView.setVisibility(GONE);
            return tasks.size() + 1;
        }
    }

    /**
     * Returns null for a null or empty list; otherwise it returns the final element.
     */
    public TaskVO getLastTask() {
        TaskVO vo = null;
        if (tasks != null) {
            if (tasks.size() == 0) {
                return null;
            }
            vo = tasks.get(tasks.size() - 1);
        }
        return vo;
    }

    /**
     * The row's layout position is read at click time rather than bind time, then stored in
     * vo.listPosition for removeItem to use later.
     */
    private void bindCheckListener(TaskVO  vo, MyViewHolder holder) {
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    vo.listPosition = holder.getLayoutPosition();
                    listener.onCheck(vo);
                }
            }
        });
    }

    private boolean isCompleted(TaskVO vo) {
        return vo.getStatus() != 0;
    }

    /**
     * Completed tasks get the checked glyph in gray2, and open tasks get the empty-box glyph in
     * gray4.
     */
    private void setCheckState(boolean isCompleted, MyViewHolder holder) {
        Resources res = context.getResources();
        if (isCompleted) {
            holder.checkIcon.setText(R.string.icon_font_fangxuanzhong);
            holder.checkIcon.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray2));
        } else {
            holder.checkIcon.setText(R.string.icon_font_fangxuankuang);
            holder.checkIcon.setTextColor(res.getColor(com.belrebex.uban.R.color.c_gray4));
        }
    }

    /**
     * Before forwarding a promote, it asks CoreHelper.isRemindedToday with the key "sendPrompt_"
     * plus the task id. If that returns true, it shows a tip toast and the listener is not called.
     */
    class PromoteClickListener implements View.OnClickListener {
        private TaskVO task;
        public PromoteClickListener(TaskVO vo) {
            task = vo;
        }

        @Override
        public void onClick(View view) {
            if(CoreHelper.isRemindedToday("sendPrompt_" + task.getTaskId())) {
                ToastUtils.showToastResource(context, com.belrebex.uban.R.string.task_send_prompt_tip);
                return;
            }
            if(listener != null) {
                listener.onPromote(task);
            }
        }
    }

    /**
     * ButterKnife.bind fills these annotated fields from the inflated row, and the binding class
     * clears them on unbind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.belrebex.uban.R.id.check_icon)
        FontIcon checkIcon;
        @BindView(com.belrebex.uban.R.id.tv_content)
        TextView tvContent;
        @BindView(com.belrebex.uban.R.id.iv_star)
        ImageView ivStar;
        @BindView(R.id.img_avatar)
        AvatarImageView imgAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(com.belrebex.uban.R.id.header_layout)
        View headerLayout;
        @BindView(com.belrebex.uban.R.id.promote_tv)
        TextView promoteTv;
        @BindView(com.belrebex.uban.R.id.progress_tv)
        TextView progressTv;
        @BindView(com.belrebex.uban.R.id.child_size_tv)
        TextView childSizeTv;
        @BindView(com.belrebex.uban.R.id.date_tv)
        TextView dateTv;
        @BindView(com.belrebex.uban.R.id.msg_icon)
        TextView msgIcon;
        @BindView(com.belrebex.uban.R.id.msg_red_cricle)
        TextView msgRedCricle;
        @BindView(com.belrebex.uban.R.id.load_more_text)
        TextView moreText;
        @BindView(com.belrebex.uban.R.id.progressbar)
        ProgressBar progressBar;
        @BindView(com.belrebex.uban.R.id.comment_count_layout)
        RelativeLayout commentCountLayout;
        @BindView(com.belrebex.uban.R.id.child_size_layout)
        LinearLayout childSizeLayout;
        @BindView(com.belrebex.uban.R.id.progress_layout)
        LinearLayout progressLayout;
        @BindView(com.belrebex.uban.R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.load_more)
        RelativeLayout loadMore;
        @BindView(R.id.root_layout)
        LinearLayout rootLayout;
        @BindView(com.belrebex.uban.R.id.load_progressBar)
        ProgressBar loadProgressBar;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * When onCheck is called, vo.listPosition has already been set. onLoadMore receives the last
     * task currently in the list.
     */
    public interface TaskActionListener {
        void onCheck(TaskVO vo);

        void onPromote(TaskVO vo);

        void onItemClick(TaskVO vo);

        void onItemLongClick(TaskVO vo);

        void onLoadMore(TaskVO vo);
    }
}
