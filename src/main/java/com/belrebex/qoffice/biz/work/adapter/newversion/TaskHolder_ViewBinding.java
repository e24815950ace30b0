/*
 * Fills a TaskHolder's view fields by looking up each id in the item view, and clears them again
 * on unbind.
 */
package com.belrebex.qoffice.biz.work.adapter.newversion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class TaskHolder_ViewBinding implements Unbinder {
  private TaskHolder holder;

  /**
   * Each lookup is required: a missing id or a view of the wrong type throws an exception that
   * names the field, so every layout used with TaskHolder must contain all eight ids.
   */
  public TaskHolder_ViewBinding(TaskHolder holder, View source) {
    this.holder = holder;

    holder.mLlLookMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'mLlLookMore'", LinearLayout.class);
    holder.mLlContainer = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    holder.mRlLoadingRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_root, "field 'mRlLoadingRoot'", RelativeLayout.class);
    holder.mRlLoadingFailedRoot = Utils.findRequiredViewAsType(source, R.id.rl_loading_failed_root, "field 'mRlLoadingFailedRoot'", RelativeLayout.class);
    holder.mEmptyView = Utils.findRequiredView(source, R.id.tv_empty, "field 'mEmptyView'");
    holder.mTvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'mTvCreate'", TextView.class);
    holder.mTvTitle = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_title, "field 'mTvTitle'", TextView.class);
    holder.mIvSample = Utils.findRequiredView(source, R.id.iv_sample, "field 'mIvSample'");
  }

  @Override
  public void unbind() {
    TaskHolder holder = this.holder;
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
