/*
 * Implements ButterKnife's binding for NewContactsFragment. The constructor looks up list_view
 * under the given root and assigns it to listView, throwing if the view is missing or not a
 * ListView, and unbind clears it again.
 */
package com.belrebex.qoffice.biz.main.contacts.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class NewContactsFragment_ViewBinding implements Unbinder {
  private NewContactsFragment target;

  public NewContactsFragment_ViewBinding(NewContactsFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    NewContactsFragment target = this.target;
    // Once unbound, target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
