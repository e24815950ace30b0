/*
 * Lets the user create or edit one meeting invitation, held in `meetInvite`, which every picker,
 * toggle and result handler writes into directly. The static starters put a mode in the "type"
 * extra, plus an invite or a room booking. `onCreate` prepares the invite for that mode, binds
 * listeners and calls `refreshViews`, which redraws every section from the invite. Choices made on
 * other screens come back through `onActivityResult`, which updates the invite and the affected
 * rows. `submit` validates the invite and passes it to `MeetRemindPresenter` to save or update;
 * the view callbacks `onSignState` and `onSignEnabled` then set the result and close the screen.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.JsonUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.DropMeetInviteEvent;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.widget.FileIcon;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddiskv2.FileTypeConfig;
import com.belrebex.qoffice.biz.clouddiskv2.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.clouddisk.filetype.FileIconHelper;
import com.belrebex.qoffice.biz.clouddisk.filetype.LocalFileUtil;
import com.belrebex.qoffice.biz.im.model.DiskVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.meetingroom.ChooseRoomActivity;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CloudFileNew;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.share.MailShareNavigator;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xutils.common.util.FileUtil;

public class CreateOrEditMeetActivity extends SwipeBackActivity implements MeetSignContract.MeetSignView {

    /**
     * Request codes passed to `startActivityForResult` and matched in `onActivityResult`. The
     * mail-binding request uses the literal 30001 rather than a constant, so any new code has to
     * avoid that value as well as these four.
     */
    private final static int REQUEST_USER = 30000;
    private final static int REQUEST_PHOTO = 10001;
    private final static int REQUEST_DISK = 30002;
    private final static int REQUEST_ROOM = 30003;

    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(R.id.select_person_title_tv)
    TextView selectPersonTitleTv;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;
    @BindView(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(R.id.end_time_title_tv)
    TextView endTimeTitleTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    @BindView(R.id.time_layout)
    RelativeLayout timeLayout;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;
    @BindView(R.id.remind_time_arrow_iv)
    View remindTimeArrowIv;
    @BindView(R.id.remind_time_layout)
    RelativeLayout remindTimeLayout;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;
    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.attach_file_layout)
    LinearLayout attachFileLayout;
    @BindView(R.id.add_attach_tv)
    TextView addAttachTv;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.app_remind_tv)
    TextView appRemindTv;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    /**
     * Reminder-time picker overlay. It stays hidden until the reminder row is tapped, and tapping
     * the content field or the input area hides it again.
     */
    @BindView(com.belrebex.base.R.id.choose_Type)
    ChooseType chooseType;
    @BindView(R.id.mail_sbtn)
    SwitchButton mailSbtn;
    @BindView(R.id.mail_layout)
    RelativeLayout mailLayout;
    @BindView(R.id.back)
    FontIcon backFi;

    private Unbinder unbinder;
    /**
     * Working copy of the invitation. Listeners, dialogs and result handlers all change it in
     * place, and `submit` sends it as it stands. It is null only until one of the init methods
     * runs, or when the screen closes early.
     */
    private MeetInviteVo meetInvite;
    /**
     * Snapshot cloned in edit mode before anything changes. `submit` uses it to block edits of a
     * meeting that already started, `REQUEST_USER` uses it to keep existing members' reply data,
     * and `presenter.update` receives it with the edited copy. It stays null in both create modes.
     */
    private MeetInviteVo originalMeetInvite;
    /**
     * Built on the first tap of the attachment button and reused afterwards, so its option list is
     * fixed at that moment.
     */
    private ListSelectDialog attachOptionsDialog;
    /**
     * Mode read from the "type" extra. It picks the init method, the back-press rule, the
     * leave-dialog text, save versus update in `submit`, and whether `onSignState` returns a begin
     * time.
     */
    private int type;
    private MeetRemindPresenter presenter;
    /**
     * Labels from the reminder string array. `selectRemindOptions` takes its first n entries, so
     * up to seven entries are read when the meeting is more than a day away.
     */
    private String[] remindOptions;

    /**
     * Opens in booked-room mode with only the booking. No invite extra is set, so
     * `initCreateFromRoom` builds a new invite from the booking.
     */
    public static void startFromBookedRoom(Activity activity, MyBookRoomVo vo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditMeetActivity.class);
        intent.putExtra("myBookRoomVo", vo);
        intent.putExtra("type", 3);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends an invite that carries only a begin time. `initCreateMode` then sets the end to two
     * hours later and picks a reminder from the lead time.
     */
    public static void startWithBeginTime(Activity activity, long beginTime, int requestCode) {
        MeetInviteVo meetInviteVo = new MeetInviteVo();
        meetInviteVo.setBeginTime(beginTime);
        startCreate(activity, meetInviteVo, requestCode);
    }

    /**
     * The invite may be null, in which case `initCreateMode` creates one. A begin time of zero or
     * less is treated as unset and replaced by a default.
     */
    public static void startCreate(Activity activity, MeetInviteVo meetInviteVo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditMeetActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("meetInviteVo", meetInviteVo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The invite is required in edit mode; `initEditMode` closes the screen when it is missing.
     */
    public static void startEdit(Activity activity, MeetInviteVo meetInviteVo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditMeetActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("meetInviteVo", meetInviteVo);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The animation theme is applied before `super.onCreate` and `setContentView`, so the
        // window is created with it.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_meetremind);
        unbinder = ButterKnife.bind(this);
        // Registers for `DropMeetInviteEvent`, which closes the screen. `onDestroy` unregisters,
        // and that also runs when `onCreate` finishes early, since this line comes before the mode
        // switch.
        EventBus.getDefault().register(this);
        presenter = new MeetRemindPresenter(this);

        remindOptions = getResources().getStringArray(com.belrebex.base.R.array.remind_array);

        // Each time column gets half the screen width plus 8dp. For example, a screen 1080px wide
        // at density 3 gives 540 + 24 = 564px per column.
        int width = DensityUtils.getScreenWidth(this) / 2 + DensityUtils.dip2px(this, 8.0F);
        startTimeLayout.getLayoutParams().width = width;
        endTimeLayout.getLayoutParams().width = width;

        // May be null here; each init method either creates an invite or closes the screen when it
        // has none.
        meetInvite = (MeetInviteVo) getIntent().getSerializableExtra("meetInviteVo");
        type = getIntent().getIntExtra("type", 0);
        // 1 is create, 2 is edit and 3 is create from a booked room. Any other value, including a
        // missing extra, closes the screen before listeners are bound, as does edit without its
        // invite or a booked room without its booking.
        switch (type) {
            case 1:
                initCreateMode();
                break;
            case 2:
                initEditMode();
                break;
            case 3:
                initCreateFromRoom();
                break;
            default:
                finish();
                return;
        }
        // `finish` does not stop this method. Returning here keeps `bindListeners` and
        // `refreshViews` from reading a null invite or a missing booking.
        if (isFinishing()) {
            return;
        }
        selectPersonTitleTv.setText(R.string.meeting_meet_member);
        bindListeners();
        // `refreshViews` runs after the listeners are attached, so setting the content text
        // triggers the TextWatcher. That fills the length counter and stores the content back into
        // the invite.
        refreshViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //停止播放
        if (recordView.isShown()) {
            if (!StringUtils.isBlank(recordView.getmRecordPath())) {
                recordView.stopPlay();
            }
        }
    }

    private void bindListeners() {
        // Scrolling the form hides the soft keyboard.
        scrollView.setOnScrollListener(() -> hideKeyBoard());
        // Deleting the recording clears all three voice fields. After that, `submit` and
        // `onBackPressed` see no voice and require text instead.
        recordView.setDeleteClickListener(() -> {
            meetInvite.setVoiceUrl(null);
            meetInvite.setVoiceLength(0);
            meetInvite.setVoiceWave(null);
        });
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds the counter text from the current length and the 1000 limit. The digit
                // count of the length is passed to `spanTwoColors`; for example, 1005 characters
                // gives 4 and uses the caution colour, because 1005 is over the limit.
                String hint = getString(R.string.hint_content_length, s.length(), 1000);
                String length = s.length() + "";
                CharSequence charSequence;
                if (s.length() > 1000) {
                    charSequence = StringUtils.spanTwoColors(hint, length.length(), getResources().getColor(com.belrebex.base.R.color.c_caution), getResources().getColor(R.color.c_gray4));
                } else {
                    charSequence = StringUtils.spanTwoColors(hint, length.length(), getResources().getColor(R.color.c_dark), getResources().getColor(R.color.c_gray4));
                }

                textLimitTv.setText(charSequence);
                // The counter appears only from 970 characters, 30 before the limit. Typing past
                // 1000 is not blocked here; `submit` rejects it.
                if (s.length() < 970) {
                    textLimitTv.setVisibility(View.GONE);
                } else {
                    textLimitTv.setVisibility(View.VISIBLE);
                }

                // Every text change, including `setText` from `refreshViews`, is stored
                // immediately, so the invite always matches the field.
                meetInvite.setContent(s.toString());
            }
        });
        // Turning the switch on with no mail account bound starts account binding with request
        // 30001 and leaves `pushMail` unchanged. `onActivityResult` then sets both the switch and
        // the flag from the binding result. Turning it off clears the flag directly.
        mailSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            EventTracker.onEvent(AnalyticsEvents.MEET_MAIL_SWITCH);
            if (isChecked) {
                if (CollectionUtils.isEmpty(MailManager.getInstance().getAccounts())) {
                    //未绑定做绑定逻辑
                    MailShareNavigator.checkMailAccount(this, 30001);
                    return;
                }
                meetInvite.setPushMail(true);
            } else {
                meetInvite.setPushMail(false);
            }
        });

        chooseType.setTitle(getString(com.belrebex.base.R.string.schedule_new_alert_time));
        // Fills the picker from the begin time, so it needs an initialized invite. It runs again
        // whenever the begin time is picked.
        refreshRemindOptions();
        // Maps the chosen label back to minutes by comparing it with each string resource; for
        // example, the 30-minute label stores 30 and the one-day label stores 1440. A label
        // matching none of them changes the shown text but leaves `remindMin` as it was.
        chooseType.setPickerListener(selectedStr -> {
            remindTimeTv.setText(selectedStr);
            if (selectedStr.equals(getString(R.string.remind_at_time))) {
                meetInvite.setRemindMin(0);
            } else if (selectedStr.equals(getString(R.string.remind_before_5min))) {
                meetInvite.setRemindMin(5);
            } else if (selectedStr.equals(getString(R.string.remind_before_10min))) {
                meetInvite.setRemindMin(10);
            } else if (selectedStr.equals(getString(R.string.remind_before_15min))) {
                meetInvite.setRemindMin(15);
            } else if (selectedStr.equals(getString(R.string.remind_before_30min))) {
                meetInvite.setRemindMin(30);
            } else if (selectedStr.equals(getString(R.string.remind_before_60min))) {
                meetInvite.setRemindMin(60);
            } else if (selectedStr.equals(getString(R.string.remind_before_1day))) {
                meetInvite.setRemindMin(1440);
            }
        });

        // `throttleFirst` ignores further taps for 500ms after one is accepted, so a quick double
        // tap opens one picker, not two.
        com.jakewharton.rxbinding2.view.RxView.clicks(startTimeLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(view -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, s -> {
                long time = DateUtils.parseTime(s);
                // A time rejected by `DateFormatter.isBeforeLoginTime` shows a toast and leaves
                // the invite untouched, so the old begin time remains.
                if (DateFormatter.isBeforeLoginTime(time)) {
                    showToast(getString(R.string.begin_time_overdue));
                    return;
                }
                meetInvite.setBeginTime(time);
                // Only a begin after the current end moves the end, to two hours (7,200,000ms)
                // after the new begin. For example, a new begin of 10:00 with the end at 09:30
                // makes the end 12:00, while a begin of 09:00 keeps the 09:30 end.
                if (meetInvite.getBeginTime() > meetInvite.getEndTime()) {
                    meetInvite.setEndTime(time + 2 * 60 * 60 * 1000);
                }
                // The order matters. The option list is first narrowed to what fits before the new
                // begin time, then a reminder that would now fire in the past is lowered, and only
                // then is the whole form redrawn with the final values.
                refreshRemindOptions();
                adjustRemindMin();
                refreshViews();
            });
            timePickerDialog.setOnDismissListener(dialog -> {
                // Restores the normal colours when the picker closes, whether or not a time was
                // chosen; the lines after the listener highlight the column in the brand colour
                // while the picker is open.
                startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                startTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
            });
            startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            startTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
            timePickerDialog.show();
            timePickerDialog.setSelectedTime(meetInvite.getBeginTime());
        });

        com.jakewharton.rxbinding2.view.RxView.clicks(endTimeLayout).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(view -> {
            TimePickerDialog timePickerDialog1 = new TimePickerDialog(this, s -> {
                long time = DateUtils.parseTime(s);
                if (DateFormatter.isBeforeLoginTime(time)) {
                    showToast(getString(R.string.end_time_overdue));
                    return;
                }
                // An end before the begin is rejected with a toast. An end equal to the begin is
                // accepted.
                if (time < meetInvite.getBeginTime()) {
                    showToast(getString(R.string.end_time_smaller));
                    return;
                }
                meetInvite.setEndTime(DateUtils.parseTime(s));
                // The reminder options are not recalculated here, because they depend only on the
                // begin time.
                refreshViews();
            });
            timePickerDialog1.setOnDismissListener(dialog -> {
                endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                endTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
            });
            endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
            endTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
            timePickerDialog1.show();
            timePickerDialog1.setSelectedTime(meetInvite.getEndTime());
        });

    }

    /**
     * Inflates one attachment row. Photos (source 1) show a 35dp thumbnail of their local file,
     * and other sources get an icon chosen from the file name. The delete button removes this
     * exact object from the invite's list and this row from the layout, so both stay in step
     * without a full rebuild.
     */
    private View createAttachmentView(AttachmentVO attachment) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_meet_add_content_attachment, attachFileLayout, false);
        FileIcon fileType = (FileIcon) view.findViewById(R.id.fileType);
        TextView titleTv = (TextView) view.findViewById(com.belrebex.base.R.id.tv_title);
        TextView sizeTv = (TextView) view.findViewById(R.id.tv_size);
        View deleteFi = view.findViewById(R.id.fi_delete);
        if (attachment.getSource() == 1) {
            CoreHelper.loadResizedImage(fileType, Uri.parse("file://" + attachment.getLocalPath()), DensityUtils.dip2px(this, 35.0F), DensityUtils.dip2px(this, 35.0F));
        } else {
            FileTypeConfig.setFileIconByPath(fileType, attachment.getName(), "");
        }
        titleTv.setText(attachment.getName());
        sizeTv.setText(LocalFileUtil.formatSize(attachment.getFileSize()));
        // The debouncing listener ignores rapid repeat taps, so one attachment is not removed
        // twice.
        deleteFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                meetInvite.getAttachments().remove(attachment);
                attachFileLayout.removeView(view);
                updateAddAttachColor();
            }
        });
        return view;
    }

    /**
     * Greys the add button once there are 9 or more attachments. The limit itself is enforced by
     * the click handler and the photo count passed to the selector, not by this colour.
     */
    private void updateAddAttachColor() {
        int count = 0;
        if (!CollectionUtils.isEmpty(meetInvite.getAttachments())) {
            count = meetInvite.getAttachments().size();
        }

        if (count < 9) {
            addAttachTv.setTextColor(getResources().getColor(R.color.c_dark));
        } else {
            addAttachTv.setTextColor(getResources().getColor(R.color.c_gray3));
        }
    }

    /**
     * Rebuilds every row from the list in list order. `onActivityResult` inserts new items at
     * index 0 in both the list and the layout, so incremental updates keep the same order this
     * rebuild produces.
     */
    private void refreshAttachments() {
        updateAddAttachColor();
        attachFileLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(meetInvite.getAttachments())) {
            for (AttachmentVO attachment : meetInvite.getAttachments()) {
                attachFileLayout.addView(createAttachmentView(attachment));
            }
        }
    }

    /**
     * Redraws every section from `meetInvite`. It is called after setup, after a begin or end time
     * is picked, and after a room or address result comes back.
     */
    private void refreshViews() {
        //语音
        if (!TextUtils.isEmpty(meetInvite.getVoiceUrl())) {
            recordView.setData(meetInvite.getVoiceUrl(), meetInvite.getVoiceLength(), meetInvite.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
        } else {
            recordView.setVisibility(View.GONE);
        }
        //文本
        if (!TextUtils.isEmpty(meetInvite.getContent())) {
            contentEt.setText(EmojiTextUtils.parseEmoji(this, meetInvite.getContent()));
            // Moves the cursor to the end of the stored text after each redraw.
            contentEt.setSelection(meetInvite.getContent().length());
        } else {
            contentEt.setText("");
        }
        //附件
        refreshAttachments();
        //地点
        if (!TextUtils.isEmpty(meetInvite.getAddress())) {
            addressTv.setText(EmojiTextUtils.parseEmoji(this, meetInvite.getAddress()));
        } else {
            addressTv.setText("");
        }
        //成员
        refreshMembers();
        //时间
        refreshTimeViews();
        //提醒时间
        switch (meetInvite.getRemindMin()) {
            case 0:
                remindTimeTv.setText(getString(R.string.remind_at_time));
                break;
            case 30:
                remindTimeTv.setText(getString(R.string.remind_before_30min));
                break;
            case 60:
                remindTimeTv.setText(getString(R.string.remind_before_60min));
                break;
            case 1440:
                remindTimeTv.setText(getString(R.string.remind_before_1day));
                break;
            default:
                remindTimeTv.setText(getString(R.string.remind_before_xmin, meetInvite.getRemindMin()));
                break;
        }
        // A remind type of 1 shows the SMS chip as selected; any other value shows it unselected.
        if (meetInvite.getRemindType() == 1) {
            msgRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            msgRemindTv.setTextColor(getResources().getColor(R.color.c_black));
            msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }

        if (meetInvite.getIsVoiceRemind()) {
            phoneRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            phoneRemindTv.setTextColor(getResources().getColor(R.color.c_black));
            phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }
        // Syncs the switch with the stored mail flag, which `initEditMode` has already cleared
        // when no mail account is bound.
        if (meetInvite.isPushMail()) {
            mailSbtn.setChecked(true);
        } else {
            mailSbtn.setChecked(false);
        }
        // The mail row is hidden whenever OpenEnterpriseManager reports no enterprise. The same
        // condition drops the disk option from the attachment dialog.
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            mailLayout.setVisibility(View.GONE);
        } else {
            mailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows month and day when both times fall in the same year, and the full date otherwise. For
     * example, 31 December to 1 January of the next year shows the year on both titles. Each title
     * adds the weekday name, and the time rows show hour and minute.
     */
    private void refreshTimeViews() {
        String startTitle;
        String endTitle;
        String startTime;
        String endTime;
        if (DateUtils.isSameYear(meetInvite.getBeginTime(), meetInvite.getEndTime())) {
            startTitle = DateUtils.formatMonthDay(meetInvite.getBeginTime());
            endTitle = DateUtils.formatMonthDay(meetInvite.getEndTime());
        } else {
            startTitle = DateUtils.formatYearMonthDay(meetInvite.getBeginTime());
            endTitle = DateUtils.formatYearMonthDay(meetInvite.getEndTime());
        }

        String startLabel = DateFormatter.getWeekdayName(meetInvite.getBeginTime());
        String endLabel = DateFormatter.getWeekdayName(meetInvite.getEndTime());
        this.startTimeTitleTv.setText(getString(R.string.start_time_label, startTitle + " " + startLabel));
        this.endTimeTitleTv.setText(getString(R.string.end_time_label, endTitle + " " + endLabel));

        startTime = DateUtils.formatHourMinute(meetInvite.getBeginTime());
        endTime = DateUtils.formatHourMinute(meetInvite.getEndTime());
        this.startTimeTv.setText(startTime);
        this.endTimeTv.setText(endTime);
    }

    private void initEditMode() {
        // The title is set before the null check, but a missing invite closes the screen anyway.
        titleTv.setText(getString(R.string.edit_meet_invite));
        if (meetInvite == null) {
            finish();
            return;
        }
        // Cloned before any change, so it keeps the values the meeting was opened with.
        originalMeetInvite = meetInvite.clone();

        //校验邮箱绑定
        if (CollectionUtils.isEmpty(MailManager.getInstance().getAccounts())) {
            // Runs after the clone, so `originalMeetInvite` still holds the stored mail flag while
            // the edited copy is cleared.
            meetInvite.setPushMail(false);
        }
    }

    /**
     * Creates the invite from a room booking. It copies the booking's times and room identifiers,
     * chooses a reminder from the lead time against server time, and resets the SMS reminder.
     */
    private void initCreateFromRoom() {
        titleTv.setText(getString(R.string.create_meet_invite));
        MyBookRoomVo myBookRoomVo = (MyBookRoomVo) getIntent().getSerializableExtra("myBookRoomVo");
        if (myBookRoomVo == null) {
            finish();
            return;
        }
        if (meetInvite == null) {
            meetInvite = new MeetInviteVo();
        }
        //默认使用预定会议的使用时间
        meetInvite.setBeginTime(myBookRoomVo.getBeginTime());
        meetInvite.setEndTime(myBookRoomVo.getEndTime());
        //地点
        meetInvite.setAddress(myBookRoomVo.getRoom().getName());
        // Copying the booking's room id makes `roomAddrId` positive. Later, the address row then
        // opens the room picker, and `submit` applies the three-day room limit while skipping the
        // address-length check.
        meetInvite.setMeetingRoomId(myBookRoomVo.getBid());
        meetInvite.setRoomOrgId(myBookRoomVo.getOrgId());
        meetInvite.setRoomAddrId(myBookRoomVo.getRoomId());
        meetInvite.setRoomName(myBookRoomVo.getRoomName());
        //按距开始的时间设置默认提醒
        long untilBegin = meetInvite.getBeginTime() - LoginDataManager.getInstance().getServerTime();
        if (untilBegin > 15 * 60 * 1000) {
            meetInvite.setRemindMin(15);
        } else if (untilBegin > 10 * 60 * 1000) {
            meetInvite.setRemindMin(10);
        } else if (untilBegin > 5 * 60 * 1000) {
            meetInvite.setRemindMin(5);
        } else {
            meetInvite.setRemindMin(0);
        }
        meetInvite.setRemindType(0);
    }

    private void initCreateMode() {
        titleTv.setText(getString(R.string.create_meet_invite));
        if (meetInvite == null) {
            meetInvite = new MeetInviteVo();
        }
        //默认时长为两个小时
        if (meetInvite.getBeginTime() <= 0) {
            meetInvite.setBeginTime(DateUtils.getDefaultBeginTime());
            meetInvite.setEndTime(meetInvite.getBeginTime() + 2 * 60 * 60 * 1000);
            meetInvite.setRemindMin(15);
        } else {
            // With a preset begin time, the end is always reset to two hours later, so any end
            // time passed in the invite is discarded.
            meetInvite.setEndTime(meetInvite.getBeginTime() + 2 * 60 * 60 * 1000);
            //按距开始的时间设置默认提醒
            long untilBegin = meetInvite.getBeginTime() - LoginDataManager.getInstance().getServerTime();
            if (untilBegin > 15 * 60 * 1000) {
                meetInvite.setRemindMin(15);
            } else if (untilBegin > 10 * 60 * 1000) {
                meetInvite.setRemindMin(10);
            } else if (untilBegin > 5 * 60 * 1000) {
                meetInvite.setRemindMin(5);
            } else {
                meetInvite.setRemindMin(0);
            }

        }
        // Both create modes start with the SMS reminder off; edit mode keeps the stored remind
        // type.
        meetInvite.setRemindType(0);
    }


    /**
     * Counts how many reminder levels fit before the begin time, using the device clock rather
     * than server time. For example, a meeting 45 minutes away is over 30 minutes but not over an
     * hour, giving 5 options: at time, 5, 10, 15 and 30 minutes before.
     */
    private void refreshRemindOptions() {
        long untilBegin = meetInvite.getBeginTime() - System.currentTimeMillis();
        int type;
        //选项数量
        if (untilBegin > 1 * 60 * 60 * 1000 * 24) {
            type = 7;
        } else if (untilBegin > 1 * 60 * 60 * 1000) {
            type = 6;
        } else if (untilBegin > 30 * 60 * 1000) {
            type = 5;
        } else if (untilBegin > 15 * 60 * 1000) {
            type = 4;
        } else if (untilBegin > 10 * 60 * 1000) {
            type = 3;
        } else if (untilBegin > 5 * 60 * 1000) {
            type = 2;
        } else {
            type = 1;
        }
        List<String> options = selectRemindOptions(type);
        chooseType.setData(options);
    }

    /**
     * Lowers the reminder only when it would fire before now. It picks the largest level strictly
     * shorter than the lead time and writes both the minutes and the label. For example, a
     * 60-minute reminder with the meeting 40 minutes away becomes 30 minutes.
     */
    private void adjustRemindMin() {
        // Multiplying by 1000L makes the product a long; 1440 minutes gives 86,400,000ms.
        long remindTime = meetInvite.getRemindMin() * 60 * 1000L;
        long untilBegin = meetInvite.getBeginTime() - System.currentTimeMillis();
        //提醒时间未早于当前时间则不调整
        if (remindTime <= untilBegin) {
            return;
        }
        if (1 * 60 * 60 * 1000 * 24 < untilBegin) {
            meetInvite.setRemindMin(1440);
            remindTimeTv.setText(getString(R.string.remind_before_1day));
        } else if (1 * 60 * 60 * 1000 < untilBegin) {
            meetInvite.setRemindMin(60);
            remindTimeTv.setText(getString(R.string.remind_before_60min));
        } else if (30 * 60 * 1000 < untilBegin) {
            meetInvite.setRemindMin(30);
            remindTimeTv.setText(getString(R.string.remind_before_30min));
        } else if (15 * 60 * 1000 < untilBegin) {
            meetInvite.setRemindMin(15);
            remindTimeTv.setText(getString(R.string.remind_before_15min));
        } else if (10 * 60 * 1000 < untilBegin) {
            meetInvite.setRemindMin(10);
            remindTimeTv.setText(getString(R.string.remind_before_10min));
        } else if (5 * 60 * 1000 < untilBegin) {
            meetInvite.setRemindMin(5);
            remindTimeTv.setText(getString(R.string.remind_before_5min));
        } else {
            meetInvite.setRemindMin(0);
            remindTimeTv.setText(getString(R.string.remind_at_time));
        }

    }

    /**
     * @param type 1当前时间,2 5分钟,3 10分钟,4 15分钟, 5 30分钟, 6 60分钟, 7 一天
     * @return 显示的待选提醒时间字符串
     */
    private List<String> selectRemindOptions(int type) {
        // Clamps the level to 1..7, so at least the at-time option is always offered and no more
        // than seven labels are read.
        int n = type;
        if (n < 1) {
            n = 1;
        }
        if (n > 7) {
            n = 7;
        }

        List<String> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(remindOptions[i]);
        }
        return list;
    }

    /**
     * EventBus delivers this on the main thread by the `onEventMainThread` naming convention. Any
     * `DropMeetInviteEvent` closes the screen, whatever invite it refers to.
     */
    public void onEventMainThread(DropMeetInviteEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        // `unbinder` and `presenter` are created before the mode switch in `onCreate`, so they are
        // non-null here even when the screen closed during setup.
        super.onDestroy();
        unbinder.unbind();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Edit mode always asks before leaving. A new invite closes directly only when content,
        // voice and members are all empty; attachments, address and time changes alone do not
        // trigger the dialog.
        if (type == 2) {
            showLeaveDialog();
        } else if (StringUtils.isBlank(meetInvite.getContent())
                && StringUtils.isBlank(meetInvite.getVoiceUrl())
                && CollectionUtils.isEmpty(meetInvite.getMembers())) {
            finish();
        } else {
            //如果填了什么东西，则弹窗
            showLeaveDialog();
        }
    }

    private void showLeaveDialog() {
        TextView contentView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        // The dialog text depends on whether an existing meeting or a new one is being abandoned.
        contentView.setText(getText(type == 2 ? com.belrebex.base.R.string.not_finish_content : com.belrebex.base.R.string.dialog_cancel_create_meet_invite));

        // Confirming the dialog finishes the screen and discards the unsaved changes.
        CommonDialog dialog = new CommonDialog(this, this::finish);
        dialog.setCustomView(contentView);
        dialog.show();
    }

    @Override
    @OnClick({R.id.back,
            R.id.members_layout,
            R.id.address_layout,
            R.id.remind_time_layout,
            R.id.add_attach_tv,
            R.id.msg_remind_tv,
            R.id.phone_remind_tv,
            R.id.app_remind_tv,
            R.id.content_et,
            R.id.right_tv,
            R.id.input_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.members_layout:
                //选择成员
                DensityUtils.hideSoftInput(this, contentEt);
                // With no members, the plain person picker opens. Otherwise the current members
                // are passed as preselected users; each member uid is parsed with `Long.valueOf`,
                // so uids must be numeric strings. Both pickers return under `REQUEST_USER`.
                if (meetInvite.getMembers() == null || meetInvite.getMembers().isEmpty()) {
                    SelectPersonActivity.startCommonActivityForResult(this, 1, 2000, 1, 177, REQUEST_USER);
                } else {
                    ArrayList<UserVo> selected = new ArrayList<>();
                    for (MeetInviteMemberVo item : meetInvite.getMembers()) {
                        UserVo userVo = new UserVo();
                        userVo.uid = Long.valueOf(item.getUid());
                        userVo.name = item.getName();
                        selected.add(userVo);
                    }
                    SelectReceiverActivity.startCommonActivityForResult(this, 1, 2000, 1, 177, selected, REQUEST_USER);
                }
                break;
            case R.id.remind_time_layout:
                // Preselects the label currently shown, so the picker opens on the active
                // reminder.
                chooseType.setSelected(remindTimeTv.getText().toString());
                chooseType.setVisibility(View.VISIBLE);
                break;
            case R.id.add_attach_tv:
                hideKeyBoard();
                // Stops at 9 attachments with a toast, before the dialog is shown.
                if (!CollectionUtils.isEmpty(meetInvite.getAttachments()) && meetInvite.getAttachments().size() >= 9) {
                    ToastUtils.showToastResource(this, R.string.meet_max_attachment);
                } else {
                    if (attachOptionsDialog == null) {
                        ArrayList<String> options = new ArrayList<>();
                        options.add(getString(com.belrebex.base.R.string.mail_att_photo));
                        // The disk option is added only when the badge manager contains app "1"
                        // and an enterprise exists. Without it the dialog has one row, and
                        // position 1 never occurs.
                        if (ManagerRegistry.getInstance().getAppBadgeManager().containsApp("1") && !OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
                            options.add(getString(com.belrebex.base.R.string.my_disk1));
                        }
                        String[] array = options.toArray(new String[options.size()]);
                        attachOptionsDialog = new ListSelectDialog(this, array, (parent, itemView, position, id) -> {
                            switch (position) {
                                case 0:
                                    // Limits photo selection to the remaining room under 9; for
                                    // example, with 6 attachments the selector allows 3 more.
                                    int pictureSelectCount = 9 - (CollectionUtils.isEmpty(meetInvite.getAttachments()) ? 0 : meetInvite.getAttachments().size());
                                    MultiPictureSelectorActivity.startWithType(this, 0, pictureSelectCount, 5, REQUEST_PHOTO);
                                    break;
                                case 1:
                                    // Disk selection opens only once the "firstasyncsuccess"
                                    // preference is true; until then a toast says the disk is
                                    // still being prepared.
                                    if (PrefsManager.getInstance().getBoolean("firstasyncsuccess")) {
                                        DiskSelectDirOrFileActivity.startSelectFile(this, REQUEST_DISK);
                                    } else {
                                        showToast(getResources().getString(com.belrebex.base.R.string.disk_is_preparing));
                                    }
                                    break;
                                default:
                                    break;
                            }

                            // Any choice closes the dialog, including the disk choice when it only
                            // showed the toast.
                            attachOptionsDialog.dismiss();
                        });
                    }
                    // Prevents a second `show()` on a dialog that is already open.
                    if (!attachOptionsDialog.isShowing()) {
                        attachOptionsDialog.show();
                    }
                }
                break;
            case R.id.msg_remind_tv:
                //切换短信提醒
                if (meetInvite.getRemindType() == 1) {
                    meetInvite.setRemindType(0);
                    msgRemindTv.setTextColor(getResources().getColor(R.color.c_black));
                    msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    meetInvite.setRemindType(1);
                    msgRemindTv.setTextColor(getResources().getColor(R.color.c_white));
                    msgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            case R.id.phone_remind_tv:
                //切换语音提醒
                if (meetInvite.getIsVoiceRemind()) {
                    meetInvite.setIsVoiceRemind(false);
                    phoneRemindTv.setTextColor(getResources().getColor(R.color.c_black));
                    phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    meetInvite.setIsVoiceRemind(true);
                    phoneRemindTv.setTextColor(getResources().getColor(R.color.c_white));
                    phoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            case R.id.app_remind_tv:
                // The app reminder chip cannot be toggled; tapping it only shows a hint.
                showToast(getString(R.string.meet_app_remind_hint));
                break;
            case R.id.address_layout:
                EventTracker.onEvent(AnalyticsEvents.MEET_ADDRESS_CLICK);
                // A room id of zero or less means a free-text address, so the picker opens in
                // address mode with the current text. Otherwise a `RoomVo` is rebuilt from the
                // stored room fields and the picker opens on that room. In both cases the current
                // begin and end times are passed.
                if (meetInvite.getRoomAddrId() <= 0) {
                    ChooseRoomActivity.startForAddress(this,
                            LoginDataManager.getInstance().getCurrentOrgId(),
                            meetInvite.getBeginTime(),
                            meetInvite.getEndTime(),
                            meetInvite.getAddress(),
                            REQUEST_ROOM);
                } else {
                    RoomVo roomVo = new RoomVo();
                    roomVo.setRoomId(meetInvite.getRoomAddrId());
                    roomVo.setName(meetInvite.getRoomName());
                    roomVo.setOrgId(meetInvite.getRoomOrgId());
                    ChooseRoomActivity.startForRoom(this,
                            LoginDataManager.getInstance().getCurrentOrgId(),
                            meetInvite.getBeginTime(),
                            meetInvite.getEndTime(),
                            new RoomChoiceVo(3, roomVo),
                            REQUEST_ROOM);
                }
                break;
            case R.id.content_et:
            case R.id.input_layout:
                // Tapping the text area dismisses the reminder picker if it is open.
                if (chooseType.isShown()) {
                    chooseType.setVisibility(View.GONE);
                }
                break;
            case R.id.right_tv:
                hideKeyBoard();
                // Hides the keyboard before validation, so toasts and the edit dialog are not
                // covered by it.
                submit();
                break;
        }
    }

    /**
     * Runs the checks in order, and the first failure shows its message as a toast. Only when
     * every check passes does it save (create modes) or ask for confirmation (edit mode) and
     * return without a toast.
     */
    private void submit() {
        //文案或者语音必填
        String msg = null;
        if (StringUtils.isBlank(meetInvite.getContent()) && StringUtils.isBlank(meetInvite.getVoiceUrl())) {
            msg = getString(R.string.meet_content_check);
        } else if (DateFormatter.isBeforeLoginTime(meetInvite.getBeginTime() + 5 * 60 * 1000)) {
            msg = getString(R.string.begin_time_overdue);
        } else if (meetInvite.getEndTime() < meetInvite.getBeginTime()) {
            msg = getString(R.string.end_time_smaller);
        } else if (DateFormatter.isBeforeLoginTime(meetInvite.getBeginTime() - meetInvite.getRemindMin() * 60 * 1000L)) {
            msg = getString(R.string.remind_time_early_now);
        } else if (contentEt.getText().length() > 1000) {
            msg = getString(R.string.meet_invite_content_exceed, 1000);
        } else if (meetInvite.getRoomAddrId() > 0 && DateUtils.getDayDiff(meetInvite.getBeginTime(), meetInvite.getEndTime()) > 3) {
            msg = getString(R.string.meet_room_max_length);
        } else if (meetInvite.getRoomAddrId() > 0 || TextUtils.isEmpty(meetInvite.getAddress()) || meetInvite.getAddress().length() <= 100) {

            if (type == 1 || type == 3) {
                EventTracker.onEvent(AnalyticsEvents.MEET_CREATE);
                presenter.save(meetInvite);
            } else if (type == 2) {
                // Uses the original begin time, not the edited one. Once the stored meeting has
                // started, the screen closes with a toast instead of sending an update.
                if (DateFormatter.isBeforeLoginTime(originalMeetInvite.getBeginTime())) {
                    showToast(getString(R.string.edit_overdue));
                    finish();
                    return;
                }
                showEditConfirmDialog();
            }

            return;
        } else {
            msg = getString(R.string.meet_invite_address_exceed);
        }

        showToast(msg);
    }

    /**
     * The update is sent only when this dialog is confirmed, with both the edited invite and the
     * original snapshot.
     */
    private void showEditConfirmDialog() {
        TextView contentView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        contentView.setText(getText(com.belrebex.base.R.string.dialog_confirm_edit_meet_invite));

        CommonDialog dialog = new CommonDialog(this, () -> presenter.update(meetInvite, originalMeetInvite));
        dialog.setCustomView(contentView);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than `RESULT_OK` skip every case below; the mail-binding request is
        // handled after the switch for every result code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PHOTO:
                    // Photos are matched by file name only against other photos (source 1), so a
                    // disk file with the same name does not block a photo. Each new photo is
                    // inserted at position 0 in both the list and the layout, keeping the two
                    // aligned.
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                    if (bitmapUrls != null && bitmapUrls.length > 0) {
                        if (meetInvite.getAttachments() == null) {
                            meetInvite.setAttachments(new ArrayList<>());
                        }
                        for (String path : bitmapUrls) {
                            String name = FileIconHelper.getFileName(path);
                            //先查找是否相同文件已在附件中
                            boolean exist = false;
                            for (AttachmentVO myFile : meetInvite.getAttachments()) {
                                if (myFile.getSource() == 1 && myFile.getName().equals(name)) {
                                    exist = true;
                                    break;
                                }
                            }

                            if (!exist) {
                                AttachmentVO myFileV2 = new AttachmentVO();
                                myFileV2.setName(name);
                                myFileV2.setFileSize(FileUtil.getFileOrDirSize(new File(path)));
                                // The type is the text after the last dot; for example,
                                // "report.final.jpg" gives "jpg", and a name with no dot yields
                                // the whole name, since -1 + 1 is 0.
                                myFileV2.setFileType(name.substring(name.lastIndexOf(".") + 1));
                                myFileV2.setSource(1);
                                myFileV2.setLocalPath(path);
                                meetInvite.getAttachments().add(0, myFileV2);
                                attachFileLayout.addView(createAttachmentView(myFileV2), 0);
                            }
                        }
                        // Only the button colour is updated here; the new rows were already added
                        // one by one above.
                        updateAddAttachColor();
                    }
                    break;
                case REQUEST_DISK:
                    // A disk result carries the file name separately from its `DiskVo`; results
                    // without a name are ignored.
                    DiskVo diskVo = data.getParcelableExtra("info");
                    String fileName = data.getStringExtra("content");

                    if (fileName != null) {
                        if (meetInvite.getAttachments() == null) {
                            meetInvite.setAttachments(new ArrayList<>());
                        }

                        //先查找是否相同文件已在附件中
                        for (AttachmentVO myFile : meetInvite.getAttachments()) {
                            // A disk file already attached under the same name ends the whole
                            // method at once, adding nothing.
                            if (myFile.getSource() == 2 && myFile.getName().equals(fileName)) {
                                return;
                            }
                        }

                        AttachmentVO myFileV2 = new AttachmentVO();
                        myFileV2.setName(fileName);
                        myFileV2.setFileSize(diskVo.getFileSize());
                        myFileV2.setFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
                        myFileV2.setSource(2);

                        // Stores the disk file's identifiers as JSON in the original URL, so the
                        // attachment can be resolved later without a local path.
                        CloudFileNew origin = new CloudFileNew();
                        origin.setNid(diskVo.getFileId());
                        origin.setUid(diskVo.getUserId());
                        origin.setCode(diskVo.getCode());
                        origin.setOrgId(diskVo.getOrgId());
                        origin.setMd5(diskVo.getMd5());
                        myFileV2.setOriginalUrl(JsonUtils.toJson(origin));
                        meetInvite.getAttachments().add(0, myFileV2);
                        attachFileLayout.addView(createAttachmentView(myFileV2), 0);
                        updateAddAttachColor();
                    }
                    break;
                case REQUEST_USER:
                    // The member list is always rebuilt from the picker's result: existing members
                    // are cleared first, and a null result leaves the meeting with no members.
                    List<UserVo> list = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                    if (meetInvite.getMembers() == null) {
                        meetInvite.setMembers(new ArrayList<>());
                    }
                    meetInvite.getMembers().clear();
                    if (list != null) {
                        for (UserVo userVo : list) {
                            // The current user is left out by comparing uids as strings, so the
                            // organizer never appears as an invitee.
                            if (!("" + userVo.uid).equals(LoginDataManager.getInstance().getUid())) {//去掉自己
                                MeetInviteMemberVo member = new MeetInviteMemberVo();
                                member.setUid(userVo.uid + "");
                                // Matching uses `contains` and `indexOf`, so it depends on the
                                // member class's `equals` accepting a new object that holds only
                                // the uid.
                                if (type == 2 && originalMeetInvite != null && !CollectionUtils.isEmpty(originalMeetInvite.getMembers()) && originalMeetInvite.getMembers().contains(member)) {
                                    //如果是原会议人,则用原会议人的数据
                                    int index = originalMeetInvite.getMembers().indexOf(member);
                                    MeetInviteMemberVo oldMember = originalMeetInvite.getMembers().get(index);
                                    member.setName(oldMember.getName());
                                    member.setRemind(oldMember.isRemind());
                                    member.setDelete(oldMember.isDelete());
                                    member.setStatus(oldMember.getStatus());
                                    member.setBindingMail(oldMember.isBindingMail());
                                    member.setReply(oldMember.getReply());
                                    member.setGmtReply(oldMember.getGmtReply());
                                } else {
                                    //默认成员
                                    member.setName(userVo.name);
                                    member.setRemind(true);
                                    member.setDelete(false);
                                    member.setStatus(0);
                                    member.setBindingMail(false);
                                    member.setReply(null);
                                    member.setGmtReply(0L);
                                }

                                meetInvite.getMembers().add(member);
                            }
                        }
                    }
                    // Only the avatar row is redrawn, not the whole form.
                    refreshMembers();
                    break;
                case REQUEST_ROOM:
                    //地址填写
                    RoomChoiceVo roomChoiceVo = (RoomChoiceVo) data.getSerializableExtra("roomChoiceVo");
                    String address = data.getStringExtra("addressString");
                    // Times from the room picker replace the current ones only when positive; a
                    // missing extra reads as -1 and is ignored.
                    long beginTime = data.getLongExtra("beginTime", -1);
                    long endTime = data.getLongExtra("endTime", -1);
                    if (beginTime > 0) {
                        meetInvite.setBeginTime(beginTime);
                    }
                    if (endTime > 0) {
                        meetInvite.setEndTime(endTime);
                    }
                    RoomVo roomVo;
                    if (roomChoiceVo != null && (roomVo = roomChoiceVo.getRoomVo()) != null) {
                        //选择会议室
                        meetInvite.setAddress(roomVo.getName());
                        meetInvite.setRoomName(roomVo.getName());
                        meetInvite.setRoomAddrId(roomVo.getRoomId());
                        meetInvite.setRoomOrgId(roomVo.getOrgId());
                    } else {
                        //改成地址
                        meetInvite.setAddress(address);
                        meetInvite.setRoomName("");
                        meetInvite.setRoomAddrId(0L);
                        meetInvite.setRoomOrgId(0L);
                    }
                    // A full redraw shows the new times, the address and everything else.
                    refreshViews();
                    break;

            }
        }
        // Handled for every result code. Only a successful binding turns mail on; a cancelled or
        // failed binding turns the switch and the flag off.
        if (requestCode == 30001) {//绑定邮箱
            if (resultCode == RESULT_OK) {
                mailSbtn.setChecked(true);
                meetInvite.setPushMail(true);
            } else {
                mailSbtn.setChecked(false);
                meetInvite.setPushMail(false);
            }
        }
    }

    /**
     * Hides the count and all three avatars, then shows as many avatars as there are members, up
     * to three. With more than three it also shows the total; for example, 5 members show three
     * avatars and a count of 5.
     */
    private void refreshMembers() {
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);
        List<MeetInviteMemberVo> members = meetInvite.getMembers();
        if (!CollectionUtils.isEmpty(members)) {
            addMemberFi.setText(com.belrebex.base.R.string.icon_font_xiayibu);
            switch (members.size()) {
                case 1:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), members.get(1).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), members.get(1).getUid());
                    member3AvatarView.setCurrentOrgNameAvatar(members.get(2).getName(), members.get(2).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    break;
                default:
                    member1AvatarView.setCurrentOrgNameAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setCurrentOrgNameAvatar(members.get(1).getName(), members.get(1).getUid());
                    member3AvatarView.setCurrentOrgNameAvatar(members.get(2).getName(), members.get(2).getUid());
                    membersCountTv.setText(String.format(getString(R.string.task_member_more), members.size()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    membersCountTv.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            addMemberFi.setText(com.belrebex.base.R.string.icon_font_xiayibu);
        }
    }

    /**
     * In both create modes, returns the begin time as "createTime" except in booked-room mode,
     * then closes. When the flag is true it opens `MeetMailUtils` for the meeting; otherwise it
     * shows a success toast.
     */
    @Override
    public void onSignState(boolean b) {

        Intent intent = new Intent();
        if (type != 3) {
            intent.putExtra("createTime", meetInvite.getBeginTime());
        }
        setResult(RESULT_OK, intent);
        finish();
        if (b) {
            MeetMailUtils.open(this, meetInvite.getMeetingId(), meetInvite.getRoomOrgId());
        } else {
            showToast(getString(com.belrebex.base.R.string.create_successful));
        }
    }

    /**
     * Returns the edited invite under "edit_meetInviteVo" and posts an `EventRoom` of type 7
     * before closing. The flag chooses between opening `MeetMailUtils` and the edit-success toast.
     */
    @Override
    public void onSignEnabled(boolean b) {
        Intent intent = new Intent();
        intent.putExtra("edit_meetInviteVo", meetInvite);
        setResult(RESULT_OK, intent);

        EventRoom event = new EventRoom();
        event.type = 7;
        EventBus.getDefault().post(event);

        finish();
        if (b) {
            MeetMailUtils.open(this, meetInvite.getMeetingId(), meetInvite.getRoomOrgId());
        } else {
            showToast(getString(com.belrebex.base.R.string.edit_successful));
        }
    }

    /**
     * The presenter reports errors and loading state through these three methods, which use the
     * activity's toast and progress dialog.
     */
    @Override
    public void showError(String msg) {
        this.showToast(msg);
    }

    @Override
    public void showLoading() {
        this.showProgressDialog();
    }

    @Override
    public void hideLoading() {
        this.hideProgressDialog();
    }
}
