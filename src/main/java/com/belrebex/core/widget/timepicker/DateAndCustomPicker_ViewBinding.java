/*
 * Connects a DateAndCustomPicker to the views inside a source view. The constructor looks up each
 * id, stores the view in the matching picker field and attaches click handlers that call confirm
 * and cancel. unbind reverses this by clearing every field and both handlers, and it can succeed
 * only once per binding.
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

public class DateAndCustomPicker_ViewBinding implements Unbinder {
  private DateAndCustomPicker target;

  /**
   * Kept so that unbind can detach the confirm handler after the picker's confirmTv field has been
   * cleared.
   */
  private View viewConfirm;

  private View viewCancel;

  public DateAndCustomPicker_ViewBinding(final DateAndCustomPicker target, View source) {
    this.target = target;

    // Each lookup by id is required; the quoted text names the field or method that depends on the
    // id, and it is used in the error thrown when the id is absent.
    View view;
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.titleDateTv = Utils.findRequiredViewAsType(source, R.id.title_date_tv, "field 'titleDateTv'", TextView.class);
    target.titleWeekdayTv = Utils.findRequiredViewAsType(source, R.id.title_weekday_tv, "field 'titleWeekdayTv'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.datePickview = Utils.findRequiredViewAsType(source, R.id.date_pickview, "field 'datePickview'", PickerView.class);
    target.customPickview = Utils.findRequiredViewAsType(source, R.id.custom_pickview, "field 'customPickview'", PickerView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", LinearLayout.class);
    // The confirm view is found once, then used both as the confirmTv field (after a cast to
    // TextView) and as the source of clicks for confirm.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener passes clicks to doClick, and the handler calls the picker's
    // confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    // Same pattern for the cancel view and the picker's cancel.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'cancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  /**
   * target is cleared before the fields are nulled, so a second call fails this check and throws.
   */
  @Override
  public void unbind() {
    DateAndCustomPicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.titleDateTv = null;
    target.titleWeekdayTv = null;
    target.title = null;
    target.datePickview = null;
    target.customPickview = null;
    target.dialogContent = null;
    target.confirmTv = null;
    target.btnCancel = null;
    target.layout = null;

    // Removing the listeners drops the handlers' reference to the picker, not just the picker's
    // fields.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
