/*
 * Connects the address footer's four views to the fields of a ChooseRoomFoot. The constructor
 * assigns each required view from the footer layout into the matching field, failing with the
 * field's name if an id is missing or has the wrong type. unbind() nulls those fields once and
 * throws on any later call.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ChooseRoomFoot_ViewBinding implements Unbinder {
    private ChooseRoomFoot target;

    public ChooseRoomFoot_ViewBinding(ChooseRoomFoot target, View source) {
        this.target = target;

        target.checkFi = Utils.findRequiredViewAsType(source, R.id.check_fi, "field 'checkFi'", FontIcon.class);
        target.checkLayout = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayout'", LinearLayout.class);
        target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", SmileEditText.class);
        target.deleteFi = Utils.findRequiredViewAsType(source, R.id.delete_fi, "field 'deleteFi'", FontIcon.class);
    }

    @Override
    public void unbind() {
        ChooseRoomFoot target = this.target;
        // A second unbind finds the holder already cleared and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkFi = null;
        target.checkLayout = null;
        target.addressEt = null;
        target.deleteFi = null;
    }
}
