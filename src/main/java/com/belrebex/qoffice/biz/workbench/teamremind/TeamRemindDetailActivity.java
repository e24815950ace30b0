/*
 * Shows one team or event reminder, looked up by the id passed in the intent. onCreate seeds a
 * TeamRemindVo that holds only that id and asks the presenter to load it. The presenter answers
 * through the view contract (showRemind, showSubmitted, showCancelled, showError and the loading
 * hooks), and each answer re-renders through refreshView. refreshView branches into
 * refreshEventRemind or refreshTeamRemind, which share refreshRemindTypes and the approval and
 * mail source helpers. The overflow menu offers edit, recall and delete according to flags on the
 * remind, and the edited flag decides whether leaving reports RESULT_OK to the caller.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.StringUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.mail.activity.detail.MailDetailActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.vo.ScheduleAttach;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate and released in onDestroy. The single remind field is
 * read by every render and click handler, and it is replaced as a whole rather than patched.
 */
public class TeamRemindDetailActivity extends SwipeBackActivity implements TeamRemindDetailContract.View {


    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.from_layout)
    RelativeLayout fromLayout;
    @BindView(R.id.from_icon_view)
    SimpleDraweeView fromIconView;
    @BindView(R.id.from_title_tv)
    TextView fromTitleTv;
    @BindView(R.id.from_content_tv)
    TextView fromContentTv;
    /**
     * Assigned in onCreate before the id check, so onDestroy can unbind even when the screen
     * closes at once for a missing id.
     */
    private Unbinder unbinder;
    @BindView(com.belrebex.base.R.id.host_avatar_view)
    AvatarImageView hostAvatarView;
    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.future_publish_fi)
    FontIcon futurePublishFi;
    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;
    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.msg_phone_layout)
    LinearLayout msgPhoneLayout;
    @BindView(R.id.mail_fi)
    FontIcon mailFi;
    @BindView(R.id.mail_tv)
    TextView mailTv;
    @BindView(R.id.mail_layout)
    LinearLayout mailLayout;
    @BindView(R.id.remind_time_layout)
    View remindTimeLayout;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;
    @BindView(R.id.source_fi)
    FontIcon sourceFi;
    @BindView(R.id.source_tv)
    TextView sourceTv;
    @BindView(R.id.source_layout)
    RelativeLayout sourceLayout;
    @BindView(R.id.member_statue_tv)
    TextView memberStatueTv;
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;

    /**
     * Starts as a placeholder carrying only the id. It is later swapped for the presenter's result
     * in showRemind or the editor's result in onActivityResult, and it must be non-null once
     * onCreate passes the id check.
     */
    private TeamRemindVo remind;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
    /**
     * Built lazily on the first showMoreMenu that has items. Its click handler looks labels up in
     * menuItems by index, so menuItems is cleared and refilled in place rather than reassigned.
     */
    private ActionMenu moreMenu;
    private List<ActionMenu.ActionItem> menuItems = new ArrayList<>();
    @BindView(com.belrebex.base.R.id.status_iv)
    ImageView statusIv;

    @BindView(R.id.member_status_layout)
    RelativeLayout memberStatusLayout;
    @BindView(R.id.member_arrow_iv)
    FontIcon memberArrowIv;
    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;
    @BindView(R.id.unread_status_layout)
    MemberStatusLayout unreadStatusLayout;

    /**
     * Created in onCreate with this activity as its view and destroyed in onDestroy.
     */
    private TeamRemindDetailPresenter presenter;

    /**
     * Set when an edit returns RESULT_OK or a submit succeeds. The back icon, system back and the
     * delayed close after a recall report RESULT_OK only when it is true.
     */
    private boolean edited = false;

    /**
     * Launches without expecting a result. The id travels under "remindId", which onCreate reads
     * with -1 meaning absent.
     */
    public static void start(Context context, long remindId) {
        Intent starter = new Intent(context, TeamRemindDetailActivity.class);
        starter.putExtra("remindId", remindId);
        context.startActivity(starter);
    }


    /**
     * Uses the same "remindId" extra as start. The caller receives RESULT_OK after an edit, a
     * submit or a cancel.
     */
    public static void startForResult(Activity activity, long remindId, int requestCode) {
        Intent starter = new Intent(activity, TeamRemindDetailActivity.class);
        starter.putExtra("remindId", remindId);
        activity.startActivityForResult(starter, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamremind_detail);
        unbinder = ButterKnife.bind(this);
        presenter = new TeamRemindDetailPresenter(this);
        // A missing extra yields -1; the screen then shows a toast and closes, and the return
        // skips the rest of the setup.
        long remindId = getIntent().getLongExtra("remindId", -1);
        if (remindId == -1) {
            showToast(getResources().getString(com.belrebex.base.R.string.resource_does_not_exist));
            finish();
            return;
        }
        if (remind == null) {
            remind = new TeamRemindVo();
        }
        remind.setRemindId(remindId);

        // The title stays hidden until refreshView finds content or voice. If the remind is still
        // empty when refreshView runs below, the early return there hides the body and this more
        // icon again.
        titleTv.setVisibility(View.GONE);
        moreFi.setVisibility(View.VISIBLE);

        // Loading is started before listeners are bound and before the first render, and the
        // result comes back through showRemind.
        presenter.loadDetail(remind);
        bindListeners();
        refreshView();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped only when the record view is on screen and holds a recording path,
        // so leaving the screen does not keep audio playing.
        if (recordView.isShown() && !StringUtils.isBlank(recordView.getmRecordPath())) {
            recordView.stopPlay();
        }
    }

    private void bindListeners() {
        // A long press copies the plain text of the content, without its link spans, and consumes
        // the event by returning true.
        contentTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(contentTv.getText().toString());
            showToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });
        // Reads remind when the click happens, so the profile opened is the creator's from the
        // latest loaded or edited model.
        setOnClickListener(hostAvatarView, v -> {
            PersonDetailActivity.startFromUid(TeamRemindDetailActivity.this,
                    remind.getCreatorName(), remind.getCreatorUid(), "",
                    FriendSource.SOURCE_NULL);
        });
    }

    /**
     * Rebuilds the items from three permission flags each time. The labels also act as action
     * keys, because initMoreMenu dispatches by comparing strings. For example, when only
     * showRecallOpForTeam is true, the list holds one cancel_teamremind_2 item at index 0. With no
     * items, no menu appears and the screen is re-rendered instead.
     */
    private void showMoreMenu(View anchor) {
        menuItems.clear();

        if (remind.showEditOpForTeam()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.edit_meetinvite)));
        }
        if (remind.showRecallOpForTeam()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.cancel_teamremind_2)));
        }
        if (remind.showDeleteOpForTeam()) {
            // Only the delete entry carries an explicit colour, c_a_red.
            menuItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete), getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        }

        if (CollectionUtils.isNotEmpty(menuItems)) {
            initMoreMenu();
            moreMenu.show(anchor, this);
        } else {
            refreshView();
        }
    }

    private void dismissMoreMenu() {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }

    }

    /**
     * Creates the menu only once. The clicked view's tag is cast to an int index into menuItems
     * and the label at that index picks the action, so the three labels must stay distinct
     * strings. Edit opens the editor with request code 20000, which onActivityResult matches. The
     * menu is dismissed after any choice.
     */
    public void initMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new ActionMenu(this, menuItems, (view) -> {
                int index = (int) view.getTag();
                String name = menuItems.get(index).contentText;
                if (name.equals(getString(R.string.edit_meetinvite))) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_TEAMREMIND_EDIT);
                    CreateOrEditTeamRemindActivity.startEditForResult(TeamRemindDetailActivity.this, remind, 20000);
                } else if (name.equals(getString(R.string.cancel_teamremind_2))) {
                    showRecallDialog();
                } else if (name.equals(getString(com.belrebex.base.R.string.delete))) {
                    showDeleteDialog();
                }
                dismissMoreMenu();
            });
        }
    }

    /**
     * The same more icon both opens and closes the menu, depending on whether it is currently
     * showing.
     */
    private void toggleMoreMenu(View anchor) {
        if (moreMenu != null && moreMenu.isShowing()) {
            dismissMoreMenu();
        } else {
            showMoreMenu(anchor);
        }
    }

    /**
     * Unbinds the views and then releases the presenter, after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.destroy();
    }

    @Override
    @OnClick({R.id.back, R.id.source_layout, R.id.unread_status_layout, R.id.more_fi, R.id.member_status_layout, R.id.from_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back reports RESULT_OK only if something changed, and otherwise finishes with
                // the default result.
                if (edited) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.from_layout:
                try {
                    // Only fromSource 5 with a non-empty extra navigates. It reads "action" from
                    // the extra JSON and hands it to CommonRedirectActivity. A malformed JSON or a
                    // missing key is caught and printed, so the tap does nothing.
                    if (remind.getFromSource() == 5) {
                        if (!TextUtils.isEmpty(remind.getExtra())) {
                            JSONObject jsonObject = new JSONObject(remind.getExtra());
                            String action = jsonObject.getString("action");
                            CommonRedirectActivity.start(TeamRemindDetailActivity.this, action);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.member_status_layout:
            case R.id.unread_status_layout:
                // Both member rows open the same status screen with the full member list. The cast
                // requires getMembers to return an ArrayList instance.
                TeamMembersStatusActivity.start(TeamRemindDetailActivity.this, (ArrayList) remind.getMembers());
                break;
            case R.id.more_fi:
                toggleMoreMenu(v);
                break;
            case R.id.source_layout:
                // The branch is chosen by the label that the source helper wrote, and the tag type
                // follows from it. refreshApproveSource sets enter_approve_detail with a String
                // URL tag, and refreshMailSource sets memo_mail_detail with a ScheduleAttach tag.
                // An empty URL or a null attach leaves the tap with no effect.
                String operStr = sourceTv.getText().toString();
                if (getString(com.belrebex.base.R.string.enter_approve_detail).equals(operStr)) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_TEAMREMIND_APPROVE_DETAIL);
                    String appUrl = (String) v.getTag();
                    if (!TextUtils.isEmpty(appUrl)) {
                        // The URL opens in the in-app web view under app id "5".
                        CommonWebViewActivity.startWithAppId(this, appUrl, "5");
                    }
                } else if (getString(com.belrebex.base.R.string.memo_mail_detail).equals(operStr)) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_TEAMREMIND_MAIL_DETAIL);
                    ScheduleAttach attach = (ScheduleAttach) v.getTag();
                    if (attach != null) {
                        MailDetailActivity.start(TeamRemindDetailActivity.this,
                                MailManager.getInstance().getAccount(attach.mailAccount), attach.uid, attach.folder);
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Mirrors the back icon, so both exits report RESULT_OK after a change.
        if (edited) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * 显示撤回对话框
     */
    private void showRecallDialog() {
        @SuppressLint("InflateParams") TextView textView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        // Event reminders get the cancel-invite wording and team reminders get the recall
        // confirmation.
        textView.setText(getText(remind.isEventRemind() ? com.belrebex.base.R.string.dialog_cancel_team_invite : R.string.team_remind_recall_confirm));
        CommonDialog commonDialog = new CommonDialog(this, () -> {
            // On confirm the presenter submits the remind, and success comes back through
            // showSubmitted. The analytics event follows isTeamRemind: TEAMREMIND_RECALL for team
            // reminders, EVENTREMIND_CANCEL otherwise.
            presenter.submit(remind);
            EventTracker.onEvent(remind.isTeamRemind() ? AnalyticsEvents.TEAMREMIND_RECALL : AnalyticsEvents.EVENTREMIND_CANCEL);
        });
        commonDialog.setCustomView(textView);

        commonDialog.show();
    }


    /**
     * 显示删除对话框
     */
    private void showDeleteDialog() {
        @SuppressLint("InflateParams") TextView textView = (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        int stringId;
        // The message depends on the remind. A team remind with status 0 whose send time
        // DateFormatter.isBeforeLoginTime does not flag gets dialog_delete_team_notify. Any other
        // team remind gets dialog_delete_title, and every event remind gets
        // dialog_delete_team_invite.
        if (remind.isTeamRemind()) {
            if (remind.getStatus() == 0 && !DateFormatter.isBeforeLoginTime(remind.getSendTime())) {
                stringId = com.belrebex.base.R.string.dialog_delete_team_notify;
            } else {
                stringId = com.belrebex.base.R.string.dialog_delete_title;
            }
        } else {
            stringId = com.belrebex.base.R.string.dialog_delete_team_invite;
        }
        textView.setText(getText(stringId));
        CommonDialog commonDialog = new CommonDialog(this, () -> {
            // Deletion goes through the presenter, and a finished delete arrives as showCancelled.
            // The four analytics events split the case by ownership (belongMe) and by remind type.
            presenter.deleteSelf(remind);

            if (remind.belongMe()) {
                EventTracker.onEvent(remind.isTeamRemind() ? AnalyticsEvents.TEAMREMIND_DELETE_MINE : AnalyticsEvents.EVENTREMIND_DELETE_MINE);
            } else {
                EventTracker.onEvent(remind.isTeamRemind() ? AnalyticsEvents.TEAMREMIND_DELETE_OTHERS : AnalyticsEvents.EVENTREMIND_DELETE_OTHERS);
            }
        });
        commonDialog.setCustomView(textView);
        commonDialog.show();
    }

    /**
     * Renders the whole screen from remind and runs after a load, an edit, a submit and an error.
     * When both content and voice are blank it hides the body and the more icon and returns,
     * leaving every other view as it was.
     */
    private void refreshView() {
        if (StringUtils.isBlank(remind.getContent()) && StringUtils.isBlank(remind.getVoiceUrl())) {
            bodyScrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            return;
        } else {
            bodyScrollView.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(remind.getVoiceUrl())) {
            // The voice player is filled from the remind's URL, length and wave, and its delete
            // control is hidden.
            recordView.setRecordData(remind.getVoiceUrl(), remind.getVoiceLength(), remind.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
            recordView.setDeleteViewVisible(false);
        } else {
            recordView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(remind.getContent())) {
            // Emoji are parsed before RichTextHelper adds links, so the links are applied to the
            // text that is actually displayed.
            contentTv.setText(EmojiTextUtils.parseEmoji(this, remind.getContent()));
            contentTv.setVisibility(View.VISIBLE);
            RichTextHelper.getInstance().addLinks(TeamRemindDetailActivity.this, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        try {
            // The layout is made visible before the extra is parsed. If "iconurl", "title" or
            // "subtitle" is missing, the JSONException reaches the catch, which hides the layout
            // again.
            if (remind.getFromSource() == 5 && !TextUtils.isEmpty(remind.getExtra())) {
                fromLayout.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(remind.getExtra());
                String iconUrl = jsonObject.getString("iconurl");
                String title = jsonObject.getString("title");
                String subTitle = jsonObject.getString("subtitle");
                fromIconView.setImageURI(iconUrl);
                fromTitleTv.setText(title);
                fromContentTv.setText(subTitle);
            } else {
                fromLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fromLayout.setVisibility(View.GONE);
        }

        // The avatar is derived from the creator's name and uid, and tapping it is handled in
        // bindListeners.
        hostAvatarView.setCurrentOrgNameAvatar(remind.getCreatorName(), remind.getCreatorUid());

        // The creator shows as the localized "me" string when the remind belongs to the current
        // user.
        ownerNameTv.setText(remind.belongMe() ? getString(com.belrebex.base.R.string.me) : remind.getCreatorName());
        if (remind.isEventRemind()) {
            refreshEventRemind();
        } else {
            refreshTeamRemind();
        }
    }

    @Override
    public void showRemind(TeamRemindVo vo) {
        // Replaces the placeholder or earlier model, re-renders the screen, then records a view
        // event split by remind type.
        this.remind = vo;
        refreshView();
        EventTracker.onEvent(remind.isTeamRemind() ? AnalyticsEvents.TEAMREMIND_VIEW_DETAIL : AnalyticsEvents.EVENTREMIND_VIEW_DETAIL);
    }

    private void refreshTeamRemind() {
        titleTv.setText(getString(R.string.team_remind));
        futurePublishFi.setVisibility(View.GONE);
        // The publish line has three cases. With a send time set, the owner of a status-0 remind
        // sees the future-publish icon and a brand-coloured time formatted by
        // formatTomorrowDateTime; everyone else sees a grey week-day time. Without a send time the
        // remind time is used and the colour is left as it was. When both times are 0 the text is
        // not updated.
        if (remind.getSendTime() > 0) {
            if (remind.belongMe() && remind.getStatus() == 0) {
                futurePublishFi.setVisibility(View.VISIBLE);
                publishTimeTv.setText(String.format(getString(R.string.future_publish_time), DateFormatter.formatTomorrowDateTime(remind.getSendTime())));
                publishTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
            } else {
                publishTimeTv.setText(String.format(getString(R.string.publish_time), DateFormatter.formatDateWithWeekTime(remind.getSendTime())));
                publishTimeTv.setTextColor(getResources().getColor(R.color.c_gray4));
            }
        } else if (remind.getRemindTime() > 0) {
            publishTimeTv.setText(String.format(getString(R.string.publish_time), DateFormatter.formatDateWithWeekTime(remind.getRemindTime())));
        }
        refreshRemindTypes();
        // The separate remind-time row is used only by event reminders.
        remindTimeLayout.setVisibility(View.GONE);
        // Status 2 shows the cancel emblem and status 4 the recall emblem; any other status hides
        // the emblem.
        if (remind.getStatus() == 2) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.base.R.drawable.work_details_emblem_cancel);
        } else if (remind.getStatus() == 4) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.base.R.drawable.work_details_emblem_recall);
        } else {
            statusIv.setVisibility(View.GONE);
        }

        // Shows the member count unless the viewer owns the remind and everyone has read it. For
        // example, an owner with 3 members who have not all read sees "3", an owner whose members
        // have all read sees the all-read label, and a non-owner always sees the count.
        if (!remind.isAllReaded() || !remind.belongMe()) {
            int count = CollectionUtils.isEmpty(remind.getMembers()) ? 0 : remind.getMembers().size();
            memberStatueTv.setText(String.valueOf(count));
        } else {
            memberStatueTv.setText(R.string.meet_all_readed_label);
        }


        // The unread member strip is shown only to the owner.
        if (remind.belongMe()) {
            List<MemberAble> memberAbles = remind.getUnreadMembers();
            unreadStatusLayout.setVisibility(View.VISIBLE);
            unreadStatusLayout.setTitle(getString(R.string.unread));
            unreadStatusLayout.setMembers(memberAbles);
        } else {
            unreadStatusLayout.setVisibility(View.GONE);
        }

        if (remind.isFromApprove()) {
            refreshApproveSource();
        } else if (remind.isFromMail()) {
            refreshMailSource();
        } else {
            sourceLayout.setVisibility(View.GONE);
        }
        // Visibility of the more icon depends only on includeMe here, which replaces what
        // showMoreMenu or refreshView set earlier.
        if (remind.includeMe()) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
        // For a non-owner viewing a status-4 remind, the body and menu are hidden at once. After
        // 1000 ms a toast appears and the screen closes, reporting RESULT_OK only if edited is
        // set.
        if (!remind.belongMe() && remind.getStatus() == 4) {
            bodyScrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            ThreadUtils.postDelayed(() -> {
                showToast(getString(R.string.team_remind_recall_tip));

                if (edited) {
                    setResult(RESULT_OK);
                }
                finish();
            }, 1000L);
        }
    }

    private void refreshEventRemind() {
        titleTv.setText(getString(R.string.event_remind_detail));
        // Event reminders show their creation time as the publish time, whereas team reminders use
        // the send or remind time.
        publishTimeTv.setText(String.format(getString(R.string.publish_time), DateFormatter.formatDateWithWeekTime(remind.getCreateTime())));
        // The concrete remind time is shown for a person remind or when the viewer is not
        // included. Otherwise the closed label is shown.
        if (remind.isPersonRemind() || !remind.includeMe()) {
            remindTimeTv.setText(getString(R.string.team_remind_time, DateUtils.formatDateTime(remind.getRemindTime())));
        } else {
            remindTimeTv.setText(getString(R.string.team_remind_time_close));
        }
        refreshRemindTypes();
        if (remind.getStatus() == 2) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.base.R.drawable.work_details_emblem_cancel);
        } else {
            statusIv.setVisibility(View.GONE);
        }

        if (!remind.isAllReaded() || !remind.belongMe()) {
            int count = CollectionUtils.isEmpty(remind.getMembers()) ? 0 : remind.getMembers().size();
            memberStatueTv.setText(String.valueOf(count));
        } else {
            memberStatueTv.setText(R.string.meet_all_readed_label);
        }

        // Unlike team reminders, the unread strip is filled for every viewer, and its visibility
        // is not changed here.
        List<MemberAble> memberAbles = remind.getUnreadMembers();
        unreadStatusLayout.setTitle(getString(R.string.unread));
        unreadStatusLayout.setMembers(memberAbles);

        if (remind.isFromApprove()) {
            refreshApproveSource();
        } else if (remind.isFromMail()) {
            refreshMailSource();
        } else {
            sourceLayout.setVisibility(View.GONE);
        }
        // The more icon shows when the viewer is included and has not deleted it personally, or
        // when isBeforeLoginTime does not flag the remind time.
        if ((remind.includeMe() && !remind.isPersonDelete())
                || !DateFormatter.isBeforeLoginTime(remind.getRemindTime())) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    /**
     * The label wording depends on the remind type, but each row's visibility follows its own flag
     * under one shared condition: not includeMe, or isPersonRemind. For example, remindType 1, no
     * voice remind and includeMe false show the message row, hide the phone row and show the
     * container. The mail row also requires an event remind with isPushMail.
     */
    private void refreshRemindTypes() {
        boolean msgPhoneShow = false;
        if (remind.isTeamRemind()) {
            msgRemindTv.setText(R.string.msg_remind_2);
            phoneRemindTv.setText(R.string.phone_remind_2);
        } else {
            msgRemindTv.setText(R.string.msg_remind);
            phoneRemindTv.setText(R.string.phone_remind);
        }
        if (remind.getRemindType() == 1 && (!remind.includeMe() || remind.isPersonRemind())) {
            msgRemindFi.setVisibility(View.VISIBLE);
            msgRemindTv.setVisibility(View.VISIBLE);
            msgPhoneShow = true;
        } else {
            msgRemindFi.setVisibility(View.GONE);
            msgRemindTv.setVisibility(View.GONE);
        }
        if (remind.getIsVoiceRemind() && (!remind.includeMe() || remind.isPersonRemind())) {
            phoneRemindFi.setVisibility(View.VISIBLE);
            phoneRemindTv.setVisibility(View.VISIBLE);
            msgPhoneShow = true;
        } else {
            phoneRemindFi.setVisibility(View.GONE);
            phoneRemindTv.setVisibility(View.GONE);
        }
        if (msgPhoneShow) {
            msgPhoneLayout.setVisibility(View.VISIBLE);
        } else {
            msgPhoneLayout.setVisibility(View.GONE);
        }
        if (remind.isEventRemind() && remind.isPushMail()
                && (remind.isPersonRemind() || !remind.includeMe())) {
            mailLayout.setVisibility(View.VISIBLE);
        } else {
            mailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the extra as a string map and reads "url". An empty URL leaves the icon, label, tag
     * and visibility untouched, and a parse failure hides the layout. The helper never makes the
     * layout visible itself.
     */
    private void refreshApproveSource() {
        if (remind.isFromApprove() && !TextUtils.isEmpty(remind.getExtra())) {
            try {
                // The anonymous TypeToken subclass keeps the generic Map<String, String> type so
                // that Gson can build the map.
                Map<String, String> map = DensityUtils.fromJson(remind.getExtra(), new TypeToken<Map<String, String>>() {
                });
                String url = map.get("url");
                if (!TextUtils.isEmpty(url)) {
                    sourceFi.setText(com.belrebex.base.R.string.icon_font_chuangjianshenpi);
                    sourceTv.setText(com.belrebex.base.R.string.enter_approve_detail);
                    sourceLayout.setTag(url);
                }
            } catch (Exception e) {
                sourceLayout.setVisibility(View.GONE);
            }
        } else {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the extra as a ScheduleAttach and sets the mail label and tag only when MailManager
     * returns a mail for that account, folder and uid. A parse failure, or a null attach
     * dereferenced inside the try, hides the layout.
     */
    private void refreshMailSource() {
        if (remind.isFromMail() && !TextUtils.isEmpty(remind.getExtra())) {
            try {
                ScheduleAttach attach = DensityUtils.fromJson(remind.getExtra(), new TypeToken<ScheduleAttach>() {
                });

                if (MailManager.getInstance().getMail(MailManager.getInstance().getAccount(attach.mailAccount),
                        attach.folder,
                        attach.uid) != null) {
                    sourceFi.setText(com.belrebex.base.R.string.icon_font_fayoujian);
                    sourceTv.setText(com.belrebex.base.R.string.memo_mail_detail);
                    sourceLayout.setTag(attach);
                }
            } catch (Exception e) {
                sourceLayout.setVisibility(View.GONE);
            }
        } else {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20000 is the editor started from the menu. On RESULT_OK the returned intent
        // must carry a serialized TeamRemindVo under "edit_teamRemindVo", which replaces remind
        // before the re-render.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20000:
                    edited = true;
                    this.remind = (TeamRemindVo) data.getSerializableExtra("edit_teamRemindVo");
                    refreshView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reached after a confirmed recall succeeds. The change is recorded so that leaving reports
     * RESULT_OK, and the screen is redrawn from the current remind.
     */
    @Override
    public void showSubmitted() {
        edited = true;
        refreshView();
    }

    /**
     * Reports RESULT_OK whatever the edited flag says, because the remind no longer applies to
     * this screen.
     */
    @Override
    public void showCancelled() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The toast shows the presenter's message as given, and the re-render restores the views from
     * the unchanged model.
     */
    @Override
    public void showError(String error) {
        showToast(error);
        refreshView();
    }

    /**
     * The presenter's loading state maps directly onto the activity's progress dialog, and
     * hideLoading closes it.
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
