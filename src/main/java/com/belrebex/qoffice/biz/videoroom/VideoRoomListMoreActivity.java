/*
 * Lists video rooms for one order status passed through start(), with a title that depends on that
 * status. In onCreate the view is built, the back button is wired and the presenter is asked to
 * load rooms. The presenter answers through the RoomListView callbacks, which edit the shared
 * roomItems list and refresh the adapter. An OrderPhoneListUpdateEvent triggers the same reload.
 * The EventBus registration in onCreate is paired with the unregister in onDestroy.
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
import com.belrebex.qoffice.biz.videoroom.adapter.VideoRoomListAdapter;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoRoomListItemVO;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomListPresenter;
import com.belrebex.qoffice.biz.videoroom.presenter.RoomListView;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoConnectActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoRoomListMoreActivity extends AppBaseActivity implements RoomListView {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private VideoRoomListAdapter adapter;

    /**
     * The adapter is handed this same list instance, so it must only be changed in place (clear,
     * addAll, remove); assigning a new list would leave the adapter showing stale rows.
     */
    private List<VideoRoomListItemVO> roomItems = new ArrayList<>();
    private int orderStatus;


    /**
     * The "orderStatus" extra key must match the one read in onCreate.
     */
    public static void start(Context context, int orderStatus) {
        Intent intent = new Intent(context, VideoRoomListMoreActivity.class);
        intent.putExtra("orderStatus", orderStatus);
        context.startActivity(intent);
    }


    @Override
    public int provideLayout() {
        return R.layout.activity_video_room_list_more;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, and the casts below assume the presenter is a
     * RoomListPresenter.
     */
    public RoomListPresenter newPresenter() {
        return new RoomListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // A missing extra gives 0, which falls to the non-history title below.
        orderStatus = getIntent().getIntExtra("orderStatus", 0);
        if (orderStatus == 1) {
            titleTv.setText(getString(R.string.video_room_history));
        } else {
            titleTv.setText(getString(R.string.order_phone_list_title_1));
        }
        // The adapter is created before the list load starts, so it already exists when
        // showRoomList is called back.
        initRecyclerView();
        setBackClickListener();
        ((RoomListPresenter) getPresenter()).loadRoomList(orderStatus);

    }

    private void setBackClickListener() {
        setOnClickListener(backFi,v->
                finish()
        );
    }

    /**
     * Reloads with the status this screen was opened with, so the list stays on the same category
     * after an update event.
     */
    public void onEventMainThread(OrderPhoneListUpdateEvent event){
        ((RoomListPresenter) getPresenter()).loadRoomList(orderStatus);
    }

    private void initRecyclerView() {
        adapter = new VideoRoomListAdapter(this, roomItems, (RoomListPresenter) mPresenter);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Hidden until the first showRoomList call makes it visible, so an empty list is not shown
        // before data arrives.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep a reference to the destroyed activity and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showRoomList(List<VideoRoomListItemVO> items) {
        recyclerView.setVisibility(View.VISIBLE);
        roomItems.clear();
        // A null or empty result still clears the old rows, leaving a visible but empty list.
        if (!CollectionUtils.isEmpty(items)) {
            roomItems.addAll(items);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRoomRemoved(OrderRoomInfoVO orderRoomInfoVO) {
    }

    @Override
    public void showRoom(OrderRoomInfoVO orderRoomInfoVO) {
        // Removes only the first item whose room info equals the given one; items with null room
        // info are skipped, and later duplicates stay.
        Iterator<VideoRoomListItemVO> it = roomItems.iterator();
        while (it.hasNext()) {
            VideoRoomListItemVO itemVO = it.next();
            if (itemVO.getOrderRoomInfoVO() != null && itemVO.getOrderRoomInfoVO().equals(orderRoomInfoVO)) {
                it.remove();
                break;
            }
        }
        // Refreshes the whole list even when nothing matched.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRoomItem(VideoRoomListItemVO roomListItemVO, int position) {
        // A room status of 4 shows a toast and drops the row instead of opening the call; position
        // must be the item's current index for the removal animation to match.
        if (roomListItemVO.getOrderRoomInfoVO().getRoomStatus() == 4) {
            ToastUtils.showToast(this, "该会议已结束");
            roomItems.remove(roomListItemVO);
            adapter.notifyItemRemoved(position);
        } else {
            // Any other status opens the connect screen for that room.
            VideoConnectActivity.start(this, roomListItemVO.getOrderRoomInfoVO());
        }
    }
}
