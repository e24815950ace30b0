/*
 * Binds the "see previous month" footer's layout to FooterSeePreviousMonthViewHolder, and releases
 * it in unbind. The holder's constructor subscribes to clicks on that layout, so the lookup has to
 * finish before the subscription is made.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class RemindListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding implements Unbinder {
  private RemindListAdapter.FooterSeePreviousMonthViewHolder target;

  public RemindListAdapter$FooterSeePreviousMonthViewHolder_ViewBinding(
      RemindListAdapter.FooterSeePreviousMonthViewHolder target, View source) {
    this.target = target;

    // A required lookup, so a footer layout without this id fails here instead of leaving the
    // field null.
    target.previousMonthLayout = Utils.findRequiredViewAsType(source, R.id.previous_month_layout, "field 'previousMonthLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RemindListAdapter.FooterSeePreviousMonthViewHolder target = this.target;
    // unbind is allowed once; after that the target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previousMonthLayout = null;
  }
}
