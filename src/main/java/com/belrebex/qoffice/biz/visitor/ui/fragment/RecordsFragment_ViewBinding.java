/*
 * Connects RecordsFragment's two view fields to views found under the given root, and clears them
 * again on unbind. Each view is looked up by id with a type check.
 */
package com.belrebex.qoffice.biz.visitor.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.uban.R;

public class RecordsFragment_ViewBinding implements Unbinder {
    private RecordsFragment target;

    public RecordsFragment_ViewBinding(RecordsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutoLoadRecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.emptyview, "field 'emptyView'", StandardEmptyView.class);
    }

    @Override
    public void unbind() {
        RecordsFragment target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
    }
}
