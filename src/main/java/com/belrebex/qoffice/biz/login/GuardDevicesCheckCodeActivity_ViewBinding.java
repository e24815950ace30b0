/*
 * Connects GuardDevicesCheckCodeActivity to its views: next_step becomes mNextStep and calls
 * next() on click, and tvLinear calls touchCode(). The parent binding runs first, and unbind
 * undoes these steps before calling the parent's unbind.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class GuardDevicesCheckCodeActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
    private GuardDevicesCheckCodeActivity target;

    private View touchCodeView;
    private View nextStepView;

    public GuardDevicesCheckCodeActivity_ViewBinding(final GuardDevicesCheckCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView fails with the given description if the view is absent, so the layout
        // must contain next_step and tvLinear.
        View nextStep = Utils.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'next'");
        target.mNextStep = Utils.castView(nextStep, R.id.next_step, "field 'mNextStep'", Button.class);
        this.nextStepView = nextStep;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap calls
        // next() once.
        nextStep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });

        View tvLinear = Utils.findRequiredView(source, com.belrebex.uban.R.id.tvLinear, "method 'touchCode'");
        this.touchCodeView = tvLinear;
        tvLinear.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.touchCode();
            }
        });
    }

    @Override
    public void unbind() {
        GuardDevicesCheckCodeActivity target = this.target;
        // A second unbind throws; the target is cleared right after the check, so the check
        // catches the repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextStep = null;

        // Listeners are removed so the views no longer call into the activity.
        nextStepView.setOnClickListener(null);
        nextStepView = null;

        touchCodeView.setOnClickListener(null);
        touchCodeView = null;

        super.unbind();
    }
}
