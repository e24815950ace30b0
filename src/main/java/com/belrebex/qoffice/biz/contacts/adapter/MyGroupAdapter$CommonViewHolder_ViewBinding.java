/*
 * Binds the three text views of a group row holder by resource id and clears them again on unbind.
 * The constructor writes straight into the holder's package-visible fields, and unbind is allowed
 * once per binding.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class MyGroupAdapter$CommonViewHolder_ViewBinding implements Unbinder {
    private MyGroupAdapter.CommonViewHolder target;

    public MyGroupAdapter$CommonViewHolder_ViewBinding(MyGroupAdapter.CommonViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted string
        // names the field in that error.
        target.name = Utils.findRequiredViewAsType(source, R.id.group_item_name, "field 'name'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.group_item_count, "field 'count'", TextView.class);
        target.departmentIcon = Utils.findRequiredViewAsType(source, R.id.group_item_icon, "field 'departmentIcon'", TextView.class);
    }

    @Override
    public void unbind() {
        MyGroupAdapter.CommonViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.count = null;
        target.departmentIcon = null;
    }
}
