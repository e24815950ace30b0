/*
 * Binds MultiMsgActivity's title and recycler views from the source view. unbind nulls them, and a
 * second unbind throws because the target is already cleared.
 */
package com.belrebex.qoffice.biz.im;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.happly.link.R;

public class MultiMsgActivity_ViewBinding implements Unbinder {
    private MultiMsgActivity target;

    public MultiMsgActivity_ViewBinding(MultiMsgActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
        // The recycler id comes from a different R class than the title id.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MultiMsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.recyclerView = null;
    }
}
