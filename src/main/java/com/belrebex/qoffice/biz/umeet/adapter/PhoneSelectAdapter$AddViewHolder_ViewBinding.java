/*
 * Looks up the option icon and label of an add-option row and stores them on the holder, then
 * clears them again in unbind. The holder's fields stay null until the constructor runs.
 */
package com.belrebex.qoffice.biz.umeet.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class PhoneSelectAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private PhoneSelectAdapter.AddViewHolder target;

  public PhoneSelectAdapter$AddViewHolder_ViewBinding(PhoneSelectAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row view has no view with that id or
    // that view has another type.
    target.optionFi = Utils.findRequiredViewAsType(source, R.id.option_fi, "field 'optionFi'", FontIcon.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneSelectAdapter.AddViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call fails here and does not run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionFi = null;
    target.nameTv = null;
  }
}
