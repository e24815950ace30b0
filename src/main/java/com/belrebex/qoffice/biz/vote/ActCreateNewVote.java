/*
 * Screen for composing a new vote or editing an existing one and handing the result back to the
 * calling activity. The static starters pass extras, onCreate seeds the VoteVo from them, and the
 * widgets write into that shared vote object through listeners. After each edit, onCancel rebuilds
 * the option list through collectVoteData and enables or disables the finish button. Submitting
 * uploads any local option images in parallel, waits for all of them on a background latch, then
 * calls createVote and returns both the vote and an IM summary with RESULT_OK. pendingOptionIndex
 * must be set before an image screen is launched, because onActivityResult applies the returned
 * image to that option.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.task.executor.BackgroundExecutor;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.component.widget.textview.NoneEmojiEditText;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.PictureUtils;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.timepicker.TimeConfirmListener;
import com.belrebex.core.widget.timepicker.TimePicker;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.vote.data.VoteRepository;
import com.belrebex.qoffice.biz.vote.listener.VoteActionListener;
import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.vote.view.TypeSelectListener;
import com.belrebex.qoffice.biz.vote.view.VoteOptionView;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.file.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

/**
 * Acts as the VoteActionListener for the option list and as the TypeSelectListener for the
 * choice-type chooser, so those views call back into this activity.
 */
public class ActCreateNewVote extends MBaseActivity implements VoteActionListener, TypeSelectListener {

    /**
     * Opens an empty form with request code 1000, so the caller receives the created vote in its
     * onActivityResult under that code.
     */
    public static void startCreateVote(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, ActCreateNewVote.class);
        fromActivity.startActivityForResult(intent, 1000);
    }

    /**
     * Uses the same request code as a new vote, but puts the vote under "mvote" so that onCreate
     * loads its fields instead of starting blank.
     */
    public static void startEditVote(Activity fromActivity, VoteVo vote) {
        Intent intent = new Intent(fromActivity, ActCreateNewVote.class);
        intent.putExtra("mvote", vote);
        fromActivity.startActivityForResult(intent, 1000);
    }

    /**
     * The caller picks the request code here, and the list is preloaded as the attenders. The
     * isFromIm flag is copied onto the vote before it is sent.
     */
    public static void startCreateVoteFromIm(Activity activity, int requstCode, ArrayList<VoteUser> list) {
        Intent intent = new Intent(activity, ActCreateNewVote.class);
        intent.putExtra("list", list);
        intent.putExtra("isFromIm", true);
        activity.startActivityForResult(intent, requstCode);
    }

    private VoteRepository voteApi;
    private TextView titleView;
    private TextView rightButton;
    private RelativeLayout jumpToMemberLayout;
    private VoteOptionView optionView;

    private NoneEmojiEditText titleEdit;    //投票标题

    private TextView memberSizeView;    //参与人数

    private SwitchButton seeResultSwitch;   //是否允许查看
    private SwitchButton seeNameSwitch; //是否匿名
    private SwitchButton publicResultSwitch;

    private VoteVo vote;

    private ChooseType chooseType;
    private RelativeLayout chooseProgressLayout;
    private TextView proContentView;
    /**
     * Number of options a voter may pick. It starts at 1 (single choice) and is changed by the
     * type chooser, onConfirm2 and onRefresh.
     */
    private int selectableCount = 1;

    private RelativeLayout alarmTimeLayout;  //点击容器
    private TextView timeTextView;
    /**
     * Deadline in epoch milliseconds. It is stored on the vote by collectVoteData, and sendVote
     * refuses to send once it has passed.
     */
    private long endTime;
    private TimePicker timePicker;
    private Calendar calendar;
    private boolean fromIm;
    /**
     * Index of the option whose image screen was opened last. onActivityResult writes the returned
     * image into this row.
     */
    private int pendingOptionIndex = 0;
    private ArrayList<VoteUser> attenders;
    /**
     * Number of successful image uploads in the current submit. It is compared with the number of
     * local images once the latch is released.
     */
    private int uploadedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_vote);
        voteApi = ManagerRegistry.getInstance().getVoteManager();
        // The default deadline is 87,000,000 ms after now. An edited vote replaces it only when
        // its own end time is still in the future.
        endTime = System.currentTimeMillis() + 87000000L;
        attenders = (ArrayList<VoteUser>) getIntent().getSerializableExtra("list");
        fromIm = getIntent().getBooleanExtra("isFromIm", false);
        // When an existing vote is edited, its attenders override any "list" extra, and its
        // selectable count replaces the single-choice default.
        if (getIntent().hasExtra("mvote")) {
            vote = (VoteVo) getIntent().getSerializableExtra("mvote");
            attenders = vote.getAttenders();
            selectableCount = vote.getOptCanBeSelected();
            if (vote.getEndTime() > System.currentTimeMillis()) {
                endTime = vote.getEndTime();
            }
        } else {
            vote = new VoteVo();
        }
        initViews();
        // Runs once the views exist, so the finish button starts in the right enabled state; a
        // blank form leaves it disabled.
        onCancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard so that the soft keyboard does not stay open while the activity is
        // paused.
        hideKeyBoard();
    }

    private void initViews() {
        optionView = (VoteOptionView) findViewById(R.id.voteOptionView);
        optionView.setOptionListener(this);
        titleView = (TextView) findViewById(com.happly.link.R.id.title);
        titleView.setText(getString(R.string.activity_create_vote_title));
        findViewById(com.belrebex.uban.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });

        rightButton = (TextView) findViewById(R.id.btnRight);
        rightButton.setText(getString(R.string.finish));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(submitListener);

        jumpToMemberLayout = (RelativeLayout) findViewById(R.id.vote_jump_to_chose_mamber);
        jumpToMemberLayout.setOnClickListener(memberPickerListener);

        titleEdit = (NoneEmojiEditText) findViewById(R.id.editText_for_vote_title);
        // Puts the cursor after the prefilled subject so editing continues at its end.
        if (!TextUtils.isEmpty(vote.getSubject())) {
            titleEdit.setText(vote.getSubject());
            titleEdit.setSelection(vote.getSubject().length());
        }

        titleEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each title change revalidates the form, which toggles the finish button as the
                // title crosses the two-character minimum.
                onCancel();
            }
        });

        seeResultSwitch = (SwitchButton) findViewById(R.id.vote_see_result);
        seeNameSwitch = (SwitchButton) findViewById(R.id.vote_see_name);
        publicResultSwitch = (SwitchButton) findViewById(R.id.public_result_time);

        // The listeners are registered before setChecked, so the initial checked states flow back
        // into the vote through them.
        seeNameSwitch.setOnCheckedChangeListener(anonymousCheckListener);
        seeResultSwitch.setOnCheckedChangeListener(resultShownCheckListener);
        publicResultSwitch.setOnCheckedChangeListener(publicResultCheckListener);
        seeResultSwitch.setChecked(vote.isResultShown());
        seeNameSwitch.setChecked(vote.isAnonymous());
        publicResultSwitch.setChecked(vote.isRsltShownAtd());

        chooseProgressLayout = (RelativeLayout) findViewById(R.id.rela_to_chose_pro);
        chooseProgressLayout.setOnClickListener(new ChooseTypeClickListener());
        proContentView = (TextView) findViewById(R.id.pro_content);

        memberSizeView = (TextView) findViewById(R.id.vote_member_size);
        memberSizeView.setText(getString(R.string.vote_member_size, 0));
        // The attenders list becomes the vote's attender list, so the count shown matches what
        // onCancel checks. If there are none, an empty list is set so that onCancel can call
        // size() on it.
        if (attenders != null) {
            vote.attenders = attenders;
            memberSizeView.setText(getString(R.string.vote_member_size, vote.attenders.size()));
        } else {
            vote.attenders = new ArrayList<>();
        }

        initAlarmTime();

        timePicker = (TimePicker) findViewById(R.id.time_picker);
        timePicker.setPickerListener(timeChangeListener);
        calendar = Calendar.getInstance();
        // The picker starts from the current endTime, which is either the default or the edited
        // vote's future deadline.
        calendar.setTimeInMillis(endTime);
        timePicker.setYear(calendar.get(Calendar.YEAR));
        timePicker.updateDate(calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        timePicker.setCheckValid(true);
        timePicker.setType(1);

        chooseType = (ChooseType) findViewById(R.id.choose_Type);
        chooseType.setPickerListener(this);

        if (!CollectionUtils.isEmpty(vote.getVoteOptions())) {
            // Sorts the stored options before showing them, using VoteOption's natural ordering.
            Collections.sort(vote.getVoteOptions());
            optionView.setOption(vote.getVoteOptions());
        }

        String tip;
        // Chooses the label from the stored count. For example, with 4 options, 1 gives single
        // choice, 3 gives the numbered multiple-choice label, and 4 gives the unnumbered
        // multiple-choice label.
        if (vote.optCanBeSelected == 1) {
            tip = getString(R.string.vote_single_choice);
        } else if (1 < vote.optCanBeSelected && vote.optCanBeSelected < vote.voteOptions.size()) {
            tip = getString(R.string.vote_multiple_choice, vote.optCanBeSelected);
        } else {
            tip = getString(R.string.vote_multiple_choice2);
        }
        proContentView.setText(tip);
        chooseType.setSelected(0);
    }

    //更新vote
    private void collectVoteData() {
        // Copies the form into the vote. Every caller (validation, back handling, submit)
        // therefore sees the current title, deadline and options.
        vote.subject = titleEdit.getText().toString();
        vote.setEndTime(endTime);
        vote.optCanBeSelected = selectableCount;
        ArrayList<VoteOption> tempOptions = new ArrayList<>();
        Map<Integer, VoteOption> map = optionView.getoptionsMapValue();
        // Keeps only options that have a name or an image. The option ID is the map key plus one,
        // so if keys 0 and 2 are filled and key 1 is blank, the IDs are 1 and 3.
        for (Integer key : map.keySet()) {
            String optionName = map.get(key).name;
            String imgUrl = map.get(key).imgUrl;
            if (!TextUtils.isEmpty(optionName) || !TextUtils.isEmpty(imgUrl)) {
                VoteOption option = map.get(key);
                option.optionId = key + 1;
                tempOptions.add(option);
            }
        }
        vote.voteOptions = tempOptions;
        // Keeps the type chooser's range in step with the current number of option rows.
        chooseType.setData(optionView.getCount());
    }


    public void handleBack() {
        // Collects the form first so that canExit judges the current edits rather than the state
        // at load time.
        collectVoteData();
        if (vote.canExit()) {
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The inflated layout's root is cast straight to TextView, so that layout must consist of
        // a single TextView.
        TextView customView = (TextView)inflater.inflate(com.belrebex.uban.R.layout.dialog_text_view, null);
        customView.setText(getText(R.string.vote_not_finish_content));
        CommonDialog mNewConfirmDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming leaves without saving. Dismissing the dialog keeps the user on the
                // form.
                finish();
            }
        });
        mNewConfirmDialog.setCustomView(customView);
        mNewConfirmDialog.show();
    }

    private void disableSubmit() {
        rightButton.setEnabled(false);
    }

    private void enableSubmit() {
        rightButton.setEnabled(true);
    }

    private CompoundButton.OnCheckedChangeListener publicResultCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // This and the next two switch listeners write straight into the shared vote, so no
            // separate collect step is needed for these flags.
            vote.isRsltShownAtd = isChecked;
        }
    };

    private CompoundButton.OnCheckedChangeListener resultShownCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            vote.isResultShown = isChecked;
        }
    };

    private CompoundButton.OnCheckedChangeListener anonymousCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            vote.isAnonymous = isChecked;
        }
    };

    private TimeConfirmListener timeChangeListener = new TimeConfirmListener() {

        @Override
        public void onTimeConfirmed(long endTime) {
            String timeString = DateUtils.formatTime(endTime);
            timeTextView.setText(timeString);
            // The qualified this is required because the parameter has the same name as the field.
            // The confirmed time becomes the deadline that collectVoteData copies into the vote.
            ActCreateNewVote.this.endTime = endTime;
            onCancel();
        }
    };

    private View.OnClickListener memberPickerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // If the vote already has users, the receiver picker is opened with them preselected;
            // otherwise the plain person picker is opened. onActivityResult reads the chosen list
            // for request code 111.
            if (vote.getVoteUsers() != null && vote.getVoteUsers().size() > 0) {
                SelectReceiverActivity.startCommonActivityForResult(
                        ActCreateNewVote.this, 1, 2000
                        , 0
                        , 115
                        , vote.getVoteUsers(), 0, 111
                );
            } else {
                SelectPersonActivity.startCommonActivityForResult(ActCreateNewVote.this, 1, 2000
                        , 0, 115, 111);
            }
        }
    };

    private View.OnClickListener alarmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            timePicker.setVisibility(View.VISIBLE);
        }
    };

    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The analytics event is logged on every tap, before any validation or upload takes
            // place.
            EventTracker.onEvent(AnalyticsEvents.VOTE_CREATE_FINISH);
            try {
                submit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    private void submit() throws JSONException {
        // The dialog is not cancelable and the button is disabled before any work starts, so a
        // second tap cannot start a second submit while this one is running.
        showProgressDialog(getString(R.string.at_create), false);

        disableSubmit();
        collectVoteData();

        uploadImagesThenSubmit();
    }


    private int countImageOptions() {
        int imgCount = 0;
        // Checks for null and empty first, because collectVoteData is the only place that fills
        // voteOptions.
        if (vote.voteOptions != null && vote.voteOptions.size() > 0) {
            for (VoteOption o : vote.voteOptions) {
                if (!TextUtils.isEmpty(o.getImgUrl())) {
                    imgCount++;
                }
            }
        }
        return imgCount;
    }

    private boolean isLocalImage(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("file://") || new File(url).exists());
    }

    private int countLocalImageOptions() {
        int localCount = 0;
        // Runs only after countImageOptions has found at least one image, so voteOptions is
        // non-null here.
        for (VoteOption o : vote.voteOptions) {
            if (isLocalImage(o.getImgUrl())) {
                localCount++;
            }
        }
        return localCount;
    }

    private void uploadImagesThenSubmit() {
        int allImageCount = countImageOptions();
        // 检查是否有选项图片需要上传
        if (allImageCount == 0) {
            sendVote();
            return;
        }

        // Set whenever any option carries an image, even if every image is already remote.
        vote.optType = 1;
        // Only local images are uploaded; options already holding uploaded references keep them.
        final int imageCount = countLocalImageOptions();
        // If every image is already uploaded, the vote is sent at once and no latch or background
        // wait is set up.
        if (imageCount == 0) {
            sendVote();
            return;
        }
        uploadedCount = 0;
        // The latch counts one per local image. Each upload callback counts it down once, whether
        // it succeeds or fails, so the waiter is always released after the last callback.
        CountDownLatch latch = new CountDownLatch(imageCount);
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    // Blocks the background thread until all uploads have reported. For example,
                    // with 3 local images where 1 fails, the latch reaches zero after 3 callbacks,
                    // uploadedCount is 2, which is not 3, and the error branch runs.
                    latch.await();
                    if (uploadedCount != imageCount) {
                        // The UI is restored on the main thread so the user can fix the images and
                        // tap finish again.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                enableSubmit();
                                toast(com.belrebex.uban.R.string.vote_img_upload_error);
                            }
                        });

                    } else {
                        sendVote();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

        // Walks the same options with the same isLocalImage test used to size the latch, so the
        // number of uploads started equals the latch count.
        for (final VoteOption o : vote
                .voteOptions) {
            String imgUrl = o.getImgUrl();
            if (isLocalImage(imgUrl)) {

                SafeCallback<String> callback = new SafeCallback<String>(this) {

                    @Override
                    protected void onDataSuccess(String data) {
                        onUploadSuccess(data);
                    }

                    @Override
                    public void onException(int error, String erroString) {
                        // A failure only releases one latch count. The option keeps its local
                        // path, and the count mismatch reports the error.
                        latch.countDown();
                    }

                    protected void onUploadSuccess(String data) {
                        // Replaces the local path with the value returned by the upload, so the
                        // vote that is sent refers to the uploaded file.
                        o.setImgUrl(data);
                        AppLogger.debug("onuploadImg", o.getImgUrl());
                        // count before releasing the latch so the waiting thread sees it
                        uploadedCount++;
                        latch.countDown();
                    }
                };
                // The RxJava success and error paths are routed into the same SafeCallback, so
                // both paths end by counting down the latch.
                ManagerRegistry.getInstance().getFileManager().uploadFileAsync(imgUrl, false)
                        .subscribe(callback::onDataReceived, e -> callback.onException(0, e.getMessage()));
            }
        }
    }

    private void sendVote() {
        // Checked at send time, because the deadline may have passed while images were uploading
        // or the form sat open.
        if (System.currentTimeMillis() > vote.endTime) {
            toast(com.belrebex.uban.R.string.time_outdate);
            hideProgressDialog();
            return;
        }

        // The subject is trimmed only here. Validation and collectVoteData use the raw text.
        vote.subject = titleEdit.getText().toString().trim();
        vote.setFromIm(fromIm);
        vote.setUserId(LoginDataManager.getInstance().getUid());
        vote.setUserName(LoginDataManager.getInstance().getUserId());
        voteApi.createVote(vote).compose(RxTransformers.ioToMainTransformer()).subscribe(new io.reactivex.observers.DisposableObserver<RespCreateVote>() {

            @Override
            public void onNext(RespCreateVote respVote) {
                hideProgressDialog();
                Intent intent = new Intent();
                // The server ID is stored on the vote and also, as a string, on the IM summary, so
                // the caller receives both forms.
                vote.voteId = respVote.id;
                ImVoteVo voteVo = new ImVoteVo();
                voteVo.setVoteId("" + respVote.id);
                voteVo.setTimestamp(vote.endTime);
                String time = DateUtils.formatImTime(vote.endTime);
                voteVo.setTime(time);
                voteVo.setSendName(LoginDataManager.getInstance().getUserId());
                // Result extras: "mvote" holds the full vote, "vote" holds the IM summary, and
                // "content" holds the subject.
                intent.putExtra("mvote", vote);
                intent.putExtra("vote", voteVo);
                intent.putExtra("content", vote.getSubject());
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // ErrorMapper supplies the message shown to the user. The progress dialog is
                // hidden and the button is re-enabled so that the user can retry.
                ErrorMapper.handleVoteError(e, (errorCode, message) -> {
                    hideProgressDialog();
                    enableSubmit();
                    toast(message);
                });
            }

            @Override
            public void onComplete() {

            }
        });
    }

    class ChooseTypeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Refreshes the chooser with the current option count and preselects the current label
            // before showing it.
            chooseType.setData(optionView.getCount());
            chooseType.setSelected(proContentView.getText().toString());
            chooseType.setVisibility(View.VISIBLE);
        }
    }

    private void initAlarmTime() {
        alarmTimeLayout = (RelativeLayout) findViewById(R.id.rela_for_chose_alarm_time);
        timeTextView = (TextView) findViewById(R.id.time_text_value);
        alarmTimeLayout.setOnClickListener(alarmClickListener);
        // Shows the starting deadline before the user opens the picker.
        timeTextView.setText(DateUtils.formatTime(endTime));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                // The member list comes from ExtraObjectRegistry rather than the intent's own
                // extras. A missing list is treated as empty, which clears the attenders.
                ArrayList<UserVo> list = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                if (list == null) {
                    list = new ArrayList<>();
                }
                ArrayList<VoteUser> voteUsers = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    VoteUser u = new VoteUser();
                    // The numeric uid is turned into a string to match VoteUser's field type.
                    u.uid = list.get(i).uid + "";
                    u.name = list.get(i).name;
                    voteUsers.add(u);
                }
                vote.attenders = voteUsers;
                if (voteUsers.size() == 0) {
                    memberSizeView.setText(getString(R.string.vote_member_size, 0));
                } else {
                    memberSizeView.setText(getString(R.string.vote_member_size, voteUsers.size()));
                }
                // Revalidates because the number of attenders is one of the conditions for
                // enabling submit.
                onCancel();
            } else if (requestCode == 123) {
                String bitmapUrls[] = data
                        .getStringArrayExtra("bitmapUrls");
                // Only the first selected picture is used, and an empty selection changes nothing.
                if (bitmapUrls.length == 0) {
                    return;
                }
                PictureVo pv = PictureUtils.createPictureVo(this, bitmapUrls[0]);
                File img = new File(pv.getPath());
                if (!img.exists()) {
                    toast(com.belrebex.uban.R.string.vote_img_select_error);
                    return;
                }

                // Rejects files larger than 5 * 1024 * 1024 = 5,242,880 bytes before the image is
                // attached to the option.
                if (img.length() > 5 * 1024 * 1024) {
                    toast(com.belrebex.uban.R.string.vote_img_upload_too_big_error);
                    return;
                }

                optionView.setOptionImage(pendingOptionIndex, pv.getPath());
            } else if (requestCode == 1001) {
                // Type 1 clears the pending option's image, and type 2 replaces it with the
                // returned URL. Any other type, including the -1 default, changes nothing.
                int type = data.getIntExtra("type", -1);
                switch (type) {
                    case 1:
                        optionView.setOptionImage(pendingOptionIndex, "");
                        break;
                    case 2:
                        String url = data.getStringExtra("url");
                        optionView.setOptionImage(pendingOptionIndex, url);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same unsaved-changes check as the toolbar back
        // button, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCancel() {
        // Validation gate, called after every change. Submit is enabled only when the trimmed
        // title is at least 2 characters, at least two options remain after collecting, every
        // option row is non-empty, and there is at least one attender. For example, the title " a
        // " trims to 1 character and keeps the button disabled.
        collectVoteData();
        if (TextUtils.isEmpty(titleEdit.getText().toString())
                || titleEdit.getText().toString().trim().length() < 2
                || TextUtils.isEmpty(titleEdit.getText().toString())
                ||
                (vote.voteOptions == null || vote.voteOptions.size() < 2)
                || (optionView.getNotEmptyOptionsSize() != optionView
                .getCount())
                || (vote.attenders.size() == 0)) {
            disableSubmit();
        } else {
            enableSubmit();
        }
    }

    @Override
    public void onConfirm2() {
        // When the selectable count equals the number of option rows, it is raised by one. For
        // example, with 3 rows and a count of 3, the count becomes 4.
        if(optionView.getCount() == selectableCount){
            selectableCount += 1;
        }
        onCancel();
    }

    @Override
    public void onOptionSelected(int optionIndex) {
        // The index is recorded before the picker opens, because the result code 123 branch of
        // onActivityResult relies on it.
        pendingOptionIndex = optionIndex;
        MultiPictureSelectorActivity.startSelect(this, 123);

    }

    @Override
    public void onOptionInput(int optionIndex, String url) {
        pendingOptionIndex = optionIndex;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("file://")) {
                VoteShowImageActivity.start(this, null, url, true);
            } else {
                VoteShowImageActivity.start(this, url, null, true);
            }
        }

    }

    @Override
    public void onRefresh() {
        // For any multiple-choice setting, the label falls back to the unnumbered multiple-choice
        // text and the count becomes the current number of rows.
        if(selectableCount != 1){//非单选
            proContentView.setText(getString(R.string.vote_multiple_choice2));
            selectableCount = optionView.getCount();
        }
        onCancel();
    }

    @Override
    public void onTypeSelected(String type) {//选择类型
        proContentView.setText(type);
        String objTest;
        // Rebuilds each label the chooser can produce and matches it against the selected text.
        // With 4 rows, single choice gives 1, the numbered label for 2 gives 2, and the unnumbered
        // label (last row) gives 4. If nothing matches, selectableCount is left unchanged.
        for(int i = 0; i < optionView.getCount() ; i++){
            if(i == 0){
                objTest = getString(R.string.vote_single_choice);
                if(type.equals(objTest)){
                    selectableCount = 1 + i;

                }
            }else if(i == optionView.getCount() - 1){
                objTest = getString(R.string.vote_multiple_choice2);
                if(type.equals(objTest)){
                    selectableCount =  i + 1;
                }
            }else{
                objTest = getString(R.string.vote_multiple_choice, 1+i);
                if(type.equals(objTest)){
                    selectableCount = i + 1;
                }
            }
        }
    }
}
