/*
 * Lists the room's participants with per-user mute and camera controls for an admin. The statuses
 * and onlineUserIds lists passed to the constructor are kept by reference, so rows reflect their
 * contents at bind time. Each row shows the user's avatar and name. If the uid is online, the row
 * shows two icons whose state comes from VideoRoomUtils.decodeStatus of the admin status. If not,
 * it shows an offline label instead. A tap hands a new status value to the UserStatusListener.
 * This adapter does not change the stored status itself.
 */
package com.belrebex.qoffice.biz.videoroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.videoroom.VideoRoomUtils;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.qoffice.biz.videoroom.videoconnect.UserStatusListener;
import com.belrebex.uban.R;

import java.util.List;

public class VideoControlAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * A null statuses list yields an empty list view. A null onlineUserIds list is not checked by
     * bind.
     */
    private List<VideoUserStatusVo> statuses;
    private List<String> onlineUserIds;
    private UserStatusListener adminHandler;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory and always returns an
        // ItemHolder.
        ItemHolder itemHolder = (ItemHolder) holder;
        bindItemHolder(itemHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }




    public VideoControlAdapter(Context context, List<VideoUserStatusVo> statuses, List<String> onlineUserIds, UserStatusListener adminHandler) {
        this.context = context;
        this.statuses = statuses;
        this.onlineUserIds = onlineUserIds;
        this.adminHandler = adminHandler;
    }

    public ItemHolder createItemHolder(ViewGroup parent, int viewType){
        // Inflated against parent with attachToRoot false, so the row gets parent-aware layout
        // params but the RecyclerView adds it itself.
        return new ItemHolder(  LayoutInflater.from(context).inflate(R.layout.item_video_control, parent, false));
    }

    public void bindItemHolder(ItemHolder holder, int position){
        VideoUserStatusVo vo = statuses.get(position);
        holder.bind(vo);
    }

    @Override
    public int getItemCount() {
        if(statuses == null){
            return 0;
        }else{
            return statuses.size();
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.aiv_avatar)
        AvatarImageView mAivAvatar;
        @BindView(com.belrebex.base.R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_offline)
        TextView mTvOffline;
        @BindView(R.id.fi_mute)
        FontIcon mFiMute;
        @BindView(R.id.fi_close_camera)
        FontIcon mFiCloseCamera;
        @BindView(R.id.ll_opt_container)
        LinearLayout mLlOptContainer;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(VideoUserStatusVo vo){

            mAivAvatar.setCurrentOrgNameAvatar(vo.getUsername(), vo.getUid());
            mTvName.setText(vo.getUsername());
            // Online means the uid appears in onlineUserIds. This is a linear search of that list
            // on every bind.
            boolean online = onlineUserIds.contains(vo.getUid());
            if(online){
                mLlOptContainer.setVisibility(View.VISIBLE);
                mTvOffline.setVisibility(View.GONE);

                boolean muted = false;
                boolean closed = false;
                // Only results 0, 1 and 2 turn an icon to its closed state.
                int type = VideoRoomUtils.decodeStatus(vo.getAdminStatus());
                switch (type){
                    case 0:
                        // audio closed
                        closed = false;
                        muted = true;
                        break;
                    case 1:
                        // camera closed
                        closed = true;
                        muted = false;
                        break;
                    case 2:
                        // audio and camera closed
                        closed = true;
                        muted = true;
                        break;
                    // Any other decoded value leaves both muted and closed false, so both icons
                    // show as open.
                    default:
                        break;
                }
                if(muted){
                    mFiMute.setText(com.belrebex.base.R.string.icon_font_guanbijingyin);
                    mFiMute.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_ff4d4d));
                }else{
                    mFiMute.setText(com.belrebex.base.R.string.icon_font_jingyin1);
                    mFiMute.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_green1));
                }
                // Copied into an effectively final local so the lambda can capture it. The
                // listener therefore acts on the state seen at bind time until the row is bound
                // again.
                boolean finalMuted = muted;
                mFiMute.setOnClickListener((v)->{
                    if(finalMuted){
                        // Unmuting passes status & 4, and muting passes status | 2. For example,
                        // status 6 becomes 4, and status 0 becomes 2.
                        adminHandler.onUserStatusChange(vo, vo.getAdminStatus() & 4);
                    }else{
                        adminHandler.onUserStatusChange(vo, vo.getAdminStatus() | 2);
                    }
                });


                if(closed){
                    mFiCloseCamera.setText(com.belrebex.base.R.string.icon_font_guanbishexiangtou);
                    mFiCloseCamera.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_ff4d4d));
                }else{
                    mFiCloseCamera.setText(com.belrebex.base.R.string.icon_font_shexiangtou);
                    mFiCloseCamera.setTextColor(context.getResources().getColor(com.belrebex.base.R.color.c_a_green1));
                }
                boolean finalClosed = closed;
                mFiCloseCamera.setOnClickListener((v)->{
                    if(finalClosed){
                        // Reopening the camera passes status & 2, and closing it passes status |
                        // 4. For example, status 6 becomes 2, and status 2 becomes 6.
                        adminHandler.onUserStatusChange(vo, vo.getAdminStatus() & 2);
                    }else{
                        adminHandler.onUserStatusChange(vo, vo.getAdminStatus() | 4);
                    }
                });
            }else{
                // Offline rows hide the control container entirely and show the offline label in
                // its place.
                mLlOptContainer.setVisibility(View.GONE);
                mTvOffline.setVisibility(View.VISIBLE);

            }


        }
    }

}
