/*
 * Connects SelectMemberView's annotated fields to their views through ButterKnife. The constructor
 * finds each view by id inside source, checks its type and assigns it to the target's
 * package-visible field. unbind later clears every field and the link to the target.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;

public class SelectMemberView_ViewBinding implements Unbinder {
    private SelectMemberView target;

    public SelectMemberView_ViewBinding(SelectMemberView target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the id is missing from source or the view has
        // another type, and names the field in the message. The tvTitle and mTvSubTitle ids come
        // from the base module's R, and the others come from the uban module's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.member1AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
        target.member2AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
        target.member3AvatarView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
        target.membersCountTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
        target.addMemberFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
        target.membersLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
        target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
        target.mFontIcon = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_icon, "field 'mFontIcon'", FontIcon.class);
    }

    @Override
    public void unbind() {
        SelectMemberView target = this.target;
        // A second unbind throws, because the first call sets target to null. The local copy lets
        // the fields still be cleared after that reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.member1AvatarView = null;
        target.member2AvatarView = null;
        target.member3AvatarView = null;
        target.membersCountTv = null;
        target.addMemberFi = null;
        target.membersLayout = null;
        target.mTvSubTitle = null;
        target.mFontIcon = null;
    }
}
