/*
 * Lists an organisation's meeting rooms for management and carries out add, edit, delete, suspend
 * and reopen on them. Rooms are fetched page by page through MeetingRoomPresenter, using the
 * adapter's last room id as the cursor, while AutoLoadRecyclerView asks for more as the user
 * scrolls. Results come back through the RoomListView callbacks, which change the adapter's list
 * and post an EventRoom. Because this activity is registered on the default EventBus, it also
 * receives its own events in onEventMainThread, next to those from other screens. The activity
 * must unregister in onDestroy.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.adapter.MeetingRoomListAdapter;
import com.belrebex.qoffice.biz.meetingroom.model.DisableInfoVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.presenter.MeetingRoomContract;
import com.belrebex.qoffice.biz.meetingroom.presenter.MeetingRoomPresenter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomManagerActivity extends SwipeBackActivity implements AutoLoadRecyclerView.LoadMoreListener, MeetingRoomContract.RoomListView, MeetingRoomListAdapter.OnRoomActionListener {

    @BindView(R.id.room_list)
    AutoLoadRecyclerView roomList;
    /**
     * Handed to the adapter at creation; later code reads and changes the list through
     * adapter.getRooms, not through this field.
     */
    private List<RoomVo> rooms = new ArrayList<>();
    private MeetingRoomListAdapter adapter;
    private MeetingRoomPresenter presenter;
    private long orgId;
    /**
     * Kept as a field so that the confirm lambda in showSuspendDialog can dismiss its own dialog;
     * a local variable would not yet be definitely assigned inside that lambda.
     */
    private CommonDialog dialog;

    public static void start(Context context, long orgId) {
        Intent intent = new Intent(context, RoomManagerActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_manager);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Without an orgId extra, the screen falls back to the org the user is currently in.
        orgId = getIntent().getLongExtra("orgId", LoginDataManager.getInstance().getCurrentOrgId());
        presenter = new MeetingRoomPresenter(this, orgId);
        initBack();
        adapter = new MeetingRoomListAdapter(this, rooms, this, 2);
        roomList.setLayoutManager(new LinearLayoutManager(this));
        roomList.setAdapter(adapter);
        roomList.setLoadMoreListener(this);
        loadRooms();
    }

    private void loadRooms() {
        // The cursor is the last room id the adapter holds, so each call continues where the shown
        // list ends.
        presenter.loadRooms(-1, adapter.getLastRoomId(), 0L);
    }

    @Override
    public void onAddRoomClick() {
        AddRoomActivity.startAddRoom(this, orgId, false, 1000);
    }

    @Override
    public void onOpenRoom(RoomVo roomVo) {
        // Nothing changes in the list here; the room's disabled flag is cleared in
        // onRoomFollowChanged.
        presenter.updateRoomState(roomVo.getOrgId(), roomVo.getRoomId());
    }

    @Override
    public void onRoomClick(RoomVo roomVo) {}

    @Override
    public void onSuspendRoom(RoomVo roomVo) {
        showSuspendDialog(roomVo);
    }

    @Override
    public void onEditRoom(RoomVo roomVo) {
        AddRoomActivity.startEditRoom(this, orgId, roomVo, 1001);
    }

    @Override
    public void onSuspendIconClick(RoomVo roomVo) {
        RoomHelper.showDisableDialog(this, roomVo);
    }

    @Override
    public void onDeleteRoom(final RoomVo roomVo) {
        CommonDialog deleteDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                EventTracker.onEvent(AnalyticsEvents.DELETE_MEETING_ROOM);
                presenter.removeRoom(roomVo);
            }
        });
        deleteDialog.setTitleAndDesc("", getString(R.string.meeting_room_del_room_title));
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    @Override
    public void onLoadMore() {
        // Paging starts only once more than 15 items are shown. With 15 items the call returns
        // without loading; with 16 it asks for the page after the adapter's last room.
        if (adapter.getItemCount() > 15) {
            loadRooms();
        }
    }


    @OnClick(R.id.admin_btn)
    public void onViewClicked() {
        RoomAdminManagerActivity.start(this, orgId);
    }


    private void showSuspendDialog(RoomVo roomVo) {

        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_edittext_layout, null);
        final EditText editText = (EditText)dialogView.findViewById(com.belrebex.base.R.id.editText);
        // Reasons are capped at 32 characters, and an empty or blank reason is still accepted
        // after trim.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        editText.setHint(R.string.meeting_room_suspend_reason_hint);
        final TextView titleTv = (TextView) dialogView.findViewById(R.id.title_tv);
        titleTv.setText(R.string.meeting_room_suspend_reason_dialog_tip);
        titleTv.setVisibility(View.VISIBLE);
        // On confirm, the room object itself is changed before disableRoom is called. The disable
        // info (the current uid, the user id as the name, and the reason) and the disabled flag
        // therefore travel with it to the presenter.
        dialog = new CommonDialog(this, () -> {
            String reason = editText.getText().toString().trim();
            DisableInfoVo info = new DisableInfoVo();
            info.setUid(LoginDataManager.getInstance().getUid());
            info.setName(LoginDataManager.getInstance().getUserId());
            info.setReason(reason);
            roomVo.setDisableInfo(info);
            roomVo.setIsDisabled(true);
            presenter.disableRoom(roomVo);
            DensityUtils.hideKeyboard(RoomManagerActivity.this, editText);
            dialog.dismiss();

        });
        dialog.setTitle(getString(R.string.meeting_room_suspend_reason_dialog));
        // Keep-open means confirm alone does not close the dialog, which is why the lambda
        // dismisses it after hiding the keyboard.
        dialog.setKeepOpenOnConfirm(true);
        dialog.setCustomView(dialogView);
        dialog.setCancelListener(new CommonDialog.CancelListener() {
            @Override
            public void onCancel() {
                DensityUtils.hideKeyboard(RoomManagerActivity.this, editText);
            }
        });
        // The keyboard is raised when the dialog appears and lowered again on both the cancel path
        // and the confirm path.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                DensityUtils.showKeyboard(RoomManagerActivity.this, editText);
            }
        });
        dialog.show();

    }

    @Override
    public void showRooms(int pageSize, List<RoomVo> rooms, boolean hasMore) {
        // With hasMore, the page is appended to the adapter's current list and the load-more state
        // is cleared; otherwise the given list replaces everything shown. For example, with 16
        // rows shown, a page of 10 with hasMore gives 26 rows, while the same page without hasMore
        // leaves 10.
        if (hasMore) {
            List<RoomVo> meetingRooms = adapter.getRooms();
            meetingRooms.addAll(rooms);
            adapter.setRooms(meetingRooms);
            roomList.setLoading(false);
        } else {
            adapter.setRooms(rooms);
        }
    }

    @Override
    public void onRoomFollowChanged(long roomId) {
        toast(R.string.meeting_room_open_success);
        updateRoomDisabled(roomId, false);
    }

    @Override
    public void onRoomDisabled(RoomVo roomVo) {
        toast(R.string.meeting_room_suspend_success);
        updateRoomSuspended(roomVo);
    }

    /**
     * Flips the flag on the room with this id and posts it as a type 1 event. It then re-sorts the
     * whole list with RoomHelper, since the flag can change a room's place, and redraws. An empty
     * list is left alone and nothing is posted.
     */
    private void updateRoomDisabled(long roomId, boolean isDiabled) {
        if (CollectionUtils.isNotEmpty(adapter.getRooms())) {
            for (RoomVo roomVo : adapter.getRooms()) {
                if (roomVo.getRoomId() == roomId) {
                    roomVo.setIsDisabled(isDiabled);
                    postRoomEvent(1, roomVo);
                    break;
                }
            }
            RoomHelper.sortRooms(adapter.getRooms());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike updateRoomDisabled, this changes no fields itself. It posts the given object as type
     * 1, and this activity's type 1 handler swaps it in for the list entry with the same id;
     * sorting and redraw follow as above.
     */
    private void updateRoomSuspended(RoomVo roomVo) {
        if (CollectionUtils.isNotEmpty(adapter.getRooms())) {
            for (RoomVo room : adapter.getRooms()) {
                if (room.getRoomId() == roomVo.getRoomId()) {
                    postRoomEvent(1, roomVo);
                    break;
                }
            }
            RoomHelper.sortRooms(adapter.getRooms());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRoomRemoved(long roomId) {
        List<RoomVo> rooms = adapter.getRooms();
        if (CollectionUtils.isNotEmpty(rooms)) {
            for (RoomVo roomVo : rooms) {
                if (roomVo.getRoomId() == roomId) {
                    // Breaking right after the removal keeps the for-each loop from stepping on
                    // over a list it has just changed; only the first room with the id is removed.
                    rooms.remove(roomVo);
                    postRoomEvent(2, roomVo);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
        // The success toast appears even when the list was empty or held no room with this id.
        toast(R.string.meeting_room_del_success);
    }

    private void postRoomEvent(int type, RoomVo roomVo) {
        // Events reach every subscriber of the default bus, this activity included.
        EventBus.getDefault().post(new EventRoom(type, roomVo));
    }

    /**
     * Runs on the main thread for each EventRoom, whatever its source. Type 1 replaces the room
     * with the same id, 2 removes by id, 3 puts a room at the top, and 4 reloads; every type,
     * unknown ones included, ends with a full redraw.
     */
    public void onEventMainThread(EventRoom event) {
        switch (event.type) {
        case 1:
            RoomVo room = event.roomVo;
            int index = 0;
            List<RoomVo> rooms = adapter.getRooms();
            if (CollectionUtils.isEmpty(rooms)) {
                rooms = new ArrayList<>();
                rooms.add(room);
                break;
            }
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get(i).getRoomId() == room.getRoomId()) {
                    rooms.remove(i);
                    index = i + 1;
                    // Removing and re-inserting at i keeps the replaced room at its position in
                    // the list.
                    rooms.add(i, room);
                    break;
                }
            }
            adapter.notifyItemChanged(index);
        break;
        case 2:
            RoomVo roomVo = new RoomVo();
            // Only the id is filled in, and this bare object is what the adapter is asked to
            // remove.
            roomVo.setRoomId(event.roomId);
            adapter.removeRoom(roomVo);
            break;
        case 3:
            rooms = adapter.getRooms();
            // The new room goes first without a re-sort.
            rooms.add(0, event.roomVo);
            adapter.setRooms(rooms);
            break;
        case 4:
            // Emptied first, so that the reload starts again at the first page.
            adapter.setRooms(new ArrayList<>());
            loadRooms();
            break;
        default:
            break;
    }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching the activity while the presenter
        // shuts down.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        super.onDestroy();
    }
}
