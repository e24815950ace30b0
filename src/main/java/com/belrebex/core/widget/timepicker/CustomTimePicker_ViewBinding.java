/*
 * Connects CustomTimePicker's annotated fields and click methods to views inside the inflated
 * layout. The constructor looks up each id under source, casts the view and stores it on the
 * target. It gives the four clickable views debounced listeners that call confirm, cancel,
 * specificMode and timePeriodMode. unbind reverses this: it clears the target's fields, removes
 * those listeners and drops its own references. It may run only once.
 */
package com.belrebex.core.widget.timepicker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class CustomTimePicker_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses it to clear fields and to detect a second call.
   */
  private CustomTimePicker target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View confirmView;
  private View cancelView;
  private View specificModeView;
  private View timePeriodView;

  public CustomTimePicker_ViewBinding(CustomTimePicker target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so every bound view must exist in the layout.
    target.specificDatePickview = Utils.findRequiredViewAsType(source, R.id.specific_date_pickview, "field 'specificDatePickview'", PickerView.class);
    target.hourPickview = Utils.findRequiredViewAsType(source, R.id.hour_pickview, "field 'hourPickview'", PickerView.class);
    target.minPickview = Utils.findRequiredViewAsType(source, R.id.min_pickview, "field 'minPickview'", PickerView.class);
    target.specificLayout = Utils.findRequiredViewAsType(source, R.id.specific_layout, "field 'specificLayout'", LinearLayout.class);
    target.customDatePickview = Utils.findRequiredViewAsType(source, R.id.custom_date_pickview, "field 'customDatePickview'", PickerView.class);
    target.customTimePickview = Utils.findRequiredViewAsType(source, R.id.custom_time_pickview, "field 'customTimePickview'", PickerView.class);
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.custom_layout, "field 'customLayout'", LinearLayout.class);
    // A clickable view is found first and then cast, so the same view fills the field and receives
    // the listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a fast double tap calls confirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.specific_title_tv, "field 'specificTitleTv' and method 'specificMode'");
    target.specificTitleTv = Utils.castView(view, R.id.specific_title_tv, "field 'specificTitleTv'", TextView.class);
    specificModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.specificMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_title_tv, "field 'customTitleTv' and method 'timePeriodMode'");
    target.customTitleTv = Utils.castView(view, R.id.custom_title_tv, "field 'customTitleTv'", TextView.class);
    timePeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timePeriodMode();
      }
    });
    // modeLayout is a plain View, so no cast is needed.
    target.modeLayout = Utils.findRequiredView(source, R.id.mode_layout, "field 'modeLayout'");
  }

  @Override
  public void unbind() {
    CustomTimePicker target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any later call.
    this.target = null;

    target.specificDatePickview = null;
    target.hourPickview = null;
    target.minPickview = null;
    target.specificLayout = null;
    target.customDatePickview = null;
    target.customTimePickview = null;
    target.customLayout = null;
    target.btnConfirm = null;
    target.btnCancel = null;
    target.layout = null;
    target.specificTitleTv = null;
    target.customTitleTv = null;
    target.modeLayout = null;

    // Listeners are removed so these views no longer hold references to the target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    specificModeView.setOnClickListener(null);
    specificModeView = null;
    timePeriodView.setOnClickListener(null);
    timePeriodView = null;
  }
}
