package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.tipsview.TipsView;

/**
 * Binds the PersonInfoHolder fields. Every view is required, so a missing id or a wrong view type
 * throws when ButterKnife.bind runs in the holder's constructor.
 */
public class PersonInfoHolder_ViewBinding implements Unbinder {
    private PersonInfoHolder target;

    public PersonInfoHolder_ViewBinding(PersonInfoHolder target, View source) {
        this.target = target;

        // R here is the base module's and is used only for tv_name. All other ids are qualified
        // with the app module's R, so each id must exist in the module it is taken from.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mRlPersonal = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_personal, "field 'mRlPersonal'", LinearLayout.class);
        target.mTvOrgName = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_org_name, "field 'mTvOrgName'", TextView.class);
        target.mAivHeader = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.aiv_header, "field 'mAivHeader'", AvatarImageView.class);
        target.mChangeOrg = Utils.findRequiredView(source, com.belrebex.uban.R.id.ll_change_org, "field 'mChangeOrg'");
        target.mFiArrow = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.fi_arrow, "field 'mFiArrow'", FontIcon.class);
        target.mIvMask = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tiv_mask, "field 'mIvMask'", TipsView.class);
        target.mRlRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        target.mLlRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonInfoHolder target = this.target;
        // Unbinding is one-shot: calling it again throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mRlPersonal = null;
        target.mTvOrgName = null;
        target.mAivHeader = null;
        target.mChangeOrg = null;
        target.mFiArrow = null;
        target.mIvMask = null;
        target.mRlRoot = null;
        target.mLlRoot = null;
    }
}
