/*
 * Binds the four view fields of AddToolAdapter.BigViewHolder by looking up their IDs in the
 * inflated item view, and clears them again on unbind so the holder no longer points at that row's
 * views.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.R;
import com.belrebex.core.widget.fonticon.FontIcon;

public class AddToolAdapter$BigViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder; it is set to null by the first unbind.
     */
    private AddToolAdapter.BigViewHolder target;

    public AddToolAdapter$BigViewHolder_ViewBinding(AddToolAdapter.BigViewHolder target, View source) {
        this.target = target;
        // Each lookup is required: Utils.findRequiredViewAsType throws if the ID is missing from
        // source or the found view has another type, and names the field in the message.
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
        target.iconView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.icon_view, "field 'iconView'", SimpleDraweeView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.name_tv, "field 'nameTv'", TextView.class);
        target.statusFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_fi, "field 'statusFi'", FontIcon.class);
    }

    @Override
    public void unbind() {
        AddToolAdapter.BigViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.bgLayout = null;
        target.iconView = null;
        target.nameTv = null;
        target.statusFi = null;
    }
}
