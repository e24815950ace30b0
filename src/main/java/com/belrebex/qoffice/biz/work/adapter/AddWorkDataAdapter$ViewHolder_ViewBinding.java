/*
 * Looks up the five views of AddWorkDataAdapter.ViewHolder in the inflated row and assigns them to
 * its fields, then clears those fields on unbind so the holder no longer references the row's
 * views.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddWorkDataAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddWorkDataAdapter.ViewHolder target;

    public AddWorkDataAdapter$ViewHolder_ViewBinding(AddWorkDataAdapter.ViewHolder target, View source) {
        this.target = target;
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
        target.addMoveTv = Utils.findRequiredViewAsType(source, R.id.add_move_tv, "field 'addMoveTv'", TextView.class);
        // The divider and bottom-margin views are bound as plain View, so no type is checked, only
        // that the ID exists in source.
        target.dividerView = Utils.findRequiredView(source, R.id.divider_view, "field 'dividerView'");
        target.marginBottomView = Utils.findRequiredView(source, R.id.margin_bottom_view, "field 'marginBottomView'");
    }

    @Override
    public void unbind() {
        AddWorkDataAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.nameTv = null;
        target.descTv = null;
        target.addMoveTv = null;
        target.dividerView = null;
        target.marginBottomView = null;
    }
}
