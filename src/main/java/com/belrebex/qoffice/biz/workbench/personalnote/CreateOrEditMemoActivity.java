/*
 * Screen for creating a new personal memo or editing an existing one. The memo is held in a MemoVO
 * taken from the launch intent or newly built. After binding views and wiring listeners, it hands
 * control to MemoEditPresenter, built with the memo id, via showInitialView. showCreateView and
 * showEditView both fill the widgets through bindMemoData. Every user action writes straight into
 * memo: text, remind time, SMS and voice toggles, frequency from RemindFrequencyActivity, and
 * quick templates. Saving validates the memo and passes it to the presenter. Success and back
 * navigation both leave through finishWithResult, which sets the activity result.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.content.Context;
import android.content.Intent;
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

import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.SmileEditText;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.Calendar;

/**
 * 创建个人备忘录
 */
public class CreateOrEditMemoActivity extends SwipeBackActivity implements MemoEditContract.MemoEditView {

    @BindView(com.happly.link.R.id.title)
    TextView mTitleTv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;
    @BindView(R.id.content_et)
    SmileEditText mContentEt;
    @BindView(R.id.text_count)
    TextView mTextCount;
    @BindView(R.id.record_view)
    RecordProgressView mRecordView;
    @BindView(R.id.remind_time_tv)
    TextView mRemindTimeTv;
    @BindView(R.id.remind_bottom_line)
    View remindBottomLine;
    @BindView(R.id.rl_count_hint)
    LinearLayout rlCountHint;

    @BindView(R.id.remind_frequency_tv)
    TextView remindFrequencyTv;
    @BindView(R.id.remind_frequency_title_tv)
    TextView remindFrequencyTitleTv;
    @BindView(R.id.remind_frequency_layout)
    RelativeLayout remindFrequencyLayout;
    /**
     * app提醒
     */
    @BindView(R.id.app_remind_tv)
    TextView appRemindTv;
    /**
     * 短信提醒
     */
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    /**
     * 电话提醒
     */
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    /**
     * Form state that every handler writes into and that saveMemo sends; never null once onCreate
     * has run.
     */
    private MemoVO memo;
    /**
     * Created on the first tap and reused afterwards; it is seeded with the memo time only at
     * creation.
     */
    private TimePickerDialog timePickerDialog;

    /**
     * 0 until a save starts, then 1 for create or 2 for edit. finishWithResult may also fill it
     * from the intent's "type" extra. It selects the success toast and whether memoId is returned.
     */
    private int operationType;
    private MemoEditPresenter presenter;

    /**
     * memoVO is read back with getSerializableExtra under "memo"; null is allowed and makes
     * onCreate build an empty MemoVO. No "type" extra is set here.
     */
    public static Intent newIntent(Context context, MemoVO memoVO) {
        Intent intent = new Intent(context, CreateOrEditMemoActivity.class);
        intent.putExtra("memo", memoVO);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because Android themes must be applied before the window is
        // created.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_memo);
        ButterKnife.bind(this);

        memo = (MemoVO) getIntent().getSerializableExtra("memo");
        if (memo == null) {
            memo = new MemoVO();
        }
        // Listeners go on before the presenter fills the fields, so text set by bindMemoData
        // passes through afterTextChanged and updates the counter and memo content.
        setupListeners();

        // Built only after memo is guaranteed non-null, since it reads the memo id.
        presenter = new MemoEditPresenter(this, memo.getMemoId());
        presenter.showInitialView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback only when the record view is visible and holds a recording path, so audio
        // does not continue after leaving the screen.
        if (mRecordView.isShown() && !StringUtils.isBlank(mRecordView.getmRecordPath())) {
            mRecordView.stopPlay();
        }
    }

    @OnClick(R.id.left_btn)
    public void clickBack() {
        // With neither text nor voice the screen closes at once with isComplete false. Only-space
        // text counts as content here, because isEmpty is used, whereas clickRightBtn treats it as
        // blank.
        if (TextUtils.isEmpty(mContentEt.getText().toString()) && TextUtils.isEmpty(memo.getVoiceUrl())) {
            finishWithResult(false);
            return;
        }
        // The message differs for an existing memo (memoId > 0) and a new one; confirming finishes
        // exactly like the direct path.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view, null);
        tv.setText(getText(memo.getMemoId() > 0 ? com.belrebex.base.R.string.not_finish_content : com.belrebex.base.R.string.dialog_cancel_create_memo));
        CommonDialog dialog = new CommonDialog(this, () -> finishWithResult(false));
        dialog.setCustomView(tv);
        dialog.show();
    }

    /**
     * super is not called, so the back key only leaves through clickBack and finishWithResult.
     */
    @Override
    public void onBackPressed() {
        clickBack();
    }

    @OnClick(R.id.right_tv)
    public void clickRightBtn() {
        // Checks run in order and the first failure toasts and stops: blank text with no voice,
        // then text over 1000 characters (1000 passes, 1001 fails), then a remind time before the
        // login time.
        if (StringUtils.isBlank(mContentEt.getText().toString()) && StringUtils.isBlank(memo.getVoiceUrl())) {
            toast(com.belrebex.base.R.string.content_empty);
            return;
        }
        if (mContentEt.getText().length() > 1000) {
            showToast(getString(com.belrebex.base.R.string.memo_content_exceed));
            return;
        }
        if (DateFormatter.isBeforeLoginTime(memo.getRemindTime())) {
            showToast(getString(com.belrebex.base.R.string.remind_time_error));
            return;
        }
        // An existing memo (id > 0) is saved in mode 2 and tracked as an edit.
        if (memo.getMemoId() > 0) {
            operationType = 2;
            EventTracker.onEvent(AnalyticsEvents.MEMO_EDIT);
            presenter.saveMemo(memo, 2);
            return;
        }
        // operationType is set after saveMemo here. A synchronous success would still show
        // create_success, because only 2 selects the edit text.
        presenter.saveMemo(memo, 1);
        operationType = 1;
    }

    @OnClick(R.id.remind_time_layout)
    public void clickRemindTime() {
        if (timePickerDialog == null) {
            // Times before the login time are rejected and nothing changes. Otherwise the label
            // and memo take the new time, and the repeat summary is re-rendered because it is
            // derived from the remind time.
            timePickerDialog = new TimePickerDialog(this, timeText -> {
                long time = DateUtils.parseDateTime(timeText);
                if (DateFormatter.isBeforeLoginTime(time)) {
                    showToast(getString(com.belrebex.base.R.string.remind_time_error));
                    return;
                }
                if (!TextUtils.isEmpty(timeText)) {
                    mRemindTimeTv.setText(timeText);
                    memo.setRemindTime(time);
                }
                refreshRemindFrequency();
            });
            timePickerDialog.show();
            // Seeds the picker with the memo's current time on first open only.
            timePickerDialog.setTime(memo.getRemindTime());
        } else {
            timePickerDialog.show();
        }
    }

    @Override
    public void showCreateView() {
        mTitleTv.setText(com.belrebex.base.R.string.title_create_memo);
        mRightTv.setText(com.belrebex.base.R.string.finish);

        // For source 1 the content becomes the label_from_mail format string with the old content
        // as its argument.
        if (memo.getFromSource() == 1) {
            memo.setContent(getString(com.belrebex.base.R.string.label_from_mail, memo.getContent()));
        }

        // A missing remind time (<= 0) defaults to now. Frequency 0 falls into the default case of
        // refreshRemindFrequency, which shows never repeat.
        long remindTime = memo.getRemindTime();
        memo.setRemindTime(remindTime > 0 ? remindTime : DateUtils.getCurrentTime());
        memo.setFrequencyType(0);

        bindMemoData();

    }

    /**
     * Rewrites each widget it covers from memo; it is re-run after every quick template.
     */
    private void bindMemoData() {
        if (!TextUtils.isEmpty(memo.getVoiceUrl())) {
            mRecordView.setVisibility(View.VISIBLE);
            mRecordView.setVoice(memo.getVoiceUrl(), memo.getDuration(), memo.getVoiceBand());
        }

        // setText fires the TextWatcher, which writes the same text back into memo and updates the
        // counter. The cursor is then placed at the end.
        if (!TextUtils.isEmpty(memo.getContent())) {
            mContentEt.setText(EmojiTextUtils.parseEmoji(this, memo.getContent()));
            mContentEt.setSelection(memo.getContent().length());
        }
        /**刷新提醒时间*/
        mRemindTimeTv.setText(DateUtils.formatDateTime(memo.getRemindTime()));

        refreshRemindFrequency();

        /**刷新提醒类型*/
        if (memo.getRemindType() == 1) {
            // remindType 1 renders SMS as selected and any other value as unselected, with the
            // same styles the toggle in onClick uses.
            msgRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            msgRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_selected);
        } else {
            msgRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
            msgRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_unselected);
        }

        if (memo.getIsVoiceRemind()) {
            phoneRemindTv.setTextColor(getResources().getColor(R.color.c_white));
            phoneRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_selected);
        } else {
            phoneRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
            phoneRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_unselected);
        }
        // Always hidden, whatever the memo holds.
        remindBottomLine.setVisibility(View.GONE);
    }

    /**
     * Unlike showCreateView, the stored remind time and frequency are kept as they are.
     */
    @Override
    public void showEditView() {
        mTitleTv.setText(com.belrebex.base.R.string.title_edit_memo);
        mRightTv.setText(com.belrebex.base.R.string.save);

        bindMemoData();
    }

    @Override
    public void showError(String message) {
        toast(message);
    }

    /**
     * Toast shows the edit text only when operationType is 2; the result is then returned with
     * isComplete true.
     */
    @Override
    public void onSaveSuccess() {
        toast(operationType == 2 ? com.belrebex.base.R.string.edit_success : com.belrebex.base.R.string.create_success);
        finishWithResult(true);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    private void setupListeners() {
        // Clearing the voice fields makes clickBack and clickRightBtn treat the memo as having no
        // voice.
        mRecordView.setDeleteClickListener(() -> {
            memo.setVoiceUrl(null);
            memo.setDuration(0);
            memo.setVoiceBand(null);
        });

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caution color appears above 1000 characters, matching the save limit. Every
                // change is copied into memo, so its content mirrors the field.
                if (s.length() > 1000) {
                    mTextCount.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_caution));
                } else {
                    mTextCount.setTextColor(getResources().getColor(R.color.c_dark));
                }
                mTextCount.setText("" + s.length());
                memo.setContent(s.toString());
                // The hint row shows from 970 characters on: 969 keeps it hidden, 970 shows it.
                rlCountHint.setVisibility(s.length() < 970 ? View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * Example: a back press on a new memo opened with "type" 1 returns RESULT_OK with createTime
     * and isComplete false, but no memoId.
     */
    private void finishWithResult(boolean isComplete) {
        hideKeyBoard();

        // Falls back to the intent's "type" extra only when no save has set a mode.
        if (operationType == 0) {
            operationType = getIntent().getIntExtra("type", 0);
        }
        // With both sources 0, the activity finishes without setting a result.
        if (operationType != 0) {
            Intent intent = new Intent();
            intent.putExtra("createTime", memo.getRemindTime());
            // memoId is returned only for edits; createTime always carries the remind time.
            if (operationType == 2) {
                intent.putExtra("memoId", memo.getMemoId());
            }
            intent.putExtra("isComplete", isComplete);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * The app reminder cannot be toggled; it only shows a hint.
     */
    @OnClick({R.id.app_remind_tv, R.id.msg_remind_tv, R.id.phone_remind_tv, R.id.remind_frequency_layout})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.app_remind_tv) { // 点击时仅做提示
            showToast(getString(R.string.meet_app_remind_hint));

        } else if (i == R.id.msg_remind_tv) {
            // SMS flips remindType between 1 and 0; any value other than 1 becomes 1.
            if (memo.getRemindType() == 1) {
                memo.setRemindType(0);
                msgRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
                msgRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_unselected);
            } else {
                memo.setRemindType(1);
                msgRemindTv.setTextColor(getResources().getColor(R.color.c_white));
                msgRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_selected);
            }
        } else if (i == R.id.phone_remind_tv) {
            if (memo.getIsVoiceRemind()) {
                memo.setIsVoiceRemind(false);
                phoneRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
                phoneRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_unselected);
            } else {
                memo.setIsVoiceRemind(true);
                phoneRemindTv.setTextColor(getResources().getColor(R.color.c_white));
                phoneRemindTv.setBackgroundResource(com.belrebex.base.R.drawable.btn_selected);
            }
        } else if (i == R.id.remind_frequency_layout) {
            // Request code 10001 is matched in onActivityResult; the current type and interval
            // seed the picker.
            RemindFrequencyActivity.start(this, memo.getFrequencyType(), memo.getDayInterval(), 10001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // Missing extras default to 0, which refreshRemindFrequency renders as never repeat.
            int frequencyType = data.getIntExtra("frequencyType", 0);
            int dayInterval = data.getIntExtra("dayInterval", 0);

            memo.setFrequencyType(frequencyType);
            memo.setDayInterval(dayInterval);
            refreshRemindFrequency();
        }
    }

    /**
     * Types 1 to 6 each build a hint from a string resource and wrap it, together with
     * formatTime(remindTime), in memo_time_repeat. Case 2 adds the remind time's weekday name, 3
     * its day of month, 5 its month-day and 6 dayInterval. The title row is hidden for these
     * types.
     */
    private void refreshRemindFrequency() {
        remindFrequencyTitleTv.setVisibility(View.GONE);

        switch (memo.getFrequencyType()) {
            case 1: {
                String hint = getString(R.string.memo_repeat_everyday );
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat,DateUtils.formatTime(memo.getRemindTime()), hint));
                break;
            }
            case 2: {
                String hint = getString(R.string.memo_each_week, DateFormatter.getWeekdayName(memo.getRemindTime()));
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat,DateUtils.formatTime(memo.getRemindTime()), hint));

                break;
            }
            case 3: {
                // Uses a default-zone Calendar; a remind time on the 15th passes 15 as the hint
                // argument.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(memo.getRemindTime());
                String hint = getString(R.string.memo_each_month, calendar.get(Calendar.DAY_OF_MONTH));
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat,DateUtils.formatTime(memo.getRemindTime()), hint));
                break;
            }
            case 4: {
                String hint = getString(R.string.memo_each_weekday);
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat,DateUtils.formatTime(memo.getRemindTime()), hint));
                break;
            }
            case 5: {
                String hint = getString(R.string.memo_each_year, DateUtils.formatMonthDay(memo.getRemindTime()));
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat,DateUtils.formatTime(memo.getRemindTime()), hint));
                break;
            }
            case 6: {
                String hint = getString(R.string.memo_day_interval, memo.getDayInterval());

                remindFrequencyTv.setText(getString(R.string.memo_time_repeat,DateUtils.formatTime(memo.getRemindTime()), hint));
                break;
            }
            // Any other type, including 0, shows never repeat and brings the title row back.
            default: {
                remindFrequencyTv.setText(R.string.memo_never_repeat);
                remindFrequencyTitleTv.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Quick template: replaces the content, sets frequency 3 and keeps the remind time, then
     * rebinds so the text and repeat summary update.
     */
    @OnClick(R.id.water_pay)
    public void waterPay() {
        EventTracker.onEvent(AnalyticsEvents.MEMO_WATER_PAY);
        memo.setContent(getString(R.string.remind_water_pay));
        memo.setFrequencyType(3);
        bindMemoData();
    }

    /**
     * Same as waterPay with a different text; also frequency 3.
     */
    @OnClick(R.id.card_pay)
    public void cardPay() {
        EventTracker.onEvent(AnalyticsEvents.MEMO_CARD_PAY);
        memo.setContent(getString(R.string.remind_card_pay));
        memo.setFrequencyType(3);
        bindMemoData();
    }

    /**
     * Uses frequency 5, so the summary shows the remind time's month-day.
     */
    @OnClick(R.id.birth_memo)
    public void birthMemo() {
        EventTracker.onEvent(AnalyticsEvents.MEMO_BIRTH);
        memo.setContent(getString(R.string.remind_birth_memo));
        memo.setFrequencyType(5);
        bindMemoData();
    }

    /**
     * Frequency 3, so the summary uses the remind time's day of month.
     */
    @OnClick(R.id.month_pay)
    public void monthPay() {
        EventTracker.onEvent(AnalyticsEvents.MEMO_MONTH_PAY);
        memo.setContent(getString(R.string.remind_month_pay));
        memo.setFrequencyType(3);
        bindMemoData();

    }

    /**
     * Frequency 2, so the summary uses the remind time's weekday.
     */
    @OnClick(R.id.week_pay)
    public void weekPay() {
        EventTracker.onEvent(AnalyticsEvents.MEMO_WEEK_PAY);
        memo.setContent(getString(R.string.remind_week_pay));
        memo.setFrequencyType(2);
        bindMemoData();
    }


}
