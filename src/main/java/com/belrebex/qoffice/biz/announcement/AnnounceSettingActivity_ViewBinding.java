/*
 * Binds AnnounceSettingActivity to its layout for ButterKnife. The constructor looks up each view
 * by id in source and stores it in the activity's package-visible fields. It also wires the
 * members row, both preview views and the submit button to selectPerson, preview and publish
 * through DebouncingOnClickListener, which drops closely repeated clicks. unbind reverses this
 * exactly once.
 */
package com.belrebex.qoffice.biz.announcement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class AnnounceSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the flag that the bindings are cleared.
     */
    private AnnounceSettingActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View membersLayoutView;
    private View previewLayoutView;
    private View previewView;
    private View submitView;

    public AnnounceSettingActivity_ViewBinding(AnnounceSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type; the description string names the field in that error.
        target.member1AvatarView = Utils.findRequiredViewAsType(source, R.id.member1_avatar_view, "field 'member1AvatarView'", AvatarImageView.class);
        target.member2AvatarView = Utils.findRequiredViewAsType(source, R.id.member2_avatar_view, "field 'member2AvatarView'", AvatarImageView.class);
        target.member3AvatarView = Utils.findRequiredViewAsType(source, R.id.member3_avatar_view, "field 'member3AvatarView'", AvatarImageView.class);
        target.membersCountTv = Utils.findRequiredViewAsType(source, R.id.members_count_tv, "field 'membersCountTv'", TextView.class);
        target.addMemberFi = Utils.findRequiredViewAsType(source, R.id.add_member_fi, "field 'addMemberFi'", FontIcon.class);
        // members_layout is both a field and a click target. It is found once, kept in
        // membersLayoutView for the listener, and then cast to LinearLayout for the field.
        target.membersLayout = Utils.castView(membersLayoutView = Utils.findRequiredView(source, R.id.members_layout, "field 'membersLayout' and method 'selectPerson'"),
                R.id.members_layout, "field 'membersLayout'", LinearLayout.class);
        membersLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectPerson();
            }
        });
        target.mCoverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mCoverImage'", SimpleDraweeView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.write_announce_title, "field 'mTitleView'", TextView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.write_announce_content, "field 'mContentView'", TextView.class);
        target.mMsgSwitch = Utils.findRequiredViewAsType(source, R.id.switch_btn_msg_alert, "field 'mMsgSwitch'", SwitchButton.class);
        target.mWaterSwitch = Utils.findRequiredViewAsType(source, R.id.switch_btn_water, "field 'mWaterSwitch'", SwitchButton.class);

        // Two different views both call preview, matching the two ids in preview's @OnClick.
        previewLayoutView = Utils.findRequiredView(source, R.id.announce_preview_layout, "method 'preview'");
        previewLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.preview();
            }
        });

        previewView = Utils.findRequiredView(source, R.id.announce_preview, "method 'preview'");
        previewView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.preview();
            }
        });

        submitView = Utils.findRequiredView(source, R.id.ib_submit, "method 'publish'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.publish();
            }
        });
    }

    @Override
    public void unbind() {
        AnnounceSettingActivity target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.member1AvatarView = null;
        target.member2AvatarView = null;
        target.member3AvatarView = null;
        target.membersCountTv = null;
        target.addMemberFi = null;
        target.membersLayout = null;
        target.mCoverImage = null;
        target.mTitleView = null;
        target.mContentView = null;
        target.mMsgSwitch = null;
        target.mWaterSwitch = null;

        // Detaching the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        membersLayoutView.setOnClickListener(null);
        membersLayoutView = null;
        previewLayoutView.setOnClickListener(null);
        previewLayoutView = null;
        previewView.setOnClickListener(null);
        previewView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
