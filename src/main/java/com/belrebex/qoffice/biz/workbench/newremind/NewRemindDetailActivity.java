/*
 * Shows one reminder in detail and lets the user edit it, toggle its reminding or delete it from
 * an overflow menu. The screen is opened with a remind id and, optionally, a selected day. It
 * starts with its content hidden and asks NewRemindDetailPresenter to load the reminder. The
 * presenter answers through the TeamRemindView callbacks, which store the reminder in remind and
 * re-render everything through updateViews. Menu choices go to the presenter or to the edit
 * screen, and resultChanged records whether the caller should receive RESULT_OK when this screen
 * closes.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DateFormatter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.EmojiTextUtils;
import com.belrebex.core.widget.ActionMenu;
import com.belrebex.core.widget.RichTextHelper;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamMembersStatusActivity;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewRemindDetailActivity extends SwipeBackActivity implements TeamRemindView {
    @BindView(R.id.back)
    FontIcon           backFi;
    @BindView(com.happly.link.R.id.title)
    TextView           titleTv;
    @BindView(R.id.more_fi)
    FontIcon           moreFi;
    @BindView(R.id.content_tv)
    TextView           contentTv;
    @BindView(R.id.owner_name_tv)
    TextView           ownerNameTv;
    @BindView(R.id.create_time_tv)
    TextView           createTimeTv;
    @BindView(R.id.remind_time_tv)
    TextView           remindTimeTv;
    @BindView(R.id.msg_remind_fi)
    FontIcon           msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView           msgRemindTv;
    @BindView(R.id.phone_remind_fi)
    FontIcon           phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView           phoneRemindTv;
    @BindView(R.id.msg_phone_layout)
    LinearLayout       msgPhoneLayout;
    @BindView(R.id.member_layout)
    CommonItemView     memberLayout;
    @BindView(R.id.scroll_view)
    ScrollView         scrollView;
    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(com.belrebex.base.R.id.host_avatar_view)
    AvatarImageView    hostAvatarView;

    /**
     * The reminder being shown; it is null until the presenter delivers it, and updateViews hides
     * the content and the more button while it is null. The avatar, member-row and menu handlers
     * read it directly, so they depend on it having been loaded.
     */
    private TeamRemindVo               remind;
    /**
     * Epoch milliseconds of the day the caller was looking at, or 0 when opened through start();
     * showRemind uses only its year, month and day.
     */
    private long                       selectedDate;
    /**
     * Cleared and refilled by prepareMenu each time the menu opens; the menu click handler maps a
     * clicked view's tag index back into this list.
     */
    private List<ActionMenu.ActionItem> menuItems = new ArrayList<>();
    /**
     * Created on the first menu opening that has items and reused after that.
     */
    private ActionMenu                 moreMenu;
    /**
     * Set after a successful edit or delete so that onBackPressed reports RESULT_OK to a caller
     * that used startForResult.
     */
    private boolean                    resultChanged;

    /**
     * Opens the detail without a selected day, so showRemind leaves the stored remind time as it
     * is.
     */
    public static void start(Context context, long remindId) {
        Intent intent = new Intent(context, NewRemindDetailActivity.class);
        intent.putExtra("remindId", remindId);
        context.startActivity(intent);
    }

    /**
     * Opens the detail for a result; selectedDate moves a repeating reminder's shown time onto
     * that day, and the caller gets RESULT_OK back if the reminder was edited or deleted.
     */
    public static void startForResult(Activity activity, long remindId, long selectedDate, int requestCode) {
        Intent intent = new Intent(activity, NewRemindDetailActivity.class);
        intent.putExtra("remindId", remindId);
        intent.putExtra("selectedDate", selectedDate);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default for a missing extra and is treated as an unknown reminder: the user
        // gets a toast and the screen closes before any view or presenter work.
        long remindId = getIntent().getLongExtra("remindId", -1);
        if (remindId == -1) {
            showToast(getResources().getString(com.belrebex.base.R.string.resource_does_not_exist));
            finish();
            return;
        }
        // Defaults to 0, which showRemind treats as no selected day.
        selectedDate = getIntent().getLongExtra("selectedDate", 0);
        titleTv.setText(R.string.remind);

        bindListeners();

        // remind is still null here, so this call hides the scroll view and the more button until
        // the load finishes.
        updateViews();

        ((NewRemindDetailPresenter) getPresenter()).loadRemind(remindId);
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button also ends up here; RESULT_OK is set only when something changed,
        // otherwise the caller gets the activity's default result.
        if (resultChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void bindListeners() {
        setOnClickListener(backFi, v -> onBackPressed());

        // Opens the creator's profile from the loaded reminder's creator name and uid.
        setOnClickListener(hostAvatarView, v -> PersonDetailActivity.startFromUid(this, remind.getCreatorName(), remind.getCreatorUid(), "",  FriendSource.SOURCE_NULL));

        // A long press copies the displayed text, which is the emoji-formatted content, and
        // returns true to consume the event.
        contentTv.setOnLongClickListener(v -> {
            ClipboardUtils.copyToClipboard(contentTv.getText()
                                                  .toString());
            showToast(getString(com.belrebex.base.R.string.copy_success));
            return true;
        });

        // A second tap while the menu is showing closes it instead of rebuilding it.
        setOnClickListener(moreFi, v -> toggleMenu(v));

        // The member list is cast to a raw ArrayList, so getMembers() must return an ArrayList at
        // runtime for this click to work.
        setOnClickListener(memberLayout, v -> TeamMembersStatusActivity.start(this, (ArrayList) remind.getMembers()));

    }

    /**
     * Builds the menu from the reminder's own permission checks in a fixed order: edit, remind
     * toggle, delete. The toggle shows the no_remind_meetinvite text when isPersonRemind is true
     * and remind_meetinvite otherwise. The click handler in createMenu dispatches on exactly these
     * labels. When no action is allowed, no menu appears and the views are refreshed instead.
     */
    private void prepareMenu(View view) {
        menuItems.clear();

        if (remind.showEditOpForNewRemind()) {
            menuItems.add(new ActionMenu.ActionItem("", getString(R.string.edit_meetinvite)));
        }

        if (remind.showRemindOpForNewRemind()) {
            menuItems.add(new ActionMenu.ActionItem("",
                    remind.isPersonRemind() ? getString(R.string.no_remind_meetinvite) : getString(R.string.remind_meetinvite)));
        }

        if (remind.showDeleteOpForNewRemind()) {
            // The third ActionItem argument tints the delete entry red.
            menuItems.add(new ActionMenu.ActionItem("", getString(com.belrebex.base.R.string.delete), getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        }

        if (CollectionUtils.isNotEmpty(menuItems)) {
            createMenu();
            moreMenu.show(view, this);
        } else {
            updateViews();
        }
    }

    private void dismissMenu() {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
    }

    private void toggleMenu(View view) {
        if (moreMenu != null && moreMenu.isShowing()) {
            dismissMenu();
            return;
        }
        prepareMenu(view);
    }

    /**
     * Builds the ActionMenu only once. Its handler reads the clicked view's tag as an index into
     * menuItems and picks the action by comparing that item's text with the same string resources
     * used in prepareMenu. A label change therefore has to stay consistent in both places. The
     * menu is dismissed after any choice.
     */
    private void createMenu() {
        if (moreMenu == null) {
            moreMenu = new ActionMenu(this, menuItems, view -> {

                int index = (int) view.getTag();
                String text = menuItems.get(index).contentText;
                if (text.equals(getString(R.string.edit_meetinvite))) {
                    // Request code 20000 must match the case in onActivityResult that takes the
                    // edited reminder back.
                    CreateOrEditNewRemindActivity.startEditForResult(this, remind, 20000);
                } else if (text.equals(getString(R.string.remind_meetinvite))) {
                    ((NewRemindDetailPresenter) getPresenter()).enableRemind(remind);
                } else if (text.equals(getString(R.string.no_remind_meetinvite))) {
                    ((NewRemindDetailPresenter) getPresenter()).disableRemind(remind);
                } else if (text.equals(getString(com.belrebex.base.R.string.delete))) {
                    String message;
                    Runnable runnable;
                    // A reminder that has members and belongs to the current user gets the
                    // host-specific warning. Only the confirmation text differs; both branches run
                    // the same deletion once the dialog is confirmed.
                    if (CollectionUtils.isNotEmpty(remind.getMembers()) && remind.belongMe()) {
                        message = getString(R.string.remind_delete_by_host);
                        runnable = () -> ((NewRemindDetailPresenter) getPresenter()).deleteRemind(remind);
                    } else {
                        message = getString(R.string.remind_delete);
                        runnable = () -> ((NewRemindDetailPresenter) getPresenter()).deleteRemind(remind);
                    }
                    DialogUtils.showTextDialogWithCallback(this, message, runnable);
                }

                dismissMenu();
            });
        }
    }

    /**
     * Renders every section from remind alone, so it can be called again after any change. Each
     * section is set to VISIBLE or GONE on both branches, which keeps a repeated call from leaving
     * a stale section on screen.
     */
    private void updateViews() {
        if (remind == null) {
            scrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            return;
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }

        // The voice player appears only when a voice URL exists, and its delete control is hidden
        // on this screen.
        if (!TextUtils.isEmpty(remind.getVoiceUrl())) {
            recordView.setVoice(remind.getVoiceUrl(), remind.getVoiceLength(), remind.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
            recordView.setDeleteViewVisible(false);
        } else {
            recordView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(remind.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            // Emoji formatting is applied first, then RichTextHelper is applied to the same
            // TextView.
            contentTv.setText(EmojiTextUtils.formatEmoji(this, remind.getContent()));
            RichTextHelper.getInstance()
                          .apply(this, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        hostAvatarView.setUserAvatar(remind.getCreatorName(), remind.getCreatorUid());
        // The owner line shows the me string for the current user's own reminder and the creator's
        // name otherwise.
        ownerNameTv.setText(remind.belongMe() ? getString(com.belrebex.base.R.string.me) : remind.getCreatorName());
        createTimeTv.setText(String.format(getString(R.string.publish_time), DateFormatter.formatDateWithWeekTime(remind.getCreateTime())));

        // A schedule is shown for personal reminders and for reminders that do not include the
        // user; otherwise remind_remind_close is shown. The switch builds a repeat label from the
        // remind time's time of day plus a prefix chosen by frequency type. Case 3 takes the day
        // of month, so a remind time on the 15th passes 15 to memo_each_month, and case 6 passes
        // getDayInterval. Types outside 1 to 6, including 0, fall to default and show the full
        // date and time with no repeat label.
        if (remind.isPersonRemind() || !remind.includeMe()) {
            String time = DateUtils.formatTimeOfDay(remind.getRemindTime());
            String dateTime;
            switch (remind.getFrequencyType()) {
                default:
                    remindTimeTv.setText(getString(R.string.memo_remind_with_time, DateUtils.formatDateTime(remind.getRemindTime())));
                    break;
                case 1:
                    dateTime = getString(R.string.memo_repeat_everyday) + time;
                    remindTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(remind.getRemindTime()), dateTime));
                    break;
                case 2:
                    dateTime = getString(R.string.memo_each_week, DateFormatter.getWeekdayName(remind.getRemindTime())) + time;
                    remindTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(remind.getRemindTime()), dateTime));
                    break;
                case 3:
                    // Calendar.getInstance uses the device's default time zone, so the day of
                    // month is the device-local one.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(remind.getRemindTime());
                    dateTime = getString(R.string.memo_each_month, calendar.get(Calendar.DATE)) + time;
                    remindTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(remind.getRemindTime()), dateTime));
                    break;
                case 4:
                    dateTime = getString(R.string.memo_each_weekday) + time;
                    remindTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(remind.getRemindTime()), dateTime));
                    break;
                case 5:
                    dateTime = getString(R.string.memo_each_year, DateUtils.getMonthDayLabel(remind.getRemindTime())) + time;
                    remindTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(remind.getRemindTime()), dateTime));
                    break;
                case 6:
                    dateTime = getString(R.string.memo_day_interval, remind.getDayInterval()) + time;
                    remindTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateUtils.formatDate(remind.getRemindTime()), dateTime));
                    break;
            }
        } else {
            remindTimeTv.setText(R.string.remind_remind_close);

        }

        // The message and phone rows apply only to personal reminders. Each flag shows or hides
        // its own icon and label, and the whole row is hidden when neither flag is set.
        if (remind.isPersonRemind()) {
            if (remind.getIsVoiceRemind() && remind.isMsgRemind()) {
                msgPhoneLayout.setVisibility(View.VISIBLE);
                msgRemindFi.setVisibility(View.VISIBLE);
                msgRemindTv.setVisibility(View.VISIBLE);
                phoneRemindFi.setVisibility(View.VISIBLE);
                phoneRemindTv.setVisibility(View.VISIBLE);
            } else if (remind.getIsVoiceRemind() && !remind.isMsgRemind()) {
                msgPhoneLayout.setVisibility(View.VISIBLE);
                msgRemindFi.setVisibility(View.GONE);
                msgRemindTv.setVisibility(View.GONE);
                phoneRemindFi.setVisibility(View.VISIBLE);
                phoneRemindTv.setVisibility(View.VISIBLE);
            } else if (!remind.getIsVoiceRemind() && remind.isMsgRemind()) {
                msgPhoneLayout.setVisibility(View.VISIBLE);
                msgRemindFi.setVisibility(View.VISIBLE);
                msgRemindTv.setVisibility(View.VISIBLE);
                phoneRemindFi.setVisibility(View.GONE);
                phoneRemindTv.setVisibility(View.GONE);
            } else {
                msgPhoneLayout.setVisibility(View.GONE);
            }
        } else {
            msgPhoneLayout.setVisibility(View.GONE);
        }

        // The member row shows the member count as text; for example, three members give "3".
        if (CollectionUtils.isNotEmpty(remind.getMembers())) {
            memberLayout.setVisibility(View.VISIBLE);
            memberLayout.setContent("" + remind.getMembers()
                                               .size());
        } else {
            memberLayout.setVisibility(View.GONE);
        }

        // The overflow button is offered only when the user is included in the reminder;
        // prepareMenu then decides which actions appear.
        if (remind.includeMe()) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // 20000 is the edit request sent from createMenu. The edited reminder comes back through
        // ExtraObjectRegistry under edit_remindVo and replaces remind directly, without the
        // selected-day adjustment that showRemind applies.
        switch (requestCode) {
            case 20000:
                resultChanged = true;
                remind = (TeamRemindVo) ExtraObjectRegistry.getFromIntent(data, "edit_remindVo");
                updateViews();
                break;

            default:
                break;
        }
    }

    /**
     * Stores the loaded reminder. For a repeating reminder opened with a selected day, it moves
     * the remind time onto that day and keeps the original time of day. Example: a remind time of
     * 09:30 with a selected day three days later becomes 09:30 on the selected day, because
     * Calendar.set(year, month, day) leaves the hour, minute, second and millisecond untouched.
     * The reminder object itself is changed, so a later delete sends this adjusted time.
     */
    @Override
    public void showRemind(TeamRemindVo remind) {
        this.remind = remind;
        if (selectedDate > 0 && this.remind.getFrequencyType() != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            calendar.setTimeInMillis(this.remind.getRemindTime());
            calendar.set(year, month, day);
            this.remind.setRemindTime(calendar.getTimeInMillis());
        }
        updateViews();
    }

    /**
     * Closes the screen 500 ms after the call; the presenter calls this after showing its message
     * for error code 1003.
     */
    @Override
    public void onRemindSaved() {
        ThreadUtils.postDelayed(this::finish, 500L);
    }

    /**
     * Sets RESULT_OK directly, because finish() here does not go through onBackPressed.
     */
    @Override
    public void onRemindDeleted() {
        resultChanged = true;
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The presenter calls this after a successful enable; it only re-renders from the current
     * remind.
     */
    @Override
    public void showEmpty() {
        updateViews();
    }

    /**
     * The presenter calls this after a successful disable; like showEmpty, it only re-renders.
     */
    @Override
    public void onRemindError() {
        updateViews();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns a new NewRemindDetailPresenter on each call; onCreate and the menu handler cast
        // getPresenter() to that type.
        return newPresenter();
    }

    public NewRemindDetailPresenter newPresenter() {
        return new NewRemindDetailPresenter();
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_new_remind_detail;
    }
}
