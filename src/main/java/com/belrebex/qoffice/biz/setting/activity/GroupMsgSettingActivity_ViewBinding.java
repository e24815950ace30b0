/*
 * Connects GroupMsgSettingActivity to its layout. The constructor finds the two check icons and
 * the two option rows by id, fills the activity's fields, and makes a click on each row call the
 * matching selector. unbind reverses this once: it clears the fields, detaches both listeners and
 * drops the row references. Calling it again throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class GroupMsgSettingActivity_ViewBinding implements Unbinder {
    private GroupMsgSettingActivity target;
    private View viewPhoneAdvance;
    private View viewVirtualAdvance;

    public GroupMsgSettingActivity_ViewBinding(final GroupMsgSettingActivity target, View source) {
        this.target = target;

        target.btnLongAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_long_num, "field 'btnLongAdvance'", ImageView.class);
        target.btnShortAdvance = Utils.findRequiredViewAsType(source, R.id.btn_check_short_num, "field 'btnShortAdvance'", ImageView.class);
        // The option rows, not the icons, receive the clicks; they are kept here so unbind can
        // remove their listeners.
        viewPhoneAdvance = Utils.findRequiredView(source, R.id.setting_msg_group_phone_advance, "method 'setLongNumAdvanced'");
        viewPhoneAdvance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLongNumAdvanced();
            }
        });
        viewVirtualAdvance = Utils.findRequiredView(source, R.id.setting_msg_group_virtual_advance, "method 'setShortNumAdvanced'");
        viewVirtualAdvance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setShortNumAdvanced();
            }
        });
    }

    @Override
    public void unbind() {
        GroupMsgSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so a repeated call fails at the check above.
        this.target = null;

        target.btnLongAdvance = null;
        target.btnShortAdvance = null;

        viewPhoneAdvance.setOnClickListener(null);
        viewPhoneAdvance = null;
        viewVirtualAdvance.setOnClickListener(null);
        viewVirtualAdvance = null;
    }
}
