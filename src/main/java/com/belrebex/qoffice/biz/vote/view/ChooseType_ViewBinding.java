/*
 * Wires ChooseType to its layout. The constructor looks up each required view in source, stores
 * pvType, btnConfirm and dialog_title on the target, and attaches click listeners that call
 * confirm, cancel and dismiss. unbind reverses all of this and may run only once per binding.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.timepicker.PickerView;

public class ChooseType_ViewBinding implements Unbinder {
    private ChooseType target;

    private View confirmView;
    private View cancelView;
    private View layoutView;

    public ChooseType_ViewBinding(final ChooseType target, View source) {
        this.target = target;

        View view;
        // The Utils.findRequired calls throw when an id is absent or has the wrong type, so the
        // layout ChooseType inflates must contain every id used here. The quoted descriptions
        // appear only in that error message.
        target.pvType = Utils.findRequiredViewAsType(source, R.id.pvType, "field 'pvType'", PickerView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btnConfirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = Utils.castView(view, com.belrebex.uban.R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
        confirmView = view;
        // DebouncingOnClickListener drops clicks that follow in quick succession, so a fast double
        // tap runs confirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        target.dialog_title = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.dialog_title, "field 'dialog_title'", TextView.class);
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.btnCancel, "method 'cancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.layout, "method 'dismiss'");
        layoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseType target = this.target;
        // A null target marks an earlier unbind, so a second call fails instead of touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pvType = null;
        target.btnConfirm = null;
        target.dialog_title = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // hold callbacks into the target.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        layoutView.setOnClickListener(null);
        layoutView = null;

    }
}
