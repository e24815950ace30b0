package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.SchemeUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.eventbus.EventRoom;
import com.belrebex.core.eventbus.MeetChangeEvent;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.ImScheduleVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.MeetDetailAdapter;
import com.belrebex.qoffice.biz.workbench.meetremind.dialog.SignCodeDialog;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MeetRemindDetailActivity extends SwipeBackActivity implements MeetInviteDetailContract.MeetInviteDetailView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.bottom_top_line)
    View bottomTopLine;
    @BindView(R.id.edit_vertical_line)
    View editVerticalLine;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(R.id.cancel_vertical_line)
    View cancelVerticalLine;
    @BindView(R.id.refuse_tv)
    TextView refuseTv;
    @BindView(R.id.refuse_vertical_line)
    View refuseVerticalLine;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.small_sign_tv)
    TextView smallSignTv;
    @BindView(R.id.big_sign_tv)
    TextView bigSignTv;
    @BindView(R.id.later_sign_tv)
    TextView laterSignTv;
    @BindView(R.id.sign_dialog_root_layout)
    LinearLayout signDialogRootLayout;
    @BindView(R.id.rv_comments)
    AutoLoadRecyclerView recyclerView;

    private Unbinder unbinder;
    private MeetDetailAdapter adapter;
    private MeetInviteDetailPresenter presenter;
    private MeetInviteVo meetInvite;
    private long meetingId;
    private long bookRoomId;
    private ActionMenu operationMenu;
    private List<ActionMenu.ActionItem> menuItems = new ArrayList<>();
    private SignCodeDialog signCodeDialog;
    private boolean resultChanged = false;

    public static void start(Context context, long meetId) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        intent.putExtra("meetingId", meetId);
        context.startActivity(intent);
    }

    public static void startWithSignCode(Context context, long meetId, String signCode, boolean isEncrypt) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        // When encrypted, the code is decrypted with the meeting id in string form, so the id
        // passed here must be the one the code was made for.
        String code = isEncrypt ? MeetMailUtils.decryptSignCode(String.valueOf(meetId), signCode) : signCode;
        intent.putExtra("meetingId", meetId);
        intent.putExtra("signCode", code);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, long meetId, int requestCode) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        intent.putExtra("meetingId", meetId);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startWithBookRoom(Context context, long meetId, long bookRoomId) {
        Intent intent = new Intent(context, MeetRemindDetailActivity.class);
        intent.putExtra("meetingId", meetId);
        intent.putExtra("bookRoomId", bookRoomId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the theme is in place before any view is inflated.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetremind_detail);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this);
        presenter = new MeetInviteDetailPresenter(this);
        meetingId = getIntent().getLongExtra("meetingId", -1);
        bookRoomId = getIntent().getLongExtra("bookRoomId", -1);
        String signCode = getIntent().getStringExtra("signCode");

        // -1 is the default when no id extra was passed. The register, bind and presenter steps
        // above must stay ahead of this return, because onDestroy still runs after finish and
        // unbinds, detaches and unregisters.
        if (meetingId == -1) {
            showToast(getResources().getString(com.belrebex.base.R.string.resource_does_not_exist));
            finish();
            return;
        }
        // A placeholder holding only the id lets onStart, the event filter and the menu run before
        // the presenter delivers the real invite. With blank content and voice it keeps
        // refreshView on its hide-everything path.
        if (meetInvite == null) {
            meetInvite = new MeetInviteVo();
        }
        meetInvite.setMeetingId(meetingId);
        titleTv.setText(getString(R.string.meet_remind));
        moreFi.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MeetDetailAdapter(new ArrayList<>(0), presenter, this, meetingId);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadMoreListener(() -> {
            presenter.loadComments(meetingId, -1, false);
        });
        // signCode is null unless opened through startWithSignCode. The other call that loads
        // invite and comments, after adding a comment, passes null.
        presenter.submitSignCode(meetingId, 20, signCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) {
            // Header resources are released on every pause. onStart's refreshView runs again when
            // the screen returns.
            adapter.releaseHeader();
        }
    }

    private void showMenu(View view) {
        menuItems.clear();
        // The remind entry toggles its label from the current personal remind state. The click
        // handler decides between cancelRemind and remindMe by that label.
        if (meetInvite.showRemindOp()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(meetInvite.isPersonRemind() ? R.string.no_remind_meetinvite : R.string.remind_meetinvite)));
        }
        if (meetInvite.showForwardOp()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.forward_meetinvite)));
        }
        if (meetInvite.showCopyOp()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.copy_meetinvite)));
        }
        if (meetInvite.showDeleteOp()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete), getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        }
        // With no permitted operations no menu opens, and the view is refreshed instead.
        if (CollectionUtils.isNotEmpty(menuItems)) {
            showActionMenu();
            operationMenu.show(view, this);
        } else {
            refreshView();
        }
    }

    private void dismissMenu() {
        if (operationMenu != null && operationMenu.isShowing()) {
            operationMenu.dismiss();
        }
    }

    public void showActionMenu() {
        // The menu is created once over the same menuItems list. showMenu clears and refills that
        // list before every show.
        if (operationMenu == null) {
            operationMenu = new ActionMenu(this, menuItems, view -> {
                // Items are looked up by the tag's position in menuItems and matched by their
                // displayed title, so the list must not change between showing the menu and the
                // click.
                int position = (Integer) view.getTag();
                ActionMenu.ActionItem actionItem = menuItems.get(position);
                String op = actionItem.contentText;
                if (op.equals(getString(R.string.no_remind_meetinvite))) {
                    presenter.cancelRemind(meetInvite);
                    EventTracker.onEvent(meetInvite.belongMe() ? AnalyticsEvents.NO_REMIND_OWN_MEET : AnalyticsEvents.NO_REMIND_OTHERS_MEET);
                } else if (op.equals(getString(R.string.remind_meetinvite))) {
                    presenter.remindMe(meetInvite);
                } else if (op.equals(getString(R.string.forward_meetinvite))) {
                    if(meetInvite != null) {
                        ForwardMessageVo fmv = new ForwardMessageVo();

                        ImScheduleVo imScheduleVo = new ImScheduleVo();
                        imScheduleVo.setUid(meetInvite.getCreatorUid());
                        imScheduleVo.setName(meetInvite.getCreatorName());
                        imScheduleVo.setTime(meetInvite.getCreateTime());
                        imScheduleVo.setAudioUrl(meetInvite.getVoiceUrl());
                        imScheduleVo.setDuration(meetInvite.getVoiceLength());
                        imScheduleVo.setVoice(CollectionUtils.toIntArray(meetInvite.getVoiceWave()));

                        imScheduleVo.setBizName(getString(com.belrebex.base.R.string.invite_meeting));
                        // The forwarded card carries an action built from the meeting id, and its
                        // content is the time label followed by "begin - end".
                        imScheduleVo.setAction(SchemeUtils.buildAction(3, meetInvite.getMeetingId()));
                        imScheduleVo.setColor("#4E9AFA");
                        imScheduleVo.setTitle(meetInvite.getContent());

                        List<String> tittleArr = new ArrayList<>();
                        tittleArr.add(getString(com.belrebex.base.R.string.meet_time));
                        tittleArr.add(DateUtils.formatDateTime(meetInvite.getBeginTime()) + " - " + DateUtils.formatDateTime(meetInvite.getEndTime()));
                        imScheduleVo.setContent(tittleArr);

                        fmv.setContent("[" + getString(com.belrebex.base.R.string.invite_meeting) + "]");
                        fmv.setType(27);
                        fmv.setScheduleVo(imScheduleVo);

                        SelectChatActivity.startWithMessage(this, fmv);

                        EventTracker.onEvent(meetInvite.belongMe() ? AnalyticsEvents.FORWARD_OWN_MEET : AnalyticsEvents.FORWARD_OTHERS_MEET);
                    }
                } else if (op.equals(getString(R.string.copy_meetinvite))) {
                    // Marked as changed before the copy screen opens, so the caller gets RESULT_OK
                    // even if the copy is abandoned.
                    resultChanged = true;
                    MeetInviteVo copyMeetInviteVo = new MeetInviteVo();
                    copyMeetInviteVo.setContent(meetInvite.getContent());
                    copyMeetInviteVo.setVoiceUrl(meetInvite.getVoiceUrl());
                    copyMeetInviteVo.setVoiceLength(meetInvite.getVoiceLength());
                    // The voice wave is copied only when non-empty. Lists are copied so the new
                    // invite can be edited without altering the one on screen.
                    if (!CollectionUtils.isEmpty(meetInvite.getVoiceWave())) {
                        copyMeetInviteVo.setVoiceWave(new ArrayList<>(meetInvite.getVoiceWave()));
                    }
                    copyMeetInviteVo.setAddress(meetInvite.getAddress());
                    // Members are copied into a new list so edits to the copy leave this invite
                    // unchanged.
                    copyMeetInviteVo.setMembers(new ArrayList<>(meetInvite.getMembers()));
                    CreateOrEditMeetActivity.startCreate(this, copyMeetInviteVo, 20001);
                } else if (op.equals(getString(com.belrebex.base.R.string.delete))) {
                    showDeleteDialog();
                }
                // Runs after every choice, including the ones that open a dialog or another
                // screen.
                dismissMenu();
            });
        }
    }

    private void onMoreClicked(View view) {
        if (operationMenu != null && operationMenu.isShowing()) {
            dismissMenu();
        } else {
            showMenu(view);
        }
    }

    public void onEventMainThread(MeetChangeEvent event) {
        // Events for other meetings are ignored. This compares against the placeholder's id until
        // the invite loads.
        if (event.meetId != meetInvite.getMeetingId()) {
            return;
        }
        switch (event.status) {
            case 1:
                // A new remind-again time changes nothing on screen, so this case returns without
                // a refresh. Other statuses, including unlisted ones, fall through to refreshView.
                meetInvite.setRemindAgainTime(event.remindAgainTime);
                return;
            case 2:
                meetInvite.setSignModel(event.signModel);
                break;
            case 3:
                meetInvite.setSign(event.isSign);
                break;
            case 4:
                meetInvite.setSignCode(event.signCode);
                break;
        }
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    @OnClick({R.id.back, R.id.edit_tv, R.id.cancel_tv, R.id.refuse_tv, R.id.comment_tv, R.id.small_sign_tv, R.id.big_sign_tv, R.id.more_fi, R.id.later_sign_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // RESULT_OK is only set once something changed, so the caller reloads only then.
                // onBackPressed applies the same rule.
                if (resultChanged) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.more_fi:
                onMoreClicked(view);
                break;
            case R.id.edit_tv:
                //编辑
                CreateOrEditMeetActivity.startEdit(this, meetInvite, 20000);
                break;
            case R.id.cancel_tv:
                //取消
                showCancelDialog();
                break;
            case R.id.refuse_tv:
                showRefuseDialog();
                break;
            case R.id.small_sign_tv:
                if (meetInvite.getSignType() == 1) {
                    // The dialog is built once, so its confirm and dismiss callbacks are those of
                    // whichever sign button opened it first.
                    if (signCodeDialog == null) {
                        signCodeDialog = new SignCodeDialog(this, code -> {
                            meetInvite.setSignCode(code);
                            presenter.signIn(meetInvite);
                        }, () -> {
                            smallSignTv.setVisibility(View.VISIBLE);
                        });
                    }
                    signCodeDialog.show();
                    // The small sign button is hidden while the code dialog is open. The dialog's
                    // dismiss callback shows it again.
                    smallSignTv.setVisibility(View.GONE);
                    signCodeDialog.showHint(getString(R.string.meet_sign_code_hint), getResources().getColor(R.color.c_gray4), false);
                    signCodeDialog.clearCode();
                } else if (meetInvite.getSignType() == 2) {
                    QrcodeActivity.startScan(this);
                } else if (meetInvite.getSignType() == 0) {
                    TextView customView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
                    customView.setText(getText(R.string.meet_sign_confirm));
                    CommonDialog commonDialog = new CommonDialog(this, () -> {
                        EventTracker.onEvent(AnalyticsEvents.SIGN_IN_MEET);
                        presenter.signIn(meetInvite);
                    });
                    commonDialog.setCustomView(customView);
                    commonDialog.show();
                }
                break;
            case R.id.big_sign_tv:
                if (meetInvite.getSignType() == 1) {
                    if (signCodeDialog == null) {
                        signCodeDialog = new SignCodeDialog(this, code -> {
                            meetInvite.setSignCode(code);
                            presenter.signIn(meetInvite);
                        }, () -> {
                            presenter.markBigSignUp(meetInvite);
                            smallSignTv.setVisibility(View.VISIBLE);
                        });
                    }
                    smallSignTv.setVisibility(View.GONE);
                    signDialogRootLayout.setVisibility(View.GONE);
                    signCodeDialog.show();
                    signCodeDialog.showHint(getString(R.string.meet_sign_code_hint), getResources().getColor(R.color.c_gray4), false);
                    signCodeDialog.clearCode();
                } else if (meetInvite.getSignType() == 2) {
                    QrcodeActivity.startScan(this);
                } else if (meetInvite.getSignType() == 0) {
                    // Unlike the small button, the big button with sign type 0 signs in at once
                    // without a confirmation dialog.
                    EventTracker.onEvent(AnalyticsEvents.SIGN_IN_MEET);
                    presenter.signIn(meetInvite);
                }
                break;
            case R.id.later_sign_tv:
                onLaterSignClicked();
                break;
            case R.id.comment_tv:
                // At 200 or more comments a hint is shown instead of opening the comment screen.
                // Request 1000 reloads invite and comments on return.
                if (meetInvite.getComments() >= 200) {
                    showToast(getString(R.string.meet_max_attachment_hint));
                } else {
                    WorkbenchNavigator.getInstance().openMeetComment(this, meetingId, 1000);
                }
                break;
        }
    }

    private void onLaterSignClicked() {
        // INVISIBLE keeps the later button's space while the big sign shrinks into the small one.
        laterSignTv.setVisibility(View.INVISIBLE);
        MeetMailUtils.shrinkBigSign(bigSignTv, smallSignTv, signDialogRootLayout);
        presenter.markBigSignUp(meetInvite);
    }

    @Override
    public void onBackPressed() {
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private void showCancelDialog() {
        TextView customView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        customView.setText(getText(com.belrebex.base.R.string.dialog_cancel_meet_invite));
        CommonDialog commonDialog = new CommonDialog(this, () -> {
            presenter.exitMeeting(meetInvite);
            EventTracker.onEvent(AnalyticsEvents.CANCEL_MEET);
        });
        commonDialog.setCustomView(customView);
        commonDialog.show();
    }

    private void showDeleteDialog() {
        TextView customView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        customView.setText(getText(com.belrebex.base.R.string.dialog_delete_team_invite));
        CommonDialog commonDialog = new CommonDialog(this, () -> {
            presenter.deleteSelf(meetInvite);
            EventTracker.onEvent(meetInvite.belongMe() ? AnalyticsEvents.DELETE_OWN_MEET : AnalyticsEvents.DELETE_OTHERS_MEET);
        });
        commonDialog.setCustomView(customView);
        commonDialog.show();
    }

    private void showRefuseDialog() {
        DialogUtils.showEditDialog(this,
                getString(R.string.meet_refuse_reason_dialog_title),
                null,
                getString(R.string.meet_refuse_reason_dialog_hint),
                null,
                30,
                s -> {
                    // Refusal goes through confirmAttendance with the reason typed in the dialog.
                    presenter.confirmAttendance(meetInvite, s);
                    EventTracker.onEvent(AnalyticsEvents.REFUSE_MEET);
                });
    }

    @Override
    public void onMeetInviteLoaded(MeetInviteVo meetInvite) {
        this.meetInvite = meetInvite;
        refreshView();
    }

    @Override
    public void onSignOpened() {
        refreshView();
        if (adapter != null) {
            adapter.refreshHeaderDelayed();
        }
        showToast(getString(R.string.meet_sign_be_opened));
    }

    @Override
    public void onSignSucceeded() {
        // Only code sign-in (type 1) uses the dialog, so it is dismissed only in that case.
        if (meetInvite.getSignType() == 1 && signCodeDialog != null) {
            signCodeDialog.dismiss();
        }
        refreshView();
        showToast(getString(R.string.meet_sign_success));
    }

    @Override
    public void onSignError(String message, boolean closeSignDialog) {
        if (meetInvite.getSignType() == 1) {
            if (signCodeDialog != null) {
                // If the dialog is kept open, the entry is marked wrong and cleared for another
                // try. Otherwise it closes and the message is shown as a toast.
                if (closeSignDialog) {
                    signCodeDialog.dismiss();
                    showError(message);
                } else {
                    signCodeDialog.showHint(getString(R.string.meet_sign_code_error_hint), getResources().getColor(com.belrebex.base.R.color.c_caution), true);
                    signCodeDialog.clearCode();
                }
            } else {
                showError(message);
            }
        } else {
            showError(message);
        }
    }

    private void updateSignViews() {
        // The big sign panel takes precedence. The small button is made INVISIBLE, not GONE, so it
        // keeps its place in the layout.
        if (meetInvite.shouldShowBigSign()) {
            smallSignTv.setVisibility(View.INVISIBLE);
            signDialogRootLayout.setVisibility(View.VISIBLE);
        } else {
            if (meetInvite.shouldShowSmallSign()) {
                smallSignTv.setVisibility(View.VISIBLE);
            } else {
                smallSignTv.setVisibility(View.GONE);
            }
            signDialogRootLayout.setVisibility(View.GONE);
        }
    }

    private void refreshView() {
        // Blank content and blank voice URL together mean no usable invite, such as the
        // placeholder before loading, so every section is hidden and the remaining updates are
        // skipped.
        if (StringUtils.isBlank(meetInvite.getContent()) && StringUtils.isBlank(meetInvite.getVoiceUrl())) {
            recyclerView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            bottomTopLine.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            smallSignTv.setVisibility(View.GONE);
            signDialogRootLayout.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        adapter.setMeetInvite(meetInvite);

        updateSignViews();
        updateBottomButtons();

        if (meetInvite.includeMe() && !meetInvite.isPersonDelete() || !DateFormatter.isBeforeLoginTime(meetInvite.getBeginTime())) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    private void updateBottomButtons() {
        if (!meetInvite.includeMe()) {
            bottomTopLine.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomTopLine.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        commentTv.setVisibility(View.VISIBLE);

        if (meetInvite.isInMember()) {
            cancelTv.setVisibility(View.GONE);
            cancelVerticalLine.setVisibility(View.GONE);
            editTv.setVisibility(View.GONE);
            editVerticalLine.setVisibility(View.GONE);

            refuseTv.setVisibility(View.VISIBLE);
            refuseVerticalLine.setVisibility(View.VISIBLE);

            // Refused shows a disabled label. A meeting not cancelled and neither refused nor
            // accepted shows an active refuse button. Any other state hides the button.
            if (meetInvite.isRefusedMeet()) {
                refuseTv.setText(R.string.refused);
                refuseTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_dark_50));
                refuseTv.setClickable(false);
            } else if (!meetInvite.isCancel() && meetInvite.notRefuseAndAccept()) {
                refuseTv.setText(R.string.meet_cant_attend);
                refuseTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_caution));
                refuseTv.setClickable(true);
            } else {
                refuseTv.setVisibility(View.GONE);
                refuseVerticalLine.setVisibility(View.GONE);
            }
        } else if (meetInvite.belongMe()) {
            cancelTv.setVisibility(View.VISIBLE);
            cancelVerticalLine.setVisibility(View.VISIBLE);
            editTv.setVisibility(View.VISIBLE);
            editVerticalLine.setVisibility(View.VISIBLE);

            refuseTv.setVisibility(View.GONE);
            refuseVerticalLine.setVisibility(View.GONE);

            if (meetInvite.isPersonDelete() || meetInvite.getStatus() == 2 || DateFormatter.isBeforeLoginTime(meetInvite.getBeginTime())) {
                editTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_dark_50));
                editTv.setClickable(false);
            } else {
                editTv.setTextColor(getResources().getColor(R.color.c_dark));
                editTv.setClickable(true);
            }
            // Cancel checks the end time while edit checks the begin time, so a meeting that has
            // started but not ended can still be cancelled but not edited.
            if (meetInvite.isPersonDelete() || meetInvite.getStatus() == 2 || DateFormatter.isBeforeLoginTime(meetInvite.getEndTime())) {
                cancelTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.c_dark_50));
                cancelTv.setClickable(false);
            } else {
                cancelTv.setTextColor(getResources().getColor(R.color.c_dark));
                cancelTv.setClickable(true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000://增加附件 评论
                    presenter.submitSignCode(meetingId, 20, null);
                    showToast(getString(R.string.add_meet_attachment_success));
                    break;
                case 20000://编辑
                    presenter.loadDetail(meetingId);
                    // An edit marks the result changed so the caller refreshes on exit.
                    resultChanged = true;
                    break;
                case 1001:
                    presenter.loadDetail(meetingId);
                    break;
                case 20002://复制 并创建
                    // The copied invite comes back through ExtraObjectRegistry under
                    // "meetInviteVo". A null leaves the current invite in place.
                    MeetInviteVo copyMeetInviteVo = (MeetInviteVo) ExtraObjectRegistry.getFromIntent(data, "meetInviteVo");
                    if (copyMeetInviteVo != null) {
                        meetInvite = copyMeetInviteVo;
                        refreshView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRoomRemindChanged() {
        //通知会议室 设置成功
        resultChanged = true;
        refreshView();
        // Tells the room screens the reminder changed. bookRoomId is -1 when the activity was not
        // opened with a booked room.
        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 8;
        eventRoom.bId = bookRoomId;
        EventBus.getDefault().post(eventRoom);
    }

    @Override
    public void onRoomDeleted() {
        // The deleted booking id goes back as "del_bookId", and an EventRoom is also posted, so
        // both the caller and any subscriber see the deletion.
        Intent intent = new Intent();
        intent.putExtra("del_bookId", bookRoomId);
        setResult(RESULT_OK, intent);
        //会议室那边数据刷新
        EventRoom eventRoom = new EventRoom();
        eventRoom.type = 6;
        eventRoom.bId = bookRoomId;
        EventBus.getDefault().post(eventRoom);
        finish();
    }

    @Override
    public void onMeetUpdated() {
        resultChanged = true;
        refreshView();
    }

    @Override
    public void onCommentAdded() {
        refreshView();
    }

    @Override
    public void onDataRefreshed() {
        refreshView();
    }

    @Override
    public void onCommentsLoaded(List<MeetCommentListVo> comments, boolean isFirstLoad, boolean hasMore) {
        adapter.setComments(comments);
        if (isFirstLoad && !CollectionUtils.isEmpty(comments)) {
            // Position 1 is the first row after the one at position 0, and is used only on a first
            // load that returned comments.
            recyclerView.scrollToPosition(1);
        }
        recyclerView.setLoading(hasMore);
    }

    @Override
    public void onMeetDetailLoaded(MeetInviteVo meetInvite, List<MeetCommentListVo> comments, boolean hasMore) {
        this.meetInvite = meetInvite;
        // Non-participants never see comments. The list passed in is emptied in place.
        if (!this.meetInvite.includeMe() && !CollectionUtils.isEmpty(comments)) {
            comments.clear();
        }
        // refreshView hands the new invite to the adapter before the comments are set.
        refreshView();
        adapter.setComments(comments);
        recyclerView.setLoading(hasMore);
        if (meetInvite.belongMe()) {
            EventTracker.onEvent(AnalyticsEvents.OPEN_OWN_MEET_DETAIL);
        }
    }

    @Override
    public void onCommentRemoved(int position) {
        // Keeps the local count in step so the 200-comment limit in onClick stays accurate.
        meetInvite.setComments(meetInvite.getComments() - 1);
        adapter.removeComment(position);
    }

    @Override
    public void showError(String message) {
        // Refreshes from the current invite before showing the toast, so the screen reflects the
        // latest known state.
        refreshView();
        showToast(message);
    }

    @Override
    public void onFinishRequested() {
        // A finish request takes the same path as a deleted room, returning the booking id and
        // closing.
        onRoomDeleted();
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
