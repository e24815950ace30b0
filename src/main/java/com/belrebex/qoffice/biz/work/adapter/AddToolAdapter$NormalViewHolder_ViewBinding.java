/*
 * Binds the same four view fields as the big-holder binding, but for
 * AddToolAdapter.NormalViewHolder, and nulls them on unbind so the holder keeps no references to
 * the row's views.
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

public class AddToolAdapter$NormalViewHolder_ViewBinding implements Unbinder {
    private AddToolAdapter.NormalViewHolder target;

    public AddToolAdapter$NormalViewHolder_ViewBinding(AddToolAdapter.NormalViewHolder target, View source) {
        this.target = target;
        // The background layout ID comes from the base module's R, while the other three come from
        // the uban module's R; each must exist in the inflated item layout or the lookup throws.
        target.bgLayout = Utils.findRequiredViewAsType(source, R.id.bg_layout, "field 'bgLayout'", RelativeLayout.class);
        target.iconView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.icon_view, "field 'iconView'", SimpleDraweeView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.name_tv, "field 'nameTv'", TextView.class);
        target.statusFi = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.status_fi, "field 'statusFi'", FontIcon.class);
    }

    @Override
    public void unbind() {
        AddToolAdapter.NormalViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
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
