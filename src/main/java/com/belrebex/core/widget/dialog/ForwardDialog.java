/*
 * Confirmation dialog for sending to one chat target, showing the target's avatar and name in a
 * custom body under a fixed title. The body holds both a single-user avatar and a group avatar.
 * Each setter shows one and hides the other, so the last setter called decides which one is
 * visible. The four target and chat setters only forward to the user or group setter.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;

public class ForwardDialog extends CommonDialog {
    AvatarImageView avatarView;
    TextView nameView;
    GroupAvatarItemView groupAvatarView;
    public ForwardDialog(Context context, ConfirmListener confirmListener) {
        super(context, confirmListener);

        View view = View.inflate(context, R.layout.forward_dialog_item, null);
        avatarView = (AvatarImageView) view.findViewById(R.id.select_chat_item_avatar);
        nameView = (TextView) view.findViewById(R.id.select_chat_item_name);
        groupAvatarView = (GroupAvatarItemView) view.findViewById(R.id.select_chat_item_group_avatar);
        groupAvatarView.setRoundColor(Color.parseColor("#eeeeee"));
        setCustomView(view);

        setTitle(getContext().getString(R.string.sure_to_send));
    }
            
    @Override
    protected void initViews() {
        super.initViews();
        // Relabels the confirm button with the send string, replacing the label set during the
        // base setup.
        confirmButton.setText(getContext().getString(R.string.send));
    }

    public void setUserAvatar(String uid, String name) {
        // Hiding the other avatar view first matters when the same dialog is reused for a
        // different kind of target.
        groupAvatarView.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setCurrentOrgNameAvatar(name, uid);
        nameView.setText(name);
    }
    
    public void setGroupAvatar(long gid, String name) {
        avatarView.setVisibility(View.GONE);
        groupAvatarView.setVisibility(View.VISIBLE);
        groupAvatarView.setAvatar(gid);
        nameView.setText(name);
    }

    public void setSingleTarget(String uid, String name) {
        setUserAvatar(uid, name);
    }

    public void setSingleChat(String uid, String name) {
        setUserAvatar(uid, name);
    }

    /**
     * Takes a boxed Long, so a null gid throws NullPointerException when it is unboxed for
     * setGroupAvatar.
     */
    public void setGroupTarget(Long gid, String name) {
        setGroupAvatar(gid, name);
    }

    public void setGroupChat(long gid, String name) {
        setGroupAvatar(gid, name);
    }
}
