/*
 * Full-screen composer for either a voice recording or a text message with @ mentions, whose
 * result goes back to the calling activity. start launches it for a result with a conversation id,
 * a type and a flag. onCreate wires up the recorder, a text watcher and a layout listener. A
 * finished recording or a send tap first calls checkSmsLeft, then puts a bidaType extra and the
 * content into the result intent and finishes. In type 2, typing "@" opens SelectMemberActivity
 * with request code 100; onActivityResult splices the chosen names into the text and records their
 * offsets in atList, which the watcher keeps in step with later edits.
 */
package com.belrebex.qoffice.biz.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.inputbar.AudioView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.session.AtMember;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class BidaMsgInputActivity extends SwipeBackActivity {

    @BindView(com.belrebex.base.R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.top_bk)
    RelativeLayout topBk;
    @BindView(R.id.chat_text_et)
    EditText chatTextEt;
    @BindView(R.id.text_send_btn)
    View textSendBtn;
    @BindView(R.id.text_content_layout)
    LinearLayout textContentLayout;
    @BindView(R.id.audio_view)
    AudioView audioView;
    @BindView(R.id.text_mode_tv)
    TextView textModeTv;
    @BindView(R.id.text_mode_icon)
    FontIcon textModeIcon;
    @BindView(R.id.audio_mode_tv)
    TextView audioModeTv;
    @BindView(R.id.audio_mode_icon)
    FontIcon audioModeIcon;
    @BindView(R.id.audio_layout)
    RelativeLayout audioLayout;

    /**
     * 消息类型
     */
    public static final int BIDA_TYPE_AUDIO = 1;
    public static final int BIDA_TYPE_TEXT = 2;

    private Unbinder unbinder;
    private final Handler handler = new Handler();
    /**
     * Read from the intent, with 0 as the default; only the value 2 turns on the @ mention
     * handling in the text watcher.
     */
    private int type;
    private String cid;
    /**
     * Mentions in insertion order, each with start and end offsets into the text. The watcher
     * checks only the last entry for whole-mention deletion, and the list is attached to a sent
     * text only when it is non-empty.
     */
    private ArrayList<AtMember> atList = new ArrayList<>();

    public static void start(Activity startActivity, String cid, int type, boolean firstUse, int requestCode) {
        Intent intent = new Intent(startActivity, BidaMsgInputActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("type", type);
        intent.putExtra("firstUse", firstUse);
        startActivity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_bida_message);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        unbinder = ButterKnife.bind(this);
        cid = getIntent().getStringExtra("cid");
        type = getIntent().getIntExtra("type", 0);

        // Send starts disabled because the field starts empty; the text watcher enables it once
        // there is text.
        textSendBtn.setEnabled(false);
        textSendBtn.setClickable(false);

        audioView.init();
        audioView.setRecordCompleteListener((path, length, voice) -> {
            // A length below 1 is rejected with a toast, and the screen stays open for another
            // recording.
            if (length < 1) {
                ToastUtils.showToastResource(this, com.belrebex.base.R.string.record_too_short);
            } else {
                // The count check is asynchronous and the activity finishes right after, so its
                // toast may appear after this screen is gone.
                checkSmsLeft();
                Intent intent = new Intent();
                intent.putExtra("bidaType", BIDA_TYPE_AUDIO);
                intent.putExtra("audioPath", path);
                intent.putExtra("audioLength", length);
                intent.putExtra("voice", voice);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        chatTextEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();

                // limit the input to 1000 characters
                if (text.length() > 1000) {
                    // The caret position is saved before the text is replaced, then clamped to the
                    // new length. For example, pasting past the limit with the caret at 1020
                    // leaves it at 1000.
                    int pos = Selection.getSelectionEnd(chatTextEt.getText());
                    String content = text.substring(0, 1000);
                    chatTextEt.setText(content);
                    Editable editable = chatTextEt.getText();
                    int newLen = editable.length();
                    if (pos > newLen) {
                        pos = editable.length();
                    }
                    Selection.setSelection(editable, pos);
                    // setText re-enters this watcher with the truncated text, and that pass runs
                    // the button and mention logic, so this pass stops here.
                    return;
                }

                // Whitespace-only text still enables send, but the send handler trims it and
                // ignores the tap.
                if (TextUtils.isEmpty(s)) {
                    textSendBtn.setClickable(false);
                    textSendBtn.setEnabled(false);
                } else {
                    textSendBtn.setClickable(true);
                    textSendBtn.setEnabled(true);
                }

                if (type == 2) {
                    // before == 0 means characters were only inserted, so deleting back to a
                    // trailing "@" does not reopen the member picker.
                    if (text.endsWith("@") && before == 0) {
                        SelectMemberActivity.startForResultWithType(BidaMsgInputActivity.this, cid, 1, 100);
                    }
                    // Once the everyone mention is in the text, tracking of individual mentions is
                    // skipped for this edit.
                    if (text.contains("@" + getString(com.belrebex.base.R.string.all_member2))) {
                        return;
                    }

                    if (atList.size() > 0) {
                        AtMember lastAt = atList.get(atList.size() - 1);
                        int at_start = lastAt.start;
                        int at_end = lastAt.end;
                        List<AtMember> removeList = null;
                        String restr = null;
                        // Removing one character at the end offset of the last mention deletes the
                        // whole mention. Example: "hi " plus "@Ann " plus a space gives start 3
                        // and end 8. Backspacing index 8 leaves "hi @Ann ", and substring(0, 3)
                        // plus substring(8) yields "hi ". getText already holds the post-deletion
                        // text here.
                        if (before == 1 && start == at_end) {
                            String str = chatTextEt.getText().toString();
                            restr = str.substring(0, at_start) + str.substring(at_end, str.length());
                        }
                        // A mention whose name no longer appears in the text is dropped. The check
                        // uses the text before restr is applied; the setText below re-enters the
                        // watcher, which drops the deleted mention on that pass.
                        for (AtMember atMember : atList) {
                            if (!text.contains(atMember.name)) {
                                if (removeList == null)
                                    removeList = new ArrayList<>();
                                removeList.add(atMember);
                            }
                        }
                        if (removeList != null) {
                            atList.removeAll(removeList);
                        }
                        if (restr != null) {
                            chatTextEt.setText(restr);
                            chatTextEt.setSelection(restr.length());
                        }
                    }
                }

                // Clearing the field forgets all mentions, for any type.
                if (s.length() == 0) {
                    atList.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (rootLayout.getRootView() == null)
                return;
            int rootRootViewHeight = rootLayout.getRootView().getHeight();
            int rootLayoutHeight = rootLayout.getHeight();
            int heightDifference = rootRootViewHeight - rootLayoutHeight;
            // The top strip is 105 dp when the root view is at least 100 dp taller than
            // rootLayout, and 150 dp otherwise. Example at density 3: the threshold is 300 px, so
            // a gap of 800 px gives 315 px and a gap of 0 gives 450 px.
            int height = DensityUtils.dip2px(this, heightDifference >= DensityUtils.dip2px(this, 100) ? 105 : 150);
            // New params only when the height changes: each set lays the window out again.
            if (topBk.getLayoutParams() == null || topBk.getLayoutParams().height != height) {
                topBk.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keyboard is shown 500 ms after each start, and only while the text field is visible,
        // so audio mode keeps it closed.
        handler.postDelayed(() -> {
            if (chatTextEt.isShown()) {
                DensityUtils.showSoftInput(this, chatTextEt);
            }
        }, 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any voice playback once the screen is no longer visible.
        VoiceManager.getInstance().stopPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Drops the pending keyboard post so it cannot touch chatTextEt after unbind has cleared
        // it.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only the confirm action finishes; this dialog stands between the close button and discarding
     * typed text or a recording.
     */
    private void showGiveUpDialog() {
        CommonDialog dialog = new CommonDialog(BidaMsgInputActivity.this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.setTitle(getString(com.belrebex.base.R.string.dialog_cancle_bida));
        dialog.setWidth(getResources().getDimensionPixelOffset(com.belrebex.base.R.dimen.dialog_cancel_width));
        dialog.setConfirmText(getString(com.belrebex.base.R.string.dialog_give_up));
        dialog.show();
    }

    @Override
    @OnClick({com.belrebex.base.R.id.close_tv, R.id.text_mode, R.id.text_send_btn, R.id.audio_mode, R.id.chat_text_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.audio_mode:
                // The permission request is asynchronous. The screen switches to audio mode only
                // when it is granted, and a refusal leaves the current mode showing.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                hideKeyBoard();
                                findViewById(R.id.text_mode).setBackgroundResource(com.belrebex.base.R.drawable.bida_top_not_select);
                                findViewById(R.id.audio_mode).setBackgroundResource(com.belrebex.base.R.drawable.bida_top_select);
                                DensityUtils.hideSoftInput(this, chatTextEt);
                                textContentLayout.setVisibility(View.GONE);
                                audioLayout.setVisibility(View.VISIBLE);

                                textModeTv.setTextColor(getResources().getColor(R.color.c_white));
                                textModeIcon.setTextColor(getResources().getColor(R.color.c_white));
                                audioModeTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
                                audioModeIcon.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
                                EventTracker.onEvent(AnalyticsEvents.BIDA_AUDIO_MODE);
                            }
                        });
                return;
            case R.id.text_mode:
                findViewById(R.id.text_mode).setBackgroundResource(com.belrebex.base.R.drawable.bida_top_select);
                findViewById(R.id.audio_mode).setBackgroundResource(com.belrebex.base.R.drawable.bida_top_not_select);
                DensityUtils.showSoftInput(this, chatTextEt);
                textContentLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.GONE);

                textModeTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
                textModeIcon.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_a_red));
                audioModeTv.setTextColor(getResources().getColor(R.color.c_white));
                audioModeIcon.setTextColor(getResources().getColor(R.color.c_white));
                EventTracker.onEvent(AnalyticsEvents.BIDA_TEXT_MODE);
                return;
            case R.id.chat_text_et:
                DensityUtils.showSoftInput(this, chatTextEt);
                return;
            case com.belrebex.base.R.id.close_tv:
                EventTracker.onEvent(AnalyticsEvents.BIDA_CLOSE);
                // Closes at once when nothing is typed (whitespace ignored) and nothing is
                // recorded; otherwise asks through showGiveUpDialog.
                if (TextUtils.isEmpty(chatTextEt.getText().toString().trim()) && !audioView.hasRecord()) {
                    finish();
                } else {
                    showGiveUpDialog();
                }
                return;
            case R.id.text_send_btn:
                String str = chatTextEt.getText().toString().trim();
                if (TextUtils.isEmpty(str))
                    return;
                checkSmsLeft();
                Intent intent = new Intent();
                intent.putExtra("bidaType", BIDA_TYPE_TEXT);
                intent.putExtra("text", str);
                // Plain text without mentions carries no atList extra at all.
                if (atList.size() > 0) {
                    intent.putExtra("atList", atList);
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
                // Exit uses push_bottom_out with no enter animation.
                overridePendingTransition(0, com.belrebex.base.R.anim.push_bottom_out);
                EventTracker.onEvent(AnalyticsEvents.BIDA_SEND_TEXT);
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; request 100 is the member picker opened from the text
        // watcher.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    String content = chatTextEt.getText().toString();

                    boolean isAll = data.getBooleanExtra("isAll", false);
                    ArrayList<GroupMemberVo> memberVoList = data.getParcelableArrayListExtra("data");

                    // Drops the last character of the current text, the "@" that opened the
                    // picker, before the names are appended.
                    StringBuilder stringBuilder = new StringBuilder(content.substring(0, content.length() - 1));
                    AtMember atMember;
                    ArrayList<AtMember> cList = new ArrayList<>();
                    for (GroupMemberVo memberVo : memberVoList) {
                        atMember = new AtMember();
                        atMember.uid = memberVo.uid;
                        atMember.name = "@" + memberVo.name + " ";
                        // A member whose uid is already in atList is not added a second time.
                        boolean exist = false;
                        for (AtMember at : atList) {
                            if (at.uid.equals(atMember.uid)) {
                                exist = true;
                            }
                        }
                        if (!exist) {
                            cList.add(atMember);
                        }
                    }

                    // Picking everyone appends the everyone mention in place of the individual
                    // names.
                    if (isAll) {
                        stringBuilder.append("@");
                        stringBuilder.append(getString(com.belrebex.base.R.string.all_member2));
                        stringBuilder.append(" ");
                    } else {
                        for (AtMember at : cList) {
                            // Each name already ends with a space, and one more space is appended;
                            // end marks that extra space. Example: with builder "hi " and name
                            // "@Ann ", start is 3, the length becomes 9 and end is 8.
                            at.start = stringBuilder.length();
                            stringBuilder.append(at.name);
                            stringBuilder.append(" ");
                            at.end = stringBuilder.length() - 1;
                        }
                    }
                    atList.addAll(cList);
                    chatTextEt.setText(stringBuilder.toString());
                    chatTextEt.setSelection(stringBuilder.length());
                    break;
            }
        }
    }

    private void checkSmsLeft() {
        // Fetches the user's count pair. When its second value is 0, shows no_sms_left through the
        // application context, which stays usable after this activity finishes. A null pair and
        // any error are ignored.
        ManagerRegistry.getInstance().getLoginManager().getUserLeftCount(new DataCallback<Pair<Integer, Integer>>() {
            @Override
            public void onDataReceived(Pair<Integer, Integer> data) {
                onSmsCountReceived(data);
            }

            public void onSmsCountReceived(Pair<Integer, Integer> data) {
                if (data == null)
                    return;
                int left = data.second;
                if (left == 0) {
                    ToastUtils.showToastResource(AppContext.getInstance().getApplicationContext(), com.belrebex.base.R.string.no_sms_left);
                }
            }

            @Override
            public void onException(int errCode, String errMsg) {

            }
        });
    }
}
