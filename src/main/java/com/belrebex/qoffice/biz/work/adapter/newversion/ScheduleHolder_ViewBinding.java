/*
 * Binds the eight views of ScheduleHolder by id and clears them on unbind, following the same
 * pattern as the other holder bindings.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ScheduleHolder_ViewBinding implements Unbinder {
  private ScheduleHolder holder;

  /**
   * Each lookup must succeed or an IllegalStateException names the field; ids come from
   * com.belrebex.uban.R except the title and container, which come from com.belrebex.base.R.
   */
  public ScheduleHolder_ViewBinding(ScheduleHolder holder, View source) {
    this.holder = holder;

    holder.mLlLookMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlLookMore'", LinearLayout.class);
    holder.mLlContainer = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    holder.mRlLoadingRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_root, "field 'mRlLoadingRoot'", RelativeLayout.class);
    holder.mRlLoadingFailedRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed_root, "field 'mRlLoadingFailedRoot'", RelativeLayout.class);
    // mEmptyView and mIvSample are declared as plain View, so these use findRequiredView with no
    // type check.
    holder.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty, "field 'mEmptyView'");
    holder.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    holder.mTvTitle = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mIvSample = Utils.findRequiredView(source, R.id.iv_sample, "field 'mIvSample'");
  }

  @Override
  public void unbind() {
    // Clears the stored holder first so a second unbind throws, then nulls all eight fields set by
    // the constructor.
    ScheduleHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mLlLookMore = null;
    holder.mLlContainer = null;
    holder.mRlLoadingRoot = null;
    holder.mRlLoadingFailedRoot = null;
    holder.mEmptyView = null;
    holder.mTvCreate = null;
    holder.mTvTitle = null;
    holder.mIvSample = null;
  }
}
