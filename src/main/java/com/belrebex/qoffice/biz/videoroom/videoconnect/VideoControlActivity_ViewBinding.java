/*
 * Binds VideoControlActivity's five view fields from the inflated layout and routes taps on the
 * two global toggle containers to onBtnClick through debounced listeners. unbind() clears those
 * fields and listeners, and it may run only once.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class VideoControlActivity_ViewBinding implements Unbinder {
    private VideoControlActivity activity;
    /**
     * The two toggle containers have no activity field; these references exist only so unbind()
     * can detach their listeners.
     */
    private View gagButtonView;
    private View closeVideoButtonView;

    public VideoControlActivity_ViewBinding(final VideoControlActivity activity, View view) {
        this.activity = activity;
        activity.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        activity.mTvGlobalGag = Utils.findRequiredViewAsType(view, R.id.tv_global_gag, "field 'mTvGlobalGag'", TextView.class);
        activity.mTvGlobalCloseCamera = Utils.findRequiredViewAsType(view, R.id.tv_global_close_camera, "field 'mTvGlobalCloseCamera'", TextView.class);
        activity.mFiGlobalGag = Utils.findRequiredViewAsType(view, R.id.fi_global_gag, "field 'mFiGlobalGag'", FontIcon.class);
        activity.mFiGlobalCloseCamera = Utils.findRequiredViewAsType(view, R.id.fi_global_close_camera, "field 'mFiGlobalCloseCamera'", FontIcon.class);
        // The description names only the method, because this view is used for its click and is
        // not stored on the activity.
        View gagButtonView = Utils.findRequiredView(view, R.id.ll_global_gag, "method 'onBtnClick'");
        this.gagButtonView = gagButtonView;
        gagButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBtnClick(v);
            }
        });
        View closeVideoButtonView = Utils.findRequiredView(view, R.id.ll_global_close_video, "method 'onBtnClick'");
        this.closeVideoButtonView = closeVideoButtonView;
        // Both containers call the same onBtnClick, which switches on the tapped view's id to
        // choose the gag code or the camera code.
        closeVideoButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onBtnClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        VideoControlActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling this first makes a second unbind() throw instead of touching views that are
            // already cleared.
            this.activity = null;
            activity.mRvList = null;
            activity.mTvGlobalGag = null;
            activity.mTvGlobalCloseCamera = null;
            activity.mFiGlobalGag = null;
            activity.mFiGlobalCloseCamera = null;
            // Removing the listeners releases the anonymous classes that hold the activity.
            this.gagButtonView.setOnClickListener(null);
            this.gagButtonView = null;
            this.closeVideoButtonView.setOnClickListener(null);
            this.closeVideoButtonView = null;
        }
    }
}
