/*
 * Connects ContactsSortSettingActivity to its layout. The two check icons are looked up by id and
 * assigned to the activity, and the two sort rows get debounced click listeners that call
 * setSortName and setSortAdmin. The row views are kept so unbind can clear their listeners, and
 * unbind throws if called a second time.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ContactsSortSettingActivity_ViewBinding implements Unbinder {
  private ContactsSortSettingActivity target;

  private View sortNameView;

  private View sortAdminView;

  public ContactsSortSettingActivity_ViewBinding(final ContactsSortSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not an ImageView.
    target.btnSortName = Utils.findRequiredViewAsType(source, R.id.btn_check_name, "field 'btnSortName'", ImageView.class);
    target.btnSortAdmin = Utils.findRequiredViewAsType(source, R.id.btn_check_admin, "field 'btnSortAdmin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort_name, "method 'setSortName'");
    sortNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSortName();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_contacts_sort_admin, "method 'setSortAdmin'");
    sortAdminView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSortAdmin();
      }
    });
  }

  @Override
  public void unbind() {
    ContactsSortSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSortName = null;
    target.btnSortAdmin = null;

    // Listeners hold the activity, so they are cleared before the row references are dropped.
    sortNameView.setOnClickListener(null);
    sortNameView = null;
    sortAdminView.setOnClickListener(null);
    sortAdminView = null;
  }
}
