/*
 * Connects BelongPacketFragment's avatar, count, icon and member-row fields and its two click
 * handlers to the inflated layout, after the parent binding has been built. The member row is
 * looked up once and serves both as the membersLayout field, cast to LinearLayout, and as the
 * target of a debounced listener that calls selectPerson. The save button gets a debounced
 * listener that calls save. unbind clears the fields and listeners, then calls the parent's
 * unbind, and throws if the bindings were already cleared.
 */
package com.belrebex.qoffice.biz.redpacket.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class BelongPacketFragment_ViewBinding extends PacketBaseFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind, so a null value marks bindings that are already
     * cleared.
     */
    private BelongPacketFragment target;
    /**
     * These views are kept only so unbind can detach their click listeners.
     */
    private View viewMembersLayout;
    private View viewSave;

    public BelongPacketFragment_ViewBinding(final BelongPacketFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.member1AvatarView = Utils.findRequiredViewAsType(source, R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
        target.member2AvatarView = Utils.findRequiredViewAsType(source, R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
        target.member3AvatarView = Utils.findRequiredViewAsType(source, R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
        target.membersCountTv = Utils.findRequiredViewAsType(source, R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
        target.addMemberFi = Utils.findRequiredViewAsType(source, R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
        // One lookup serves both the field and the click handler, so the description names both in
        // the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.members_layout, "field 'membersLayout' and method 'selectPerson'");
        target.membersLayout = Utils.castView(view, R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
        viewMembersLayout = view;
        // The debouncing listener drops rapid repeated taps, so a double tap does not open the
        // member picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPerson();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.save, "method 'save'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        BelongPacketFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a later unbind throw rather than run twice.
        this.target = null;

        target.member1AvatarView = null;
        target.member2AvatarView = null;
        target.member3AvatarView = null;
        target.membersCountTv = null;
        target.addMemberFi = null;
        target.membersLayout = null;

        // Listeners are removed before the view references are dropped, since they are reachable
        // only through these fields.
        viewMembersLayout.setOnClickListener(null);
        viewMembersLayout = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
