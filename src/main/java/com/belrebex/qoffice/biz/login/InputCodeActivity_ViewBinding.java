/*
 * Binds InputCodeActivity's next_step view to mNextBtn and routes its clicks, debounced, to
 * next(); unbind clears the field and listener, then the parent's bindings, and throws if called
 * twice.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;
import com.belrebex.core.widget.CustomizedButton;

public class InputCodeActivity_ViewBinding extends CodeBaseActivity_ViewBinding {
    private InputCodeActivity target;
    private View nextBtnView;

    /**
     * The parent binding runs first, so the base fields are bound before this one.
     */
    public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View mNextBtn = Utils.findRequiredView(source, R.id.next_step, "field 'mNextBtn' and method 'next'");
        // castView checks that next_step really is a CustomizedButton and fails with the given
        // description otherwise.
        target.mNextBtn = Utils.castView(mNextBtn, R.id.next_step, "field 'mNextBtn'", CustomizedButton.class);
        this.nextBtnView = mNextBtn;
        mNextBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });

    }

    @Override
    public void unbind() {
        InputCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextBtn = null;

        nextBtnView.setOnClickListener(null);
        nextBtnView = null;

        super.unbind();
    }
}
