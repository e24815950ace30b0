/*
 * Runs a full-screen incoming call screen for a video meeting. It wakes the device, shows over the
 * lock screen, and displays the creator; it swallows the back key so only the two buttons close
 * it. Refusing sends status 1 and accepting sends status 2 through RoomDetailPresenter. showStatus
 * then finishes on 1, or loads the room on 2. showRoomInfo opens VideoConnectActivity or shows an
 * ended-meeting toast, then finishes.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomDetailPresenter;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomDetailView;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoConnectActivity;
import com.belrebex.uban.R;

public class VideoCallActivity extends AppBaseActivity implements RoomDetailView {
    @BindView(R.id.from_avatar_view)
    AvatarImageView fromAvatarView;
    @BindView(R.id.from_name_tv)
    TextView fromNameTv;
    @BindView(R.id.refuse_layout)
    LinearLayout refuseLayout;
    @BindView(R.id.accept_layout)
    LinearLayout acceptLayout;

    private OrderRoomInfoVO roomInfo;


    public static void start(Context context, OrderRoomInfoVO orderRoomInfoVO) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.putExtra("orderRoomInfoVO", orderRoomInfoVO);
        // Android requires a new task when an activity is started from a context that is not an
        // Activity, and this method accepts any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public RoomDetailPresenter createPresenter() {
        return new RoomDetailPresenter();
    }

    @Override
    protected int getColor() {
        return getResources().getColor(R.color.c_dark);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams
                .FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // roomInfo and its creator must be present; the lines below read them without null checks.
        roomInfo = (OrderRoomInfoVO) getIntent().getSerializableExtra("orderRoomInfoVO");

        fromAvatarView.setUserAvatar(roomInfo.getCreator().getName(), roomInfo.getCreator().getUid());
        fromNameTv.setText(roomInfo.getCreator().getName());

        setOnClickListener(refuseLayout, v -> {
            ((RoomDetailPresenter) getPresenter()).updateRoomStatus(roomInfo.getRoomId(), 1);
        });
        setOnClickListener(acceptLayout, v -> {
            ((RoomDetailPresenter) getPresenter()).updateRoomStatus(roomInfo.getRoomId(), 2);
        });
    }

    @Override
    public void onBackPressed() {
        // 来电界面屏蔽返回键
    }

    @Override
    public void showRoomInfo(OrderRoomInfoVO room) {
        if(room == null) {
            // A null answer falls back to the room from the launching intent; status 4 only shows
            // the ended-meeting toast and opens nothing.
            VideoConnectActivity.start(this, roomInfo);
        } else if(room.getRoomStatus() == 4) {
            ToastUtils.showToast(this, "该会议已结束");
        } else {
            VideoConnectActivity.start(this, room);
        }
        finish();
    }

    @Override
    public void showStatus(int status) {
        // Status 2 starts a room fetch whose answer arrives in showRoomInfo. Status 1 closes the
        // screen at once. Any other value leaves it open.
        if(status == 2) {
            ((RoomDetailPresenter) getPresenter()).loadRoom(roomInfo.getRoomId());
        } else if(status == 1) {
            finish();
        }
    }




    @Override
    public int provideLayout() {
        return R.layout.activity_video_room_call_me;
    }


}
