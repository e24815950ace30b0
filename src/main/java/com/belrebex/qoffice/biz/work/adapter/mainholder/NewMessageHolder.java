/*
 * Shows a message-box preview: the first two messages at most, each with its time, plus a badge
 * with the new-message count. bindMessageBox switches between the message list and an empty
 * placeholder, and caps each message title's width so it fits beside its time and the badge.
 * Tapping the root opens MessageBoxActivity and reports a work-tab analytics event. That listener
 * is set once in the constructor and does not depend on bound data.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.work.MessageBoxActivity;
import com.belrebex.qoffice.biz.work.model.list.MessageBox;
import com.belrebex.qoffice.file.EventTracker;

import java.util.List;

public class NewMessageHolder extends RecyclerView.ViewHolder {

    @BindView(com.belrebex.uban.R.id.tv_message1) TextView mTvMessage1;
    @BindView(com.belrebex.uban.R.id.tv_time1) TextView mTvTime1;
    @BindView(com.belrebex.uban.R.id.tv_message2) TextView mTvMessage2;
    @BindView(com.belrebex.uban.R.id.tv_time2) TextView mTvTime2;
    @BindView(com.belrebex.uban.R.id.tv_new_message_count) TextView mTvNewMessageCount;
    @BindView(com.belrebex.uban.R.id.ll_empty_container) LinearLayout mLlEmptyContainer;
    @BindView(com.belrebex.uban.R.id.ll_second_container) LinearLayout mLlSecondContainer;
    @BindView(com.belrebex.uban.R.id.ll_message_container) LinearLayout mLlMessageContainer;

    @BindView(com.belrebex.uban.R.id.rl_root) View mRoot;

    @BindView(R.id.ll_container) LinearLayout mContainer;

    private Activity activity;

    public NewMessageHolder(View itemView, Activity activity) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.activity = activity;

        mRoot.setOnClickListener(v -> {
            MessageBoxActivity.start(activity);

            // WORK_TAB_EVENT is a single shared object, so its token must be written before
            // onEvent sends it.
            AnalyticsEvents.WORK_TAB_EVENT.setToken("worktab_click_message_box");
            EventTracker.onEvent(AnalyticsEvents.WORK_TAB_EVENT);
        });
    }

    public void bindMessageBox(MessageBox messageBox) {
        List<MessageBox.NewMessage> messages = messageBox.getMessages();

        // Empty or null messages show the placeholder and hide the badge; mLlSecondContainer is
        // not touched on this path.
        if (CollectionUtils.isEmpty(messages)) {
            mLlMessageContainer.setVisibility(View.GONE);
            mLlEmptyContainer.setVisibility(View.VISIBLE);

            mTvNewMessageCount.setVisibility(View.GONE);

            return;
        }

        mLlMessageContainer.setVisibility(View.VISIBLE);
        mLlEmptyContainer.setVisibility(View.GONE);

        // 显示第一个消息
        mTvTime1.setText(messages.get(0).getTime());
        int time1Width = DensityUtils.measureTextWidth(mTvTime1, messages.get(0).getTime());

        int newMessageCount = messageBox.getNewMessageCount();
        int countWidth = 0;

        if (newMessageCount > 0) {
            mTvNewMessageCount.setVisibility(View.VISIBLE);
            String countStr;
            // Counts above 99 collapse to "99+", so 150 shows "99+" while 7 shows "7"; a count of
            // zero or less hides the badge and leaves countWidth at 0.
            if (newMessageCount > 99) {
                countStr = "99+";
            } else {
                countStr = newMessageCount + "";
            }
            mTvNewMessageCount.setText(countStr);
            countWidth = DensityUtils.measureTextWidth(mTvNewMessageCount, countStr);
        } else {
            mTvNewMessageCount.setVisibility(View.GONE);
        }

        // 宽度减去两边的确定宽度
        int maxWidth = DensityUtils.screenWidth(activity) - DensityUtils.dp(140) - time1Width - countWidth;
        // The title gets what remains of the screen width after dp(140), the time text and the
        // badge: a 1080-pixel screen with dp(140) at 420, a 150-pixel time and a 60-pixel badge
        // leaves 1080 - 420 - 150 - 60 = 450 pixels.
        mTvMessage1.setMaxWidth(maxWidth);
        mTvMessage1.setText(messages.get(0).getTitle());

        // A single message hides the second row; with more than two messages, only the first two
        // are shown.
        if (messages.size() == 1) {
            mLlSecondContainer.setVisibility(View.GONE);

            return;
        }

        // 显示第二个消息
        mLlSecondContainer.setVisibility(View.VISIBLE);
        mTvTime2.setText(messages.get(1).getTime());
        int time2Width = DensityUtils.measureTextWidth(mTvTime2, messages.get(1).getTime());

        // 宽度减去两边的确定宽度
        int maxWidth2 = DensityUtils.screenWidth(activity) - DensityUtils.dp(140) - time2Width - countWidth;
        // countWidth from the badge is subtracted here as well, so the second title also leaves
        // room for the badge width.
        mTvMessage2.setMaxWidth(maxWidth2);
        mTvMessage2.setText(messages.get(1).getTitle());
    }
}
