/*
 * Fills the nine view fields of a VideoItemHolder from a tile's view and clears them again in
 * unbind(). None of these views gets a click listener, so unbinding only drops references and
 * detaches nothing.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import org.webrtc.SurfaceViewRenderer;

public class VideoItemHolder_ViewBinding implements Unbinder {
    private VideoItemHolder holder;

    /**
     * Each lookup throws if its id is missing from the tile layout or the view is not of the
     * declared class, so the layout must contain all nine views; the tv_name id comes from the
     * base module's resource class.
     */
    public VideoItemHolder_ViewBinding(VideoItemHolder holder, View view) {
        this.holder = holder;
        holder.mPipVideoView = Utils.findRequiredViewAsType(view, R.id.pip_video_view, "field 'mPipVideoView'", SurfaceViewRenderer.class);
        holder.mTvName = Utils.findRequiredViewAsType(view, com.belrebex.base.R.id.tv_name, "field 'mTvName'", TextView.class);
        holder.mLlOfflineContainer = Utils.findRequiredViewAsType(view, R.id.ll_offline_container, "field 'mLlOfflineContainer'", LinearLayout.class);
        holder.mAivAvatar = Utils.findRequiredViewAsType(view, R.id.aiv_avatar, "field 'mAivAvatar'", AvatarImageView.class);
        holder.mTvName1 = Utils.findRequiredViewAsType(view, R.id.tv_name_1, "field 'mTvName1'", TextView.class);
        holder.mLlCloseCameraContainer = Utils.findRequiredViewAsType(view, R.id.ll_close_camera_container, "field 'mLlCloseCameraContainer'", LinearLayout.class);
        holder.mRlContainer = Utils.findRequiredViewAsType(view, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
        holder.mFiCloseState = Utils.findRequiredViewAsType(view, R.id.fi_close_state, "field 'mFiCloseState'", FontIcon.class);
        holder.mRlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local so this.holder can be cleared first; any later unbind()
        // then throws.
        VideoItemHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mPipVideoView = null;
            holder.mTvName = null;
            holder.mLlOfflineContainer = null;
            holder.mAivAvatar = null;
            holder.mTvName1 = null;
            holder.mLlCloseCameraContainer = null;
            holder.mRlContainer = null;
            holder.mFiCloseState = null;
            holder.mRlRoot = null;
        }
    }
}
