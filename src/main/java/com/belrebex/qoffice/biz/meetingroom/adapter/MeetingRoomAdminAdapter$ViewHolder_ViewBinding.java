/*
 * Binds the view fields of a MeetingRoomAdminAdapter.ViewHolder to the child views of one inflated
 * admin row, and clears them again in unbind. Each lookup goes by resource id and stores the found
 * view straight into the holder's package-visible field. The constructor has to finish before
 * bindItem touches any field. Unbind works once: a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;

public class MeetingRoomAdminAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MeetingRoomAdminAdapter.ViewHolder target;

    public MeetingRoomAdminAdapter$ViewHolder_ViewBinding(MeetingRoomAdminAdapter.ViewHolder target, View source) {
        this.target = target;

        // The ids come from two resource classes, the base R and com.belrebex.uban.R, so each
        // lookup must use the class that defines that id. A missing view, or one of the wrong
        // type, makes the lookup throw instead of leaving the field null.
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", AvatarImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'nameTv'", TextView.class);
        target.deleteBtn = Utils.findRequiredView(source, com.belrebex.uban.R.id.delete_btn, "field 'deleteBtn'");
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.imgBadge = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'imgBadge'", ImageView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
        target.headerLayout = Utils.findRequiredView(source, com.belrebex.uban.R.id.header_layout, "field 'headerLayout'");
    }

    @Override
    public void unbind() {
        MeetingRoomAdminAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail the check above.
        this.target = null;

        target.imgAvatar = null;
        target.nameTv = null;
        target.deleteBtn = null;
        target.line = null;
        target.imgBadge = null;
        target.itemLayout = null;
        target.headerLayout = null;
    }
}
