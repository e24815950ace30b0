/*
 * Generated-style ButterKnife binding for yyyyMMddPicker. The constructor looks up the title
 * texts, the year, month and day wheels, and the confirm and cancel views in source, and stores
 * them in the target's fields. It also sends clicks on the confirm view to target.confirm(v) and
 * clicks on the cancel view to target.cancel(). unbind() must be called at most once: it nulls the
 * target's fields and removes both click listeners, so the views stop calling into a picker that
 * is gone.
 */
package com.belrebex.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

/**
 * Wires yyyyMMddPicker's fields and click handlers, as MMddPicker_ViewBinding does with a year
 * picker more.
 */
public class yyyyMMddPicker_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind() can clear it; it is null once unbind() has run.
   */
  private yyyyMMddPicker target;

  /**
   * The confirm view is kept apart from target.confirmTv because unbind() nulls that field but
   * still has to remove this view's listener.
   */
  private View viewConfirm;

  private View viewCancel;

  public yyyyMMddPicker_ViewBinding(final yyyyMMddPicker target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source; the quoted field name is only
    // used in that error message.
    target.titleDateTv = Utils.findRequiredViewAsType(source, R.id.title_date_tv, "field 'titleDateTv'", TextView.class);
    target.titleWeekdayTv = Utils.findRequiredViewAsType(source, R.id.title_weekday_tv, "field 'titleWeekdayTv'", TextView.class);
    target.yearPickview = Utils.findRequiredViewAsType(source, R.id.year_pickview, "field 'yearPickview'", PickerView.class);
    target.monthPickview = Utils.findRequiredViewAsType(source, R.id.month_pickview, "field 'monthPickview'", PickerView.class);
    target.dayPickview = Utils.findRequiredViewAsType(source, R.id.day_pickview, "field 'dayPickview'", PickerView.class);
    // One lookup serves both the confirmTv field and the confirm click, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    viewConfirm = view;
    // ButterKnife's debouncing listener is used so that a quick second tap does not run confirm
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm(v);
      }
    });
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
    yyyyMMddPicker target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleDateTv = null;
    target.titleWeekdayTv = null;
    target.yearPickview = null;
    target.monthPickview = null;
    target.dayPickview = null;
    target.confirmTv = null;
    target.cancelTv = null;

    // Listeners are removed because the views can outlive this binding and would otherwise keep
    // calling the released target.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
