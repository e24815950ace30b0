/*
 * Wires the send-bonus screen's views onto SendBonusActivity's fields and routes clicks on six
 * views to its handler methods. The constructor looks up each required view by id in the given
 * root, casting it to the field's type, and attaches a DebouncingOnClickListener to each clickable
 * one. Those clickable views are also kept in this object's own fields, because unbind has to
 * reach them again to detach the listeners. unbind may run only once: it drops the target
 * reference, nulls every bound field on the activity, and then clears the listeners.
 */
package com.belrebex.qoffice.biz.bonus.presenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class SendBonusActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind nulls this, and that null is what makes a second unbind
     * throw instead of running again.
     */
    private SendBonusActivity target;

    /**
     * This field and the five like it hold the clickable views only so that unbind can remove
     * their listeners; for the show-detail button it is the only reference kept anywhere.
     */
    private View backView;

    private View attendMemberView;

    private View blessView;

    private View sendBonusView;

    private View unvalidLinkView;

    private View showDetailView;

    public SendBonusActivity_ViewBinding(final SendBonusActivity target, View source) {
        this.target = target;

        View view;
        // A two-step lookup and cast is used because this view is both a field and a click target;
        // the quoted text goes into the exception that Utils throws if the id is absent from the
        // layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBackFi' and method 'onBack'");
        target.mBackFi = Utils.castView(view, R.id.back, "field 'mBackFi'", FontIcon.class);
        backView = view;
        // The debouncing listener suppresses a quick repeat click, so a double tap calls onBack
        // once; each handler calls through the captured target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // Views that are only fields and have no click handler get lookup and cast in one call; a
        // view of the wrong type fails here rather than at first use.
        target.mTvPerBonusAmount = Utils.findRequiredViewAsType(source, R.id.tv_per_bonus_amount, "field 'mTvPerBonusAmount'", TextView.class);
        // The three avatar slots are separate required ids, so the layout must contain all three
        // even when fewer attenders exist.
        target.mImgAttender1 = Utils.findRequiredViewAsType(source, R.id.img_attender1, "field 'mImgAttender1'", AvatarImageView.class);
        target.mImgAttender2 = Utils.findRequiredViewAsType(source, R.id.img_attender2, "field 'mImgAttender2'", AvatarImageView.class);
        target.mImgAttender3 = Utils.findRequiredViewAsType(source, R.id.img_attender3, "field 'mImgAttender3'", AvatarImageView.class);
        target.mTvEllipsis = Utils.findRequiredViewAsType(source, R.id.tv_ellipsis, "field 'mTvEllipsis'", TextView.class);
        target.mTvAttenderCount = Utils.findRequiredViewAsType(source, R.id.tv_attender_count, "field 'mTvAttenderCount'", TextView.class);
        // The attend-member row is bound both as a RelativeLayout field and as the trigger for
        // selectMember.
        view = Utils.findRequiredView(source, R.id.rl_attend_member, "field 'mRlAttendMember' and method 'selectMember'");
        target.mRlAttendMember = Utils.castView(view, R.id.rl_attend_member, "field 'mRlAttendMember'", RelativeLayout.class);
        attendMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectMember();
            }
        });
        target.mTvBless = Utils.findRequiredViewAsType(source, R.id.tv_bless, "field 'mTvBless'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_bless, "field 'mRlBless' and method 'selectBless'");
        target.mRlBless = Utils.castView(view, R.id.rl_bless, "field 'mRlBless'", RelativeLayout.class);
        blessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBless();
            }
        });
        target.mTvTotalBonusAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_bonus_amount, "field 'mTvTotalBonusAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send_bonus, "field 'mBtnSendBonus' and method 'sendBonus'");
        target.mBtnSendBonus = Utils.castView(view, R.id.btn_send_bonus, "field 'mBtnSendBonus'", Button.class);
        sendBonusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendBonus();
            }
        });
        target.mTvUnvalidHint = Utils.findRequiredViewAsType(source, R.id.tv_unvalid_hint, "field 'mTvUnvalidHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_unvalid_link, "field 'mTvUnvalidLink' and method 'toUnvalidUsersView'");
        target.mTvUnvalidLink = Utils.castView(view, R.id.tv_unvalid_link, "field 'mTvUnvalidLink'", TextView.class);
        unvalidLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toUnvalidUsersView();
            }
        });
        target.mLlUnvalidUsers = Utils.findRequiredViewAsType(source, R.id.ll_unvalid_users, "field 'mLlUnvalidUsers'", LinearLayout.class);
        target.mLlSendBonus = Utils.findRequiredViewAsType(source, R.id.ll_send_bonus, "field 'mLlSendBonus'", LinearLayout.class);
        target.mTvBonusAmount = Utils.findRequiredViewAsType(source, R.id.tv_bonus_amount, "field 'mTvBonusAmount'", TextView.class);
        target.mLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
        // The show-detail button is bound only to a method and has no field on the activity, so
        // the cast step is skipped.
        view = Utils.findRequiredView(source, R.id.btn_show_detail, "method 'showDetail'");
        showDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDetail();
            }
        });
    }

    @Override
    public void unbind() {
        SendBonusActivity target = this.target;
        // A second unbind, or an unbind after the target was cleared, fails fast here rather than
        // touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the guard above catches any later call
        // even if a step below throws.
        this.target = null;

        // Every field set in the constructor is nulled so the activity no longer holds views after
        // unbinding.
        target.mBackFi = null;
        target.mTvPerBonusAmount = null;
        target.mImgAttender1 = null;
        target.mImgAttender2 = null;
        target.mImgAttender3 = null;
        target.mTvEllipsis = null;
        target.mTvAttenderCount = null;
        target.mRlAttendMember = null;
        target.mTvBless = null;
        target.mRlBless = null;
        target.mTvTotalBonusAmount = null;
        target.mBtnSendBonus = null;
        target.mTvUnvalidHint = null;
        target.mTvUnvalidLink = null;
        target.mLlUnvalidUsers = null;
        target.mLlSendBonus = null;
        target.mTvBonusAmount = null;
        target.mLlSuccess = null;

        // Each anonymous listener captures the activity, so clearing it drops that reference from
        // the view; the stored view is then released too.
        backView.setOnClickListener(null);
        backView = null;
        attendMemberView.setOnClickListener(null);
        attendMemberView = null;
        blessView.setOnClickListener(null);
        blessView = null;
        sendBonusView.setOnClickListener(null);
        sendBonusView = null;
        unvalidLinkView.setOnClickListener(null);
        unvalidLinkView = null;
        showDetailView.setOnClickListener(null);
        showDetailView = null;
    }
}
