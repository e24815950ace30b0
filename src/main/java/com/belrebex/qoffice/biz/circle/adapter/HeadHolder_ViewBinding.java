/*
 * Connects HeadHolder's four view fields to views found by id in the item view, and clears them
 * again on unbind.
 */
package com.belrebex.qoffice.biz.circle.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.uban.R;

public class HeadHolder_ViewBinding implements Unbinder {
  private HeadHolder target;

  /**
   * Each lookup throws if the id is missing or the view is of another type, so a layout lacking
   * any of the four views fails as soon as the holder is created.
   */
  public HeadHolder_ViewBinding(HeadHolder target, View source) {
    this.target = target;

    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mAivHeader = Utils.findRequiredViewAsType(source, R.id.aiv_header, "field 'mAivHeader'", AvatarImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mManagerContainer = Utils.findRequiredViewAsType(source, R.id.ll_manager_container, "field 'mManagerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HeadHolder target = this.target;
    // unbind works once; target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCompanyName = null;
    target.mAivHeader = null;
    target.mTvName = null;
    target.mManagerContainer = null;
  }
}
