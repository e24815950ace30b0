/*
 * Wires FrequentListActivity's annotated fields to views in the given source and routes clicks on
 * the back icon to the activity's onClick. Each required lookup throws if the id is missing from
 * the layout, naming the field in the message. unbind clears the fields and the back listener and
 * can run only once.
 */
package com.belrebex.qoffice.biz.main.frequent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class FrequentListActivity_ViewBinding implements Unbinder {
    private FrequentListActivity target;

    private View backView;

    public FrequentListActivity_ViewBinding(final FrequentListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", FontIcon.class);
        backView = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addBtn = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.add_btn, "field 'addBtn'", TextView.class);
        target.recyclerList = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.list, "field 'recyclerList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, com.belrebex.base.R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        FrequentListActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.addBtn = null;
        target.recyclerList = null;
        target.emptyView = null;

        // Removing the listener stops the back view from keeping a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
