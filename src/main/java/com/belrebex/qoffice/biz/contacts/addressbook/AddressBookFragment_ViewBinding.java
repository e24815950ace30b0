/*
 * Generated ButterKnife binding that looks up the fragment's list view and empty view in the
 * inflated layout and assigns them to its fields. findRequiredViewAsType throws if either view is
 * missing or has the wrong type. unbind nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.qoffice.biz.contacts.addressbook.library.BaseContactsListView;

public class AddressBookFragment_ViewBinding implements Unbinder {
    private AddressBookFragment target;

    public AddressBookFragment_ViewBinding(AddressBookFragment target, View source) {
        this.target = target;

        target.mContactListView = Utils.findRequiredViewAsType(source, R.id.contacts_listview, "field 'mContactListView'", BaseContactsListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_record_emptyview, "field 'emptyView'", StandardEmptyView.class);
    }

    @Override
    public void unbind() {
        AddressBookFragment target = this.target;
        // Clearing target first makes any repeated unbind fail here instead of touching the
        // fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContactListView = null;
        target.emptyView = null;
    }
}
