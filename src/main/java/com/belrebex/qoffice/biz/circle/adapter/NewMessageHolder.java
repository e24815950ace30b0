/*
 * Shows the new-message banner in the circle feed: the avatar of the last sender and a count line.
 * A tap on the container opens CircleMessageActivity.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.circle.CircleMessageActivity;
import com.belrebex.qoffice.biz.circle.model.NewMessageVO;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.uban.R;

public class NewMessageHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.aiv_message)
    AvatarImageView mAivMessage;
    @BindView(R.id.txt_new_message)
    TextView mTxtNewMessage;
    @BindView(com.belrebex.base.R.id.ll_container)
    LinearLayout mLlContainer;
    private Context context;

    public NewMessageHolder(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The listener captures the activity passed in, not the stored context, and is set only
        // once for each holder.
        mLlContainer.setOnClickListener(v -> {
            CircleMessageActivity.start(activity, 1002);
        });
        this.context = activity;
    }

    public void bindData(NewMessageVO vo) {
        // A null value leaves whatever the views showed before.
        if (vo == null) {
            return;
        }
        SimpleUser lastUser = vo.getLastUser();
        mAivMessage.setCurrentOrgNameAvatar(lastUser.getName(), lastUser.getUserId());
        // The count is formatted into the circle_new_message_count string; getLastUser must be
        // non-null whenever vo is, since its fields are read without a check.
        mTxtNewMessage.setText(context.getString(R.string.circle_new_message_count, vo.getNewMsgCount()));
    }


}
