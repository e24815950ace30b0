/*
 * Connects a FormListAdapter.FormHolder to its row views: the constructor finds the title text,
 * the time text and the clickable container inside the row and stores them in the holder's fields,
 * and unbind sets those fields back to null. Each lookup is required, so a row layout without one
 * of these ids fails when the holder is built.
 */
package com.belrebex.qoffice.biz.reportform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class FormListAdapter$FormHolder_ViewBinding implements Unbinder {
  private FormListAdapter.FormHolder target;

  public FormListAdapter$FormHolder_ViewBinding(FormListAdapter.FormHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mContainer = Utils.findRequiredView(source, com.belrebex.uban.R.id.rl_container, "field 'mContainer'");
  }

  @Override
  public void unbind() {
    FormListAdapter.FormHolder target = this.target;
    // The target is kept in a field so that a second unbind call is noticed and throws, instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mContainer = null;
  }
}
