/*
 * Binds the load-more row's progress bar, found by an id from the base module's resources, into
 * MeetDetailAdapter.LoadMoreViewHolder and clears it on unbind; unbinding twice throws
 * IllegalStateException because the first call clears the target.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MeetDetailAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private MeetDetailAdapter.LoadMoreViewHolder target;

  public MeetDetailAdapter$LoadMoreViewHolder_ViewBinding(MeetDetailAdapter.LoadMoreViewHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MeetDetailAdapter.LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
