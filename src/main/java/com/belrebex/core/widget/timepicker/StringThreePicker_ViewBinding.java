/*
 * Connects a StringThreePicker to its inflated layout. Each required view is looked up by id and
 * stored in the picker's fields, and confirm and cancel clicks are routed to the picker through
 * debouncing listeners. unbind clears those fields and listeners, and it may run only once.
 */
package com.belrebex.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class StringThreePicker_ViewBinding implements Unbinder {
  private StringThreePicker target;

  private View confirmView;

  private View cancelView;

  public StringThreePicker_ViewBinding(final StringThreePicker target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // All three columns are required lookups, so a layout lacking any of these ids fails here
    // rather than leaving a field null.
    target.picker1View = Utils.findRequiredViewAsType(source, R.id.picker1_view, "field 'picker1View'", PickerView.class);
    target.picker2View = Utils.findRequiredViewAsType(source, R.id.picker2_view, "field 'picker2View'", PickerView.class);
    target.picker3View = Utils.findRequiredViewAsType(source, R.id.picker3_view, "field 'picker3View'", PickerView.class);
    // The same view serves as the confirmTv field and as the click source. It is kept in
    // confirmView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancel'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    StringThreePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw at the check above
    // instead of acting twice.
    this.target = null;

    target.titleTv = null;
    target.picker1View = null;
    target.picker2View = null;
    target.picker3View = null;
    target.confirmTv = null;
    target.cancelTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
