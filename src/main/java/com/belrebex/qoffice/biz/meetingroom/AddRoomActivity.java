/*
 * A screen for creating a meeting room or editing an existing one. startAddRoom and startEditRoom
 * write the extras that onCreate reads, and ButterKnife binds the form fields. saveRoom checks the
 * input, copies it into the RoomVo, and picks one of three presenter calls. The presenter reports
 * back through the RoomEditView callbacks, which post an EventRoom on EventBus and close the
 * screen.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.widget.LimitEditText;
import com.belrebex.core.widget.edittext.EditTextLine;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.tagview.FlowLayoutTagView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.presenter.RoomEditContract;
import com.belrebex.qoffice.biz.meetingroom.presenter.RoomEditPresenter;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddRoomActivity extends SwipeBackActivity implements RoomEditContract,
        RoomEditContract.RoomEditView {
    @BindView(R.id.name_et)
    EditTextLine nameEt;
    @BindView(R.id.location_et)
    EditTextLine locationEt;
    @BindView(R.id.seat_et)
    EditTextLine seatEt;
    @BindView(R.id.remark_et)
    LimitEditText remarkEt;
    @BindView(R.id.device_list)
    FlowLayoutTagView deviceList;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.approval_tip_tv)
    TextView approvalTipTv;
    @BindView(R.id.switch_btn)
    SwitchButton switchBtn;
    private RoomEditPresenter presenter;

    private boolean isEdit = false;
    boolean isAdmin = false;
    /**
     * In add mode a fresh RoomVo. In edit mode it is replaced by the one from the intent, and
     * saveRoom writes the form into whichever it holds.
     */
    private RoomVo room;
    /**
     * -1 when the launching intent has no orgId extra.
     */
    private long orgId;

    /**
     * Logs the analytics event before starting. The result comes back to the caller under
     * requestCode.
     */
    public static void startAddRoom(Activity context, long orgId, boolean isAdmin, int requestCode) {
        EventTracker.onEvent(AnalyticsEvents.ADD_MEETING_ROOM);
        Intent intent = new Intent(context, AddRoomActivity.class);
        intent.putExtra("setAdmin", isAdmin);
        intent.putExtra("orgId", orgId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The room travels as an extra and is read back with getSerializableExtra in onCreate.
     */
    public static void startEditRoom(Activity context, long orgId, RoomVo room, int requestCode) {
        EventTracker.onEvent(AnalyticsEvents.EDIT_MEETING_ROOM);
        Intent intent = new Intent(context, AddRoomActivity.class);
        intent.putExtra("isEdit", true);
        intent.putExtra("RoomVo", room);
        intent.putExtra("orgId", orgId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_room);
        // Must follow setContentView so the views it looks up exist.
        ButterKnife.bind(this);
        orgId = getIntent().getLongExtra("orgId", -1);
        presenter = new RoomEditPresenter(this, orgId);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        isAdmin = getIntent().getBooleanExtra("setAdmin", false);
        // The number-only keyboard is what lets saveRoom parse the seat count with
        // Integer.valueOf.
        seatEt.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        List<Device> devices = defaultDevices();
        // The tag view always starts with the five default devices, and in edit mode fillForm then
        // marks the stored ones as selected.
        deviceList.setData(devices);

        room = new RoomVo();

        // The listener reads the room field when it fires, not a copy, so after the edit-mode
        // replacement it writes into the loaded room.
        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                room.setIfNeedApprove(isChecked);
                approvalTipTv.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });


        if (isEdit) {
            title.setText(R.string.meeting_room_edit);
            room = (RoomVo) getIntent().getSerializableExtra("RoomVo");
            fillForm(room);
        }

    }

    private void fillForm(RoomVo room) {
        if (!TextUtils.isEmpty(room.getName())) {
            nameEt.getEditText().setText(room.getName());
            // Moves the cursor to the end of the prefilled name.
            nameEt.getEditText().setSelection(room.getName().length());
        }

        locationEt.getEditText().setText(room.getLocation());
        // A count of 0 is shown as an empty field, matching saveRoom, which stores an empty field
        // as 0.
        seatEt.getEditText().setText(room.getHoldCounts() == 0 ? "" : String.valueOf(room
                .getHoldCounts()));
        remarkEt.setContent(TextUtils.isEmpty(room.getRemark()) ? "" : room.getRemark());
        remarkEt.setTolongHint(R.string.meeting_room_remark_to_long);

        String equipments = room.getEquipments();
        if (!TextUtils.isEmpty(equipments)) {
            // Equipment is stored as names joined by commas. Example: "A,B" becomes two Device
            // entries passed to the tag view as the selection.
            String[] deviceArr = equipments.split(",");
            List<Device> deviceVos = new ArrayList<>();
            for (String device : deviceArr) {
                deviceVos.add(new Device(device));

            }
            deviceList.setSelectMap(deviceVos);
        }
        switchBtn.setChecked(room.isIfNeedApprove());
    }

    @Override
    public void showError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }


    @OnClick({R.id.back, R.id.right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_tv:

                saveRoom();
                break;
        }
    }

    private void saveRoom() {
        // An empty name ends the save with nothing sent.
        String name = nameEt.getCheckedText(true);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        String location = locationEt.getCheckedText(false);
        String seat = seatEt.getCheckedText(false);
        String remark = remarkEt.getContent();

        // A remark over the limit also ends the save.
        if (remarkEt.checkTooLong(true)) {
            return;
        }

        room.setName(name);
        room.setLocation(location);

        room.setRemark(remark);
        if (TextUtils.isEmpty(seat)) {
            room.setHoldCounts(0);
        } else {
            // The field only accepts digits because of the input type set in onCreate. A count too
            // large for an int marks the field, as an empty name does, and the save stops.
            try {
                room.setHoldCounts(Integer.valueOf(seat));
            } catch (NumberFormatException e) {
                seatEt.getEditText().setError(seatEt.getEditText().getHint());
                return;
            }
        }
        // Joins the tag names with commas and no trailing comma. Example: X, Y, Z gives "X,Y,Z",
        // and an empty list gives "".
        List<Device> data = deviceList.getData();
        String temp = "";
        if (!CollectionUtils.isEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (i != data.size() - 1) {
                    temp = temp + data.get(i).getName() + ",";
                } else {
                    temp = temp + data.get(i).getName();
                }
            }
        }
        room.setEquipments(temp);

        // The role check uses the org and user from LoginDataManager, not the orgId extra. A user
        // without the admin role always goes through addRoomAdmin, even in edit mode, and only
        // admins reach updateRoom or saveRoom.
        if (!LoginDataManager.getInstance().hasAdminRole(LoginDataManager.getInstance().getCurrentOrgId(),LoginDataManager.getInstance().getUid())) {
            presenter.addRoomAdmin(room);
            return;
        }

        if (isEdit) {
            presenter.updateRoom(room);
        } else {
            presenter.saveRoom(room);
        }

    }

    private List<Device> defaultDevices() {
        List<Device> devices = new ArrayList<>();
        devices.add(new Device("投影仪"));
        devices.add(new Device("话筒"));
        devices.add(new Device("白板"));
        devices.add(new Device("激光笔"));
        devices.add(new Device("转接头"));
        return devices;
    }


    @Override
    public void onRoomAdded(RoomVo roomVo) {
        EventRoom roomEvent = new EventRoom();
        // Type 1 marks an added room, and onRoomEdited uses 3, so subscribers can tell the two
        // apart.
        roomEvent.type = 1;
        roomEvent.roomVo = roomVo;
        EventBus.getDefault().post(roomEvent);
        // Finishes only after the event is posted, so listeners get it before the previous screen
        // resumes.
        finish();
    }

    @Override
    public void onRoomEdited(RoomVo room) {
        EventRoom roomEvent = new EventRoom();
        roomEvent.type = 3;
        roomEvent.roomVo = room;
        EventBus.getDefault().post(roomEvent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }
}
