/*
 * Wires a DialogActivity's views and click handlers from a root view. The constructor looks up
 * each required view by id, stores it in the activity's field, and attaches click listeners to the
 * background, confirm and cancel views that call the matching handlers. It keeps its own
 * references to those three views, so unbind can detach their listeners after clearing the
 * activity's fields. unbind can run only once.
 */
package com.belrebex.qoffice.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  /**
   * Held apart from the activity's fields so that unbind can still reach the view after it nulls
   * those fields.
   */
  private View dialogBgView;

  private View dialogConfirmView;

  private View dialogCancelView;

  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing from the layout,
    // which names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg' and method 'onClickBg'");
    target.dialogBg = view;
    dialogBgView = view;
    // A debouncing listener ignores a click that arrives too soon after the previous one, so a
    // double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg();
      }
    });
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogDesc = Utils.findRequiredViewAsType(source, R.id.dialog_desc, "field 'dialogDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onClickConfirm'");
    // The view is looked up once and then cast, because it serves both as the TextView field and
    // as the click source.
    target.dialogConfirm = Utils.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'", TextView.class);
    dialogConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'onClickCancel'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails this check instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.dialogTitle = null;
    target.dialogDesc = null;
    target.dialogConfirm = null;
    target.dialogCancel = null;
    target.dialogContainer = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    dialogBgView.setOnClickListener(null);
    dialogBgView = null;
    dialogConfirmView.setOnClickListener(null);
    dialogConfirmView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
  }
}
