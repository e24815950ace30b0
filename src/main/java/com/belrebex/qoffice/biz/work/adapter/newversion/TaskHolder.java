/*
 * Renders one task card in a recycler list: bindData switches the card between loading, failed,
 * empty, sample and list states and builds one row per task. Clicks on the header link, the create
 * button, the rows and the check icons go either to TaskNavigator or to the CardActionListener,
 * and most of them also log an AnalyticsEvents.TASK_CARD event. Because a holder is reused for
 * other cards, bindData resets every state view before showing the one that applies.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.task.TaskNavigator;
import com.belrebex.qoffice.biz.work.model.list.BaseCardData;
import com.belrebex.qoffice.biz.work.model.list.CardTask;
import com.belrebex.qoffice.biz.work.CardActionListener;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

public class TaskHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_more)
    LinearLayout                        mLlLookMore;
    @BindView(com.belrebex.base.R.id.ll_container)
    LinearLayout                        mLlContainer;
    @BindView(R.id.rl_loading_root)
    RelativeLayout                      mRlLoadingRoot;
    @BindView(R.id.rl_loading_failed_root)
    RelativeLayout                      mRlLoadingFailedRoot;
    @BindView(R.id.tv_empty)
    View                                mEmptyView;
    @BindView(R.id.tv_create)
    protected TextView                  mTvCreate;
    @BindView(com.belrebex.base.R.id.tv_title)
    TextView                            mTvTitle;
    @BindView(R.id.iv_sample)
    View                                mIvSample;
    /**
     * May be null; the check-icon click and the load request at the end of bindData are skipped
     * when it is.
     */
    private CardActionListener taskListener;
    private Context                     context;

    /**
     * The context must be an Activity, since the create button casts it to start the add-task
     * screen for a result with request code 2005.
     */
    public TaskHolder(View itemView, Context contex, CardActionListener listener) {
        super(itemView);
        taskListener = listener;
        this.context = contex;
        ButterKnife.bind(this, itemView);
        mLlLookMore.setOnClickListener((view -> {
            TaskNavigator.getInstance().startTaskList(context);
        }));
        mTvCreate.setOnClickListener(view -> {
            TaskNavigator.getInstance().startAddTaskForResultWithCode((Activity) context, null, 2005);
            AnalyticsEvents.TASK_CARD.setToken("card_task_click_view_more");
            EventTracker.onEvent(AnalyticsEvents.TASK_CARD);
        });
    }

    /**
     * showType 0 shows the loader and 2 the failure view. Any other value shows the task list, and
     * 1 also shows the sample view in place of the look-more link and makes rows ignore taps.
     */
    public void bindData(final BaseCardData<CardTask> data) {
        mTvTitle.setText(data.getName());
        // Hide all four state views first so a recycled holder keeps nothing from the card it
        // showed before.
        mRlLoadingRoot.setVisibility(View.GONE);
        mRlLoadingFailedRoot.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mLlContainer.setVisibility(View.GONE);
        if (data.getShowType() == 0) {
            mRlLoadingRoot.setVisibility(View.VISIBLE);
        } else if (data.getShowType() == 2) {
            mRlLoadingFailedRoot.setVisibility(View.VISIBLE);
        } else {
            // Only this branch touches the look-more link and the sample view; in the loading and
            // failed states they keep whatever visibility they had before.
            if (data.getShowType() == 1) {
                mLlLookMore.setVisibility(View.GONE);
                mIvSample.setVisibility(View.VISIBLE);
            } else {
                mLlLookMore.setVisibility(View.VISIBLE);
                mIvSample.setVisibility(View.GONE);
            }
            // Clears the rows from the last bind; without this, rows would pile up each time the
            // holder is reused.
            mLlContainer.removeAllViews();
            if (data.getCardData() == null || CollectionUtils.isEmpty(data.getCardData().getData())) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mLlContainer.setVisibility(View.VISIBLE);
                List<CardTask.CardTaskVo> taskVos = data.getCardData().getData();
                int size = taskVos.size();
                int isMore = 0;
                // More than 10 tasks: show 9 and a "look more" row
                if (size > 10) {
                    size = 9;
                    isMore = 1;
                }
                // For 15 tasks, size becomes 9, so rows 0 to 8 are added and then one look-more
                // row, 10 rows in all. For exactly 10 tasks all 10 are shown and no extra row is
                // added.
                for (int i = 0; i < size; i++) {
                    final CardTask.CardTaskVo taskVo = taskVos.get(i);
                    View taskView = LayoutInflater.from(context).inflate(R.layout.new_item_task_info, mLlContainer, false);
                    FontIcon fontIcon = taskView.findViewById(R.id.check_icon);
                    TextView tvName = taskView.findViewById(R.id.tv_task_title);
                    tvName.setText(taskVo.getTitle());
                    // Tapping the check icon swaps its glyph at once and hands the position, the
                    // task and the whole card to the listener.
                    fontIcon.setOnClickListener(view -> {
                        if (taskListener != null) {
                            fontIcon.setText(context.getString(com.belrebex.base.R.string.icon_font_fangxuanzhong));
                            taskListener.onTaskItemClick(getAdapterPosition(), taskVo, data);
                            AnalyticsEvents.TASK_CARD.setToken("card_task_click_single_task");
                            EventTracker.onEvent(AnalyticsEvents.TASK_CARD);
                        }
                    });
                    // Rows in sample mode ignore taps; otherwise a tap opens the task detail by id
                    // and fpid.
                    taskView.setOnClickListener(view -> {
                        if (data.getShowType() == 1) {
                            return;
                        }
                        TaskNavigator.getInstance().startTaskDetail(context, taskVo.getId(), taskVo.getFpid());
                        AnalyticsEvents.TASK_CARD.setToken("card_task_click_single_task");
                        EventTracker.onEvent(AnalyticsEvents.TASK_CARD);
                    });
                    mLlContainer.addView(taskView);
                }
                if (isMore == 1) {
                    View taskView = LayoutInflater.from(context).inflate(R.layout.new_item_task_info, mLlContainer, false);
                    FontIcon fontIcon = taskView.findViewById(R.id.check_icon);
                    TextView tvName = taskView.findViewById(R.id.tv_task_title);
                    // The look-more row reuses the task row layout with its icon hidden but still
                    // taking space, and it opens the full task list just like the header link.
                    fontIcon.setVisibility(View.INVISIBLE);
                    tvName.setText(R.string.work_look_more);
                    taskView.setOnClickListener(view -> {
                        TaskNavigator.getInstance().startTaskList(context);
                    });
                    mLlContainer.addView(taskView);
                }
            }
        }
        // This runs whatever state was drawn, so a card flagged as needing data asks the listener
        // to fetch it, passing the position read at bind time.
        if (data.isNeedRequest() && taskListener != null) {
            taskListener.onTaskCardClick(getAdapterPosition(), data);
        }
    }


}
