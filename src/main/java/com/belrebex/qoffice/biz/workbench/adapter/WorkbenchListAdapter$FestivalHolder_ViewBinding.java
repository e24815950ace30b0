/*
 * Binds the one festival text view of a FestivalHolder to the view with that id inside the row
 * layout, and releases it on unbind. Unbind works only once: it clears the target reference first,
 * so a second call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.workbench.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WorkbenchListAdapter$FestivalHolder_ViewBinding implements Unbinder {
  private WorkbenchListAdapter.FestivalHolder target;

  public WorkbenchListAdapter$FestivalHolder_ViewBinding(WorkbenchListAdapter.FestivalHolder target,
      View source) {
    this.target = target;

    target.txtFestival = Utils.findRequiredViewAsType(source, R.id.txt_festival, "field 'txtFestival'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkbenchListAdapter.FestivalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFestival = null;
  }
}
