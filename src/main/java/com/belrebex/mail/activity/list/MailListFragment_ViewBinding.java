/*
 * Finds the fragment's list and empty-view widgets in the inflated layout, assigns them to its
 * fields, and sets them to null again on unbind.
 */
package com.belrebex.mail.activity.list;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.refreshlist.PullToRefreshListView;
import com.belrebex.uban.R;

public class MailListFragment_ViewBinding implements Unbinder {
  private MailListFragment target;

  public MailListFragment_ViewBinding(MailListFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes this lookup throw instead of leaving a null field.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'refreshList'", PullToRefreshListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MailListFragment target = this.target;
    // A second unbind throws, since the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
    target.emptyView = null;
  }
}
