/*
 * Wires three child views of a source hierarchy into PedometerHistogramView's fields and clears
 * them on unbind; the constructor fails if any id is absent or, for the two typed lookups, if the
 * view has another class.
 */
package com.belrebex.pedometer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PedometerHistogramView_ViewBinding implements Unbinder {
    private PedometerHistogramView target;

    public PedometerHistogramView_ViewBinding(PedometerHistogramView target, View source) {
        this.target = target;

        target.mTargetLine = Utils.findRequiredView(source, R.id.target_line, "field 'mTargetLine'");
        target.mHistogramLayout = Utils.findRequiredViewAsType(source, R.id.histogram_layout, "field 'mHistogramLayout'", LinearLayout.class);
        target.mTvTargetStep = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'mTvTargetStep'", TextView.class);
    }

    @Override
    public void unbind() {
        PedometerHistogramView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind hits the check above and throws, so cleanup
        // runs only once.
        this.target = null;

        target.mTargetLine = null;
        target.mHistogramLayout = null;
        target.mTvTargetStep = null;
    }
}
