/*
 * Runs a screen for creating or editing a team reminder, with text or voice content, members, a
 * timed send and remind options. The static launchers put a mode (1 create, 2 edit) and a
 * TeamRemindVo into the intent. onCreate reads them, prepares the object for that mode, attaches
 * listeners and renders it. Every listener and picker result writes straight into the shared
 * teamRemind object, so the views and that object stay in step. submitRemind validates the object
 * and hands it to TeamRemindPresenter, which answers through the View callbacks at the end of the
 * class; those callbacks set the activity result and finish.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @desc 新建或编辑团队提醒
 */
public class CreateOrEditTeamRemindActivity extends SwipeBackActivity implements TeamRemindContract.View {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.from_icon_view)
    SimpleDraweeView fromIconView;
    @BindView(R.id.from_title_tv)
    TextView fromTitleTv;
    @BindView(R.id.from_content_tv)
    FontIcon fromContentTv;
    @BindView(R.id.from_layout)
    RelativeLayout fromLayout;
    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;
    @BindView(R.id.timing_send_sbtn)
    SwitchButton timingSendSbtn;
    @BindView(R.id.timing_send_layout)
    RelativeLayout timingSendLayout;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.send_time_arrow_iv)
    FontIcon sendTimeArrowIv;
    @BindView(R.id.send_time_layout)
    RelativeLayout sendTimeLayout;
    @BindView(R.id.team_msg_remind_tv)
    TextView teamMsgRemindTv;
    @BindView(R.id.team_app_remind_tv)
    TextView teamAppRemindTv;
    @BindView(R.id.team_phone_remind_tv)
    TextView teamPhoneRemindTv;
    @BindView(R.id.team_part_layout)
    LinearLayout teamPartLayout;
    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;
    @BindView(R.id.text_input_layout)
    LinearLayout textInputLayout;

    private Unbinder unbinder;

    private TeamRemindPresenter presenter;

    /**
     * The working copy that every listener, picker result and submit step reads and writes;
     * showRemindDetails renders the screen from it.
     */
    private TeamRemindVo teamRemind;

    /**
     * Created on the first tap of the send-time row and reused after that, so its callback keeps
     * writing into the same teamRemind.
     */
    private TimePickerDialog sendTimePicker;

    /**
     * Read from the "typeMode" extra: 1 means create, 2 means edit, and any other value closes the
     * screen in onCreate.
     */
    private int mode;
    /**
     * A snapshot cloned in edit mode only. It drives the cancel-timing toast, keeps the stored
     * data of members who were already present, and is passed to presenter.update next to the
     * edited copy.
     */
    private TeamRemindVo originalRemind;

    /**
     * Opens create mode without waiting for a result; a prefilled VO can carry content and a
     * source, and a null VO is replaced by an empty one in initCreateMode.
     */
    public static void launch(Context context, TeamRemindVo teamRemindVo) {
        Intent intent = new Intent(context, CreateOrEditTeamRemindActivity.class);
        intent.putExtra("typeMode", 1);
        intent.putExtra("teamRemindVo", teamRemindVo);

        context.startActivity(intent);
    }

    /**
     * Opens create mode for a result, starting from a new empty TeamRemindVo.
     */
    public static void startCreateForResult(Activity activity, long orgId, int requestCode) {
        TeamRemindVo remindVo = new TeamRemindVo();
        startForResult(activity, remindVo, requestCode);
    }

    public static void startForResult(Activity activity, TeamRemindVo teamRemindVo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditTeamRemindActivity.class);
        intent.putExtra("typeMode", 1);
        intent.putExtra("teamRemindVo", teamRemindVo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens edit mode (2) for a result; if the VO is null, initEditMode closes the screen at once.
     */
    public static void startEditForResult(Activity activity, TeamRemindVo teamRemindVo, int requestCode) {
        Intent intent = new Intent(activity, CreateOrEditTeamRemindActivity.class);
        intent.putExtra("typeMode", 2);
        intent.putExtra("teamRemindVo", teamRemindVo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_teamremind);
        // Must run before initCreateMode or initEditMode, because both write to the bound titleTv
        // and contentEt.
        unbinder = ButterKnife.bind(this);
        presenter = new TeamRemindPresenter(this);

        teamRemind = (TeamRemindVo) getIntent().getSerializableExtra("teamRemindVo");
        mode = getIntent().getIntExtra("typeMode", 0);
        switch (mode) {
            case 1:
                initCreateMode();
                break;
            case 2:
                initEditMode();
                break;
            default:
                finish();
                break;
        }
        // initEditMode or the default branch may have called finish() with a null or unusable
        // teamRemind; returning here keeps setListeners and showRemindDetails from touching it.
        if (isFinishing()) {
            return;
        }
        // Listeners are attached before the first render, so the setChecked and setText calls in
        // showRemindDetails go through them and write the same values back into teamRemind.
        setListeners();
        showRemindDetails();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops voice playback when the screen leaves the foreground, but only when the record
        // view is visible and holds a record path.
        if (recordView.isShown() && !StringUtils.isBlank(recordView.getmRecordPath())) {
            recordView.stopPlay();
        }
    }

    private void initEditMode() {
        if (teamRemind == null) {
            finish();
            return;
        }
        titleTv.setText(getString(R.string.edit_team_remind));
        contentEt.setHint(R.string.edit_team_remind);
        // The clone is taken before the push-mail override below, so originalRemind keeps the
        // incoming pushMail value even if teamRemind has it turned off.
        originalRemind = teamRemind.clone();

        // With no mail account in MailManager, push-by-mail is switched off on the working copy.
        if (CollectionUtils.isEmpty(MailManager.getInstance().getAccounts())) {
            teamRemind.setPushMail(false);
        }
    }

    private void initCreateMode() {
        titleTv.setText(R.string.create_team_remind);
        contentEt.setHint(R.string.create_team_remind_hint);
        if (teamRemind == null) {
            teamRemind = new TeamRemindVo();
        }
        // Create mode sets type 2, no timed send, remind time 0 and remind type 0, whatever values
        // the caller's VO carried.
        teamRemind.setType(2);
        teamRemind.setIsTimingSend(false);
        teamRemind.setRemindTime(0);
        teamRemind.setRemindType(0);

        // 来源为邮件时在内容前加上来源标记
        if (teamRemind.getFromSource() == 1) {
            // Source 1 wraps the existing content in the label_from_mail string, with that content
            // passed as the format argument.
            teamRemind.setContent(getString(com.belrebex.base.R.string.label_from_mail, teamRemind.getContent()));
        }
    }

    /**
     * Renders the whole of teamRemind into the views. It runs once at startup and again after
     * showError, so a failed request leaves the screen matching the object.
     */
    private void showRemindDetails() {
        if (!TextUtils.isEmpty(teamRemind.getVoiceUrl())) {
            recordView.setRecord(teamRemind.getVoiceUrl(),
                    teamRemind.getVoiceLength(), teamRemind.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
        } else {
            recordView.setVisibility(View.GONE);
        }

        // The cursor goes to the end using the length of the raw content string.
        if (!TextUtils.isEmpty(teamRemind.getContent())) {
            contentEt.setText(EmojiTextUtils.toSmileText(this, teamRemind.getContent()));
            contentEt.setSelection(teamRemind.getContent().length());
        }

        try {
            // A source card is shown only for source 5 with a non-empty extra. That extra must be
            // JSON holding "iconurl", "title" and "subtitle"; JSONObject.getString throws when a
            // key is missing, and the catch below then hides the card instead of failing.
            if (teamRemind.getFromSource() == 5
                    && !TextUtils.isEmpty(teamRemind.getExtra())) {
                fromLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(teamRemind.getExtra());
                String iconUrl = jsonObject.getString("iconurl");
                String title = jsonObject.getString("title");
                String content = jsonObject.getString("subtitle");
                fromIconView.setImageURI(iconUrl);
                fromTitleTv.setText(title);
                fromContentTv.setText(content);
            } else {
                fromLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fromLayout.setVisibility(View.GONE);
        }

        //团队类型的提醒
        refreshMembers();
        teamPartLayout.setVisibility(View.VISIBLE);
        // Remind type 1 shows the message-remind chip as selected (white text on background 3),
        // and any other value shows it unselected; onClick uses the same styling when it toggles
        // the chip.
        if (teamRemind.getRemindType() == 1) {
            teamMsgRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            teamMsgRemindTv.setTextColor(getResources().getColor(R.color.c_black));
            teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }
        if (teamRemind.getIsVoiceRemind()) {
            teamPhoneRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            teamPhoneRemindTv.setTextColor(getResources().getColor(R.color.c_black));
            teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }

        if (teamRemind.getIsTimingSend()) {
            timingSendSbtn.setChecked(true);
            sendTimeLayout.setVisibility(View.VISIBLE);
            // A send time of zero or less shows an empty field, which submitRemind later rejects
            // while timed send is on.
            if (teamRemind.getSendTime() > 0) {
                sendTimeTv.setText(DateUtils.formatDateTime(teamRemind.getSendTime()));
            } else {
                sendTimeTv.setText("");
            }
        } else {
            timingSendSbtn.setChecked(false);
            sendTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides every member view, then shows up to three avatars in list order. For example, with 5
     * members avatars 0 to 2 are filled and the count text is formatted from task_member_more with
     * 5; exactly 3 members shows no count text.
     */
    private void refreshMembers() {
        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);

        List<TeamRemindMemberVo> members = teamRemind.getMembers();
        if (!CollectionUtils.isEmpty(members)) {
            addMemberFi.setText(com.belrebex.base.R.string.icon_font_xiayibu);
            switch (members.size()) {
                case 1:
                    member1AvatarView.setAvatar(members.get(0).getName(), members.get(0).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setAvatar(members.get(1).getName(), members.get(1).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setAvatar(members.get(1).getName(), members.get(1).getUid());
                    member3AvatarView.setAvatar(members.get(2).getName(), members.get(2).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    break;
                default:
                    member1AvatarView.setAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setAvatar(members.get(1).getName(), members.get(1).getUid());
                    member3AvatarView.setAvatar(members.get(2).getName(), members.get(2).getUid());
                    membersCountTv.setText(String.format(getString(R.string.task_member_more), members.size()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    membersCountTv.setVisibility(View.VISIBLE);
            }
        } else {
            addMemberFi.setText(com.belrebex.base.R.string.icon_font_xiayibu);
        }
    }

    private void setListeners() {
        // Any scroll of the form hides the soft keyboard.
        scrollView.setOnScrollListener((l, t, oldl, oldt) -> hideKeyBoard());

        // Deleting the recording clears all three voice fields, so submit and back treat the
        // reminder as having no voice.
        recordView.setDeleteClickListener(() -> {
            teamRemind.setVoiceUrl(null);
            teamRemind.setVoiceLength(0);
            teamRemind.setVoiceWave(null);
        });

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps the character counter and teamRemind.content in step with every edit. The hint
            // is formatted with the length and the 1000 limit, and it is passed on together with
            // the digit count of the length (3 for 985, 4 for 1001). Over 1000 characters the
            // caution color is used; below 970 the counter is hidden.
            @Override
            public void afterTextChanged(Editable s) {
                String meeting_content_length = getString(R.string.hint_content_length,
                        s.length(), 1000);

                String contentLen = "" + s.length();
                if (s.length() > 1000) {
                    textLimitTv.setText(StringUtils.spanTwoColors(meeting_content_length, contentLen.length(),
                            getResources().getColor(com.belrebex.base.R.color.c_caution), getResources().getColor(R.color.c_gray4)));
                } else {
                    textLimitTv.setText(StringUtils.spanTwoColors(meeting_content_length, contentLen.length(),
                            getResources().getColor(R.color.c_dark), getResources().getColor(R.color.c_gray4)));
                }

                // 接近字数上限时才显示计数
                if (s.length() < 970) {
                    textLimitTv.setVisibility(View.GONE);
                } else {
                    textLimitTv.setVisibility(View.VISIBLE);
                }

                // Content is stored on every change, so submitRemind and onBackPressed read
                // teamRemind rather than the edit text.
                teamRemind.setContent(s.toString());
            }
        });

        timingSendSbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Held per listener instance, so the cancel-timing toast appears at most once for the
            // life of the screen.
            boolean toastShown = false;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                teamRemind.setIsTimingSend(isChecked);
                sendTimeLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                // The toast fires only in edit mode, when the reminder was originally timed and is
                // now switched off. originalRemind is non-null here because edit mode with a null
                // VO finishes before listeners are set.
                if (!toastShown && mode == 2 && originalRemind.getIsTimingSend() && !teamRemind.getIsTimingSend()) {
                    showToast(getString(R.string.team_remind_cancel_timing_send));
                    toastShown = true;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.detach();
    }

    /**
     * Edit mode always asks before leaving. Create mode leaves silently when there is neither text
     * nor voice, and asks otherwise.
     */
    @Override
    public void onBackPressed() {
        if (mode == 2) {
            showExitDialog();
        } else if (StringUtils.isBlank(teamRemind.getContent()) && StringUtils.isBlank(teamRemind.getVoiceUrl())) {
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Confirming the dialog finishes without saving; the message depends on whether the screen is
     * editing or creating.
     */
    private void showExitDialog() {
        TextView textView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        textView.setText(getText(mode == 2 ? com.belrebex.base.R.string.not_finish_content : com.belrebex.base.R.string.dialog_cancel_create_team_remind));
        CommonDialog dialog = new CommonDialog(this, this::finish);
        dialog.setCustomView(textView);
        dialog.show();
    }

    @Override
    @OnClick({R.id.back, R.id.right_tv, R.id.members_layout, R.id.send_time_layout
            , R.id.team_app_remind_tv, R.id.team_msg_remind_tv, R.id.team_phone_remind_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_tv:
                hideKeyBoard();
                submitRemind();
                break;
            case R.id.members_layout:
                DensityUtils.hideSoftInput(CreateOrEditTeamRemindActivity.this, contentEt);
                // Existing members are turned into UserVo entries so the receiver picker opens
                // with them selected; with no members the plain person picker opens instead. Both
                // use request code 10000, which onActivityResult handles. Member uids must be
                // numeric strings for Long.valueOf.
                if (teamRemind.getMembers() != null && !teamRemind.getMembers().isEmpty()) {
                    ArrayList<UserVo> userList = new ArrayList<>();
                    for (TeamRemindMemberVo memberVo : teamRemind.getMembers()) {
                        UserVo userVo = new UserVo();
                        userVo.uid = Long.valueOf(memberVo.getUid());
                        userVo.name = memberVo.getName();
                        userList.add(userVo);
                    }
                    SelectReceiverActivity.startCommonActivityForResult(this,
                            1, 2000, 1, 0xB1,
                            userList, 10000);
                } else {
                    SelectPersonActivity.startCommonActivityForResult(this,
                            1, 2000, 1, 0xB1,
                            10000);
                }
                break;
            case R.id.send_time_layout:
                if (sendTimePicker == null) {
                    // The chosen text is parsed into milliseconds. A time before the login time,
                    // as judged by DateFormatter.isBeforeLoginTime, is refused with the overdue
                    // toast and leaves sendTime and the label unchanged.
                    sendTimePicker = new TimePickerDialog(this, text -> {
                        long sendTime = DateUtils.parseDateTime(text);
                        if (DateFormatter.isBeforeLoginTime(Long.valueOf(sendTime))) {
                            showToast(getString(R.string.remind_send_time_overdue));
                        } else {
                            teamRemind.setSendTime(sendTime);
                            sendTimeTv.setText(text);
                        }
                    });
                }
                sendTimePicker.show();
                break;
            case R.id.team_app_remind_tv:
                // The app-remind chip only shows a hint and changes no state.
                showToast(getString(R.string.meet_app_remind_hint_2));
                break;
            case R.id.team_msg_remind_tv:
                // Switches remind type between 1 and 0 and restyles the chip to match.
                if (teamRemind.getRemindType() == 1) {
                    teamRemind.setRemindType(0);
                    teamMsgRemindTv.setTextColor(getResources().getColor(R.color.c_black));
                    teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    teamRemind.setRemindType(1);
                    teamMsgRemindTv.setTextColor(getResources().getColor(R.color.c_white));
                    teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            case R.id.team_phone_remind_tv:
                // Switches the voice-remind flag and restyles the phone chip the same way as the
                // message chip.
                if (teamRemind.getIsVoiceRemind()) {
                    teamRemind.setIsVoiceRemind(false);
                    teamPhoneRemindTv.setTextColor(getResources().getColor(R.color.c_black));
                    teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    teamRemind.setIsVoiceRemind(true);
                    teamPhoneRemindTv.setTextColor(getResources().getColor(R.color.c_white));
                    teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Checks run in this order: text or voice must be present; text must be at most 1000
     * characters; at least one member; a timed send needs a positive time that is not before now.
     * For example, timed send with sendTime 0 gets the send-time toast, not the overdue one. An
     * untimed reminder has its send time reset to 0 before it is sent.
     */
    private void submitRemind() {
        if (StringUtils.isBlank(teamRemind.getContent()) && StringUtils.isBlank(teamRemind.getVoiceUrl())) {
            showToast(getString(R.string.team_remind_content_check));
            return;
        }

        if (teamRemind.getContent() != null
                && teamRemind.getContent().length() > 1000) {
            showToast(getString(R.string.meet_invite_content_exceed, 1000));
            return;
        }

        if (CollectionUtils.isEmpty(teamRemind.getMembers())) {
            showToast(getString(R.string.team_remind_memebers_check));
            return;
        }

        if (teamRemind.getIsTimingSend() && teamRemind.getSendTime() <= 0) {
            showToast(getString(R.string.team_remind_send_time_check));
            return;
        }
        if (teamRemind.getIsTimingSend() && teamRemind.getSendTime() < System.currentTimeMillis()) {
            showToast(getString(R.string.remind_send_time_overdue));
            return;
        }
        if (!teamRemind.getIsTimingSend()) {
            teamRemind.setSendTime(0);
        }

        // Create mode goes straight to the presenter and logs an analytics event for type 2 or
        // type 5; edit mode first asks for confirmation.
        if (mode == 1) {
            presenter.create(teamRemind);
            switch (teamRemind.getType()) {
                case 2:
                    EventTracker.onEvent(AnalyticsEvents.createTeamRemind);
                    break;
                case 5:
                    EventTracker.onEvent(AnalyticsEvents.createOtherRemind);
                    break;
                default:
                    break;
            }
        } else if (mode == 2) {
            showEditConfirmDialog();
        }
    }

    private void showEditConfirmDialog() {
        TextView textView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        textView.setText(getString(com.belrebex.base.R.string.dialog_confirm_edit_team_remind));
        // On confirmation the update receives both the edited object and the original snapshot.
        CommonDialog dialog = new CommonDialog(this, () -> presenter.update(teamRemind, originalRemind));
        dialog.setCustomView(textView);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current members untouched.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 10000:
                // Rebuilds the member list from the picker's "userList", skipping the logged-in
                // user by comparing uids as strings; a null list leaves the members empty. In edit
                // mode, a member already in originalRemind (matched by TeamRemindMemberVo equality
                // on an object with only the uid set) keeps its stored name, remind and delete
                // flags, status, mail binding, reply time and reply. A new member gets the picker
                // name, remind on, status 0 and no reply.
                List<UserVo> userList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (teamRemind.getMembers() == null) {
                    teamRemind.setMembers(new ArrayList<>());
                }
                teamRemind.getMembers().clear();
                if (userList != null) {
                    for (UserVo userVo : userList) {
                        // 不把自己加入成员
                        if (("" + userVo.uid).equals(LoginDataManager.getInstance().getUid())) {
                            continue;
                        }
                        TeamRemindMemberVo member = new TeamRemindMemberVo();
                        member.setUid(String.valueOf(userVo.uid));
                        String reply = null;
                        if (mode == 2 && originalRemind != null
                                && !CollectionUtils.isEmpty(originalRemind.getMembers())
                                && originalRemind.getMembers().contains(member)) {
                            int index = originalRemind.getMembers().indexOf(member);
                            TeamRemindMemberVo originMember = originalRemind.getMembers().get(index);
                            member.setName(originMember.getName());
                            member.setRemind(originMember.isRemind());
                            member.setDelete(originMember.isDelete());
                            member.setStatus(originMember.getStatus());
                            member.setBindingMail(originMember.isBindingMail());
                            member.setGmtReply(originMember.getGmtReply());
                            reply = originMember.getReply();
                        } else {
                            member.setName(userVo.name);
                            member.setRemind(true);
                            member.setDelete(false);
                            member.setStatus(0);
                            member.setBindingMail(false);
                            member.setGmtReply(0);
                        }
                        member.setReply(reply);
                        teamRemind.getMembers().add(member);
                    }
                }
                refreshMembers();
                break;
            default:
                break;
        }
    }

    /**
     * On this presenter callback the create-success toast is shown, the send time is returned as
     * "createTime", and the screen closes with RESULT_OK.
     */
    @Override
    public void onMemberDeleted(long memberId) {
        showToast(getString(com.belrebex.base.R.string.create_successful));
        Intent data = new Intent();
        data.putExtra("createTime", teamRemind.getSendTime());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * After a successful save the edited object is returned as "edit_teamRemindVo" and the screen
     * closes with RESULT_OK.
     */
    @Override
    public void onSaved() {
        showToast(getString(com.belrebex.base.R.string.edit_successful));
        Intent data = new Intent();
        data.putExtra("edit_teamRemindVo", teamRemind);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void showError(String errMsg) {
        showToast(errMsg);
        showRemindDetails();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
