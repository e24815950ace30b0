/*
 * Holds one placeholder image; adjustHeight sets its height to 1.86 times the screen width, and
 * the activity is kept only for that measurement.
 */
package com.belrebex.qoffice.biz.work.adapter.mainholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.uban.R;

public class Placeholder extends RecyclerView.ViewHolder {

    private Activity activity;

    @BindView(R.id.iv_placeholder)
    ImageView mIvPlaceholder;

    public Placeholder(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = activity;
    }

    public void adjustHeight() {
        // The cast truncates: a 1080px-wide screen gives 2008.8, so 2008px. requestLayout is
        // needed because changing the LayoutParams in place does not re-measure the view.
        int height = (int) (DensityUtils.getScreenWidth(activity) * 1.86);
        mIvPlaceholder.getLayoutParams().height = height;
        mIvPlaceholder.requestLayout();
    }
}
