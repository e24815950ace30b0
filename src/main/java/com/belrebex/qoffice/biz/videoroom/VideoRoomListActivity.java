/*
 * Lists the user's video meetings and starts new ones. The presenter loads the rooms and answers
 * through RoomListView; showRoomList copies them into roomItems, the same list the adapter was
 * built with, and redraws. Start opens a person picker with request 1001, and the picked users
 * become a new room that the presenter creates. An OrderPhoneListUpdateEvent on the event bus also
 * triggers a reload while the screen is alive.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.eventbus.OrderPhoneListUpdateEvent;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.umeet.PhoneMeetingUtils;
import com.belrebex.qoffice.biz.videoroom.adapter.VideoRoomListAdapter;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoRoomListItemVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomListPresenter;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomListView;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoConnectActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoRoomListActivity extends AppBaseActivity implements RoomListView {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.order_meet_tv)
    TextView orderMeetTv;
    @BindView(R.id.start_meet_tv)
    TextView startMeetTv;
    private VideoRoomListAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<VideoRoomListItemVO> roomItems = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, VideoRoomListActivity.class));
    }


    public RoomListPresenter newPresenter() {
        return new RoomListPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so update events arrive only between the
        // two calls.
        EventBus.getDefault().register(this);
        // The adapter gets the presenter so that row actions can go straight to it.
        adapter = new VideoRoomListAdapter(this, roomItems, (RoomListPresenter) mPresenter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Hidden until the first showRoomList call, so no list is drawn before loading finishes.
        recyclerView.setVisibility(View.INVISIBLE);
        bindListeners();
        ((RoomListPresenter) getPresenter()).loadAllRooms();
    }

    private void bindListeners() {
        setOnClickListener(backFi, v -> finish());
        setOnClickListener(startMeetTv, v ->
                SelectPersonActivity.startCommonActivityForResult(this, 1, 8, 2, PhoneMeetingUtils.getPhoneCallMode(), 1001));
        setOnClickListener(orderMeetTv, v -> CreateVideoRoomActivity.start(this));
    }

    /**
     * The event bus calls this method on the main thread, so the reload starts from there.
     */
    public void onEventMainThread(OrderPhoneListUpdateEvent event) {
        ((RoomListPresenter) getPresenter()).loadAllRooms();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_video_room_list;
    }

    @Override
    public void showRoomList(List<VideoRoomListItemVO> roomItems) {
        // A null or empty result clears the list rather than keeping the old rooms.
        recyclerView.setVisibility(View.VISIBLE);
        this.roomItems.clear();
        if (!CollectionUtils.isEmpty(roomItems)) {
            this.roomItems.addAll(roomItems);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRoom(OrderRoomInfoVO roomInfoVO) {
        ((RoomListPresenter) getPresenter()).loadAllRooms();
    }


    @Override
    public void onRoomRemoved(OrderRoomInfoVO orderRoomInfoVO) {
        // Opens the call screen with the room the presenter passes back.
        VideoConnectActivity.start(this, orderRoomInfoVO);
    }

    @Override
    public void showRoomItem(VideoRoomListItemVO item, int action) {
        // A room with status 4 is not opened: a toast is shown and the list reloaded instead. Any
        // other status opens the call screen.
        if (item.getOrderRoomInfoVO().getRoomStatus() == 4) {
            ToastUtils.showToast(this, "该会议已结束");
            ((RoomListPresenter) getPresenter()).loadAllRooms();
        } else {
            VideoConnectActivity.start(this, item.getOrderRoomInfoVO());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Only a RESULT_OK for request 1001 gets here, and the picked users come back
                // under "userList".
                List<UserVo> userVos = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                createRoomWithUsers(userVos);
            }
        }
    }

    /**
     * Each picked user becomes a member with status 0, and the current user is creator. The room
     * starts now, with video on, zero order and remind times, status 2 and a title built from the
     * creator's name.
     */
    private void createRoomWithUsers(List<UserVo> userVos) {
        OrderRoomInfoVO orderRoomInfoVO = new OrderRoomInfoVO();
        VideoUserVO creator = new VideoUserVO();
        creator.setName(LoginDataManager.getInstance().getUserId());
        creator.setUid(LoginDataManager.getInstance().getUid());
        List<VideoUserVO> callUsers = new ArrayList<>();
        for (UserVo user : userVos) {
            VideoUserVO videoUserVO = new VideoUserVO();
            // Concatenating with a string literal converts the uid to text.
            videoUserVO.setUid(user.getUid() + "");
            videoUserVO.setName(user.getName());
            videoUserVO.setStatus(0);
            callUsers.add(videoUserVO);
        }
        orderRoomInfoVO.setCreator(creator);
        orderRoomInfoVO.setMemberList(callUsers);
        orderRoomInfoVO.setIsOpenVideo(true);
        orderRoomInfoVO.setOrderTime(0);
        orderRoomInfoVO.setRemindTime(0);
        orderRoomInfoVO.setRoomStatus(2);
        orderRoomInfoVO.setTitle(creator.getName() + "发起的会议");
        ((RoomListPresenter) getPresenter()).createRoom(orderRoomInfoVO);
    }
}
