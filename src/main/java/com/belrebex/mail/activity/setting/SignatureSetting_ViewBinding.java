/*
 * Assigns SignatureSetting's two mode toggles, row container and two mode markers from views
 * looked up by id, and routes clicks. The toggles call forAll and forone, and the back view calls
 * back, which saves through onBackPressed. Each click handler is a debouncing listener. unbind
 * clears the five view fields, removes the three click listeners and drops the stored view
 * references; a second call throws.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class SignatureSetting_ViewBinding implements Unbinder {
  private SignatureSetting target;

  private View allAccountView;

  private View oneAccountView;

  /**
   * The back view is only listened to and never stored on the target, so this reference is the
   * only way unbind can reach it.
   */
  private View backView;

  public SignatureSetting_ViewBinding(final SignatureSetting target, View source) {
    this.target = target;

    View view;
    // The toggles are both fields and click targets, so the same view is cast into the field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.all_account_layout, "field 'allAccountLayout' and method 'forAll'");
    target.allAccountLayout = Utils.castView(view, R.id.all_account_layout, "field 'allAccountLayout'", LinearLayout.class);
    allAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.one_account_layout, "field 'oneAccountLayout' and method 'forone'");
    target.oneAccountLayout = Utils.castView(view, R.id.one_account_layout, "field 'oneAccountLayout'", LinearLayout.class);
    oneAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forone();
      }
    });
    target.addLayout = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'addLayout'", LinearLayout.class);
    target.selectIv = Utils.findRequiredViewAsType(source, R.id.select_iv, "field 'selectIv'", FontIcon.class);
    target.selectIv2 = Utils.findRequiredViewAsType(source, R.id.select_iv2, "field 'selectIv2'", FontIcon.class);
    // The back id comes from a different R class. If the layout lacks that id, the lookup fails as
    // it does for any required view.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SignatureSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allAccountLayout = null;
    target.oneAccountLayout = null;
    target.addLayout = null;
    target.selectIv = null;
    target.selectIv2 = null;

    // Listeners are removed through the stored references because the target's view fields have
    // already been cleared above.
    allAccountView.setOnClickListener(null);
    allAccountView = null;
    oneAccountView.setOnClickListener(null);
    oneAccountView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
