/*
 * Wires SelectOrgActivity to its layout. The constructor assigns selectList and attaches
 * debouncing click listeners to back and title, both forwarding to the activity's onClick. unbind
 * reverses this by nulling the field and detaching both listeners. It works only once; a second
 * call throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.main;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SelectOrgActivity_ViewBinding implements Unbinder {
    private SelectOrgActivity target;

    /**
     * Kept so unbind can detach the click listeners later.
     */
    private View backView;
    private View titleView;

    public SelectOrgActivity_ViewBinding(final SelectOrgActivity target, View source) {
        this.target = target;

        View view;
        target.selectList = Utils.findRequiredViewAsType(source, R.id.select_list, "field 'selectList'", ListView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.happly.link.R.id.title, "method 'onClick'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectOrgActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of touching the
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectList = null;

        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
