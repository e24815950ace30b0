/*
 * Connects a ReportDetailAdapter.DetailHolder to its row views. The constructor finds the title
 * text, the ReportChart and the RelativeLayout that holds chart labels, casting each one to the
 * holder's field type. unbind sets those fields back to null.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.qoffice.biz.reportform.widget.ReportChart;

public class ReportDetailAdapter$DetailHolder_ViewBinding implements Unbinder {
  private ReportDetailAdapter.DetailHolder target;

  public ReportDetailAdapter$DetailHolder_ViewBinding(ReportDetailAdapter.DetailHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRcChart = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rc_chart, "field 'mRcChart'", ReportChart.class);
    // The container has to be a RelativeLayout for this cast to succeed, and the holder later adds
    // its labels to it with RelativeLayout.LayoutParams.
    target.mRlContainer = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReportDetailAdapter.DetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRcChart = null;
    target.mRlContainer = null;
  }
}
