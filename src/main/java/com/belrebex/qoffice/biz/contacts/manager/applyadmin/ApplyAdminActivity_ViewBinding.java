/*
 * Wires the activity's views and click handlers, and clears them again on unbind. The one-argument
 * constructor binds against the window's decor view. The two-argument one fills each required
 * field, throwing if a view is missing, and attaches debounced listeners that forward to onClick
 * for the help and back views. Those two views are kept in fields so unbind can remove their
 * listeners. A second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.contacts.manager.applyadmin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.happly.link.R;
import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.RollPagerBtnView;

public class ApplyAdminActivity_ViewBinding implements Unbinder {
  private ApplyAdminActivity target;

  private View view2131296514;

  private View view2131296633;

  public ApplyAdminActivity_ViewBinding(ApplyAdminActivity target) {
    // Needs the content view to be set already, so it belongs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyAdminActivity_ViewBinding(final ApplyAdminActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The help view is both a bound field and a click source, so one lookup serves both before the
    // cast to TextView.
    view = Utils.findRequiredView(source, com.belrebex.base.R.id.btn_help, "field 'mBtnHelp' and method 'onClick'");
    target.mBtnHelp = Utils.castView(view, com.belrebex.base.R.id.btn_help, "field 'mBtnHelp'", TextView.class);
    view2131296633 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, then forwards the
    // click to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBtnApply = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.btn_apply, "field 'mBtnApply'", CustomizedButton.class);
    target.tvRule = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.mBtRecommend = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.btn_recommend, "field 'mBtRecommend'", CustomizedButton.class);
    target.rollPagerView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.roll_view, "field 'rollPagerView'", RollPagerBtnView.class);
    // The back view is looked up only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onClick'");
    view2131296514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAdminActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mBtnHelp = null;
    target.mBtnApply = null;
    target.tvRule = null;
    target.mBtRecommend = null;
    target.rollPagerView = null;

    // Listeners are removed before the stored views are dropped, so the old views no longer call
    // into the finished activity.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296514.setOnClickListener(null);
    view2131296514 = null;
  }
}
