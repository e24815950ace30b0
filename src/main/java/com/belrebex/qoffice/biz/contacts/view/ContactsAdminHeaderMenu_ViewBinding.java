/*
 * Fills the six view fields of ContactsAdminHeaderMenu from a layout and nulls them in unbind; no
 * listeners are set. The header's showHeaderMenu binds with the view returned by inflate, which
 * with a root given is the header itself.
 */
package com.belrebex.qoffice.biz.contacts.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.TipBar;
import com.belrebex.qoffice.biz.main.view.ContactsAdminMenu;

public class ContactsAdminHeaderMenu_ViewBinding implements Unbinder {
  private ContactsAdminHeaderMenu target;

  public ContactsAdminHeaderMenu_ViewBinding(ContactsAdminHeaderMenu target) {
    // The header is itself a View, so it serves as its own search root, unlike an activity, which
    // uses its decor view.
    this(target, target);
  }

  public ContactsAdminHeaderMenu_ViewBinding(ContactsAdminHeaderMenu target, View source) {
    this.target = target;

    target.noAdminLayout = Utils.findRequiredViewAsType(source, R.id.no_admin_layout, "field 'noAdminLayout'", TipBar.class);
    target.adminName = Utils.findRequiredViewAsType(source, R.id.admin_name, "field 'adminName'", TextView.class);
    // haveAdminLayout and inviteDivide are kept as plain Views with no cast; only visibility and
    // clicks are set on them.
    target.haveAdminLayout = Utils.findRequiredView(source, R.id.have_admin_layout, "field 'haveAdminLayout'");
    target.adminMeunLayout = Utils.findRequiredViewAsType(source, R.id.admin_meun_layout, "field 'adminMeunLayout'", ContactsAdminMenu.class);
    target.inviteDivide = Utils.findRequiredView(source, R.id.invite_divide, "field 'inviteDivide'");
    target.adminType = Utils.findRequiredViewAsType(source, R.id.admin_type, "field 'adminType'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsAdminHeaderMenu target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noAdminLayout = null;
    target.adminName = null;
    target.haveAdminLayout = null;
    target.adminMeunLayout = null;
    target.inviteDivide = null;
    target.adminType = null;
  }
}
