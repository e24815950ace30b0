/*
 * Connects ActivationHolder's annotated view fields to views in the item layout and clears them
 * again on unbind. The constructor looks up each id and fails with the field name in the message
 * if a view is missing or has the wrong type. unbind nulls every field and can run only once.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class ActivationHolder_ViewBinding implements Unbinder {
  private ActivationHolder target;

  public ActivationHolder_ViewBinding(ActivationHolder target, View source) {
    this.target = target;

    // The title id comes from the base module's R while the other ids use the app module's R,
    // matching the annotations on the holder.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mRlLoadingRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_loading_root, "field 'mRlLoadingRoot'", RelativeLayout.class);
    target.mRlLoadingFailedRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_loading_failed_root, "field 'mRlLoadingFailedRoot'", RelativeLayout.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    // mIvSample is stored as a plain View, so only its presence is checked and no type cast
    // applies.
    target.mIvSample = Utils.findRequiredView(source, com.belrebex.uban.R.id.iv_sample, "field 'mIvSample'");
  }

  @Override
  public void unbind() {
    ActivationHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mVpContent = null;
    target.mRlLoadingRoot = null;
    target.mRlLoadingFailedRoot = null;
    target.mRlRoot = null;
    target.mIvSample = null;
  }
}
