/*
 * Wires VisitorInputCodeActivity to its layout: the constructor finds every annotated view under
 * the given root and stores it in the activity's field. For the six clickable ids it also installs
 * a debouncing click listener that forwards to onViewClicked, and keeps that view in a field of
 * its own so unbind can detach the listener later. unbind reverses all of this and can be called
 * only once.
 */
package com.belrebex.qoffice.biz.visitor.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class VisitorInputCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private VisitorInputCodeActivity target;
    private View topLayoutView;
    private View reservationItemView;
    private View historItemView;
    private View bottomLayoutView;
    private View scanIconView;
    private View ibSubmitView;

    public VisitorInputCodeActivity_ViewBinding(VisitorInputCodeActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing under source, and the quoted description
        // names the field in that error.
        target.inputCodeLayout = Utils.findRequiredView(source, R.id.input_code_layout, "field 'inputCodeLayout'");
        View view;
        view = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout' and method 'onViewClicked'");
        target.topLayout = view;
        topLayoutView = view;
        // Each clickable view gets its own listener instance, but all of them call the one
        // onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reservation_item, "field 'reservationItem' and method 'onViewClicked'");
        target.reservationItem = view;
        reservationItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.histor_item, "field 'historItem' and method 'onViewClicked'");
        target.historItem = view;
        historItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout' and method 'onViewClicked'");
        target.bottomLayout = view;
        bottomLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_icon, "field 'scanIcon' and method 'onViewClicked'");
        target.scanIcon = view;
        scanIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ib_submit, "field 'ibSubmit' and method 'onViewClicked'");
        // The button is found as a plain View and cast to CustomizedButton for the field, while
        // the click listener goes on the uncast view kept in ibSubmitView.
        target.ibSubmit = Utils.castView(view, R.id.ib_submit, "field 'ibSubmit'", CustomizedButton.class);
        ibSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from a different R class than the other ids, so the root layout is defined
        // in another module's resources.
        target.rootLayout = Utils.findRequiredView(source, com.belrebex.base.R.id.root_layout, "field 'rootLayout'");
    }

    @Override
    public void unbind() {
        VisitorInputCodeActivity target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops later code from reaching views that belong to a
        // discarded layout.
        target.inputCodeLayout = null;
        target.topLayout = null;
        target.reservationItem = null;
        target.historItem = null;
        target.bottomLayout = null;
        target.scanIcon = null;
        target.codeEt = null;
        target.ibSubmit = null;
        target.rootLayout = null;

        // Listeners are cleared through the views kept here, since the activity's own fields were
        // nulled above; this also drops the references from those views back to the activity.
        topLayoutView.setOnClickListener(null);
        topLayoutView = null;
        reservationItemView.setOnClickListener(null);
        reservationItemView = null;
        historItemView.setOnClickListener(null);
        historItemView = null;
        bottomLayoutView.setOnClickListener(null);
        bottomLayoutView = null;
        scanIconView.setOnClickListener(null);
        scanIconView = null;
        ibSubmitView.setOnClickListener(null);
        ibSubmitView = null;
    }
}
