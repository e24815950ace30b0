/*
 * Binds ModifyNickActivity's views. The constructor finds the three required views in the source
 * view, stores them in the activity's fields, and routes clicks on save and clear to the
 * activity's save and clear methods through debouncing listeners. unbind reverses these steps.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ModifyNickActivity_ViewBinding implements Unbinder {
    private ModifyNickActivity target;

    /**
     * Kept here so unbind can remove the listeners after the target's fields are cleared.
     */
    private View saveView;
    private View clearView;

    public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view id is absent
        // from the source view.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.group_name_text, "field 'mEditText'", EditText.class);
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.save, "field 'mSaveView' and method 'save'");
        target.mSaveView = view;
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save();
            }
        });
        view = Utils.findRequiredView(source, R.id.group_name_clear, "field 'mClearView' and method 'clear'");
        target.mClearView = view;
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
    }

    @Override
    public void unbind() {
        ModifyNickActivity target = this.target;
        // target is nulled on the first unbind, so a second unbind throws instead of clearing
        // things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mSaveView = null;
        target.mClearView = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        saveView.setOnClickListener(null);
        saveView = null;
        clearView.setOnClickListener(null);
        clearView = null;
    }
}
