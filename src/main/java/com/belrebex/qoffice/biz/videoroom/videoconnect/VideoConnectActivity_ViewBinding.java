/*
 * Connects an inflated call screen to its VideoConnectActivity. The constructor looks up each
 * required view by id under the given root, casts it to the field's declared type and stores it on
 * the activity. For seven of those views it also installs a debounced click listener that forwards
 * to either onClickScreen or onOptClick. unbind() reverses this by nulling the activity fields,
 * detaching those seven listeners and dropping its own references. Construction needs the layout
 * already in place, and unbind() may run only once, because a second call throws.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.CustomizedButton;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import org.webrtc.SurfaceViewRenderer;

/**
 * Implements Butterknife's Unbinder so the owner can release every view reference through one
 * call.
 */
public class VideoConnectActivity_ViewBinding implements Unbinder {
    /**
     * Owning activity; unbind() sets it to null, and that null is how a repeated unbind() is
     * detected.
     */
    private VideoConnectActivity activity;
    /**
     * Views that received click listeners are kept here, apart from the activity fields, so
     * unbind() can still detach their listeners after it has cleared the activity fields.
     */
    private View fullscreenVideoView;
    private View llHandsFreeView;
    private View llMuteView;
    private View llCloseCameraView;
    private View llMeetingControlView;
    private View fiSwitchView;
    private View btnFinishView;

    public VideoConnectActivity_ViewBinding(final VideoConnectActivity activity, View view) {
        this.activity = activity;
        // findRequiredView throws if the id is absent from the layout; the description string
        // names both the field and the method, so the error message points at the binding that
        // failed.
        View fullscreenVideoView = Utils.findRequiredView(view, R.id.fullscreen_video_view, "field 'fullscreenRenderer' and method 'onClickScreen'");
        // castView checks the found view against SurfaceViewRenderer and throws with the field
        // description if the layout uses a different class.
        activity.fullscreenRenderer = Utils.castView(fullscreenVideoView, R.id.fullscreen_video_view, "field 'fullscreenRenderer'", SurfaceViewRenderer.class);
        this.fullscreenVideoView = fullscreenVideoView;
        // DebouncingOnClickListener ignores further clicks, on this view or any other debounced
        // view, until the main thread runs the re-enable step it posts after a click, so a fast
        // double tap calls the handler once.
        fullscreenVideoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickScreen();
            }
        });
        // This id, like tv_name below, comes from the com.belrebex.base resource class rather than
        // this module's R, so the layout must use the base module's id for this view.
        activity.mBottomContainer = Utils.findRequiredViewAsType(view, com.belrebex.base.R.id.ll_bottom_container, "field 'mBottomContainer'", LinearLayout.class);
        activity.mFiHandsFree = Utils.findRequiredViewAsType(view, R.id.fi_hands_free, "field 'mFiHandsFree'", FontIcon.class);
        // The hands-free, mute, close-camera, meeting-control, switch and finish views all forward
        // to the same onOptClick(v); the passed view is the only thing that tells the handler
        // which one was tapped.
        View llHandsFreeView = Utils.findRequiredView(view, R.id.ll_hands_free, "field 'mLlHandsFree' and method 'onOptClick'");
        activity.mLlHandsFree = Utils.castView(llHandsFreeView, R.id.ll_hands_free, "field 'mLlHandsFree'", LinearLayout.class);
        this.llHandsFreeView = llHandsFreeView;
        llHandsFreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onOptClick(v);
            }
        });
        activity.mFiMute = Utils.findRequiredViewAsType(view, R.id.fi_mute, "field 'mFiMute'", FontIcon.class);
        View llMuteView = Utils.findRequiredView(view, R.id.ll_mute, "field 'mLlMute' and method 'onOptClick'");
        activity.mLlMute = Utils.castView(llMuteView, R.id.ll_mute, "field 'mLlMute'", LinearLayout.class);
        this.llMuteView = llMuteView;
        llMuteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onOptClick(v);
            }
        });
        activity.mFiCloseCamera = Utils.findRequiredViewAsType(view, R.id.fi_close_camera, "field 'mFiCloseCamera'", FontIcon.class);
        View llCloseCameraView = Utils.findRequiredView(view, R.id.ll_close_camera, "field 'mLlCloseCamera' and method 'onOptClick'");
        activity.mLlCloseCamera = Utils.castView(llCloseCameraView, R.id.ll_close_camera, "field 'mLlCloseCamera'", LinearLayout.class);
        this.llCloseCameraView = llCloseCameraView;
        llCloseCameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onOptClick(v);
            }
        });
        activity.mFiMeetingControl = Utils.findRequiredViewAsType(view, R.id.fi_meeting_control, "field 'mFiMeetingControl'", FontIcon.class);
        View llMeetingControlView = Utils.findRequiredView(view, R.id.ll_meeting_control, "field 'mLlMeetingControl' and method 'onOptClick'");
        activity.mLlMeetingControl = Utils.castView(llMeetingControlView, R.id.ll_meeting_control, "field 'mLlMeetingControl'", LinearLayout.class);
        this.llMeetingControlView = llMeetingControlView;
        llMeetingControlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onOptClick(v);
            }
        });
        // Fields bound with findRequiredViewAsType only receive a reference; no listener is
        // attached, so unbind() only has to null them.
        activity.mLlOptContainer = Utils.findRequiredViewAsType(view, R.id.ll_opt_container, "field 'mLlOptContainer'", LinearLayout.class);
        View fiSwitchView = Utils.findRequiredView(view, R.id.fi_switch, "field 'mFiSwitch' and method 'onOptClick'");
        activity.mFiSwitch = Utils.castView(fiSwitchView, R.id.fi_switch, "field 'mFiSwitch'", FontIcon.class);
        this.fiSwitchView = fiSwitchView;
        fiSwitchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onOptClick(v);
            }
        });
        activity.mTvName = Utils.findRequiredViewAsType(view, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
        activity.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        View btnFinishView = Utils.findRequiredView(view, R.id.btn_finish, "field 'mBtnFinish' and method 'onOptClick'");
        activity.mBtnFinish = Utils.castView(btnFinishView, R.id.btn_finish, "field 'mBtnFinish'", CustomizedButton.class);
        this.btnFinishView = btnFinishView;
        btnFinishView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onOptClick(v);
            }
        });
        // The remaining lookups cover the top bar and two info rows, each row having a container
        // plus a name and a value TextView.
        activity.mRlTopContainer = Utils.findRequiredViewAsType(view, R.id.rl_top_container, "field 'mRlTopContainer'", RelativeLayout.class);
        activity.mTvInfoName1 = Utils.findRequiredViewAsType(view, R.id.tv_info_name_1, "field 'mTvInfoName1'", TextView.class);
        activity.mTvInfo1 = Utils.findRequiredViewAsType(view, R.id.tv_info_1, "field 'mTvInfo1'", TextView.class);
        activity.mLlInfo1 = Utils.findRequiredViewAsType(view, R.id.ll_info_1, "field 'mLlInfo1'", LinearLayout.class);
        activity.mTvInfoName2 = Utils.findRequiredViewAsType(view, R.id.tv_info_name_2, "field 'mTvInfoName2'", TextView.class);
        activity.mTvInfo2 = Utils.findRequiredViewAsType(view, R.id.tv_info_2, "field 'mTvInfo2'", TextView.class);
        activity.mLlInfo2 = Utils.findRequiredViewAsType(view, R.id.ll_info_2, "field 'mLlInfo2'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the field into a local before clearing it, so the activity's fields can still be
        // nulled after this.activity is set to null.
        VideoConnectActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this first sends any later unbind() into the throwing branch above.
            this.activity = null;
            activity.fullscreenRenderer = null;
            activity.mBottomContainer = null;
            activity.mFiHandsFree = null;
            activity.mLlHandsFree = null;
            activity.mFiMute = null;
            activity.mLlMute = null;
            activity.mFiCloseCamera = null;
            activity.mLlCloseCamera = null;
            activity.mFiMeetingControl = null;
            activity.mLlMeetingControl = null;
            activity.mLlOptContainer = null;
            activity.mFiSwitch = null;
            activity.mTvName = null;
            activity.mTvTime = null;
            activity.mBtnFinish = null;
            activity.mRlTopContainer = null;
            activity.mTvInfoName1 = null;
            activity.mTvInfo1 = null;
            activity.mLlInfo1 = null;
            activity.mTvInfoName2 = null;
            activity.mTvInfo2 = null;
            activity.mLlInfo2 = null;
            // Listeners are detached before the references are dropped; the anonymous listeners
            // capture the activity, so leaving them on views that outlive it would keep the
            // activity reachable.
            this.fullscreenVideoView.setOnClickListener(null);
            this.fullscreenVideoView = null;
            this.llHandsFreeView.setOnClickListener(null);
            this.llHandsFreeView = null;
            this.llMuteView.setOnClickListener(null);
            this.llMuteView = null;
            this.llCloseCameraView.setOnClickListener(null);
            this.llCloseCameraView = null;
            this.llMeetingControlView.setOnClickListener(null);
            this.llMeetingControlView = null;
            this.fiSwitchView.setOnClickListener(null);
            this.fiSwitchView = null;
            this.btnFinishView.setOnClickListener(null);
            this.btnFinishView = null;
        }
    }
}
