/*
 * Holds the views of one participant's video tile, bound by ButterKnife in the constructor,
 * together with the id of the user the tile belongs to. Equality and hash code use only that id,
 * so two holders for the same user count as the same set element or map key.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

import org.webrtc.SurfaceViewRenderer;

public class VideoItemHolder {

    @BindView(R.id.pip_video_view)
    SurfaceViewRenderer mPipVideoView;
    @BindView(com.belrebex.base.R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_offline_container)
    LinearLayout mLlOfflineContainer;
    @BindView(R.id.aiv_avatar)
    AvatarImageView mAivAvatar;
    @BindView(R.id.tv_name_1)
    TextView mTvName1;
    @BindView(R.id.ll_close_camera_container)
    LinearLayout mLlCloseCameraContainer;
    @BindView(R.id.rl_container)
    RelativeLayout mRlContainer;
    @BindView(R.id.fi_close_state)
    FontIcon mFiCloseState;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    private String userId;

    /**
     * ButterKnife.bind finds the generated VideoItemHolder_ViewBinding for this class and fills
     * the annotated fields from the given view.
     */
    public VideoItemHolder(View view, String userId) {
        ButterKnife.bind(this, view);
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoItemHolder holder = (VideoItemHolder) o;

        return userId.equals(holder.userId);
    }


    @Override
    public int hashCode() {
        return userId.hashCode();
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Changing the id changes hashCode, so a holder already in a hash-based collection has to be
     * removed before this call and added again afterwards; a null id makes equals and hashCode
     * throw.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
