/*
 * Assigns ContactsAdminMenu's four bound fields from the given source view, throwing if any id is
 * missing, and clears them again on unbind. The target reference is nulled on the first unbind, so
 * a second one throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.main.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class ContactsAdminMenu_ViewBinding implements Unbinder {
  private ContactsAdminMenu target;

  public ContactsAdminMenu_ViewBinding(ContactsAdminMenu target, View source) {
    this.target = target;

    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    // tip_layout is resolved from a different R class than the other ids, matching the annotation
    // on the field in ContactsAdminMenu.
    target.tipLayout = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.menu_item_layout, "field 'itemLayout'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    ContactsAdminMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLayout = null;
    target.tipLayout = null;
    target.itemLayout = null;
    target.line = null;
  }
}
