/*
 * Shows one memo read-only: its text, voice recording, remind time with repeat rule, remind
 * channels and an optional link to a source mail, with edit, copy and delete in a menu. onCreate
 * reads memoId and an optional selectedDate from the intent, hides the root layout and asks
 * MemoDetailPresenter to load the memo. The presenter answers through showMemo, showError,
 * showLoading, hideLoading and onRemindUpdated. The edited flag links the menu actions, the edit
 * result and the back paths: once it is set, leaving the screen returns RESULT_OK. Delete goes
 * through presenter.updateRemindTime, and onRemindUpdated then closes the screen with RESULT_OK.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.appbadge.AppBadgeManager;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MemoDetailActivity extends SwipeBackActivity implements MemoDetailContract.MemoDetailView {
    /**
     * The ids come from three R classes (happly.link, base and uban), so moving an id to another R
     * class changes which resource is bound.
     */
    @BindView(com.happly.link.R.id.title)
    TextView mTitleTv;
    @BindView(com.belrebex.base.R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.more_fi)
    FontIcon mMoreFi;
    @BindView(R.id.record_view)
    RecordProgressView mRecordView;
    @BindView(R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.alert_time_tv)
    TextView mAlertTimeTv;
    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.msg_layout)
    LinearLayout msgLayout;
    @BindView(R.id.week_report_tv)
    TextView weekReportTv;
    @BindView(R.id.mail_layout)
    RelativeLayout mMailLayout;


    /**
     * The menu is built once and reused. Its click handler looks items up in menuItems by the
     * tapped position, so the list order must match what was shown.
     */
    private ActionMenu menu;
    private List<ActionMenu.ActionItem> menuItems = new ArrayList<>();
    private MemoDetailPresenter presenter;
    /**
     * Holds -1 when the intent carried no id. It is replaced by the id the edit screen returns.
     */
    private Long memoId;
    /**
     * Stays 0 when not passed. When it is above 0 and the memo repeats, showMemo moves the remind
     * time onto that day.
     */
    private long selectedDate;
    private MemoVO memo;
    /**
     * Once true, back navigation and the back click set RESULT_OK for the caller.
     */
    private boolean edited = false;

    /**
     * A null memoId leaves the extra out, so onCreate reads -1, shows the missing-resource toast
     * and finishes.
     */
    public static Intent createIntent(Context context, Long memoId) {
        Intent intent = new Intent(context, MemoDetailActivity.class);
        if (memoId != null) {
            intent.putExtra("memoId", memoId);
        }
        return intent;
    }

    public static Intent createIntentWithDate(Context context, Long memoId, long selectedDate) {
        Intent intent = new Intent(context, MemoDetailActivity.class);
        if (memoId != null) {
            intent.putExtra("memoId", memoId);
        }
        intent.putExtra("selectedDate", selectedDate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_memo);
        ButterKnife.bind(this);
        bindCopyOnLongClick();
        // The default of -1 marks a missing extra. It is checked before presenter is created,
        // which is why onDestroy guards against null.
        memoId = getIntent().getLongExtra("memoId", -1);
        if (memoId == -1) {
            showToast(getResources().getString(com.belrebex.base.R.string.resource_does_not_exist));
            finish();
            return;
        }
        selectedDate = getIntent().getLongExtra("selectedDate", 0);
        presenter = new MemoDetailPresenter(this, memoId);
        // The root stays hidden until showMemo finds a memo with text or voice to display.
        rootLayout.setVisibility(View.GONE);
        presenter.loadMemo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped only when the recording view is showing and has a recording path,
        // that is, after a voice memo has been loaded.
        if (mRecordView.isShown() && !StringUtils.isBlank(mRecordView.getmRecordPath())) {
            mRecordView.stopPlay();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null when onCreate finished early for a missing memo id.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    private void bindCopyOnLongClick() {
        // A long press copies whatever text the content view currently shows and consumes the
        // event by returning true.
        mContentTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(mContentTv.getText().toString());
            showToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });
    }

    @Override
    public void showMemo(MemoVO memo) {
        // If both text and voice URL are blank, the method returns before anything is shown, so
        // the root stays hidden and this.memo is not updated.
        if (StringUtils.isBlank(memo.getContent()) && StringUtils.isBlank(memo.getVoiceUrl())) {
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        this.memo = memo;
        // For a repeating memo opened from a calendar day, the year, month and day come from
        // selectedDate while hour, minute and seconds stay from the remind time. For example, a
        // selected day D with a remind time at 09:30 gives D at 09:30. This changes the memo
        // object itself, so the later edit and delete steps use the adjusted time.
        if (selectedDate > 0 && this.memo.getFrequencyType() != 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(selectedDate);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int date = c.get(Calendar.DATE);
            c.setTimeInMillis(this.memo.getRemindTime());
            c.set(year, month, date);
            this.memo.setRemindTime(c.getTimeInMillis());
        }
        mTitleTv.setText(com.belrebex.base.R.string.title_memo_detail);
        mMoreFi.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(memo.getVoiceUrl())) {
            mRecordView.setVisibility(View.VISIBLE);
            mRecordView.setVoiceData(memo.getVoiceUrl(), memo.getDuration(), memo.getVoiceBand());
            mRecordView.setDeleteViewVisible(false);
        } else {
            mRecordView.setVisibility(View.GONE);
        }

        // Links in the text are handled only after the emoji text has been set, so they apply to
        // the displayed content.
        if (!TextUtils.isEmpty(memo.getContent())) {
            mContentTv.setText(EmojiTextUtils.getEmojiText(this, memo.getContent()));
            mContentTv.setVisibility(View.VISIBLE);
            RichTextHelper.getInstance().handleLinks(this, mContentTv);
            AppBadgeManager appBadgeManager = ManagerRegistry.getInstance().getAppBadgeManager();
            // The weekly report button shows only when the text contains the weekly report string
            // and the badge manager lists the same app id that sendWeekReport opens.
            if (memo.getContent().contains(getString(R.string.remind_week_report))
                    && appBadgeManager.containsApp("19957641")) {
                weekReportTv.setVisibility(View.VISIBLE);
            } else {
                weekReportTv.setVisibility(View.GONE);
            }
        } else {
            mContentTv.setVisibility(View.GONE);
            weekReportTv.setVisibility(View.GONE);
        }

        // timeStr comes from the possibly adjusted remind time. Types 1 to 5 append it to their
        // repeat label, and type 6 shows only the day interval. Any other value, including 0,
        // shows a single date and time. For case 3, a remind time on day 15 passes 15 to
        // memo_each_month.
        String timeStr = DateUtils.formatTime(memo.getRemindTime());
        switch (this.memo.getFrequencyType()) {
            case 1: {//每天
                String repeatStr = getString(R.string.memo_repeat_everyday) + timeStr;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(this.memo.getRemindTime()), repeatStr));
                break;
            }
            case 2: {//每周
                String repeatStr = getString(R.string.memo_each_week, DateFormatter.getWeekdayName(this.memo.getRemindTime())) + timeStr;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(this.memo.getRemindTime()), repeatStr));
                break;
            }
            case 3: {//每月
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(this.memo.getRemindTime());
                String repeatStr = getString(R.string.memo_each_month, c.get(Calendar.DAY_OF_MONTH)) + timeStr;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(this.memo.getRemindTime()), repeatStr));
                break;
            }
            case 4: {//工作日
                String repeatStr = getString(R.string.memo_each_weekday) + timeStr;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(this.memo.getRemindTime()), repeatStr));
                break;
            }
            case 5: {//每年
                String repeatStr = getString(R.string.memo_each_year, DateUtils.formatMonthDay(this.memo.getRemindTime())) + timeStr;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(this.memo.getRemindTime()), repeatStr));
                break;
            }
            case 6: {//间隔天数
                String repeatStr = getString(R.string.memo_day_interval, this.memo.getDayInterval());
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(this.memo.getRemindTime()), repeatStr));
                break;
            }
            default: {
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_time, DateUtils.formatDateTime(memo.getRemindTime())));
                break;
            }
        }

        // 短信提醒
        boolean isHasRemindType = false;
        // Only a remind type of exactly 1 shows the SMS channel.
        if (memo.getRemindType().intValue() == 1) {
            isHasRemindType = true;
            msgRemindFi.setVisibility(View.VISIBLE);
            msgRemindTv.setVisibility(View.VISIBLE);
        } else {
            msgRemindFi.setVisibility(View.GONE);
            msgRemindTv.setVisibility(View.GONE);
        }
        // 语音提醒
        if (memo.getIsVoiceRemind()) {
            isHasRemindType = true;
            phoneRemindFi.setVisibility(View.VISIBLE);
            phoneRemindTv.setVisibility(View.VISIBLE);
        } else {
            phoneRemindFi.setVisibility(View.GONE);
            phoneRemindTv.setVisibility(View.GONE);
        }
        // The channel row is shown only when at least one of the SMS or voice channels is on.
        if(isHasRemindType){
            msgLayout.setVisibility(View.VISIBLE);
        }else{
            msgLayout.setVisibility(View.GONE);
        }

        bindMailEntry(memo);
    }

    /**
     * 绑定邮件入口（若来源为邮件，则展示）
     */
    private void bindMailEntry(MemoVO memo) {
        // The entry shows only when fromSource is 1, extra is non-empty JSON that Gson can read as
        // a ScheduleAttach, and MailManager finds that message. Any exception along the way hides
        // the entry.
        try {
            if (memo.getFromSource() != 1 || TextUtils.isEmpty(memo.getExtra())) {
                mMailLayout.setVisibility(View.GONE);
                return;
            }
            ScheduleAttach scheduleAttach = new Gson().fromJson(memo.getExtra(), ScheduleAttach.class);
            if (MailManager.getInstance().getMessage(MailManager.getInstance().getAccount(scheduleAttach.mailAccount),
                    scheduleAttach.folder, scheduleAttach.uid) != null) {
                mMailLayout.setVisibility(View.VISIBLE);
                // The mail account is looked up again when tapped rather than reused from the
                // check above.
                mMailLayout.setOnClickListener(v ->
                        MailDetailActivity.start(
                                this,
                                MailManager.getInstance().getAccount(scheduleAttach.mailAccount),
                                scheduleAttach.uid,
                                scheduleAttach.folder)
                );
            }
        } catch (Exception e) {
            mMailLayout.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.more_fi)
    public void clickMore() {
        if (menu != null && menu.isShowing()) {
            dismissMenu();
        } else {
            showMenu();
        }
    }

    private void dismissMenu() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
    }

    /**
     * The items are rebuilt on every show. Only their texts identify them in createMenu's handler,
     * so changing a label string also changes which action runs. Delete is drawn in the red
     * colour.
     */
    private void showMenu() {
        menuItems.clear();
        menuItems.add(new ActionMenu.ActionItem("", getString(R.string.edit_meetinvite)));
        menuItems.add(new ActionMenu.ActionItem("", getString(R.string.copy_meetinvite)));
        menuItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete),
                getResources().getColor(com.belrebex.base.R.color.c_a_red)));

        createMenu();
        menu.show(mMoreFi, this);
    }

    /**
     * An existing menu is kept, so its handler keeps reading the same menuItems list that showMenu
     * refills.
     */
    private void createMenu() {
        if (menu != null) {
            return;
        }
        menu = new ActionMenu(this, menuItems, v -> {
            // The tag of the tapped row holds its position in menuItems.
            int position = (Integer) v.getTag();
            ActionMenu.ActionItem item = menuItems.get(position);
            if (item.contentText.equals(getString(R.string.edit_meetinvite))) {
                EventTracker.onEvent(AnalyticsEvents.MEMO_DETAIL_EDIT);
                // Request code 10001 is the one onActivityResult handles to reload the memo.
                WorkbenchNavigator.getInstance().createMemoForResult(MemoDetailActivity.this,
                        memo, 10001);
            } else if (item.contentText.equals(getString(R.string.copy_meetinvite))) {
                // Copy marks edited and opens the create screen with a new memo. That memo carries
                // only the text, voice URL, duration and a fresh copy of the voice band list, so
                // no remind settings are carried over.
                edited = true;
                MemoVO temp = new MemoVO();
                temp.setContent(memo.getContent());
                temp.setVoiceUrl(memo.getVoiceUrl());
                temp.setDuration(memo.getDuration());
                if (!CollectionUtils.isEmpty(memo.getVoiceBand())) {
                    temp.setVoiceBand(new ArrayList<>(memo.getVoiceBand()));
                }
                startActivity(CreateOrEditMemoActivity.newIntent(MemoDetailActivity.this, temp));
            } else if (item.contentText.equals(getString(com.belrebex.base.R.string.delete))) {
                EventTracker.onEvent(AnalyticsEvents.MEMO_DETAIL_DELETE);
                confirmDelete();
            }
            dismissMenu();
        });
    }

    private void confirmDelete() {
        // Confirming calls presenter.updateRemindTime with memoId and the memo's current remind
        // time, which may already carry the selectedDate adjustment. The result arrives in
        // onRemindUpdated.
        CommonDialog dlg = new CommonDialog(this, () -> presenter.updateRemindTime(
                memoId, memo.getRemindTime()));
        dlg.setContentText(getString(com.belrebex.base.R.string.dialog_delete_team_invite));
        dlg.setCancelWidth(getResources().getDimensionPixelOffset(com.belrebex.base.R.dimen.dialog_cancel_width));
        dlg.setConfirmText(getString(com.belrebex.base.R.string.confirm));
        dlg.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the edit screen leaves the memo
        // and the edited flag unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    // The edit screen may return a different memo id. Without one, the current id
                    // is kept and the memo is reloaded.
                    memoId = data.getLongExtra("memoId", memoId);
                    presenter.setMemoId(memoId);
                    presenter.loadMemo();
                    edited = true;
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                hideKeyBoard();
                if (edited) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
        }
    }

    @OnClick(R.id.week_report_tv)
    public void sendWeekReport() {
        EventTracker.onEvent(AnalyticsEvents.MEMO_DETAIL_SEND_WEEK_REPORT);
        // Opens the same app id that showMemo checks before showing this button.
        CoreHelper.openTarget(this, "19957641", "", "", 1, true);
    }

    @Override
    public void onBackPressed() {
        // Passes on any edit or copy to the caller before the normal back handling finishes the
        // screen.
        if (edited) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void showError(String message) {
        toast(message);
    }

    /**
     * Always returns RESULT_OK, whatever the edited flag is, after the presenter reports the
     * update.
     */
    @Override
    public void onRemindUpdated() {
        setResult(RESULT_OK);
        finish();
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
