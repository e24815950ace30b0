/*
 * Looks up MailSetting's title and address list by id in the given root and assigns them to the
 * activity's fields. unbind sets both to null and throws if called twice.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.happly.link.R;

public class MailSetting_ViewBinding implements Unbinder {
  private MailSetting target;

  public MailSetting_ViewBinding(MailSetting target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The list id comes from a different R class than the title id. Both ids must exist in the
    // inflated layout, or the required lookup fails.
    target.addressListView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.address_list, "field 'addressListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MailSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.addressListView = null;
  }
}
