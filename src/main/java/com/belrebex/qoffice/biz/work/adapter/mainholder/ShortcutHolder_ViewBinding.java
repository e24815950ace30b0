/*
 * Finds the thirteen views of the shortcut group card under source and stores them in
 * ShortcutHolder's fields; unbind lets them go again. Every lookup is required: a missing id, or a
 * view of another class, throws IllegalStateException with the field named from the description
 * string. So any layout used with ShortcutHolder must contain all thirteen ids.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;

public class ShortcutHolder_ViewBinding implements Unbinder {
    private ShortcutHolder target;

    public ShortcutHolder_ViewBinding(ShortcutHolder target, View source) {
        this.target = target;

        // The ids come from three R classes. Unqualified R is the base module's (tv_title,
        // tv_name, icon1), icon comes from com.happly.link, and the rest come from the app R. This
        // mirrors the holder's @BindView annotations, so an id that moves between modules must be
        // changed in both places.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, com.happly.link.R.id.icon, "field 'mIcon'", SimpleDraweeView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIcon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'mIcon1'", SimpleDraweeView.class);
        target.mTvName1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_name1, "field 'mTvName1'", TextView.class);
        target.mLlBigContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_big_container, "field 'mLlBigContainer'", LinearLayout.class);
        target.mLlShortcutGroup = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.ll_shortcut_group, "field 'mLlShortcutGroup'", LinearLayout.class);
        target.mRlBig = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_big, "field 'mRlBig'", RelativeLayout.class);
        target.mRlBig1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_big1, "field 'mRlBig1'", RelativeLayout.class);
        // The two dot views are looked up without a type, so any View is accepted for them.
        target.mDot = Utils.findRequiredView(source, com.belrebex.uban.R.id.app_dot, "field 'mDot'");
        target.mDotNew = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.app_dot_new, "field 'mDotNew'", TextView.class);
        target.mDot1 = Utils.findRequiredView(source, com.belrebex.uban.R.id.app_dot1, "field 'mDot1'");
        target.mDotNew1 = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.app_dot_new1, "field 'mDotNew1'", TextView.class);
    }

    @Override
    public void unbind() {
        ShortcutHolder target = this.target;
        // target is nulled before the fields, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIcon = null;
        target.mTvName = null;
        target.mIcon1 = null;
        target.mTvName1 = null;
        target.mLlBigContainer = null;
        target.mLlShortcutGroup = null;
        target.mRlBig = null;
        target.mRlBig1 = null;
        target.mDot = null;
        target.mDotNew = null;
        target.mDot1 = null;
        target.mDotNew1 = null;
    }
}
