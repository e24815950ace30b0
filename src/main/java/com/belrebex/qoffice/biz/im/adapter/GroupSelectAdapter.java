/*
 * Lists chat sessions to choose from, showing each with a name and either a group avatar or a
 * single avatar. The row layout is inflated once and reused. All visibility, color and text state
 * is set again on each bind so a recycled row does not keep the previous session's look.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.uban.R;

import java.util.List;

public class GroupSelectAdapter extends BaseListAdapter<MessageStore> {

    /**
     * Read on each bind to show or hide the check box of every row.
     */
    private boolean showCheckBox;

    public GroupSelectAdapter(Context context, List<MessageStore> stores) {
        super(context, stores);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, R.layout.select_chat_item, null);
        }

        AvatarImageView avatarImageView = ViewFinder.find(view, com.belrebex.base.R.id.select_chat_item_avatar);
        TextView tv = ViewFinder.find(view, com.belrebex.base.R.id.select_chat_item_name);
        GroupAvatarItemView groupAvatarItemView = ViewFinder.find(view, com.belrebex.base.R.id.select_chat_item_group_avatar);
        CheckBox checkBox = ViewFinder.find(view, com.belrebex.base.R.id.check_box);

        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        MessageStore data = mList.get(position);

        // Resets to the default color first so a row colored for another session does not keep
        // that color.
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.c_dark));
        // Stores of message type 2 use the group avatar, found by parsing the session id as a
        // long, so such session ids must be numeric.
        if (data.getMessageType() == 2) {
            groupAvatarItemView.setVisibility(View.VISIBLE);
            avatarImageView.setVisibility(View.GONE);

            GroupVo group = ManagerRegistry.getInstance().getGroupManager().getGroup(Long.valueOf(data.getSessionId()));
            // When no group is found, the group avatar view keeps whatever it showed last.
            if (group != null) {
                groupAvatarItemView.setAvatar(group);
            }
            if (data.getUserCount() == 2) {
                tv.setTextColor(ContextCompat.getColor(mContext, com.belrebex.base.R.color.c_vip));
            }
        } else {
            groupAvatarItemView.setVisibility(View.GONE);
            avatarImageView.setVisibility(View.VISIBLE);
            // Other stores build a single avatar from the draft text and the session id; the same
            // draft text is shown as the name below.
            avatarImageView.setCurrentOrgNameAvatar(data.getDraft(), data.getSessionId());
        }

        tv.setText(data.getDraft());
        return view;
    }
}
