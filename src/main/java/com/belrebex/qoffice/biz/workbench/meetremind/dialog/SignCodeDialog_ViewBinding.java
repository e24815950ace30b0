/*
 * Connects SignCodeDialog's annotated fields to views found under a source view and routes clicks
 * on the sign-later view to the dialog's cancel method; unbind reverses this. Each lookup is
 * required, so a layout lacking one of these ids fails with the quoted field name in the message.
 * The constructor must run before the dialog uses its fields. unbind works only once, because it
 * clears target and a second call throws.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.textview.NestedEditText;
import com.belrebex.uban.R;

public class SignCodeDialog_ViewBinding implements Unbinder {
  private SignCodeDialog target;

  /**
   * Kept apart from the target so unbind can still remove the click listener after the target's
   * fields are nulled.
   */
  private View signLaterView;

  public SignCodeDialog_ViewBinding(final SignCodeDialog target, View source) {
    this.target = target;

    View view;
    target.dialogBg = Utils.findRequiredView(source, R.id.dialog_bg, "field 'dialogBg'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.signCodeHintTv = Utils.findRequiredViewAsType(source, R.id.sign_code_hint_tv, "field 'signCodeHintTv'", TextView.class);
    target.code1Et = Utils.findRequiredViewAsType(source, R.id.code_1_et, "field 'code1Et'", NestedEditText.class);
    target.code2Et = Utils.findRequiredViewAsType(source, R.id.code_2_et, "field 'code2Et'", NestedEditText.class);
    target.code3Et = Utils.findRequiredViewAsType(source, R.id.code_3_et, "field 'code3Et'", NestedEditText.class);
    target.code4Et = Utils.findRequiredViewAsType(source, R.id.code_4_et, "field 'code4Et'", NestedEditText.class);
    target.editLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.edit_layout, "field 'editLayout'", LinearLayout.class);
    // This view serves as both a field and a click source, so it is found once as a plain View and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.sign_later_tv, "field 'signLaterTv' and method 'cancel'");
    target.signLaterTv = Utils.castView(view, R.id.sign_later_tv, "field 'signLaterTv'", TextView.class);
    signLaterView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SignCodeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogBg = null;
    target.titleLayout = null;
    target.signCodeHintTv = null;
    target.code1Et = null;
    target.code2Et = null;
    target.code3Et = null;
    target.code4Et = null;
    target.editLayout = null;
    target.signLaterTv = null;
    target.contentLayout = null;

    // The listener is removed last, after the fields are cleared, using the separately kept
    // reference.
    signLaterView.setOnClickListener(null);
    signLaterView = null;
  }
}
