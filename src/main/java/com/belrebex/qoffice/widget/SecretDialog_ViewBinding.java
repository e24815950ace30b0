/*
 * Wires SecretDialog's click targets to its handlers. The constructor finds four required views in
 * the source view and attaches debounced click listeners that call confirm, confirm1 or close. It
 * keeps those views so unbind can detach them. Both close and dialog_bg route to close.
 */
package com.belrebex.qoffice.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class SecretDialog_ViewBinding implements Unbinder {
    private SecretDialog target;

    private View security1View;
    private View security2View;
    private View closeView;
    private View dialogBgView;

    public SecretDialog_ViewBinding(final SecretDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the text names the bound method
        // for that error message.
        view = Utils.findRequiredView(source, R.id.security1, "method 'confirm'");
        security1View = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable post, so a double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.security2, "method 'confirm1'");
        security2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm1();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.dialog_bg, "method 'close'");
        dialogBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already cleared.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners drops the anonymous classes' captured reference to the dialog,
        // and nulling the fields releases the views.
        security1View.setOnClickListener(null);
        security1View = null;
        security2View.setOnClickListener(null);
        security2View = null;
        closeView.setOnClickListener(null);
        closeView = null;
        dialogBgView.setOnClickListener(null);
        dialogBgView = null;
    }
}
