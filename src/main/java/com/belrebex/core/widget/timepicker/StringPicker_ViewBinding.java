/*
 * Connects a StringPicker to its inflated layout. The constructor looks up each required view by
 * id, stores it in the picker's fields and routes confirm and cancel clicks to the picker's
 * methods through debouncing listeners. unbind undoes this once, clearing the fields and detaching
 * the listeners.
 */
package com.belrebex.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class StringPicker_ViewBinding implements Unbinder {
  private StringPicker target;

  /**
   * Kept so unbind can detach the click listener set on it. cancelView serves the same purpose for
   * the cancel view.
   */
  private View confirmView;

  private View cancelView;

  public StringPicker_ViewBinding(final StringPicker target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_view, "field 'pickerView'", PickerView.class);
    // Looked up once and used both as the confirmTv field and as the click source, since both use
    // the same id.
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
    StringPicker target = this.target;
    // Clearing target first makes a second unbind call fail here rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.pickerView = null;
    target.confirmTv = null;
    target.cancelTv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
