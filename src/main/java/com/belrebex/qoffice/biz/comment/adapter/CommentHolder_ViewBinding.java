/*
 * Wires the ten views of a comment row into CommentHolder's fields, finding each by id in the row
 * layout and checking its type. unbind undoes this by dropping the holder reference and setting
 * each field to null. Construction fails if the layout lacks any of these ids or holds a view of
 * another type. unbind may run only once, since a second call finds target null and throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.comment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.scrollview.FlowLayout;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class CommentHolder_ViewBinding implements Unbinder {
    private CommentHolder target;

    public CommentHolder_ViewBinding(CommentHolder target, View source) {
        this.target = target;
        target.mIvSenderAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sender_avatar, "field 'mIvSenderAvatar'", AvatarImageView.class);
        target.mTvSenderName = Utils.findRequiredViewAsType(source, R.id.tv_sender_name, "field 'mTvSenderName'", TextView.class);
        target.mTvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'mTvReplay'", TextView.class);
        target.mTvToUserName = Utils.findRequiredViewAsType(source, R.id.tv_to_user_name, "field 'mTvToUserName'", TextView.class);
        target.mTvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_send_time, "field 'mTvSendTime'", TextView.class);
        target.mFiComment = Utils.findRequiredViewAsType(source, R.id.fi_comment, "field 'mFiComment'", FontIcon.class);
        target.mFiDelete = Utils.findRequiredViewAsType(source, R.id.fi_delete, "field 'mFiDelete'", FontIcon.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mLlFileContainer = Utils.findRequiredViewAsType(source, R.id.ll_file_container, "field 'mLlFileContainer'", LinearLayout.class);
        target.mFlPicList = Utils.findRequiredViewAsType(source, R.id.fl_pic_list, "field 'mFlPicList'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        CommentHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields marks the binding as used, so any later unbind
        // call fails at the null check.
        this.target = null;
        target.mIvSenderAvatar = null;
        target.mTvSenderName = null;
        target.mTvReplay = null;
        target.mTvToUserName = null;
        target.mTvSendTime = null;
        target.mFiComment = null;
        target.mFiDelete = null;
        target.mTvContent = null;
        target.mLlFileContainer = null;
        target.mFlPicList = null;
    }
}
