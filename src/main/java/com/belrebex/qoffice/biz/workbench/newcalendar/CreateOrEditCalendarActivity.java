/*
 * Lets the user create a calendar entry or edit an existing one. startCreate or
 * startCreateWithBeginTime launches it in create mode (type 1), and startEdit launches it in edit
 * mode (type 2); each passes a CalendarVo as an extra. onCreate picks the mode, then wires the
 * listeners and fills the views from that object. Listeners and the results from the member,
 * remind-time and address pickers (request codes 30000, 30001 and 30002) all write into the one
 * shared calendarVo, and refreshViews redraws the screen from it. submit validates the entry and
 * hands it to CalendarPresenter, whose success callbacks return a result to the caller and close
 * the screen.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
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
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CreateOrEditCalendarActivity extends SwipeBackActivity implements CalendarView {

    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.select_member_view)
    SelectMemberView selectMemberView;

    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;

    @BindView(R.id.content_et)
    SmileEditText contentEt;

    @BindView(R.id.start_and_end_time_layout)
    StartAndEndTimeLayout startAndEndTimeLayout;

    @BindView(R.id.remind_layout)
    CommonItemView remindLayout;//提醒时间

    @BindView(R.id.notify_layout)
    NotifyWayItemView notifyLayout;//通知方式

    @BindView(R.id.hide_tv)
    TextView hideTv;

    @BindView(R.id.location_layout)
    CommonItemView locationLayout;

    @BindView(R.id.more_layout)
    LinearLayout moreLayout;
    @BindView(R.id.desc_et)
    SmileEditText descEt;
    @BindView(R.id.text_input_layout)
    LinearLayout textInputLayout;

    /**
     * Controls whether moreLayout (location, members, description) is shown. Edit mode starts with
     * it true, tapping hideTv sets it true, and nothing shown here sets it back to false.
     */
    private boolean showMore = false;

    /**
     * The working entry that every listener and picker result mutates; refreshViews and submit
     * both read from it.
     */
    private CalendarVo calendarVo;

    /**
     * A clone taken in edit mode. It is used only to carry stored details over for members who
     * were already on the entry when the member list is picked again.
     */
    private CalendarVo originalVo;

    /**
     * 1 means create and 2 means edit, read from the intent; any other value closes the screen in
     * onCreate.
     */
    private int type;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter so the presenter is always a CalendarPresenter, which submit
        // relies on when it casts getPresenter().
        return newPresenter();
    }

    public CalendarPresenter newPresenter() {
        return new CalendarPresenter();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_create_new_calendar;
    }

    /**
     * A time of 0 or less is replaced with the next whole hour by initCreateMode.
     */
    public static void startCreateWithBeginTime(Activity activity, long time, int req) {
        CalendarVo vo = new CalendarVo();
        vo.setBeginTime(time);
        startCreate(activity, vo, req);

    }

    /**
     * vo may be null here; initCreateMode then creates an empty entry.
     */
    public static void startCreate(Activity activity, CalendarVo vo, int req) {
        Intent intent = new Intent(activity, CreateOrEditCalendarActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("calendarVo", vo);
        activity.startActivityForResult(intent, req);
    }

    /**
     * vo must be non-null, otherwise initEditMode finishes the screen straight away.
     */
    public static void startEdit(Activity activity, CalendarVo vo, int req) {
        Intent intent = new Intent(activity, CreateOrEditCalendarActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("calendarVo", vo);
        activity.startActivityForResult(intent, req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendarVo = (CalendarVo) getIntent().getSerializableExtra("calendarVo");
        // A missing type extra gives 0, which reaches the default branch and finishes.
        type = getIntent().getIntExtra("type", 0);

        rightTv.setText(com.belrebex.base.R.string.complete);
        switch (type) {
            case 1:
                initCreateMode();
                break;
            case 2:
                initEditMode();
                break;
            default:
                finish();
                // Returning here skips bindListeners and refreshViews, which would otherwise
                // dereference a calendarVo that may be null.
                return;
        }
        // Edit without its entry has finished the screen too.
        if (isFinishing()) {
            return;
        }

        bindListeners();
        refreshViews();

    }

    private void initCreateMode() {
        titleTv.setText(R.string.calendar_create);
        if (calendarVo == null) {
            calendarVo = new CalendarVo();
        }
        if (calendarVo.getBeginTime() <= 0) {
            calendarVo.setBeginTime(DateUtils.getDefaultBeginTime());
        }
        // The end time is always set to two hours after the begin time (1000*60*60*2 = 7,200,000
        // ms), which overrides any end time passed in; a begin time of 9:00 gives an end time of
        // 11:00. The product fits in an int and is widened to long when added.
        calendarVo.setEndTime(calendarVo.getBeginTime() + 1000 * 60 * 60 * 2);
    }

    private void initEditMode() {
        titleTv.setText(R.string.calendar_edit);
        showMore = true;
        if (calendarVo == null) {
            finish();
            return;
        }
        // The clone is taken before any listener is attached, so originalVo keeps the member
        // details as they were loaded.
        originalVo = calendarVo.clone();
    }

    @Override
    public void onBackPressed() {

        // In edit mode, leaving always asks for confirmation, even when nothing has changed, and
        // the screen closes only on confirm.
        if (type == 2) { //编辑
            DialogUtils.showTextDialogWithCallback(this, getText(com.belrebex.base.R.string.not_finish_content), this::finish);
            return;
        }

        // In create mode the screen closes without asking only when the content is blank and no
        // members are chosen; otherwise a cancel dialog is shown.
        if (StringUtils.isBlank(calendarVo.getContent()) && CollectionUtils.isEmpty(calendarVo.getMembers())) {
            finish();
            return;
        }
        DialogUtils.showTextDialogWithCallback(this, getText(com.belrebex.base.R.string.dialog_cancel_create_calendar), this::finish);
    }

    private void bindListeners() {
        scrollView.setOnScrollListener(this::hideKeyBoard);
        backFi.setOnClickListener(v -> onBackPressed());
        setOnClickListener(rightTv, v -> {
            hideKeyBoard();
            EventTracker.onEvent(AnalyticsEvents.CLICK_CALENDAR_COMPLETE);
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
            public void afterTextChanged(Editable editable) {
                // The counter is built against a limit of 1000 characters. Above 1000 the caution
                // colour is used, otherwise the dark colour. The length of the count digits (for
                // example 3 for "985") is passed so the number can be coloured apart from the rest
                // of the text.
                String wordCountStr = getString(R.string.hint_content_length, editable.length(), 1000);
                String countStr = editable.length() + "";
                CharSequence charSequence = editable.length() > 1000
                        ? StringUtils.spanTwoColors(wordCountStr, countStr.length()
                        , getResources().getColor(com.belrebex.base.R.color.c_caution)
                        , getResources().getColor(R.color.c_gray4))
                        : StringUtils.spanTwoColors(wordCountStr, countStr.length()
                        , getResources().getColor(R.color.c_dark)
                        , getResources().getColor(R.color.c_gray4));
                textLimitTv.setText(charSequence);

                // The counter appears only near the limit: at 969 characters it is hidden, and at
                // 970 it is shown. The text itself is not cut here; the 1000 limit is enforced in
                // submit.
                if (editable.length() < 970) {
                    textLimitTv.setVisibility(View.GONE);
                } else {
                    textLimitTv.setVisibility(View.VISIBLE);
                }

                // Runs on every change, including the setText calls in refreshViews, so calendarVo
                // always holds the field's current text.
                calendarVo.setContent(editable.toString());
            }
        });

        // Returning false rejects the picked range and leaves calendarVo unchanged. The checks run
        // in order: begin time against the login time, end time against the login time, then end
        // before begin. An end time equal to the begin time is accepted.
        startAndEndTimeLayout.setTimeRange(this, calendarVo.getBeginTime(), calendarVo.getEndTime(), (beginTime, endTime) -> {
            if (DateFormatter.isBeforeLoginTime(beginTime)) {
                showToast(getString(R.string.begin_time_overdue));
                return false;
            }
            if (DateFormatter.isBeforeLoginTime(endTime)) {
                showToast(getString(R.string.end_time_overdue));
                return false;
            }
            if (endTime < beginTime) {
                showToast(getString(R.string.end_time_smaller));
                return false;
            }

            calendarVo.setBeginTime(beginTime);
            calendarVo.setEndTime(endTime);
            return true;
        });

        setOnClickListener(remindLayout, v -> {
            RemindTimeSelectActivity.start(this, calendarVo.getIsWarm(), calendarVo.getWarnTime(), 30001);
        });

        // Both toggles are always accepted and written straight into calendarVo.
        notifyLayout.setCallbacks(checked -> {
            calendarVo.setMsgRemind(checked);
            return true;
        }, checked -> {
            calendarVo.setPhoneRemind(checked);
            return true;
        });

        setOnClickListener(hideTv, v -> {
            showMore = true;
            refreshViews();
        });

        setOnClickListener(locationLayout, v -> {
            SelectAddressActivity.start(this, calendarVo.getAddressVo(), 30002);
        });

        setOnClickListener(selectMemberView, v -> {
            // If members are already chosen, the receiver picker opens prefilled with them;
            // otherwise the plain person picker opens. Both report back under request code 30000.
            if (CollectionUtils.isNotEmpty(selectMemberView.getSelectMember())) {
                SelectReceiverActivity.startCommonActivityForResult(this, 1, 2000, 1, 177,
                        selectMemberView.getSelectMember(), 30000);
            } else {
                SelectPersonActivity.startCommonActivityForResult(this, 1, 2000, 1, 177, 30000);
            }
        });

        descEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The description is capped at 500 characters; pasting text that makes it 520
                // keeps the first 500. The setText call re-enters this watcher at exactly 500
                // characters, which takes the else branch and stores the same text, so it does not
                // loop. The cursor is then moved to the end.
                if (editable.length() > 500) {
                    String newContent = editable.subSequence(0, 500).toString();
                    descEt.setText(newContent);
                    descEt.setSelection(500);
                    calendarVo.setDesc(newContent);
                } else {
                    calendarVo.setDesc(editable.toString());
                }
            }
        });

    }

    private void submit() {
        String errorMsg;
        // The checks run in this order: blank content, a begin time before the login time, an end
        // time before the begin time, then content over 1000 characters. Only the first failure is
        // shown as a toast.
        if (StringUtils.isBlank(calendarVo.getContent())) {
            errorMsg = getString(R.string.calendar_content_check);
        } else if (DateFormatter.isBeforeLoginTime(calendarVo.getBeginTime())) {
            errorMsg = getString(R.string.begin_time_overdue);
        } else if (calendarVo.getEndTime() < calendarVo.getBeginTime()) {
            errorMsg = getString(R.string.end_time_smaller);
        } else if (calendarVo.getContent().length() > 1000) {
            errorMsg = getString(R.string.meet_invite_content_exceed, 1000);
        } else {//保存
            // Create mode calls addCalendar directly. Edit mode asks for confirmation and then
            // calls the presenter's deleteCalendar with the edited entry, and that call's success
            // arrives in onDeleteSuccess.
            if (type == 1) {
                ((CalendarPresenter) getPresenter()).addCalendar(calendarVo);
            } else {
                DialogUtils.showTextDialogWithCallback(this, getText(com.belrebex.base.R.string.dialog_confirm_edit_calendar),
                        () -> ((CalendarPresenter) getPresenter()).deleteCalendar(calendarVo));

            }
            // The return skips the toast, because errorMsg is assigned only on the failure
            // branches.
            return;
        }
        showToast(errorMsg);
    }

    private void refreshViews() {

        if (!TextUtils.isEmpty(calendarVo.getContent())) {
            // Setting the text fires the content watcher, which stores the same text back into
            // calendarVo and updates the counter.
            contentEt.setText(EmojiTextUtils.parse(this, calendarVo.getContent()));
            contentEt.setSelection(calendarVo.getContent().length());
        } else {
            contentEt.setText("");
        }

        startAndEndTimeLayout.updateTimes(calendarVo.getBeginTime(), calendarVo.getEndTime());

        // When reminders are off, the notify-way row is hidden. When they are on, the chosen times
        // are formatted into the row and the message and phone toggles mirror calendarVo.
        if (!calendarVo.getIsWarm()) {
            remindLayout.setContent(getString(R.string.calendar_not_remind));
            notifyLayout.setVisibility(View.GONE);
        } else {
            remindLayout.setContent(RemindFormatter.formatRemindList(calendarVo.getWarnTime()));
            notifyLayout.setVisibility(View.VISIBLE);
            notifyLayout.setChecked(calendarVo.msgRemind(), calendarVo.phoneRemind());
        }

        // Members, location and description are pushed into their views only while the optional
        // section is shown.
        if (showMore) {
            moreLayout.setVisibility(View.VISIBLE);
            hideTv.setVisibility(View.GONE);

            if (calendarVo.getAddressVo() != null && !TextUtils.isEmpty(calendarVo.getAddressVo().getTitle())) {
                locationLayout.setContent(calendarVo.getAddressVo().getTitle());
            } else {
                locationLayout.setContent(getString(R.string.calendar_no));
            }

            selectMemberView.setMemberAbles(calendarVo.getMembers());

            if (!TextUtils.isEmpty(calendarVo.getDesc())) {
                descEt.setText(EmojiTextUtils.parse(this, calendarVo.getDesc()));
                descEt.setSelection(calendarVo.getDesc().length());
            } else {
                descEt.setText("");
            }


        } else {
            moreLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or empty picker result leaves calendarVo untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 30000:
                List<UserVo> userList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (calendarVo.getMembers() == null) {
                    calendarVo.setMembers(new ArrayList<TeamRemindMemberVo>());
                }
                // The member list is rebuilt from scratch on every pick, so members left out of
                // the new selection are dropped.
                calendarVo.getMembers().clear();
                if (!CollectionUtils.isEmpty(userList)) {
                    for (UserVo vo : userList) {
                        // The current user's uid is skipped by comparing it as a string, so the
                        // user is never stored as a member of their own entry.
                        if (("" + vo.uid).equals(LoginDataManager.getInstance().getUid())) {
                            continue;
                        }
                        TeamRemindMemberVo tm = new TeamRemindMemberVo();
                        tm.setUid(String.valueOf(vo.uid));

                        // In edit mode, a member found in the original list (through contains and
                        // indexOf, so by TeamRemindMemberVo equality) keeps its stored name,
                        // remind flag, status, mail binding and reply data. Any other member gets
                        // defaults: remind on, status 0, no reply and a reply time of 0.
                        if (type == 2 && originalVo != null && !CollectionUtils.isEmpty(originalVo.getMembers()) && originalVo.getMembers().contains(tm)) {
                            TeamRemindMemberVo tmpTm = originalVo.getMembers().get(originalVo.getMembers().indexOf(tm));
                            tm.setName(tmpTm.getName());
                            tm.setRemind(tmpTm.isRemind());
                            tm.setDelete(tmpTm.isDelete());
                            tm.setStatus(tmpTm.getStatus());
                            tm.setBindingMail(tmpTm.isBindingMail());
                            tm.setGmtReply(tmpTm.getGmtReply());
                            tm.setReply(tmpTm.getReply());
                        } else {
                            tm.setName(vo.name);
                            tm.setRemind(true);
                            tm.setDelete(false);
                            tm.setStatus(0);
                            tm.setBindingMail(false);
                            tm.setGmtReply(0L);
                            tm.setReply(null);
                        }

                        calendarVo.getMembers().add(tm);

                    }
                }

                // The picker view receives the full selection, including the current user who was
                // skipped above.
                selectMemberView.setSelectMember((ArrayList<UserVo>) userList);
                break;
            case 30001:
                // isWarm defaults to true when the extra is missing. The times are replaced only
                // when the returned set is non-empty, so an empty set keeps the previous times.
                calendarVo.setIsWarm(data.getBooleanExtra("isWarm", true));
                Set times = (Set) ExtraObjectRegistry.getFromIntent(data, "warmTime");

                if (calendarVo.getWarnTime() == null) {
                    calendarVo.setWarnTime(new ArrayList<>());
                }

                if (!CollectionUtils.isEmpty(times)) {
                    calendarVo.getWarnTime().clear();
                    calendarVo.getWarnTime().addAll(times);
                }

                refreshViews();
                break;
            case 30002:
                // The address is replaced as returned and may become null; the location row then
                // shows the "none" text.
                calendarVo.setAddressVo((AddressVo) ExtraObjectRegistry.getFromIntent(data, "addressVo"));
                refreshViews();
                break;
            default:
                break;

        }
    }

    @Override
    public void onAddSuccess() {
        showToast(getString(com.belrebex.base.R.string.create_successful));
        Intent intent = new Intent();
        // The result carries the entry's begin time under "createTime".
        intent.putExtra("createTime", calendarVo.getBeginTime());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDeleteSuccess() {
        showToast(getString(com.belrebex.base.R.string.edit_successful));
        Intent intent = new Intent();
        // The edited entry goes back to the caller through ExtraObjectRegistry under
        // "edit_calendarVo".
        ExtraObjectRegistry.putToIntent(intent, "edit_calendarVo", calendarVo);
        setResult(RESULT_OK, intent);
        finish();
    }

}
