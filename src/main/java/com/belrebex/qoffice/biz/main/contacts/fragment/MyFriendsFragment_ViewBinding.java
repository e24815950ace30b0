/*
 * ButterKnife binding that finds the required contacts list by id in the inflated view and assigns
 * it to the fragment's field; unbind clears that field and the target.
 */
package com.belrebex.qoffice.biz.main.contacts.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsListView;

public class MyFriendsFragment_ViewBinding implements Unbinder {
  private MyFriendsFragment target;

  public MyFriendsFragment_ViewBinding(MyFriendsFragment target, View source) {
    this.target = target;

    target.mContactListView = Utils.findRequiredViewAsType(source, R.id.contacts_listview, "field 'mContactListView'", BaseContactsListView.class);
  }

  @Override
  public void unbind() {
    MyFriendsFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactListView = null;
  }
}
