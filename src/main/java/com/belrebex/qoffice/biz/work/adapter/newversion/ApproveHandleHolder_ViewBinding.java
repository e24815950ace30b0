/*
 * Assigns each of ApproveHandleHolder's annotated fields from the item layout and clears them on
 * unbind. A lookup fails with the field name when a view is missing or has the wrong type; views
 * stored as plain View skip the type check. The title and name ids come from the base module's R
 * and all others from the app module's R, matching the holder's annotations. unbind clears the
 * target reference before nulling the fields, so a second call throws instead of repeating the
 * work.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ApproveHandleHolder_ViewBinding implements Unbinder {
  private ApproveHandleHolder target;

  public ApproveHandleHolder_ViewBinding(ApproveHandleHolder target, View source) {
    this.target = target;

    target.llLookMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llLookMore'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // viewDivider and dividerOperation are stored as plain Views, so only their presence is
    // required.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvReject = Utils.findRequiredViewAsType(source, R.id.tv_reject, "field 'tvReject'", TextView.class);
    target.dividerOperation = Utils.findRequiredView(source, R.id.divider_operation, "field 'dividerOperation'");
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rlLoadingRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_root, "field 'rlLoadingRoot'", RelativeLayout.class);
    target.rlLoadingFailedRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed_root, "field 'rlLoadingFailedRoot'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mIvSample = Utils.findRequiredView(source, R.id.iv_sample, "field 'mIvSample'");
    target.mTvName = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    ApproveHandleHolder target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null, so the holder must not touch its views after unbind.
    target.llLookMore = null;
    target.llTitle = null;
    target.tvTitle = null;
    target.vpContent = null;
    target.viewDivider = null;
    target.tvReject = null;
    target.dividerOperation = null;
    target.tvAgree = null;
    target.llOperation = null;
    target.progress = null;
    target.rlLoadingRoot = null;
    target.rlLoadingFailedRoot = null;
    target.llEmpty = null;
    target.rlRoot = null;
    target.mIvSample = null;
    target.mTvName = null;
  }
}
