/*
 * Wires an AreaHolder's fields to views found by id in its item view, and clears them again on
 * unbind.
 */
package com.belrebex.qoffice.biz.open.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AreaAdapter$AreaHolder_ViewBinding implements Unbinder {
    private AreaAdapter.AreaHolder target;

    public AreaAdapter$AreaHolder_ViewBinding(AreaAdapter.AreaHolder target, View source) {
        this.target = target;

        // Both lookups are required, so a missing id fails at bind time instead of leaving a null
        // field.
        target.txtAreaName = Utils.findRequiredViewAsType(source, R.id.txt_area_name, "field 'txtAreaName'", TextView.class);
        target.container = Utils.findRequiredView(source, R.id.rl_container, "field 'container'");
    }

    @Override
    public void unbind() {
        AreaAdapter.AreaHolder target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAreaName = null;
        target.container = null;
    }
}
