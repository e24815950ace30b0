/*
 * Binds the month label of an empty-month row into its holder and nulls it again on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class NoticeListAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private NoticeListAdapter.EmptyHolder target;

  public NoticeListAdapter$EmptyHolder_ViewBinding(NoticeListAdapter.EmptyHolder target,
      View source) {
    this.target = target;

    // Fails while the holder is being built if the layout has no TextView with this id, rather
    // than later when the month is set.
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeListAdapter.EmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMonth = null;
  }
}
