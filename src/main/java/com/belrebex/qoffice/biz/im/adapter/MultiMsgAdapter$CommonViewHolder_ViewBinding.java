/*
 * Connects a CommonViewHolder to its views: the constructor looks up the avatar, name and time
 * views in the item view and stores them in the holder's fields, and unbind drops those references
 * again. The bindings for the other holders call this constructor first and this unbind last.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class MultiMsgAdapter$CommonViewHolder_ViewBinding implements Unbinder {
    private MultiMsgAdapter.CommonViewHolder target;

    public MultiMsgAdapter$CommonViewHolder_ViewBinding(MultiMsgAdapter.CommonViewHolder target, View source) {
        this.target = target;

        target.avatarView = Utils.findRequiredViewAsType(source, R.id.avatar_view, "field 'avatarView'", AvatarImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.time_tv, "field 'timeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiMsgAdapter.CommonViewHolder target = this.target;
        // A second unbind call finds target already null and fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarView = null;
        target.nameTv = null;
        target.timeTv = null;
    }
}
