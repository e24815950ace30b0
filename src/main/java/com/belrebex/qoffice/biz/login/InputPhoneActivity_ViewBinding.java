/*
 * Looks up the views of an InputPhoneActivity layout inside a given root view, stores three of
 * them in the activity's fields, and routes clicks on three views to its next, clickService and
 * clickPerson methods. The constructor does every lookup at once and fails if any id is missing.
 * unbind reverses that work by clearing the fields and detaching the listeners. It may run only
 * once per binding, because it nulls target and a second call throws.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.textview.PhoneEditText;

public class InputPhoneActivity_ViewBinding implements Unbinder {
    private InputPhoneActivity target;

    /**
     * These references are held only so unbind can detach the click listeners; the two agreement
     * views have no field in the activity.
     */
    private View nextStepView;
    private View serviceAgreementView;
    private View personalAgreementView;

    public InputPhoneActivity_ViewBinding(final InputPhoneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, using this text in the message, so the view
        // below is never null. next_step comes from com.belrebex.base.R, while the other ids come
        // from com.belrebex.uban.R.
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.next_step, "field 'mNextView' and method 'next'");
        target.mNextView = view;
        nextStepView = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap runs next() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
        target.mPhoneView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.register_phone, "field 'mPhoneView'", PhoneEditText.class);
        target.mClearView = Utils.findRequiredView(source, com.belrebex.uban.R.id.clear_phone_number, "field 'mClearView'");
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.service_agreement, "method 'clickService'");
        serviceAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickService();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.uban.R.id.personal_agreement, "method 'clickPerson'");
        personalAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPerson();
            }
        });
    }

    @Override
    public void unbind() {
        InputPhoneActivity target = this.target;
        // target also serves as the bound flag. It is nulled before the fields, so a second call
        // stops here rather than failing on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextView = null;
        target.mPhoneView = null;
        target.mClearView = null;

        nextStepView.setOnClickListener(null);
        nextStepView = null;
        serviceAgreementView.setOnClickListener(null);
        serviceAgreementView = null;
        personalAgreementView.setOnClickListener(null);
        personalAgreementView = null;
    }
}
