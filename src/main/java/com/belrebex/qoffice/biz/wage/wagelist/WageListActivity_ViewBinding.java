/*
 * Connects WageListActivity's annotated fields and its onClick handler to views in the given
 * source view. The constructor looks up each view by id and fails if a required one is missing. It
 * assigns the fields and, for the five clickable ids, installs a debouncing listener that forwards
 * to target.onClick. unbind reverses this by nulling the fields and removing those listeners.
 */
package com.belrebex.qoffice.biz.wage.wagelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class WageListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private WageListActivity target;

  /**
   * The click-bearing views are kept here so that unbind can detach their listeners. This includes
   * help_iv, which has no field in the activity.
   */
  private View backView;

  private View settingView;

  private View contactAdminView;

  private View customerServiceView;

  private View helpView;

  public WageListActivity_ViewBinding(final WageListActivity target, View source) {
    this.target = target;

    View view;
    target.wageRecyclerList = Utils.findRequiredViewAsType(source, R.id.wage_list, "field 'wageRecyclerList'", RecyclerView.class);
    // back is both a field and a click source, so it is looked up untyped, cast to FontIcon, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = view;
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.emptyView = Utils.findRequiredView(source, com.belrebex.base.R.id.emptyview, "field 'emptyView'");
    target.dashLine1 = Utils.findRequiredView(source, R.id.dash_line1, "field 'dashLine1'");
    target.dashLine2 = Utils.findRequiredView(source, R.id.dash_line2, "field 'dashLine2'");
    target.pswStatus = Utils.findRequiredView(source, R.id.psw_status, "field 'pswStatus'");
    view = Utils.findRequiredView(source, R.id.contact_admin, "field 'contactAdmin' and method 'onClick'");
    target.contactAdmin = Utils.castView(view, R.id.contact_admin, "field 'contactAdmin'", Button.class);
    contactAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service, "field 'customerService' and method 'onClick'");
    target.customerService = Utils.castView(view, R.id.customer_service, "field 'customerService'", TextView.class);
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // help_iv is bound only for clicks, and onClick tells it apart by its id.
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WageListActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wageRecyclerList = null;
    target.back = null;
    target.setting = null;
    target.emptyView = null;
    target.dashLine1 = null;
    target.dashLine2 = null;
    target.pswStatus = null;
    target.contactAdmin = null;
    target.customerService = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    contactAdminView.setOnClickListener(null);
    contactAdminView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
