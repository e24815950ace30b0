/*
 * Connects AccountSetting's back view, its two content containers and its right button by resource
 * id, and sends debounced clicks on the button to getConfing. unbind clears the fields and the
 * listener, and throws if it is called a second time.
 */
package com.belrebex.mail.activity.setup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AccountSetting_ViewBinding implements Unbinder {
  private AccountSetting target;

  /**
   * Kept so unbind can detach the button's click listener after the target field is cleared.
   */
  private View btnRightView;

  public AccountSetting_ViewBinding(final AccountSetting target, View source) {
    this.target = target;

    target.back = Utils.findRequiredView(source, R.id.back, "field 'back'");
    target.tabContent = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tab_content, "field 'tabContent'", LinearLayout.class);
    // This container's id comes from a different R class than the others, the same one
    // AccountSetting uses for its fragment transaction.
    target.contentLayout = Utils.findRequiredViewAsType(source, com.happly.link.R.id.content, "field 'contentLayout'", LinearLayout.class);
    View view;
    // The view is looked up once and then serves both as the button field and as the click source.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.btnRight, "field 'btnRight' and method 'getConfing'");
    // castView throws when the view is not a TextView, and its message names the field.
    target.btnRight = Utils.castView(view, com.belrebex.base.R.id.btnRight, "field 'btnRight'", TextView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getConfing();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSetting target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabContent = null;
    target.contentLayout = null;
    target.btnRight = null;

    // Removing the listener stops the button from holding the activity through its anonymous click
    // handler.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
