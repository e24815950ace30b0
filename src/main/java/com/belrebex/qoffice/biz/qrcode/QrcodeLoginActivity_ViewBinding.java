/*
 * Wires the confirm and cancel buttons of QrcodeLoginActivity to its confrimLogin and cancelLogin
 * methods through debouncing listeners, which ignore rapid repeat clicks; unbind detaches both
 * listeners and drops the references.
 */
package com.belrebex.qoffice.biz.qrcode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class QrcodeLoginActivity_ViewBinding implements Unbinder {
    private QrcodeLoginActivity target;
    private View confirmView;
    private View cancelView;

    public QrcodeLoginActivity_ViewBinding(final QrcodeLoginActivity target, View view) {
        this.target = target;
        // findRequiredView fails if the button is absent from the layout, naming the bound method
        // in its message.
        confirmView = Utils.findRequiredView(view, R.id.btnConfirm, "method 'confrimLogin'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confrimLogin();
            }
        });
        cancelView = Utils.findRequiredView(view, R.id.btnCancel, "method 'cancelLogin'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelLogin();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
