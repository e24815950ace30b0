/*
 * Connects AddOrEditInvoiceActivity to its layout: the constructor finds each required view by id,
 * stores it in the activity's fields and attaches debounced click listeners that call save and
 * onBack. The binding keeps both clickable views so that unbind can detach their listeners. unbind
 * also nulls the activity's view fields and can run only once, because the first call clears the
 * target.
 */
package com.belrebex.qoffice.biz.invoice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddOrEditInvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private AddOrEditInvoiceActivity target;

    private View saveButton;
    private View backButton;

    public AddOrEditInvoiceActivity_ViewBinding(final AddOrEditInvoiceActivity target, View source) {
        this.target = target;

        View view;
        // The title view's id comes from a different R class than the other views.
        target.mTvTitle = Utils.findRequiredViewAsType(source, com.happly.link.R.id.title, "field 'mTvTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtTaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'mEtTaxNum'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
        target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
        target.mEtBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'mEtBankAccount'", EditText.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'mTvTips'", TextView.class);
        // The save button has no field on the activity, so the binding keeps the reference itself
        // to detach its listener later.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
        saveButton = view;
        // The debouncing listener filters out near-simultaneous repeat clicks before calling save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddOrEditInvoiceActivity target = this.target;
        // A second unbind throws here instead of reaching the already-nulled button references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtName = null;
        target.mEtTaxNum = null;
        target.mEtAddress = null;
        target.mEtPhoneNum = null;
        target.mEtBankName = null;
        target.mEtBankAccount = null;
        target.mTvTips = null;

        saveButton.setOnClickListener(null);
        saveButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
