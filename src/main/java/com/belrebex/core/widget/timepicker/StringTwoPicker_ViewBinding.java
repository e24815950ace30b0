/*
 * Uses ButterKnife to bind the views of a StringTwoPicker from its layout: the title, two
 * PickerView wheels and the confirm and cancel labels. Clicks on the last two go to the picker's
 * confirm() and cancel(). Every lookup is required, so a layout missing any of these ids fails
 * while this object is built. unbind clears all bound fields and both click listeners and works
 * only once.
 */
package com.belrebex.core.widget.timepicker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.R;

public class StringTwoPicker_ViewBinding implements Unbinder {
    private StringTwoPicker target;

    /**
     * Kept separately so unbind can remove the listener after the target's field has been cleared.
     */
    private View confirmView;

    private View cancelView;

    public StringTwoPicker_ViewBinding(final StringTwoPicker target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.picker1View = Utils.findRequiredViewAsType(source, R.id.picker1_view, "field 'picker1View'", PickerView.class);
        target.picker2View = Utils.findRequiredViewAsType(source, R.id.picker2_view, "field 'picker2View'", PickerView.class);
        // The same view both fills the confirmTv field and gets the confirm click handler, so a
        // single required lookup covers both.
        view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'confirm'");
        target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        confirmView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does
        // not run confirm() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'cancel'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
    }

    @Override
    public void unbind() {
        StringTwoPicker target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.picker1View = null;
        target.picker2View = null;
        target.confirmTv = null;
        target.cancelTv = null;

        // Listeners are removed through the saved views, because the target's TextView fields were
        // just set to null.
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
