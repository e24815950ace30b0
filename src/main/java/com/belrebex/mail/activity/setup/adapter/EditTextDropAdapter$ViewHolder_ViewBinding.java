/*
 * Butterknife binding for the drop-list row holder. The constructor fills textTv and selectIv from
 * the row view and throws if either id is missing or has the wrong type. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.belrebex.mail.activity.setup.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class EditTextDropAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EditTextDropAdapter.ViewHolder target;

    public EditTextDropAdapter$ViewHolder_ViewBinding(EditTextDropAdapter.ViewHolder target, View source) {
        this.target = target;

        target.textTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'textTv'", TextView.class);
        target.selectIv = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.select_iv, "field 'selectIv'", FontIcon.class);
    }

    @Override
    public void unbind() {
        EditTextDropAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that a repeated unbind fails the check above.
        this.target = null;

        target.textTv = null;
        target.selectIv = null;
    }
}
