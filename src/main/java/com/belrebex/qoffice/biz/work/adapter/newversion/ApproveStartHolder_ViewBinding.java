/*
 * Connects ApproveStartHolder's view fields to its item layout. The constructor looks up each id
 * under the given root and assigns it to the matching field, and unbind later clears them all.
 * Because the fields are package-private or protected, the binding must live in the holder's
 * package.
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

public class ApproveStartHolder_ViewBinding implements Unbinder {
  private ApproveStartHolder target;

  /**
   * Each lookup is required: a missing id or wrong view type throws, and the quoted field name
   * identifies which binding failed.
   */
  public ApproveStartHolder_ViewBinding(ApproveStartHolder target, View source) {
    this.target = target;

    target.llLookMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llLookMore'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    // Fields declared as plain View use the untyped lookup, so any view class with that id is
    // accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rlLoadingRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_root, "field 'rlLoadingRoot'", RelativeLayout.class);
    target.rlLoadingFailedRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed_root, "field 'rlLoadingFailedRoot'", RelativeLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.mIvSample = Utils.findRequiredView(source, R.id.iv_sample, "field 'mIvSample'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ApproveStartHolder target = this.target;
    // Clearing is allowed only once; a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the holder's views are no longer
    // reachable from this binding.
    this.target = null;

    target.llLookMore = null;
    target.llTitle = null;
    target.vpContent = null;
    target.viewDivider = null;
    target.tvPrompt = null;
    target.progress = null;
    target.rlLoadingRoot = null;
    target.rlLoadingFailedRoot = null;
    target.llEmpty = null;
    target.rlRoot = null;
    target.mIvSample = null;
    target.mTvTitle = null;
  }
}
