/*
 * Binds the success screen's tip TextView and wires the manage and auth buttons to goManage and
 * goAuth. The buttons are kept in fields only so that unbind can remove their listeners.
 */
package com.belrebex.qoffice.biz.open.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class CreateTeamSuccessActivity_ViewBinding implements Unbinder {
    private CreateTeamSuccessActivity target;

    private View manageButton;
    private View authButton;

    public CreateTeamSuccessActivity_ViewBinding(final CreateTeamSuccessActivity target,
                                                 View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.create_success_text, "field 'text'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_manage, "method 'goManage'");
        manageButton = view;
        // Debounced, so a quick double tap does not open the admin or auth screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goManage();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_auth, "method 'goAuth'");
        authButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAuth();
            }
        });
    }

    @Override
    public void unbind() {
        CreateTeamSuccessActivity target = this.target;
        // unbind may run once; a second call throws because target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;

        // Detaching the listeners releases the anonymous classes' hold on the activity.
        manageButton.setOnClickListener(null);
        manageButton = null;
        authButton.setOnClickListener(null);
        authButton = null;
    }
}
