/*
 * Binds ContactsDisplaySettingActivity's two check-mark ImageViews and wires its two setting rows
 * to departmentAdvance and employeeAdvance. Finding each view fails with a message naming the
 * field or method when the id is missing from the layout. unbind clears the fields and listeners
 * and can run only once per instance.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ContactsDisplaySettingActivity_ViewBinding implements Unbinder {
    private ContactsDisplaySettingActivity target;

    /**
     * The clickable row views are kept so unbind can detach their listeners.
     */
    private View departmentView;
    private View employeeView;

    public ContactsDisplaySettingActivity_ViewBinding(final ContactsDisplaySettingActivity target, View source) {
        this.target = target;

        View view;
        // The string argument names the field in the exception thrown when the id is absent or not
        // an ImageView.
        target.btnDepartmentAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_department, "field 'btnDepartmentAdvance'", ImageView.class);
        target.btnEmployeeAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_employee, "field 'btnEmployeeAdvance'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.setting_contacts_display_department, "method 'departmentAdvance'");
        departmentView = view;
        // The debouncing listener collapses rapid repeated taps so the handler and its analytics
        // event do not fire several times for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.departmentAdvance();
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_contacts_display_employee, "method 'employeeAdvance'");
        employeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.employeeAdvance();
            }
        });
    }

    @Override
    public void unbind() {
        ContactsDisplaySettingActivity target = this.target;
        // Clearing target before the rest makes a second unbind throw rather than run against null
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnDepartmentAdvance = null;
        target.btnEmployeeAdvance = null;

        departmentView.setOnClickListener(null);
        departmentView = null;
        employeeView.setOnClickListener(null);
        employeeView = null;
    }
}
