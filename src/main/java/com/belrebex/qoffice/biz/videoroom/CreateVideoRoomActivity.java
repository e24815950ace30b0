/*
 * Drives one screen that either schedules a new video meeting or manages an existing one, chosen
 * by the integer "type" extra: 1 creates, 2 edits, and any other value closes the screen at once.
 * A single OrderRoomInfoVO, orderRoom, is the shared state. The init method fills it, the
 * listeners and the member selector result write user input into it, refreshViews copies it back
 * into the views, and submit checks it before passing it to CreateRoomPresenter. In edit mode,
 * originalRoom keeps member data for people picked again in the selector. Presenter callbacks post
 * a list update and close the screen.
 */
package com.belrebex.qoffice.biz.videoroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.eventbus.VideoMeetListUpdateEvent;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.TimeUtils;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.StringPickerDialog;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.adapter.NoScrollGridLayoutManager;
import com.belrebex.qoffice.biz.orderphonemeeting.OrderPhoneTimeUtils;
import com.belrebex.qoffice.biz.videoroom.adapter.CreateVideoRoomMemberAdapter;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.videoroom.presenter.CreateRoomPresenter;
import com.belrebex.qoffice.biz.videoroom.presenter.CreateRoomView;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：创建、管理视频会议页面
 */
public class CreateVideoRoomActivity extends SwipeBackActivity implements CreateRoomView {
    /**
     * The title view is bound through com.happly.link.R rather than com.belrebex.uban.R; the
     * generated binding uses the same id.
     */
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;

    @BindView(R.id.member_statue_tv)
    TextView memberStatueTv;
    @BindView(R.id.member_layout)
    LinearLayout memberLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.subject_et)
    SmileEditText subjectEt;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.order_time_arrow_iv)
    FontIcon orderTimeArrowIv;
    @BindView(R.id.order_time_layout)
    RelativeLayout orderTimeLayout;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;
    @BindView(R.id.remind_time_arrow_iv)
    FontIcon remindTimeArrowIv;
    @BindView(R.id.remind_time_layout)
    RelativeLayout remindTimeLayout;
    @BindView(R.id.video_open_sbtn)
    SwitchButton videoOpenSbtn;
    @BindView(R.id.video_open_layout)
    RelativeLayout videoOpenLayout;

    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    private OrderRoomInfoVO orderRoom;//页面显示对象
    private OrderRoomInfoVO originalRoom;//原始对象
    private int type;//页面类型：1新建；2编辑
    /**
     * Built in onCreate after orderRoom exists, because refreshViews pushes the member list into
     * it; refreshViews must not run before this field is set.
     */
    private CreateVideoRoomMemberAdapter memberAdapter;

    /**
     * Opens the screen in create mode without a room extra, so initCreateMode starts from a blank
     * OrderRoomInfoVO with the default order time and a 15-minute reminder.
     */
    public static void start(final Activity activity) {
        Intent intent = new Intent(activity, CreateVideoRoomActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen in edit mode for the given room; after a successful edit, onRoomEnded
     * returns RESULT_OK with the updated room under "edit_orderRoomInfoVO" for this requestCode.
     */
    public static void startForEdit(final Activity activity, OrderRoomInfoVO orderRoom, int requestCode) {
        Intent intent = new Intent(activity, CreateVideoRoomActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("orderRoomInfoVO", orderRoom);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public CreateRoomPresenter createPresenter() {
        return new CreateRoomPresenter();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_create_video_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0 and falls into the default branch, which finishes before any
        // adapter or listener is set up.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                initCreateMode();
                break;
            case 2:
                initEditMode();
                break;
            default:
                finish();
                return;
        }
        memberAdapter = new CreateVideoRoomMemberAdapter(this,
                //点击添加成员
                v -> {
                    hideKeyBoard();
                    // The current member list is handed to the selector; onActivityResult handles
                    // request code 10000 by rebuilding this list from the returned users.
                    VideoRoomUtils.startSelectReceiver(this, orderRoom.getMemberList());
                },
                //点击删除成员
                v -> {
                    VideoUserVO member = (VideoUserVO) v.getTag();
                    // The signed-in user's own entry, matched by uid, cannot be removed; the tap
                    // is ignored.
                    if (LoginDataManager.getInstance().getUid().equals(member.getUid())) {
                        return;
                    }
                    // Removal finds the entry through VideoUserVO equality; the views are redrawn
                    // right after so the count and grid match the list.
                    orderRoom.getMemberList().remove(member);
                    refreshViews();
                });
        recyclerView.setAdapter(memberAdapter);
        // The member grid shows five entries per row.
        recyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, 5));
        // Listeners are bound before the first refreshViews, so a title set from orderRoom passes
        // through the 20-character text watcher.
        bindListeners();
        refreshViews();
    }

    /**
     * 新建
     */
    private void initCreateMode() {
        titleTv.setText(R.string.order_phone_order_phone);
        // An "orderRoomInfoVO" extra, if present, seeds the form; start() passes none, so a blank
        // room is made.
        orderRoom = (OrderRoomInfoVO) getIntent().getSerializableExtra("orderRoomInfoVO");
        if (orderRoom == null) {
            orderRoom = new OrderRoomInfoVO();
        }
        // With no order time, the DateUtils default is used with a 15-minute reminder. With a
        // preset time, the reminder is the largest of 15, 10 or 5 minutes that is strictly less
        // than the time left, else 0. Example: a meeting 12 minutes away leaves 720000 ms, above
        // 600000 but not 900000, so 10; exactly 15 minutes away also gives 10 because the tests
        // are strict.
        if (orderRoom.getOrderTime() <= 0) {
            orderRoom.setOrderTime(DateUtils.getDefaultOrderTime());
            orderRoom.setRemindTime(15);
        } else {
            long remainTime = orderRoom.getOrderTime() - System.currentTimeMillis();
            if (remainTime > 60000L * 15) {
                orderRoom.setRemindTime(15);
            } else if (remainTime > 60000L * 10) {
                orderRoom.setRemindTime(10);
            } else if (remainTime > 60000L * 5) {
                orderRoom.setRemindTime(5);
            } else {
                orderRoom.setRemindTime(0);
            }
        }
        // New meetings start with video on; refreshViews sets the switch from this value.
        orderRoom.setIsOpenVideo(true);
    }

    /**
     * 编辑管理
     */
    private void initEditMode() {
        titleTv.setText(R.string.order_phone_manager);
        orderRoom = (OrderRoomInfoVO) getIntent().getSerializableExtra("orderRoomInfoVO");
        if (orderRoom == null) {
            orderRoom = new OrderRoomInfoVO();
        }
        // A copy of the room as loaded is kept so onActivityResult can restore the earlier data of
        // members who are picked again.
        originalRoom = orderRoom.clone();
    }

    private void bindListeners() {
        // Goes through onBackPressed, so the back icon shows the same give-up confirmation as the
        // system back key.
        setOnClickListener(backFi, v -> onBackPressed());

        // Scrolling the form hides the keyboard.
        scrollView.setOnScrollListener(() -> hideKeyBoard());

        subjectEt.setOnClickListener(v ->
                DensityUtils.showSoftInput(CreateVideoRoomActivity.this, subjectEt));
        subjectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String title;
                // Titles are capped at 20 characters. Longer input is cut and written back, which
                // runs this watcher again with exactly 20 characters; that run takes the else
                // branch, so there is no loop. The caret is then moved to the end. Example:
                // pasting 25 characters keeps the first 20.
                if (s.length() > 20) {
                    title = s.subSequence(0, 20).toString();
                    subjectEt.setText(title);
                    subjectEt.setSelection(title.length());
                } else {
                    title = s.toString();
                }
                orderRoom.setTitle(title);
            }
        });
        // Returning true for Enter key events consumes them here; other editor actions return
        // false and get default handling.
        subjectEt.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
        // Long subjects scroll sideways inside the field instead of wrapping.
        subjectEt.setHorizontallyScrolling(true);
        subjectEt.setMovementMethod(new ScrollingMovementMethod());

        // The switch writes straight into orderRoom, which submit later sends.
        videoOpenSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> orderRoom.setIsOpenVideo(isChecked));

        setOnClickListener(orderTimeLayout,
                v -> {
                    TimePickerDialog dialog = new TimePickerDialog(this, time -> {
                        long timeLong = DateUtils.parseTime(time);
                        // A picked time is refused when TimeUtils reports the moment five minutes
                        // before it as before the login time, which is the same test submit
                        // applies. On refusal, neither orderRoom nor the label changes.
                        if (TimeUtils.isBeforeLoginTime(timeLong - 5 * 60000L)) {
                            showToast(getString(R.string.order_phone_order_time_check));
                            return;
                        }
                        // After a valid pick, the time is stored, its dialog string is shown, and
                        // the reminder is checked again against the new time.
                        orderRoom.setOrderTime(timeLong);
                        orderTimeTv.setText(time);
                        updateRemindTime();
                    });
                    dialog.show();
                    dialog.setTime(orderRoom.getOrderTime());
                });

        setOnClickListener(remindTimeLayout,
                v -> {
                    StringPickerDialog dialog = new StringPickerDialog(this, result -> {
                        // Labels are mapped back to minutes by comparing them with resource
                        // strings. A label that matches none of the four changes the text but
                        // leaves the stored minutes as they were.
                        remindTimeTv.setText(result);
                        if (result.equals(getString(R.string.remind_before_5min))) {
                            orderRoom.setRemindTime(5);
                        } else if (result.equals(getString(R.string.remind_before_10min))) {
                            orderRoom.setRemindTime(10);
                        } else if (result.equals(getString(R.string.remind_before_15min))) {
                            orderRoom.setRemindTime(15);
                        } else if (result.equals(getString(R.string.order_phone_remind_before_30_min))) {
                            orderRoom.setRemindTime(30);
                        }
                    });
                    dialog.show();
                    dialog.setTitle(getString(com.belrebex.base.R.string.schedule_new_alert_time));
                    // The options offered depend on the current order time through
                    // OrderPhoneTimeUtils, and the current label is preselected.
                    dialog.setItems(OrderPhoneTimeUtils.getRemindOptions(orderRoom.getOrderTime()));
                    dialog.setSelectedValue(remindTimeTv.getText().toString());
                });

        setOnClickListener(confirmTv,
                v -> {
                    hideKeyBoard();
                    this.submit();
                });
    }

    /**
     * 修改会议时间，需要重新检测提醒时间是否符合约束
     */
    private void updateRemindTime() {
        // Reminder minutes are turned into milliseconds and compared with the time left until the
        // meeting; a reminder that fits leaves everything unchanged.
        long remindTime = orderRoom.getRemindTime() * 60000L;
        long intervalTime = orderRoom.getOrderTime() - System.currentTimeMillis();
        //提醒时间小于等于会议时间（会议正常设置）
        if (remindTime <= intervalTime) {
            return;
        }
        //提醒时间大于会议时间，需要改为不超过会议时间
        if (30 * 60000L < intervalTime) {
            orderRoom.setRemindTime(30);
            remindTimeTv.setText(R.string.order_phone_remind_before_30_min);
        } else if (15 * 60000L < intervalTime) {
            orderRoom.setRemindTime(15);
            remindTimeTv.setText(R.string.remind_before_15min);
        } else if (10 * 60000L < intervalTime) {
            orderRoom.setRemindTime(10);
            remindTimeTv.setText(R.string.remind_before_10min);
        } else if (5 * 60000L < intervalTime) {
            orderRoom.setRemindTime(5);
            remindTimeTv.setText(R.string.remind_before_5min);
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Checks run in order and stop at the first failure with a toast: start time, then
        // members, then title. A blank title is not an error; it is replaced with the same default
        // text that refreshViews shows as the hint.
        long startTime = orderRoom.getOrderTime();
        if (TimeUtils.isBeforeLoginTime(startTime - 5 * 60000L)) {
            showToast(getString(R.string.order_phone_order_time_check));
            return;
        }

        if (CollectionUtils.isEmpty(orderRoom.getMemberList())) {
            showToast(getString(R.string.order_phone_members_check));
            return;
        }

        if (StringUtils.isBlank(orderRoom.getTitle())) {
            orderRoom.setTitle(getString(R.string.order_phone_somes_meet, LoginDataManager.getInstance().getUserId()));
        }

        // Type 1 goes to the presenter's create, answered by onRoomCreated; type 2 goes to end,
        // answered by onRoomEnded.
        if (type == 1) {
            // Only new meetings check the reminder moment against the login time. Example: a 10:00
            // start with a 15-minute reminder checks 09:45.
            long createTime = startTime - orderRoom.getRemindTime() * 60000L;
            if (TimeUtils.isBeforeLoginTime(createTime)) {
                showToast(getString(R.string.order_phone_remind_time_check));
                return;
            }
            ((CreateRoomPresenter) mPresenter).create(orderRoom);
        } else if (type == 2) {
            ((CreateRoomPresenter) mPresenter).end(orderRoom);
        }
    }

    private void refreshViews() {
        // A null room hides both the form and the confirm button; both init methods set a room, so
        // this only guards.
        if (orderRoom == null) {
            scrollView.setVisibility(View.GONE);
            confirmTv.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        confirmTv.setVisibility(View.VISIBLE);

        List<VideoUserVO> members = orderRoom.getMemberList();
        // A null list counts as 0, and the shown count adds one, so three listed members display
        // as 4.
        int memberCount = CollectionUtils.isEmpty(members) ? 0 : members.size();
        memberStatueTv.setText(getString(R.string.video_room_member_limit, memberCount + 1));
        memberAdapter.updateMembers(members);

        // The hint is the same default title that submit falls back to when the subject is blank.
        subjectEt.setHint(getString(R.string.order_phone_somes_meet, LoginDataManager.getInstance().getUserId()));
        // An empty title leaves the field untouched so the hint shows; setting text runs the
        // 20-character watcher, which stores the title again.
        if (!TextUtils.isEmpty(orderRoom.getTitle())) {
            subjectEt.setText(orderRoom.getTitle());
        }

        // Without an order time, the label keeps whatever it showed.
        if (orderRoom.getOrderTime() > 0) {
            orderTimeTv.setText(DateUtils.formatTime(orderRoom.getOrderTime()));
        }

        // The reminder label is built from the stored minutes, so it always shows a number even
        // when the value is 0.
        remindTimeTv.setText(getString(R.string.remind_before_xmin, orderRoom.getRemindTime()));

        videoOpenSbtn.setCheckedImmediately(orderRoom.getIsOpenVideo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled selector, leaves the members as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10000:
                @SuppressWarnings("unchecked")
                List<UserVo> userList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (orderRoom.getMemberList() == null) {
                    orderRoom.setMemberList(new ArrayList<>());
                }
                // The selection replaces the list instead of adding to it, so members left out of
                // the new selection are dropped.
                orderRoom.getMemberList().clear();
                if (userList != null) {
                    for (UserVo user : userList) {
                        //不能添加自己
                        if (LoginDataManager.getInstance().getPhone().equals(user.mobile)) {
                            continue;
                        }
                        VideoUserVO member = new VideoUserVO();
                        member.setName(user.name);
                        member.setUid(String.valueOf(user.uid));
                        //重新添加的成员，要将原数据带入
                        if (type == 2 && originalRoom != null
                                && !CollectionUtils.isEmpty(originalRoom.getMemberList())
                                && originalRoom.getMemberList().contains(member)) {
                            int index = originalRoom.getMemberList().indexOf(member);
                            member = originalRoom.getMemberList().get(index).clone();
                        } else {
                            member.setName(user.name);
                            member.setUid(String.valueOf(user.uid));
                        }
                        orderRoom.getMemberList().add(member);
                    }
                }
                refreshViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        CharSequence tips;
        Runnable positiveCallBack;
        // Edit mode always asks before leaving. Create mode leaves at once when no member was
        // added, and otherwise asks. The confirmation's positive action just finishes.
        if (type == 2) {
            tips = this.getText(R.string.video_edit_give_up);
            positiveCallBack = () -> finish();
        } else {
            if (CollectionUtils.isEmpty(orderRoom.getMemberList())) {
                finish();
                return;
            }

            tips = this.getText(R.string.video_create_give_up);
            positiveCallBack = () -> finish();
        }

        DialogUtils.showTextDialogWithCallback(this, tips, positiveCallBack);
    }

    /********************************************    NET RESULT    ********************************************/

    @Override
    public void onRoomCreated() {
        // Meeting list screens are told to reload, then this screen closes.
        EventBus.getDefault().post(new VideoMeetListUpdateEvent());
        showToast(getString(R.string.order_phone_create_success));
        finish();
    }

    @Override
    public void onRoomEnded() {
        // Sends the same list update as creation, and also returns the edited room to the caller
        // that used startForEdit.
        EventBus.getDefault().post(new VideoMeetListUpdateEvent());
        showToast(getString(com.belrebex.base.R.string.edit_successful));
        Intent intent = new Intent();
        intent.putExtra("edit_orderRoomInfoVO", orderRoom);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
