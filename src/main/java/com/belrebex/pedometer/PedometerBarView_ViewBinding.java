/*
 * Generated ButterKnife binder that assigns PedometerBarView's count label, bar image and day
 * label from the inflated layout, and nulls them again in unbind.
 */
package com.belrebex.pedometer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PedometerBarView_ViewBinding implements Unbinder {
    private PedometerBarView target;

    public PedometerBarView_ViewBinding(PedometerBarView target, View source) {
        this.target = target;

        target.mTvStepCount = Utils.findRequiredViewAsType(source, R.id.tv_step_count, "field 'mTvStepCount'", TextView.class);
        target.mImgPedometerBar = Utils.findRequiredViewAsType(source, R.id.img_pedometer_bar, "field 'mImgPedometerBar'", ImageView.class);
        target.mTvWeekName = Utils.findRequiredViewAsType(source, R.id.tv_week_name, "field 'mTvWeekName'", TextView.class);
    }

    @Override
    public void unbind() {
        PedometerBarView target = this.target;
        // Calling unbind twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvStepCount = null;
        target.mImgPedometerBar = null;
        target.mTvWeekName = null;
    }
}
