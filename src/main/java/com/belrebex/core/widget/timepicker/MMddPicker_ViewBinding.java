/*
 * Connects an MMddPicker to views found by id in a source view, and routes clicks on the confirm
 * and cancel views to the picker's confirm and cancel. unbind clears the picker's fields and
 * removes both click handlers, and it throws if called again.
 */
package com.belrebex.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MMddPicker_ViewBinding implements Unbinder {
  private MMddPicker target;

  /**
   * Held only so that unbind can remove the click handlers after the picker's fields are cleared.
   */
  private View viewConfirm;

  private View viewCancel;

  public MMddPicker_ViewBinding(final MMddPicker target, View source) {
    this.target = target;

    View view;
    target.titleDateTv = Utils.findRequiredViewAsType(source, R.id.title_date_tv, "field 'titleDateTv'", TextView.class);
    target.titleWeekdayTv = Utils.findRequiredViewAsType(source, R.id.title_weekday_tv, "field 'titleWeekdayTv'", TextView.class);
    target.monthPickview = Utils.findRequiredViewAsType(source, R.id.month_pickview, "field 'monthPickview'", PickerView.class);
    target.dayPickview = Utils.findRequiredViewAsType(source, R.id.day_pickview, "field 'dayPickview'", PickerView.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    viewConfirm = view;
    // The clicked view is passed as confirm's argument; confirm itself does not read it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
    // The view with id btnCancel is bound to the field cancelTv.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'cancelTv' and method 'cancel'");
    target.cancelTv = Utils.castView(view, R.id.btnCancel, "field 'cancelTv'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    MMddPicker target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDateTv = null;
    target.titleWeekdayTv = null;
    target.monthPickview = null;
    target.dayPickview = null;
    target.confirmTv = null;
    target.cancelTv = null;

    // Removing the handlers drops their reference to the picker.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
