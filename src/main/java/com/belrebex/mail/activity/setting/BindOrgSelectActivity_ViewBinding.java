/*
 * Binds BindOrgSelectActivity's list and title fields to required views in its layout, and sets
 * them back to null on unbind. A missing view or one of the wrong type fails the lookup at bind
 * time.
 */
package com.belrebex.mail.activity.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class BindOrgSelectActivity_ViewBinding implements Unbinder {
  private BindOrgSelectActivity target;

  public BindOrgSelectActivity_ViewBinding(BindOrgSelectActivity target, View source) {
    this.target = target;

    target.select_list = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'select_list'", ListView.class);
    target.title = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BindOrgSelectActivity target = this.target;
    // Calling unbind twice throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_list = null;
    target.title = null;
  }
}
