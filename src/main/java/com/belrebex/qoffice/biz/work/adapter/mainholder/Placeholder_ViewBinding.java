/*
 * Binds iv_placeholder into Placeholder.mIvPlaceholder, throwing IllegalStateException if the id
 * is missing or the view is not an ImageView; unbind clears the field.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class Placeholder_ViewBinding implements Unbinder {
    private Placeholder target;

    public Placeholder_ViewBinding(Placeholder target, View source) {
        this.target = target;

        target.mIvPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_placeholder, "field 'mIvPlaceholder'", ImageView.class);
    }

    @Override
    public void unbind() {
        Placeholder target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPlaceholder = null;
    }
}
