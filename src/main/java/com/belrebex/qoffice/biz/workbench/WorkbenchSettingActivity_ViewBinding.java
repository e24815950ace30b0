/*
 * Generated view binding for WorkbenchSettingActivity: it finds rl_clear and routes its clicks,
 * through a debouncing listener, to the activity's clear method. unbind releases the listener and
 * both references.
 */
package com.belrebex.qoffice.biz.workbench;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class WorkbenchSettingActivity_ViewBinding implements Unbinder {
    private WorkbenchSettingActivity target;

    private View clearView;

    public WorkbenchSettingActivity_ViewBinding(final WorkbenchSettingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no rl_clear view; the text names the method being bound.
        view = Utils.findRequiredView(source, R.id.rl_clear, "method 'clear'");
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call fails here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
