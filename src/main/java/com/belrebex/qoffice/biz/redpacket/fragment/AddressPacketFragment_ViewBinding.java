/*
 * Connects AddressPacketFragment's annotated fields and click handlers to the inflated layout
 * after the parent binding has been built. Each lookup is required, so a missing id or a wrong
 * view type fails in the constructor. The address row and the save button get debounced listeners
 * that call selectAddress and save. unbind clears the fields, detaches both listeners, then lets
 * the parent clear its own, and throws if it is called a second time.
 */
package com.belrebex.qoffice.biz.redpacket.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class AddressPacketFragment_ViewBinding extends PacketBaseFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private AddressPacketFragment target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewAddressLayout;
    private View viewSave;

    public AddressPacketFragment_ViewBinding(final AddressPacketFragment target, View source) {
        // The parent binding is built first, before the fields declared on AddressPacketFragment
        // are looked up.
        super(target, source);

        this.target = target;

        View view;
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountView'", EditText.class);
        target.mTotalCountView = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'mTotalCountView'", TextView.class);
        target.mGeView = Utils.findRequiredViewAsType(source, R.id.ge, "field 'mGeView'", TextView.class);
        target.mGourpCountView = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'mGourpCountView'", TextView.class);
        // The address and save ids come from com.belrebex.base.R and the rest from
        // com.belrebex.uban.R, matching the fragment's annotations.
        target.mAddressView = Utils.findRequiredViewAsType(source, com.belrebex.base.R.id.address, "field 'mAddressView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_layout, "method 'selectAddress'");
        viewAddressLayout = view;
        // The debouncing listener drops rapid repeated taps, so a double tap does not open the
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAddress();
            }
        });
        view = Utils.findRequiredView(source, com.belrebex.base.R.id.save, "method 'save'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.save();
            }
        });
    }

    @Override
    public void unbind() {
        AddressPacketFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind throw instead of touching stale
        // views.
        this.target = null;

        target.mCountView = null;
        target.mTotalCountView = null;
        target.mGeView = null;
        target.mGourpCountView = null;
        target.mAddressView = null;

        viewAddressLayout.setOnClickListener(null);
        viewAddressLayout = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

        super.unbind();
    }
}
