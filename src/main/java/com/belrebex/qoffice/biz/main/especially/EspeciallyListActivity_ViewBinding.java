/*
 * Wires EspeciallyListActivity to its layout: the constructor finds the back icon, add button,
 * list and empty view by id and routes back clicks to the activity's onClick, and unbind clears
 * those fields and the click listener.
 */
package com.belrebex.qoffice.biz.main.especially;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class EspeciallyListActivity_ViewBinding implements Unbinder {
  private EspeciallyListActivity target;

  private View backView;

  public EspeciallyListActivity_ViewBinding(EspeciallyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    // The back view is kept so unbind can detach its listener; the debouncing listener ignores
    // clicks that arrive in quick succession.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.addBtn = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.add_btn, "field 'addBtn'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.list, "field 'recyclerList'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    EspeciallyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.addBtn = null;
    target.recyclerList = null;
    target.emptyView = null;

    // Removing the listener drops the anonymous listener's hold on the activity through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
