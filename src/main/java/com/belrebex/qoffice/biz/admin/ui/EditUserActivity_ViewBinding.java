/*
 * Wires EditUserActivity's views into its fields and routes its clicks, then undoes both on
 * unbind. The constructor looks up each view in the source view and fails when a required one is
 * missing. The add-department, permission, submit and remove-user views all call onViewClicked,
 * which tells them apart by id, and the back view calls onBack. Each clickable view is kept in a
 * field so that unbind can detach its listener.
 */
package com.belrebex.qoffice.biz.admin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class EditUserActivity_ViewBinding implements Unbinder {

    /**
     * unbind clears this field, and a null target marks the binding as already released.
     */
    private EditUserActivity target;

    private View addDeptView;
    private View permissionView;
    private View submitView;
    private View removeUserView;

    public EditUserActivity_ViewBinding(final EditUserActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.changeMobileTip = Utils.findRequiredView(source, R.id.change_mobile_tip,"field 'changeMobileTip'");
        view = Utils.findRequiredView(source, R.id.ll_add_dept, "method 'onViewClicked'");
        addDeptView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_permission, "method 'onViewClicked'");
        permissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remove_user, "method 'onViewClicked'");
        removeUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view goes to onBack, which shows the leave confirmation instead of finishing at
        // once.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack(v);
            }
        });
    }

    private View backView;

    @Override
    public void unbind() {
        EditUserActivity target = this.target;
        // The target is checked and nulled first, so a second unbind throws rather than touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.mEtName = null;
        target.mEtMobile = null;
        target.mLlContainer = null;
        target.changeMobileTip = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the released activity.
        addDeptView.setOnClickListener(null);
        addDeptView = null;
        permissionView.setOnClickListener(null);
        permissionView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        removeUserView.setOnClickListener(null);
        removeUserView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
