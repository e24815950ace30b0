/*
 * Binds the footer's load-more label into its holder and clears it on unbind, throwing if the
 * binding was already released.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NoticeListAdapter$LoadMoreHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.LoadMoreHolder target;

  public NoticeListAdapter$LoadMoreHolder_ViewBinding(NoticeListAdapter.LoadMoreHolder target,
      View source) {
    this.target = target;

    // The holder attaches its click listener right after binding, so this field must be set before
    // the constructor returns.
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_load_more, "field 'mTvLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListAdapter.LoadMoreHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoadMore = null;
  }
}
