/*
 * Binds the next_step view to ForgetPasswordActivity.mNextBtn and routes its clicks through a
 * DebouncingOnClickListener to next(), in addition to the bindings the superclass makes. The view
 * is kept in viewNextStep only so that unbind can remove its listener. unbind releases the target,
 * the field and the listener, then delegates to the superclass.
 */
package com.belrebex.qoffice.biz.wage.passward;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.qoffice.biz.login.CodeBaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
    private ForgetPasswordActivity target;

    private View viewNextStep;

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextBtn' and method 'next'");
        target.mNextBtn = Utils.castView(view, R.id.next_step, "field 'mNextBtn'", TextView.class);
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.next();
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextBtn = null;

        viewNextStep.setOnClickListener(null);
        viewNextStep = null;

        super.unbind();
    }
}
