/*
 * Lets the user pick a meeting room, or type a free-text address, for a time range, and returns
 * that choice to the calling screen. Callers launch it through the two static starters, which
 * store an ordered time range in the intent. onCreate reads the range back, closes the screen if
 * it is invalid, and asks the presenter to load rooms; the answer arrives in showChooseRooms. The
 * list, the footer, the time pickers and finishWithResult all read the shared fields rooms,
 * selectedRoom, beginTime, endTime and the address buffer, so every selection change is pushed to
 * both the adapter and the footer. Tapping a clashing room opens a booking screen under request
 * code 30000, and its result is passed straight back in onActivityResult.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.eventbus.DropMeetInviteEvent;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.biz.meetingroom.presenter.ChooseRoomPresenter;
import com.belrebex.qoffice.biz.meetingroom.presenter.ChooseRoomView;
import com.belrebex.qoffice.biz.meetingroom.adapter.ChooseRoomAdapter;
import com.belrebex.qoffice.biz.meetingroom.adapter.ChooseRoomFoot;
import com.belrebex.qoffice.biz.meetingroom.index.RoomIndexActivity;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChooseRoomActivity extends SwipeBackActivity implements ChooseRoomView{

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;

    @BindView(R.id.time_title_tv)
    TextView timeTitleTv;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.end_time_title_tv)
    TextView endTimeTitleTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(R.id.recycler_view)
    ListView listView;
    @BindView(R.id.address_et)
    SmileEditText addressEt;
    @BindView(R.id.delete_fi)
    FontIcon deleteFi;
    @BindView(R.id.no_room_layout)
    LinearLayout noRoomLayout;
    @BindView(R.id.no_room_hint_tv)
    TextView noRoomHintTv;
    @BindView(R.id.no_room_hint_layout)
    LinearLayout noRoomHintLayout;

    private ChooseRoomAdapter adapter;
    /**
     * Backing list handed to the adapter by reference; showChooseRooms clears and refills it in
     * place, so the adapter sees the new rows without being replaced.
     */
    private List<RoomChoiceVo> rooms = new ArrayList<>();
    /**
     * Current choice: null means nothing chosen, ChooseRoomAdapter.UNSELECTED means the
     * custom-address footer, anything else is a room row. finishWithResult and the confirm check
     * treat type 0 as the address case.
     */
    private RoomChoiceVo selectedRoom;
    private ChooseRoomFoot footer;

    private long beginTime;
    private long endTime;
    /**
     * Final buffer shared with the footer and rewritten by the address text watcher, so both read
     * the same text; it is emptied and refilled, never replaced.
     */
    private final StringBuilder address = new StringBuilder();

    /**
     * Clashing room whose booking screen is open; onActivityResult builds the returned choice from
     * it.
     */
    private RoomChoiceVo toBook;

    private long orgId;
    private ChooseRoomPresenter presenter;

    /**
     * Starts the screen with a preselected room. Times given in reverse are swapped, e.g. begin
     * 5000 and end 2000 are stored as 2000 and 5000, so onCreate's begin > end check cannot fail
     * for a non-negative pair.
     */
    public static void startForRoom(Activity activity,long orgId, long beginTime, long endTime, RoomChoiceVo selected, int requestCode) {
        Intent intent = new Intent(activity, ChooseRoomActivity.class);
        intent.putExtra("SearchBeginTime", beginTime <= endTime ? beginTime : endTime);
        intent.putExtra("SearchEndTime", endTime >= beginTime ? endTime : beginTime);
        intent.putExtra("roomChoiceVo",selected);
        intent.putExtra("orgId",orgId);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Starts the screen with a typed address instead of a room; a non-empty address makes onCreate
     * select the custom-address footer.
     */
    public static void startForAddress(Activity activity,long orgId, long beginTime, long endTime, String address, int requestCode) {
        Intent intent = new Intent(activity, ChooseRoomActivity.class);
        intent.putExtra("SearchBeginTime", beginTime <= endTime ? beginTime : endTime);
        intent.putExtra("SearchEndTime", endTime >= beginTime ? endTime : beginTime);
        intent.putExtra("orgId",orgId);
        intent.putExtra("address",address);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_room);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Each time box gets half the screen width plus the pixel size of 8 dp, e.g. 540 px plus
        // that on a 1080 px wide screen.
        int width = DensityUtils.getScreenWidth(this) / 2 + DensityUtils.dip2px(this, 8.0F);
        startTimeLayout.getLayoutParams().width = width;
        endTimeLayout.getLayoutParams().width = width;
        // A missing orgId reads as -1; the presenter is built with it before the view is attached.
        orgId = getIntent().getLongExtra("orgId",-1);
        presenter =new ChooseRoomPresenter(orgId);
        presenter.attachView(this);
        // The -1 defaults make a missing time fail the validity check below, which closes the
        // screen.
        beginTime = getIntent().getLongExtra("SearchBeginTime", -1);
        endTime = getIntent().getLongExtra("SearchEndTime", -1);
        selectedRoom = (RoomChoiceVo) getIntent().getSerializableExtra("roomChoiceVo");
        String address = getIntent().getStringExtra("address");

        if (!TextUtils.isEmpty(address)) {
            this.address.append(address);
            // A passed address overrides any passed room and selects the footer choice.
            selectedRoom = ChooseRoomAdapter.UNSELECTED;
        }

        titleTv.setText(R.string.meet_invite_address_hint);
        rightTv.setText(com.belrebex.base.R.string.confirm);

        bindListeners();

        // This runs after the listeners are bound but before the adapter and footer exist; the
        // return keeps the rest of setup from running on a closing screen.
        if (beginTime < 0 || endTime < 0 || beginTime > endTime) {
            finish();
            return;
        }

        updateTimeTexts();

        listView.setAdapter(adapter = new ChooseRoomAdapter(this, rooms,orgId));
        View view = LayoutInflater.from(this).inflate(R.layout.item_custom_room, listView, false);
        listView.addFooterView(view);
        adapter.setSelectedChoice(selectedRoom);
        // Tapping a clashing room opens the booking screen at the current begin time instead of
        // selecting it. Any other row toggles: tapping the row that is already selected clears the
        // choice.
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            RoomChoiceVo room = rooms.get(position);
            if (room.getType() == RoomChoiceVo.ITEM_ROOM_CLASH) {
                toBook = room;
                // The booking result comes back to onActivityResult under request code 30000.
                OrderRoomActivity.startModify(this, room.getRoomVo(),
                        beginTime, 30000);
            } else {
                if (room.equals(selectedRoom)) {
                    selectedRoom = null;
                } else {
                    selectedRoom = room;
                }
                updateEmptyState();
                adapter.setSelectedChoice(selectedRoom);
                footer.setChoice(selectedRoom);
            }
        });

        // The footer toggles between the custom-address choice and no choice. It shares the
        // address buffer, so typed text needs no copying.
        footer = new ChooseRoomFoot(this,
                view, this.address, v -> {
            if (ChooseRoomAdapter.UNSELECTED.equals(selectedRoom)) {
                selectedRoom = null;
            } else {
                selectedRoom = ChooseRoomAdapter.UNSELECTED;
            }
            updateEmptyState();
            adapter.setSelectedChoice(selectedRoom);
            footer.setChoice(selectedRoom);
        });
        footer.setChoice(selectedRoom);
        // Everything stays hidden until the first showChooseRooms call chooses between the list
        // and the empty layout.
        timeTitleTv.setVisibility(View.GONE);
        timeLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        noRoomLayout.setVisibility(View.GONE);
        noRoomHintLayout.setVisibility(View.GONE);
        // Loads rooms for the initial range; the answer arrives in showChooseRooms.
        presenter.loadChooseRooms(beginTime,endTime);
    }

    /**
     * Shows either the time bar and the list, or the no-room layout with the address field
     * refilled from the buffer and the cursor placed at its end.
     */
    private void updateEmptyState() {
        if(CollectionUtils.isEmpty(rooms)) {
            timeTitleTv.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            noRoomLayout.setVisibility(View.VISIBLE);
            // setText fires the text watcher, which rewrites the buffer with the same text.
            addressEt.setText(address.toString());
            addressEt.setSelection(address.toString().length());
            noRoomHintLayout.setVisibility(View.VISIBLE);
        } else {
            timeTitleTv.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            noRoomLayout.setVisibility(View.GONE);
            noRoomHintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * With rooms present, a non-address choice returns the room, the address choice returns the
     * typed text, and no choice returns an empty address. With no rooms, only the typed address is
     * returned. Both times are added in every case.
     */
    private void finishWithResult() {
        Intent result = new Intent();

        if(CollectionUtils.isNotEmpty(rooms)) {
            if (selectedRoom != null) {
                if (selectedRoom.getType() != 0) {
                    result.putExtra("roomChoiceVo",selectedRoom);
                    result.putExtra("beginTime", beginTime);
                } else {
                    result.putExtra("addressString",address.toString());
                    result.putExtra("beginTime", beginTime);
                }
            } else {
                result.putExtra("addressString","");
                result.putExtra("beginTime", beginTime);
            }
        } else {
            result.putExtra("addressString",address.toString());
            result.putExtra("beginTime", beginTime);
        }

        result.putExtra("endTime", endTime);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    private void bindListeners() {
        backFi.setOnClickListener(view -> finish());
        rightTv.setOnClickListener(view -> {
            // Only a real room choice is limited. For a range that getDaysBetween counts as 4
            // days, a toast appears and the screen stays open. Address choices and no choice
            // finish regardless.
            if( selectedRoom!= null&& selectedRoom.getType() != 0){
                long day = DateUtils.getDaysBetween(beginTime, endTime);
                if(day>3){
                    showToast(getString(R.string.meeting_room_max_order_3_days));
                    return;
                }
            }
            finishWithResult();
        });
        // throttleFirst drops further taps within 500 ms of the first one, so a double tap opens a
        // single picker.
        com.jakewharton.rxbinding2.view.RxView.clicks(startTimeLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            TimePickerDialog picker = new TimePickerDialog(this, it -> {
                long time = DateUtils.parseDateTime(it);
                String tip;
                // The checks run in this order: a past time, then a span of more than 3 days when
                // the new begin is before the end. A begin after the end is accepted, and the end
                // is pushed forward.
                if(DateFormatter.isPast(time)){
                    tip = getString(R.string.begin_time_overdue);
                }else if(time<endTime&&DateUtils.getDaysBetween(time,endTime)>3){
                    tip =getString(R.string.meeting_room_max_order_3_days);
                }else {
                    // An unchanged time skips the reload.
                    if(time == beginTime) {
                        return;
                    }
                    beginTime = time;
                    startTimeTv.setText(it);
                    if (beginTime > endTime) {
                        // The end moves to two hours after the new begin, e.g. a 10:00 begin gives
                        // a 12:00 end (7,200,000 ms later).
                        endTime = beginTime + 2 * 60 * 60 * 1000;
                        endTimeTv.setText(DateUtils.formatDateTime(endTime));
                    }
                    updateTimeTexts();
                    // The list stays hidden until the reload answers in showChooseRooms.
                    listView.setVisibility(View.GONE);
                    presenter.loadChooseRooms(beginTime,endTime);
                    return;
                }

                showToast(tip);
            });
            picker.setOnDismissListener(dialog -> {
                startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                startTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
            });
            // Both labels are highlighted while the picker is open; the dismiss listener above
            // resets their colours.
            startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            startTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
            picker.show();
            picker.setSelectedTime(beginTime);
        });
        com.jakewharton.rxbinding2.view.RxView.clicks(endTimeLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            TimePickerDialog picker = new TimePickerDialog(this, it -> {
                long time = DateUtils.parseDateTime(it);
                String tip;
                if(DateFormatter.isPast(time)){
                    tip = getString(R.string.end_time_overdue);
                }else if(time<beginTime){
                    tip = getString(R.string.end_time_smaller);
                }else if(DateUtils.getDaysBetween(beginTime,time)>3 ){
                    tip =getString(R.string.meeting_room_max_order_3_days);
                }else {
                    if(time == endTime) {
                        return;
                    }
                    endTime = time;

                    endTimeTv.setText(it);
                    updateTimeTexts();
                    listView.setVisibility(View.GONE);
                    presenter.loadChooseRooms(beginTime,endTime);
                    return;
                }
                showToast(tip);
            });
            picker.setOnDismissListener(dialog -> {
                endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                endTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
            });
            endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            endTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
            picker.show();
            picker.setSelectedTime(endTime);
        });
        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Address input is limited to 100 characters
                if (s.length() > 100) {
                    // Writing the truncated text back fires this watcher again with 100
                    // characters, which then takes the else branch; either way the buffer ends up
                    // holding the same text.
                    String str = s.subSequence(0, 100).toString();
                    addressEt.setText(str);
                    addressEt.setSelection(str.length());
                    address.setLength(0);
                    address.append(str);
                } else {
                    address.setLength(0);
                    address.append(s.toString());
                }

                // The delete icon is visible only while the field has text.
                if (!TextUtils.isEmpty(s)) {
                    deleteFi.setVisibility(View.VISIBLE);
                } else {
                    deleteFi.setVisibility(View.GONE);
                }
            }
        });
        addressEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                DensityUtils.showSoftInput(this,addressEt);
            }
        });
        // Enter key events are reported as handled; any other action falls through to default
        // handling.
        addressEt.setOnEditorActionListener((v, actionId, event) ->
                event != null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER);
        setOnClickListener(deleteFi, v -> {
            addressEt.setText("");
        });
        setOnClickListener(noRoomHintTv, v -> {
            // After confirmation, the posted DropMeetInviteEvent also reaches this activity's
            // onEventMainThread, which finishes it; the room index is then opened.
            DialogUtils.showTextDialogWithCallback(this, getString(R.string.meeting_room_drop_invite), () -> {
                EventBus.getDefault()
                        .post(new DropMeetInviteEvent());
                RoomIndexActivity.start(this,orgId);
            });
        });
    }

    /**
     * Shows dates as month and day when both times fall in the same year, otherwise with the year,
     * followed by the weekday. The time boxes show only the time of day.
     */
    private void updateTimeTexts() {
        String startTimeDate;
        String endTimeDate;
        if (DateUtils.isSameYear(beginTime, endTime)) {
            startTimeDate = DateUtils.formatMonthDay(beginTime);
            endTimeDate = DateUtils.formatMonthDay(endTime);
        } else {
            startTimeDate = DateUtils.formatYearMonthDay(beginTime);
            endTimeDate = DateUtils.formatYearMonthDay(endTime);
        }
        String startTimeWeek = DateFormatter.getWeekDay(beginTime);
        String endTimeWeek = DateFormatter.getWeekDay(endTime);
        startTimeTitleTv.setText(getString(R.string.start_time_label, startTimeDate + " " + startTimeWeek));
        endTimeTitleTv.setText(getString(R.string.end_time_label, endTimeDate + " " + endTimeWeek));

        String startTime = DateUtils.formatTime(beginTime);
        // This local endTime shadows the field, hence this.endTime.
        String endTime = DateUtils.formatTime(this.endTime);
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 30000:
                // Needs both the booking result and the remembered clashing room. The room is
                // returned as a free room with the booked times, not the screen's own range.
                BookRoomVo roomVo = (BookRoomVo) data.getSerializableExtra("bookRoomVo");
                if (roomVo == null || toBook == null) {
                    return;
                }
                selectedRoom = new RoomChoiceVo(RoomChoiceVo.ITEM_ROOM_FREE, toBook.getRoomVo());
                Intent result = new Intent();
                result.putExtra("roomChoiceVo",selectedRoom);
                result.putExtra("beginTime", roomVo.getBeginTime());
                result.putExtra("endTime", roomVo.getEndTime());
                setResult(Activity.RESULT_OK, result);
                finish();
                break;
        }
    }

    /**
     * Finishes on any drop-invite event, including the one this screen posts.
     */
    public void onEventMainThread(DropMeetInviteEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the presenter attach and EventBus registration made in onCreate.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showChooseRooms(long beginTime, long endTime,List<RoomChoiceVo> rooms) {
        // Ignore results for a time range that is no longer selected
        if(this.beginTime!=beginTime||this.endTime!=endTime){
            // Drops a stale response when the user changed a time after this load was requested.
            return;
        }
        // Without an enterprise, the list stays empty and the address entry is shown instead.
        this.rooms.clear();
        if (!CollectionUtils.isEmpty(rooms) && !OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            this.rooms.addAll(rooms);
            // A previously chosen room that is missing from the new results is dropped; the
            // footer's address choice survives a reload.
            if (selectedRoom != null && !ChooseRoomAdapter.UNSELECTED.equals(selectedRoom) && !this.rooms.contains(selectedRoom)) {
                selectedRoom = null;
            }
        }
        updateEmptyState();
        // The adapter receives the current range together with the choice, so rows can be drawn
        // against the times now selected.
        adapter.setTimeAndSelection(this.beginTime,this.endTime,selectedRoom);
        footer.setChoice(selectedRoom);
    }
}
