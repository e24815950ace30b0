/*
 * Creates a new team reminder or edits an existing one, as chosen by the "type" extra that every
 * static starter sets. onCreate reads the reminder, type and fromH5 flag, prepares defaults or an
 * edit snapshot, wires listeners and then fills the views from remindVo. remindVo is the single
 * working copy that every listener writes into. Member and repeat choices return through
 * onActivityResult. Submitting goes to TeamRemindPresenter, whose callbacks onDeleteSuccess and
 * onCompleteSuccess set the result and finish. Leaving asks for confirmation when something would
 * be lost, and H5 callers get an isComplete flag on exit and on creation.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.personalnote.RemindFrequencyActivity;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CreateOrEditNewRemindActivity
        extends SwipeBackActivity
        implements TeamRemindActionView {
    /**
     * Request codes for the member picker and the repeat chooser, matched in onActivityResult.
     */
    private static final int REQUEST_SELECT_MEMBERS = 30000;
    private static final int REQUEST_REPEAT_CHOOSE  = 30001;
    /**
     * Values of the "type" extra; any other value, including the 0 default when the extra is
     * missing, makes onCreate finish at once.
     */
    private static final int TYPE_CREATE            = 1;
    private static final int TYPE_EDIT              = 2;
    /**
     * Content over MAX_CONTENT_LENGTH is blocked in submit and gets the caution colour in the
     * counter. The counter itself appears only from MAX_ALERT_LENGTH characters, e.g. at 970 of
     * 1000.
     */
    private static final int MAX_CONTENT_LENGTH     = 1000;
    private static final int MAX_ALERT_LENGTH       = 970;

    @BindView(R.id.back)
    FontIcon        backFi;
    @BindView(com.happly.link.R.id.title)
    TextView        titleTv;
    @BindView(R.id.right_tv)
    TextView        rightTv;
    @BindView(R.id.content_et)
    SmileEditText   contentEt;
    @BindView(R.id.text_limit_tv)
    TextView        textLimitTv;
    @BindView(R.id.remind_time_layout)
    CommonItemView  remindTimeLayout;
    @BindView(R.id.remind_type_layout)
    NotifyWayItemView remindTypeLayout;
    @BindView(R.id.hide_tv)
    TextView          hideTv;
    @BindView(R.id.repeat_layout)
    CommonItemView    repeatLayout;
    @BindView(R.id.members_layout)
    SelectMemberView  membersLayout;
    @BindView(R.id.show_more_layout)
    LinearLayout      showMoreLayout;
    @BindView(R.id.scroll_view)
    CustomScrollView  scrollView;

    private int            type;
    private TeamRemindVo   remindVo;
    /**
     * Snapshot taken at edit start; onActivityResult uses it to carry over details of members
     * already on the reminder.
     */
    private TeamRemindVo   originalRemindVo;
    private boolean        fromH5;
    /**
     * Whether the repeat and members section is shown; edit mode starts expanded, and create mode
     * expands when hideTv is tapped.
     */
    private boolean        expanded = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Starts creation with no reminder and no result expected; prepareCreate then builds an empty
     * one.
     */
    public static void startCreate(Context context) {
        Intent intent = new Intent(context, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", TYPE_CREATE);
        context.startActivity(intent);
    }

    /**
     * Pre-fills only the remind time and expects a result under requestCode.
     */
    public static void startWithRemindTime(Activity context, long remindTime, int requestCode) {
        TeamRemindVo remindVo = new TeamRemindVo();
        remindVo.setRemindTime(remindTime);
        startRemindForResult(context, remindVo, requestCode);
    }

    public static void startRemind(Activity context, TeamRemindVo remind) {
        Intent intent = new Intent(context, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", TYPE_CREATE);
        intent.putExtra("remindVo", remind);
        context.startActivity(intent);
    }

    public static void startRemindForResult(Activity context, TeamRemindVo remind, int requestCode) {
        Intent intent = new Intent(context, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", TYPE_CREATE);
        intent.putExtra("remindVo", remind);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Still a create, but the fromH5 flag changes what exitWithResult and onDeleteSuccess put in
     * the result.
     */
    public static void startFromH5ForResult(Activity context, TeamRemindVo remind, int requestCode) {
        Intent intent = new Intent(context, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", TYPE_CREATE);
        intent.putExtra("fromH5", true);
        intent.putExtra("remindVo", remind);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Only this starter sets TYPE_EDIT; a null reminder makes prepareEdit close the activity.
     */
    public static void startEditForResult(Activity context, TeamRemindVo remind, int requestCode) {
        Intent intent = new Intent(context, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", TYPE_EDIT);
        intent.putExtra("remindVo", remind);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * submit and the success callbacks cast getPresenter() to TeamRemindPresenter, so this factory
     * must keep returning one.
     */
    public TeamRemindPresenter newPresenter() {
        return new TeamRemindPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three extras are read before the switch, because prepareCreate may replace a null
        // remindVo and prepareEdit checks it.
        remindVo = (TeamRemindVo) getIntent().getSerializableExtra("remindVo");
        type = getIntent().getIntExtra("type", 0);
        fromH5 = getIntent().getBooleanExtra("fromH5", false);

        rightTv.setText(com.belrebex.base.R.string.complete);

        switch (type) {
            case TYPE_CREATE:
                prepareCreate();
                break;
            case TYPE_EDIT:
                prepareEdit();
                // prepareEdit has already called finish for a null reminder; returning here keeps
                // bindListeners and refreshViews from dereferencing it.
                if (remindVo == null) {
                    return;
                }
                break;
            default:
                // Unknown type: close without binding anything.
                finish();
                return;
        }

        bindListeners();

        refreshViews();
    }

    private void prepareCreate() {
        titleTv.setText(R.string.remind_create);
        if (remindVo == null) {
            remindVo = new TeamRemindVo();
        }
        // Every reminder made here is stamped with type 5, whether or not one was passed in.
        remindVo.setType(5);

        // Zero or negative times, such as from a fresh TeamRemindVo, fall back to the current
        // time.
        if (remindVo.getRemindTime() <= 0) {
            remindVo.setRemindTime(DateUtils.currentTime());
        }

        if (remindVo.getFromSource() == 1) {
            // When fromSource is 1, the passed content is wrapped by the label_from_mail format
            // string before it reaches the editor.
            remindVo.setContent(getString(com.belrebex.base.R.string.label_from_mail, remindVo.getContent()));
        }
    }

    private void prepareEdit() {
        titleTv.setText(R.string.remind_edit);
        // Edit mode opens with the extra section visible, so refreshViews fills repeat and members
        // at once.
        expanded = true;
        if (remindVo == null) {
            finish();
            return;
        }
        originalRemindVo = remindVo.clone();
    }

    @Override
    public void onBackPressed() {

        CharSequence message;

        Runnable onOk;

        // Editing always asks before leaving; creating asks only when content or members exist,
        // otherwise it exits straight away.
        if (type == TYPE_EDIT) {
            message = getText(com.belrebex.base.R.string.not_finish_content);
            onOk = () -> exitWithResult();
        } else {
            if (!StringUtils.isBlank(remindVo.getContent())
                    || !CollectionUtils.isEmpty(remindVo.getMembers())) {
                message = getText(R.string.remind_create_give_up);
                onOk = this::exitWithResult;
            } else {
                exitWithResult();
                return;
            }
        }

        DialogUtils.showTextDialogWithCallback(this, message, onOk);
    }

    private void exitWithResult() {
        // H5 callers receive RESULT_OK with isComplete false, unlike the true that onDeleteSuccess
        // sends; other callers get no result set here.
        if (fromH5) {
            Intent intent = new Intent();
            intent.putExtra("isComplete", false);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    private void bindListeners() {

        // Any scroll hides the soft keyboard, as does tapping the complete button.
        scrollView.setOnScrollListener(() -> hideKeyBoard());

        // The back icon goes through the same confirmation logic as the system back key.
        backFi.setOnClickListener(v -> onBackPressed());

        setOnClickListener(rightTv, v -> {
            hideKeyBoard();
            EventTracker.onEvent(AnalyticsEvents.CLICK_COMPLETE_TEAM_REMIND);
            submit();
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
                // The counter string takes the current length and the 1000 limit, e.g. 980 and
                // 1000. spanTwoColors gets the digit count of the length, 3 for 980, then a
                // caution colour when over 1000 or dark otherwise, and gray as the second colour.
                String text = getString(R.string.hint_content_length, s.length(), MAX_CONTENT_LENGTH);
                CharSequence tempString2 = StringUtils
                        .spanTwoColors(text, String.valueOf(s.length()).length(),
                                s.length() > MAX_CONTENT_LENGTH ? getResources().getColor(com.belrebex.base.R.color
                                        .c_caution) : getResources().getColor(R.color.c_dark),
                                getResources().getColor(R.color.c_gray4));
                textLimitTv.setText(tempString2);

                // Hidden below 970 characters and shown from 970 up, whether or not the limit is
                // exceeded.
                if (s.length() < MAX_ALERT_LENGTH) {
                    textLimitTv.setVisibility(View.GONE);
                } else {
                    textLimitTv.setVisibility(View.VISIBLE);
                }

                // Each change writes through to remindVo. Because bindListeners runs before
                // refreshViews, the setText calls there also pass through this watcher.
                remindVo.setContent(s.toString());
            }
        });

        setOnClickListener(remindTimeLayout, v -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, time -> {
                // The label shows the picker's own string while remindVo stores the parsed
                // timestamp; the repeat text is redrawn after each pick.
                long remindTime = DateUtils.parseTime(time);
                remindVo.setRemindTime(remindTime);
                remindTimeLayout.setContent(time);
                updateRepeatText();
            });
            timePickerDialog.show();
            timePickerDialog.setTime(remindVo.getRemindTime());
        });

        remindTypeLayout.setCallbacks(isChecked -> {
            // Message reminding is stored as remindType 1 or 0, and voice reminding as a boolean.
            remindVo.setRemindType(isChecked ? 1 : 0);
            return true;
        }, isChecked -> {
            remindVo.setIsVoiceRemind(isChecked);
            return true;
        });

        setOnClickListener(hideTv, v -> {
            // Expanding is one-way; nothing on this screen collapses the section again.
            expanded = true;
            refreshViews();
        });

        // The repeat chooser is seeded with the current frequency and interval, and its answer
        // returns under REQUEST_REPEAT_CHOOSE.
        setOnClickListener(repeatLayout, v -> RemindFrequencyActivity.start(this, remindVo.getFrequencyType(),
                remindVo.getDayInterval(), REQUEST_REPEAT_CHOOSE));

        setOnClickListener(membersLayout, v -> {
            // With members already chosen, the receiver picker opens with them pre-selected;
            // otherwise the plain person picker opens. Both report under REQUEST_SELECT_MEMBERS.
            if (CollectionUtils.isNotEmpty(membersLayout.getSelectMember())) {
                SelectReceiverActivity.startCommonActivityForResult(this, 1, 2000, 1
                        , 177, membersLayout.getSelectMember(), REQUEST_SELECT_MEMBERS);
            } else {
                SelectPersonActivity.startCommonActivityForResult(this, 1, 2000, 1
                        , 177, REQUEST_SELECT_MEMBERS);
            }

        });
    }

    private void submit() {
        // Checks run in order: blank content, then length over 1000. Either one shows a toast and
        // leaves the screen open.
        if (StringUtils.isBlank(remindVo.getContent())) {
            showToast(getString(R.string.remind_content_check));
            return;
        }

        if (remindVo.getContent().length() > MAX_CONTENT_LENGTH) {
            showToast(getString(R.string.meet_invite_content_exceed, MAX_CONTENT_LENGTH));
            return;
        }

        // Creation is sent through the presenter's deleteRemind, and its success arrives in
        // onDeleteSuccess.
        if (type == TYPE_CREATE) {
            ((TeamRemindPresenter) getPresenter()).deleteRemind(remindVo);
        } else {
            // When isBeforeLoginTime holds for the remind time, the edit is dropped: a toast shows
            // and the screen closes without a result.
            if (DateFormatter.isBeforeLoginTime(Long.valueOf(remindVo.getRemindTime()))) {
                showToast(getString(R.string.remind_edit_overdue));
                finish();
                return;
            }
            // Edits need confirmation; completeRemind runs from the dialog callback, and success
            // arrives in onCompleteSuccess.
            DialogUtils.showTextDialogWithCallback(this,
                    getText(com.belrebex.base.R.string.dialog_confirm_edit_remind),
                    () -> ((TeamRemindPresenter) getPresenter()).completeRemind(remindVo));
        }
    }


    private void refreshViews() {
        // Non-empty content is rendered through EmojiTextUtils and the cursor moved to the end;
        // empty content clears the field.
        if (!TextUtils.isEmpty(remindVo.getContent())) {
            contentEt.setText(EmojiTextUtils.buildEmojiText(this, remindVo.getContent()));
            contentEt.setSelection(remindVo.getContent().length());
        } else {
            contentEt.setText("");
        }
        remindTimeLayout.setContent(DateUtils.formatTime(remindVo.getRemindTime()));
        remindTypeLayout.setChecked(remindVo.isMsgRemind(), remindVo.getIsVoiceRemind());

        // While collapsed, repeat and members are hidden and not refreshed until hideTv is tapped.
        if (expanded) {
            showMoreLayout.setVisibility(View.VISIBLE);
            hideTv.setVisibility(View.GONE);
            updateRepeatText();

            membersLayout.setMemberAbles(remindVo.getMembers());
        } else {
            showMoreLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateRepeatText() {
        String value = null;
        // Codes 1 to 6 each pick a label, and 6 also formats the day interval into
        // memo_day_interval, e.g. an interval of 3. Any other code, including 0, shows the
        // never-repeat label.
        switch (remindVo.getFrequencyType()) {
            case 1:
                value = getString(R.string.memo_repeat_everyday);
                repeatLayout.setData(getString(R.string.memo_repeat), value);
                break;
            case 2:
                value = getString(R.string.memo_repeat_everyweek);
                repeatLayout.setData(getString(R.string.memo_repeat), value);
                break;
            case 3:
                value = getString(R.string.memo_repeat_everymonth);
                repeatLayout.setData(getString(R.string.memo_repeat), value);
                break;
            case 4:
                value = getString(R.string.memo_each_weekday);
                repeatLayout.setData(getString(R.string.memo_repeat), value);
                break;
            case 5:
                value = getString(R.string.memo_repeat_everyyear);
                repeatLayout.setData(getString(R.string.memo_repeat), value);
                break;
            case 6:
                value = getString(R.string.memo_day_interval, remindVo.getDayInterval());
                repeatLayout.setData(getString(R.string.memo_repeat), value);
                break;
            default:
                repeatLayout.setData(getString(R.string.memo_repeat), getString(R.string.memo_never_repeat));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers or missing data leave the reminder untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_SELECT_MEMBERS:
                List<UserVo> list = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");

                // The member list is rebuilt from scratch on every pick, so members dropped in the
                // picker disappear.
                if (remindVo.getMembers() == null) {
                    remindVo.setMembers(new ArrayList<>());
                }
                remindVo.getMembers().clear();

                if (!CollectionUtils.isEmpty(list)) {
                    for (UserVo userVo : list) {
                        // skip the current user
                        if (String.valueOf(userVo.uid).equals(LoginDataManager.getInstance().getUid())) {
                            continue;
                        }
                        TeamRemindMemberVo remindMemberVo = new TeamRemindMemberVo();
                        remindMemberVo.setUid(String.valueOf(userVo.uid));
                        String reply = null;
                        // In edit mode, a member already on the original reminder keeps its name,
                        // flags, status, reply time and reply. contains and indexOf use
                        // TeamRemindMemberVo's equals on an object with only its uid set.
                        if (type == TYPE_EDIT && originalRemindVo != null && !CollectionUtils.isEmpty(originalRemindVo.getMembers()) && originalRemindVo
                                .getMembers().contains(remindMemberVo)) {
                            int index = originalRemindVo.getMembers().indexOf(remindMemberVo);
                            TeamRemindMemberVo originalMember = originalRemindVo.getMembers().get(index);
                            remindMemberVo.setName(originalMember.getName());
                            remindMemberVo.setRemind(originalMember.isRemind());
                            remindMemberVo.setDelete(originalMember.isDelete());
                            remindMemberVo.setStatus(originalMember.getStatus());
                            remindMemberVo.setBindingMail(originalMember.isBindingMail());
                            remindMemberVo.setGmtReply(originalMember.getGmtReply());
                            reply = originalMember.getReply();
                        } else {
                            // New members start with remind on, not deleted, status 0, no mail
                            // binding and reply time 0.
                            remindMemberVo.setName(userVo.name);
                            remindMemberVo.setRemind(true);
                            remindMemberVo.setDelete(false);
                            remindMemberVo.setStatus(0);
                            remindMemberVo.setBindingMail(false);
                            remindMemberVo.setGmtReply(0);
                        }
                        // reply stays null for new members and is copied for kept ones.
                        remindMemberVo.setReply(reply);
                        remindVo.getMembers().add(remindMemberVo);
                    }
                }
                // membersLayout gets the picker's full list, which can include the current user,
                // whereas remindVo's members skip them.
                membersLayout.setSelectMember((ArrayList<UserVo>) list);
                break;
            case REQUEST_REPEAT_CHOOSE:
                // Missing extras default to 0, which updateRepeatText shows as never repeat.
                int frequencyType = data.getIntExtra("frequencyType", 0);
                int dayInterval = data.getIntExtra("dayInterval", 0);
                remindVo.setFrequencyType(frequencyType);
                remindVo.setDayInterval(dayInterval);

                updateRepeatText();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteSuccess() {
        showToast(getString(com.belrebex.base.R.string.create_successful));
        Intent intent = new Intent();
        if (fromH5) {
            intent.putExtra("isComplete", true);
        } else {
            intent.putExtra("createTime", remindVo.getRemindTime());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCompleteSuccess() {
        showToast(getString(com.belrebex.base.R.string.edit_successful));
        Intent intent = new Intent();
        ExtraObjectRegistry.putToIntent(intent, "edit_remindVo", remindVo);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_create_new_remind;
    }
}
