/*
 * Runs the screen for a multi-party phone meeting: static starters filter the member list and
 * launch the activity with a mode extra, and handleIntent fills the shared members list and
 * advances callState. CallHandler turns dialog and grid actions into asynchronous calls on the
 * meeting repository and feeds results back into activity methods such as startMeeting,
 * removeMembers and onHostChanged. Live status arrives as EventBus PhoneStatusVoEvent events that
 * redraw the host row and the GridPagerAdapter. PhoneMeetingStore keeps the meeting id, progress
 * flags, last status event and saved members, so a renew intent from the notification, the
 * floating service or the phone-state receiver can rebuild the screen. setCallState ignores any
 * state that is not above the current one, and state 5 ends the call and relaunches the activity
 * in finish mode.
 */
package com.belrebex.qoffice.biz.umeet;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.happly.link.R;
import com.belrebex.permission.FloatPermissionUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.viewpager.ImageDotView;
import com.belrebex.core.eventbus.EventNetworkChanged;
import com.belrebex.core.eventbus.PhoneStatusVoEvent;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.util.NotificationHelper;
import com.belrebex.core.util.Pairs;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ConfirmDialog;
import com.belrebex.core.widget.dialog.SoftInputDialog;
import com.belrebex.core.widget.progress.RingProgressView;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.phonemeeting.UserMeetingStatus;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.umeet.adapter.GridPagerAdapter;
import com.belrebex.qoffice.biz.umeet.data2.PhoneMeetingMemberApi;
import com.belrebex.qoffice.biz.umeet.floating.FloatService;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers a phone-state receiver and an EventBus subscription in onCreate and releases both in
 * onDestroy; UI work triggered by server replies is funnelled through the CallHandler so it runs
 * on the thread that created the handler.
 */
public class GroupPhoneCallActivity extends SwipeBackActivity {

    /**
     * Key of the mode extra that handleIntent switches on; its three values below select create,
     * renew or finish handling.
     */
    private static final String EXTRA_TYPE_MODE = "typeMode";
    private static final String MODE_CREATE = "createCall";
    private static final String MODE_RENEW = "renewCall";
    private static final String MODE_FINISH_ALL = "finishAll";

    /**
     * Read in onCreate with a default of 2 and handed to CallHandler, which passes it to
     * loadMemberPage; startCall puts 1 here while startCallQuick leaves it out, so quick calls use
     * 2.
     */
    private static final String EXTRA_SYNC_ORDER = "callSyncOrder";
    private static final String EXTRA_CALL_MEMBERS = "callMembers";
    /**
     * Set only by buildRenewCallIntent; in renew mode it makes handleIntent restore the
     * chronometer and check whether the meeting is still alive.
     */
    private static final String EXTRA_UNDER_CALLING = "underCalling";
    /**
     * onAddClick will not open the picker once members.size() reaches 19, and onActivityResult
     * tests the size before the picked people are merged in.
     */
    private static final int MAX_MEMBERS = 19;

    @BindView(R.id.host_phone_state_tv)
    TextView hostPhoneStateTv;
    @BindView(R.id.host_role_iv)
    ImageView hostRoleIv;
    @BindView(R.id.host_avatar_view)
    AvatarImageView hostAvatarView;
    @BindView(R.id.host_name_tv)
    TextView hostNameTv;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.image_dot_view)
    ImageDotView imageDotView;
    @BindView(R.id.minimize_iv)
    ImageView minimizeIv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.org_name_tv)
    TextView orgNameTv;
    @BindView(R.id.ringProgressView)
    RingProgressView ringProgressView;
    @BindView(R.id.prompt_tv)
    TextView promptTv;
    @BindView(R.id.connecting_tip_tv)
    TextView connectingTipTv;

    /**
     * Created lazily by createActionDialog on the first member click and reused afterwards; its
     * four TextViews are looked up once there.
     */
    private SoftInputDialog actionDialog;
    private TextView hangupOrInviteTv, muteTv, closeDialogTv;
    /**
     * The same list instance is handed to GridPagerAdapter in initViews, so in-place changes here
     * become visible once notifyDataSetChanged is called.
     */
    private final List<PhoneMemberVo> members = new ArrayList<>();
    /**
     * Holds people picked while meetingId is still empty; startMeeting invites them once the id
     * arrives, and a successful type-1 invite clears the list.
     */
    private final List<PhoneMemberVo> pendingMembers = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private GridPagerAdapter adapter;
    private ConfirmDialog networkDialog;
    /**
     * Empty until syncMembers delivers an id through startMeeting, or handleStatusEvent adopts one
     * from an event; reset to "" in state 5 and in endCallAndFinish.
     */
    private String meetingId;
    private CallHandler handler;
    /**
     * Latest status entry whose mobile matches the logged-in phone; null until the first match, in
     * which case buildSelfMemberVo falls back to state 3 and role 1.
     */
    private UserMeetingStatus hostStatus;
    private PhoneStateReceiver receiver;
    private Unbinder unbinder;
    /**
     * Set in state 1 and cleared in state 5 or endCallAndFinish; while set, onKeyDown swallows the
     * back key.
     */
    private boolean backBlocked;
    /**
     * Member made host by a successful role change with type 2; onHostChanged with another type or
     * clearHost after a member update resets it to null.
     */
    private PhoneMemberVo host;
    /**
     * Starts at 0 and is raised through setCallState, or set to 5 directly by endCallAndFinish;
     * onStop starts the floating service while it is below 4, and the handler reads it to decide
     * whether to quit.
     */
    int callState = 0;
    private TextView hostTv;

    /**
     * Converts picked contacts to meeting members and delegates to startCall, which applies the
     * same checks.
     */
    public static void startCallForUsers(Context context, ArrayList<UserVo> userVos) {
        startCall(context, PhoneMeetingUtils.toMemberList(userVos));
    }

    /**
     * Refuses with a toast while FloatService runs, and opens the contact picker instead when no
     * member other than the caller is left after filtering; otherwise launches this activity in
     * create mode with sync order 1.
     */
    public static void startCall(Context context, List<PhoneMemberVo> members) {
        if (FloatService.isRunning(context)) {
            ToastUtils.showToast(context, context.getString(R.string.in_meeting_tips));
            return;
        }
        // Filtering happens in place, so the list that goes into the bundle below is the filtered
        // one and the return value is not needed.
        filterValidMembers(members);
        if (!PhoneMeetingUtils.hasOtherMembers(members)) {
            SelectPersonActivity.startCommonActivity(context, 15, 128, 20, 2, PhoneMeetingUtils.getPhoneCallMode());
            return;
        }
        Intent intent = new Intent(context, GroupPhoneCallActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs a serializable list implementation such as ArrayList, since handleIntent
        // later reads the extra back as an ArrayList.
        bundle.putSerializable(EXTRA_CALL_MEMBERS, (Serializable) members);
        bundle.putString(EXTRA_TYPE_MODE, MODE_CREATE);
        bundle.putInt(EXTRA_SYNC_ORDER, 1);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startCallQuickForUsers(Context context, ArrayList<UserVo> userVos) {
        startCallQuick(context, PhoneMeetingUtils.toMemberList(userVos));
    }

    /**
     * Removes, in place, null entries and entries with neither a phone nor a user id, then returns
     * the same list; a null or empty list is returned untouched. Example: [A with phone, null, B
     * with no phone and no id] becomes [A].
     */
    public static List<PhoneMemberVo> filterValidMembers(List<PhoneMemberVo> members) {
        if (CollectionUtils.isEmpty(members)) {
            return members;
        }

        // Iterator.remove is used because removing through the list while iterating it with
        // for-each would throw ConcurrentModificationException.
        for (Iterator<PhoneMemberVo> itr = members.iterator(); itr.hasNext(); ) {
            PhoneMemberVo vo = itr.next();
            if (vo == null || (TextUtils.isEmpty(vo.getPhone()) && TextUtils.isEmpty(vo.getUserId()))) {
                itr.remove();
            }
        }
        return members;
    }

    /**
     * Same checks as startCall, but the picker is opened with mode argument 6 and no sync order is
     * put in the bundle, so onCreate falls back to order 2.
     */
    public static void startCallQuick(Context context, List<PhoneMemberVo> members) {
        if (FloatService.isRunning(context)) {
            ToastUtils.showToast(context, context.getString(R.string.in_meeting_tips));
            return;
        }
        filterValidMembers(members);
        if (!PhoneMeetingUtils.hasOtherMembers(members)) {
            SelectPersonActivity.startCommonActivity(context, 6, 128, 20, 2, PhoneMeetingUtils.getPhoneCallMode());
            return;
        }

        Intent intent = new Intent(context, GroupPhoneCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_CALL_MEMBERS, (Serializable) members);
        bundle.putString(EXTRA_TYPE_MODE, MODE_CREATE);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Used by the ongoing-call notification and by PhoneStateReceiver to bring the screen back;
     * FLAG_ACTIVITY_NEW_TASK lets it be started from a PendingIntent or a non-activity context.
     */
    public static Intent buildRenewCallIntent(Context context) {
        Intent intent = new Intent(context, GroupPhoneCallActivity.class);
        intent.putExtra(EXTRA_UNDER_CALLING, true);
        intent.putExtra(EXTRA_TYPE_MODE, MODE_RENEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.verbose("Float-oncreat", "" + System.currentTimeMillis());
        super.onCreate(savedInstanceState);
        // Only create mode is blocked offline; renew and finish intents still proceed. Every
        // starter shown here puts extras on its intent, so getExtras() is read directly.
        if (!NetworkUtils.isNetworkAvailable(this)
                && MODE_CREATE.equals(getIntent().getExtras().getString(EXTRA_TYPE_MODE))) {
            ToastUtils.showToastResource(GroupPhoneCallActivity.this, R.string.net_error);
            finish();
            return;
        }
        // The layout has to be inflated before ButterKnife.bind, otherwise the @BindView fields
        // would not find their views.
        setContentView(R.layout.activity_groupcalling);

        registerPhoneStateReceiver();

        unbinder = ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        // Falls back to 2 when the extra is absent, as with startCallQuick, buildRenewCallIntent
        // and startFinishActivity.
        int order = getIntent().getIntExtra(EXTRA_SYNC_ORDER, 2);
        // The handler must exist before initViews, which passes it to the adapter, and before
        // handleIntent, whose state changes post messages to it.
        handler = new CallHandler(this, order);

        initViews();
        // Runs after initViews because setCallState uses the adapter, viewpager and imageDotView
        // that initViews prepares.
        handleIntent(getIntent());
        // Asks for the overlay permission at most once per stored key, and only when it is not
        // already granted; the dialog's action opens the system settings page.
        if (!FloatPermissionUtils.hasAsked("float_not_ask")
                && !FloatPermissionUtils.hasPermission(this)) {
            FloatPermissionUtils.showPermissionDialog(this, "float_not_ask",
                    "请开启悬浮窗权限，以便随时进入电话会议面板", null,
                    () -> FloatPermissionUtils.openPermissionSettings(GroupPhoneCallActivity.this));
        }
        AppLogger.verbose("Float-oncreat-end", "" + System.currentTimeMillis());
    }

    /**
     * Supplies the dark colour that the SwipeBackActivity base class requests through this hook.
     */
    @Override
    protected int getColor() {
        return getResources().getColor(R.color.c_dark);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the floating service each time the full screen comes back to the foreground;
        // onStop and the minimize button start it again.
        stopFloatService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Persists the members under the current meeting id so a later renew intent can restore
        // them through getGroupPhoneMembers; skipped before an id is known or when the list is
        // empty.
        if (!TextUtils.isEmpty(meetingId) && !CollectionUtils.isEmpty(members)) {
            PhoneMeetingStore.saveGroupPhoneMembers(meetingId, members);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        AppLogger.verbose("Float-onNewIntent", "" + System.currentTimeMillis());
        super.onNewIntent(intent);
        handleIntent(intent);
        AppLogger.verbose("Float-onNewIntent-end", "" + System.currentTimeMillis());
    }

    /**
     * Listens for the system phone-state broadcast with the highest filter priority; the receiver
     * is unregistered in onDestroy.
     */
    private void registerPhoneStateReceiver() {
        receiver = new PhoneStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(receiver, filter);
    }

    /**
     * Dispatches on the mode extra: create starts a fresh call from the passed members, renew
     * rebuilds an ongoing call from stored state, and finish closes this instance.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String mode = bundle.getString(EXTRA_TYPE_MODE);
        if (MODE_CREATE.equals(mode)) {
            // Records the organisation name and start time in the store so a renew intent can show
            // the same organisation later.
            PhoneMeetingStore.setSelectedOrg(LoginDataManager.getInstance().getCurrentOrgName());
            PhoneMeetingStore.setPhoneStartTime("" + System.currentTimeMillis());
            orgNameTv.setText(getString(R.string.phone_org_pay, LoginDataManager.getInstance().getCurrentOrgName()));

            List<PhoneMemberVo> list = (ArrayList<PhoneMemberVo>) bundle.getSerializable(EXTRA_CALL_MEMBERS);
            if (list != null && !list.isEmpty()) {
                // Appends the role-marked list, then the loop below drops the entry whose user id
                // equals the logged-in uid so the local user appears only in the host row.
                members.addAll(PhoneMeetingUtils.markMembersRoles(list));
                for (int i = 0; i < members.size(); ++i) {
                    PhoneMemberVo member = members.get(i);
                    if (!TextUtils.isEmpty(member.getUserId())
                            && LoginDataManager.getInstance().getUid().equals(member.getUserId())) {
                        members.remove(i);
                    }
                }
            }
            // Moves to state 1, which resets the stored meeting data, starts the chronometer and
            // hint sound, and schedules the first member sync three seconds later.
            setCallState(1);

        } else if (MODE_RENEW.equals(mode)) {
            // Renew mode takes the organisation and meeting id from the store rather than from the
            // intent.
            orgNameTv.setText(getString(R.string.phone_org_pay, PhoneMeetingStore.getSelectedOrg()));
            meetingId = PhoneMeetingStore.getPhoneMeetId();
            // Reloads members only when empty, so repeated renew intents do not duplicate entries;
            // saved members are keyed by meeting id, otherwise the repository's cached list is
            // used.
            if (members.isEmpty()) {
                if (!TextUtils.isEmpty(meetingId)) {
                    List<PhoneMemberVo> groupPhoneMembers = PhoneMeetingStore.getGroupPhoneMembers(meetingId);
                    members.addAll(PhoneMeetingUtils.markMembersRoles(groupPhoneMembers));
                } else {
                    List<PhoneMemberVo> cachedMembers = ManagerRegistry.getInstance().getUmeetDataManager().getCachedMembers();
                    members.addAll(PhoneMeetingUtils.markMembersRoles(cachedMembers));
                }
            }
            if (bundle.getBoolean(EXTRA_UNDER_CALLING, false)) {
                // Restores the chronometer base from the stored elapsed value so the displayed
                // duration continues from where it was.
                chronometer.setBase(PhoneMeetingUtils.getElapsedMillis());

                // With a known meeting id, state 3 redraws from the stored status and a
                // QUERY_RESULT asks whether the meeting still exists; without one, the call is
                // ended unless a create call in state 1 is still waiting for its id.
                if (!TextUtils.isEmpty(meetingId)) {
                    setCallState(3);
                    handler.sendMessage(handler.obtainMessage(CallHandler.QUERY_RESULT));
                } else {
                    if (callState != 1) {
                        setCallState(5);
                    }
                }
            }
        } else if (MODE_FINISH_ALL.equals(mode)) {
            // Reached through startFinishActivity after the call has ended in state 5.
            finish();
        }
    }

    private void initViews() {
        hostAvatarView.setCurrentOrgNameAvatar(LoginDataManager.getInstance().getUserId(), LoginDataManager.getInstance().getUid());
        hostAvatarView.setRadius(0);
        promptTv.setVisibility(View.INVISIBLE);

        // The adapter shares the members list and the handler, so edits here show up after
        // notifyDataSetChanged.
        adapter = new GridPagerAdapter(this, handler, members);
        adapter.setOnItemClickListener((view, first, second) -> {
            // The item at position pair (0, 0) is the add button; any other pair is resolved to a
            // member by getMemberAt, which may yield null and is handled in onMemberClick.
            if (first == 0 && second == 0) {
                EventTracker.onEvent(AnalyticsEvents.GROUP_CALL_ADD_MEMBER);
                onAddClick();
                return;
            }
            onMemberClick(PhoneMeetingUtils.getMemberAt(members, first, second));
        });

        viewpager.setAdapter(adapter);
        // Only page selection matters, keeping the dot indicator in step with the visible grid
        // page.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int p) {
                imageDotView.setSelection(p);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        imageDotView.setSelectBitmap(R.drawable.group_call_selected_dot);
        imageDotView.setmNormalBitmap(R.drawable.group_call_unselected_dot);
    }

    /**
     * Opens the contact picker preloaded with the current members; the result arrives in
     * onActivityResult under request code 80.
     */
    private void onAddClick() {
        if (members.size() >= MAX_MEMBERS) {
            return;
        }
        ArrayList<UserVo> userVos = PhoneMeetingUtils.toUserList(members);
        SelectPersonActivity.startCommonActivityForResult(GroupPhoneCallActivity.this,
                7, 128, 20, 2, PhoneMeetingUtils.getPhoneCallMode(),
                userVos, 0, 80);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 80 && data != null) {
            // The picked contacts are read from ExtraObjectRegistry under the "userList" key
            // rather than from regular intent extras.
            ArrayList<UserVo> contacts = (ArrayList<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            List<PhoneMemberVo> addList = PhoneMeetingUtils.toMemberList(contacts);
            if (addList == null) {
                return;
            } else if (addList.isEmpty()) {
                return;
            }
            // Drops people already on the call, relying on PhoneMemberVo.equals, so only new
            // people are inserted and invited.
            addList.removeAll(members);
            if (members.size() <= MAX_MEMBERS) {
                // New members go to the front of the list, and the dot indicator is recounted
                // because the page count may have changed.
                members.addAll(0, addList);
                adapter.notifyDataSetChanged();
                imageDotView.setImageCount(adapter.getCount());
                imageDotView.setSelection(viewpager.getCurrentItem());

                // Before the meeting id exists the new people are queued in pendingMembers for
                // startMeeting; afterwards they are invited at once with type 1.
                if (TextUtils.isEmpty(meetingId)) {
                    pendingMembers.addAll(addList);
                } else {
                    handler.sendMessage(handler.obtainMessage(CallHandler.INVITE_MEMBERS, 1, 0, addList));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the per-member action dialog; listeners are rebound on every click so the lambdas
     * capture the member just clicked, and the labels set further down decide what each button
     * does.
     */
    private void onMemberClick(PhoneMemberVo member) {

        EventTracker.onEvent(AnalyticsEvents.GROUP_CALL_MEMBER_CLICK);
        if (member == null) {
            showToast(getString(R.string.RET_UNKNOWN));
            return;
        }

        int status = member.getState();
        // Members in state 3 get no dialog; buildSelfMemberVo also yields state 3 while hostStatus
        // is null.
        if (status == 3) {
            return;
        }
        if (actionDialog == null) {
            createActionDialog();
        }
        actionDialog.findViewById(R.id.dialog_background).setOnClickListener(v -> actionDialog.dismiss());
        closeDialogTv.setOnClickListener(v -> actionDialog.dismiss());
        muteTv.setOnClickListener(v -> {

            EventTracker.onEvent(AnalyticsEvents.GROUP_CALL_MUTE);
            Message msg;
            // Chooses the action from the label that was set below from isForbidden: the silence
            // label posts MUTE_MEMBER, any other posts UNMUTE_MEMBER.
            if (getString(R.string.call_action_slient).equals(muteTv.getText().toString())) {
                msg = handler.obtainMessage(CallHandler.MUTE_MEMBER, member);
            } else {
                msg = handler.obtainMessage(CallHandler.UNMUTE_MEMBER, member);
            }
            handler.sendMessage(msg);
            actionDialog.dismiss();
        });
        hostTv.setOnClickListener(v -> {
            EventTracker.onEvent(AnalyticsEvents.GROUP_CALL_HOST);
            Message msg;
            // Setting a host is refused with a toast while one is recorded; otherwise role 2 is
            // requested, and the cancel label requests role 0 for this member.
            if (getString(R.string.call_action_sethost).equals(hostTv.getText().toString())) {
                if (host != null) {
                    msg = handler.obtainMessage(CallHandler.TOAST,
                            getString(R.string.call_action_already_havehost));
                } else {
                    msg = handler.obtainMessage(CallHandler.SET_MEMBER_ROLE, 2, 0, member);
                }
            } else {
                msg = handler.obtainMessage(CallHandler.SET_MEMBER_ROLE, 0, 0, member);
            }
            handler.sendMessage(msg);
            actionDialog.dismiss();
        });

        hangupOrInviteTv.setOnClickListener(v -> {
            EventTracker.onEvent(AnalyticsEvents.GROUP_CALL_HANGUP_OR_INVITE);
            // The invite label, set for states 0 and 1, re-invites this member with type 2 so the
            // pending queue is left alone; the finish label posts REMOVE_MEMBER instead.
            if (getString(R.string.umeeting_phone_tip).equals(hangupOrInviteTv.getText().toString())) {
                // Gives immediate feedback before the server replies: another member is marked
                // state 3 in the grid, while the local user gets state 3 on the cached hostStatus
                // and a host-row redraw.
                if (!PhoneMeetingUtils.isSamePhone(member.getPhone(), LoginDataManager.getInstance().getPhone())) {
                    member.setState(3);
                    adapter.notifyDataSetChanged();
                } else {
                    hostStatus.setConnectStatus(3);
                    updateHostStatus(hostStatus);
                }
                ArrayList<PhoneMemberVo> mobiles = new ArrayList<>(1);
                mobiles.add(member);
                handler.sendMessage(handler.obtainMessage(CallHandler.INVITE_MEMBERS, 2, 0, mobiles));
            } else {
                Message msg = handler.obtainMessage(CallHandler.REMOVE_MEMBER, member);
                handler.sendMessage(msg);
            }
            actionDialog.dismiss();
        });

        // Mute button label follows the member's forbidden flag and feeds the check in the mute
        // listener above.
        if (!member.isForbidden()) {
            muteTv.setText(R.string.call_action_slient);
        } else {
            muteTv.setText(R.string.call_action_slient_cancel);
        }
        Drawable muteDrawable = ContextCompat.getDrawable(this, R.drawable.uslient_btn_selector);
        muteDrawable.setBounds(0, 0, muteDrawable.getMinimumWidth(), muteDrawable.getMinimumHeight());
        muteTv.setCompoundDrawables(null, muteDrawable, null, null);
        muteTv.setClickable(true);

        Drawable hostDrawable = ContextCompat.getDrawable(this, R.drawable.uhost_btn_selector);
        hostDrawable.setBounds(0, 0, hostDrawable.getMinimumWidth(), hostDrawable.getMinimumHeight());
        hostTv.setCompoundDrawables(null, hostDrawable, null, null);
        hostTv.setClickable(true);
        // For the current host the host button offers cancelling, and mute is shown greyed and
        // made unclickable.
        if (member.getRole() == 2 || (host != null && host.getPhone().equals(member.getPhone()))) {
            hostTv.setText(getString(R.string.call_action_canclehost));
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.dfth_thmb_jy_unpress);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            muteTv.setCompoundDrawables(null, drawable, null, null);
            muteTv.setText(R.string.call_action_slient);
            muteTv.setClickable(false);
        } else {
            hostTv.setText(getString(R.string.call_action_sethost));
            // When someone else is host the set-host button stays labelled but is greyed and
            // unclickable.
            if (host != null) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.dfth_thmb_swzcr_unpress);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                hostTv.setCompoundDrawables(null, drawable, null, null);
                hostTv.setClickable(false);
            }
        }

        // Runs last, so for states 0 and 1 it overrides the host and mute setup above: only the
        // invite button stays active.
        if (member.getState() == 1 || member.getState() == 0) {
            hangupOrInviteTv.setText(getString(R.string.umeeting_phone_tip));
            Drawable btnDrawable = ContextCompat.getDrawable(this, R.drawable.call_bg_selector);
            btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
            hangupOrInviteTv.setCompoundDrawables(null, btnDrawable, null, null);
            Drawable disabledDrawable = ContextCompat.getDrawable(this, R.drawable.dfth_thmb_jy_unpress);
            disabledDrawable.setBounds(0, 0, disabledDrawable.getMinimumWidth(), disabledDrawable.getMinimumHeight());
            muteTv.setCompoundDrawables(null, disabledDrawable, null, null);
            muteTv.setText(R.string.call_action_slient);
            muteTv.setClickable(false);
            Drawable hostDisabledDrawable = ContextCompat.getDrawable(this, R.drawable.dfth_thmb_swzcr_unpress);
            hostDisabledDrawable.setBounds(0, 0, hostDisabledDrawable.getMinimumWidth(), hostDisabledDrawable.getMinimumHeight());
            hostTv.setCompoundDrawables(null, hostDisabledDrawable, null, null);
            hostTv.setText(getString(R.string.call_action_sethost));
            hostTv.setClickable(false);
        } else {
            hangupOrInviteTv.setText(getString(R.string.call_action_finish));
            Drawable btnDrawable = ContextCompat.getDrawable(this, R.drawable.uclose_phone_btn_selector);
            btnDrawable.setBounds(0, 0, btnDrawable.getMinimumWidth(), btnDrawable.getMinimumHeight());
            hangupOrInviteTv.setCompoundDrawables(null, btnDrawable, null, null);
        }

        actionDialog.show();
    }

    /**
     * Builds the action dialog once and caches its four buttons in fields for later clicks.
     */
    private void createActionDialog() {
        actionDialog = new SoftInputDialog(this, R.style.PedometerMore);
        actionDialog.setContentView(R.layout.dialog_view_group_call_action);
        hangupOrInviteTv = (TextView) actionDialog.findViewById(R.id.hangup_or_invite_tv);
        hostTv = (TextView) actionDialog.findViewById(R.id.host_tv);
        muteTv = (TextView) actionDialog.findViewById(R.id.mute_tv);
        closeDialogTv = (TextView) actionDialog.findViewById(R.id.close_dialog_tv);
    }

    /**
     * Shows a message that rises 80 pixels, fades out and shrinks from 1.2 to 0.6 around its
     * centre over 800 ms, then resets the text to the tap-for-more hint; every TOAST message
     * handled by CallHandler ends here.
     */
    private void showPrompt(String meetingInfo) {
        if (TextUtils.isEmpty(meetingInfo)) {
            return;
        }
        if (promptTv == null) {
            return;
        }
        promptTv.setText(meetingInfo);
        TranslateAnimation translateAnim = new TranslateAnimation(0f, 0f, 0f, -80f);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        ScaleAnimation scaleAnim = new ScaleAnimation(1.2f, 0.6f, 1.2f, 0.6f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The set shares one interpolator across the three animations.
        AnimationSet animSet = new AnimationSet(true);
        animSet.addAnimation(translateAnim);
        animSet.addAnimation(alphaAnim);
        animSet.addAnimation(scaleAnim);
        animSet.setDuration(800);
        // fillAfter is false so the view returns to its normal position and opacity, ready to show
        // the hint text set in onAnimationEnd.
        animSet.setFillAfter(false);
        animSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                promptTv.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                promptTv.setClickable(true);
                promptTv.setText(getString(R.string.click_head_more_operation));
            }
        });
        promptTv.startAnimation(animSet);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the call has not reached state 4, leaving the screen starts the floating service
        // so the call stays reachable.
        if (callState < 4) {
            FloatService.start(this);
        }

        // The completion listener may already have released the player, and calling isPlaying on a
        // released MediaPlayer throws IllegalStateException, which is absorbed here.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (RuntimeException ignore) {
        }
    }

    private void playHintSound() {
        // Creates a new player for each call of this method; the completion listener releases that
        // instance when playback ends.
        mediaPlayer = MediaPlayer.create(this, R.raw.group_meet_voice_hint);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mediaPlayer -> mediaPlayer.release());
    }

    /**
     * Only stops the service when it reports itself running; exceptions are printed and not
     * rethrown.
     */
    private void stopFloatService() {
        try {
            if (FloatService.isRunning(this)) {
                stopService(new Intent(GroupPhoneCallActivity.this, FloatService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @OnClick({R.id.close_iv, R.id.host_avatar_layout, R.id.minimize_iv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.close_iv:
                EventTracker.onEvent(AnalyticsEvents.GROUP_CALL_CLOSE);
                // States 2 and 3 ask for confirmation first; from any other state the call ends at
                // once, and in states 0 and 1 the delayed member sync is cancelled first so it
                // cannot start a meeting afterwards.
                if (callState != 2 && callState != 3) {
                    if (callState <= 1) {
                        handler.removeMessages(CallHandler.QUERY_MEETING);
                    }
                    setCallState(5);
                } else {
                    showCloseMeetingDialog();
                }
                break;
            case R.id.minimize_iv:
                EventTracker.onEvent(AnalyticsEvents.GROUP_CALL_MINIMIZE);
                // Starts the floating service before finishing so the call can be reopened from
                // the overlay.
                FloatService.start(this);
                finish();
                break;
            case R.id.host_avatar_layout:
                // The host avatar opens the same action dialog for the local user, built from the
                // cached hostStatus.
                onMemberClick(buildSelfMemberVo());
                break;
        }
    }

    /**
     * Builds a member for the logged-in user from login data and hostStatus; with no status yet it
     * uses state 3 and role 1, and the forbidden flag stays false.
     */
    private PhoneMemberVo buildSelfMemberVo() {
        PhoneMemberVo vo = new PhoneMemberVo(LoginDataManager.getInstance().getPhone());
        vo.setUserId(LoginDataManager.getInstance().getUid());
        vo.setName(LoginDataManager.getInstance().getUserId());
        boolean isForbidden = false;
        if (hostStatus == null) {
            vo.setState(3);
            vo.setRole(1);
        } else {
            vo.setState(hostStatus.getConnectStatus());
            vo.setRole(hostStatus.getRole());
            isForbidden = hostStatus.getIsForbidden();
        }
        vo.setisForbidden(isForbidden);
        return vo;
    }


    /**
     * Confirming moves to state 4, which stops the timer and posts NOTIFY_QUIT; the handler then
     * ends the meeting on the server and calls finishCall.
     */
    private void showCloseMeetingDialog() {
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                setCallState(4);
            }
        });
        dialog.setTitle(getString(R.string.close_meeting_tips));
        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view, null);
        textView.setText(getString(R.string.close_meeting_details));
        dialog.setConfirmText(getString(R.string.close_meeting_dialog));
        dialog.setCustomView(textView);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a call is starting or running the back key is consumed; otherwise the activity
            // finishes and the event still goes to the superclass.
            if(backBlocked){
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The receiver and unbinder may be null when onCreate returned early for a create call
        // without network.
        super.onDestroy();
        if (receiver != null) {
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Moves the call forward and runs the matching side effects; a state not above the current one
     * is ignored. Example: with callState 3, setCallState(2) does nothing, while setCallState(5)
     * runs the end-of-call block.
     */
    private void setCallState(int state) {
        if (callState >= state) {
            return;
        }
        callState = state;

        switch (callState) {
            case 1:
                // A new call clears the stored meeting id and status event and marks the phone
                // call as running while the meeting is not yet in progress.
                PhoneMeetingStore.setInProgress(false);
                PhoneMeetingStore.setPhoneInProgress(true);
                PhoneMeetingStore.setPhoneMeetId("");
                PhoneMeetingStore.setPhoneStatusEvent(null);
                backBlocked = true;
                promptTv.setVisibility(View.INVISIBLE);
                minimizeIv.setVisibility(View.GONE);
                adapter.setShowStatus(true);
                adapter.notifyDataSetChanged();
                imageDotView.setImageCount(adapter.getCount());
                imageDotView.setSelection(viewpager.getCurrentItem());
                chronometer.start();
                playHintSound();
                // Passes the live members list as the message object; syncMembers sends it to the
                // server three seconds later, so people added meanwhile go to pendingMembers
                // instead.
                handler.sendMessageDelayed(handler.obtainMessage(CallHandler.QUERY_MEETING, members), 3000);
                break;
            case 2:
                break;
            case 3:
                // Redraws the host row and grid from the last stored status event, as used on
                // renew.
                refreshHostStatus();
                imageDotView.setImageCount(adapter.getCount());
                imageDotView.setSelection(viewpager.getCurrentItem());
                break;
            case 4:
                chronometer.stop();
                minimizeIv.setVisibility(View.GONE);
                // NOTIFY_QUIT leads to endMeeting, whose success path calls finishCall and so
                // reaches state 5.
                handler.sendMessage(handler.obtainMessage(CallHandler.NOTIFY_QUIT));
                break;
            case 5:
                // Clears the meeting id and progress flags, marks every member as state 1,
                // unblocks back and removes the ongoing-call notification.
                meetingId = "";
                PhoneMeetingStore.setPhoneInProgress(false);
                PhoneMeetingStore.setInProgress(false);
                handler.sendMessage(handler.obtainMessage(CallHandler.TOAST, getString(R.string.call_end)));
                for (PhoneMemberVo member : members) {
                    member.setState(1);
                }
                adapter.notifyDataSetChanged();
                backBlocked = false;
                // Cancels the same notification id that showNotification posts.
                NotificationHelper.getNotificationManager().cancel(2147483640);
                // After one second the activity is relaunched with CLEAR_TOP in finish mode,
                // letting handleIntent finish it once the end toast has shown.
                ThreadUtils.runDelayed(()-> startFinishActivity(),1000);
                break;
        }
    }

    private void startFinishActivity() {

        Intent newIntent = new Intent(getBaseContext(), GroupPhoneCallActivity.class);
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.putExtra(EXTRA_TYPE_MODE, MODE_FINISH_ALL);
        startActivity(newIntent);
    }

    /**
     * Called from the handler's error path through guardAdminAction; performs the same cleanup as
     * state 5 but sets callState directly and finishes immediately without the delayed relaunch.
     */
    final void endCallAndFinish() {
        callState = 5;
        meetingId = "";
        PhoneMeetingStore.setPhoneInProgress(false);
        PhoneMeetingStore.setInProgress(false);

        handler.sendMessage(handler.obtainMessage(CallHandler.TOAST, getString(R.string.call_end)));
        for (PhoneMemberVo member : members) {
            member.setState(1);
        }
        adapter.notifyDataSetChanged();
        backBlocked = false;
        NotificationHelper.getNotificationManager().cancel(2147483640);
        finish();
    }

    /**
     * Applies the stored status event to the host row and grid, falling back to a plain grid
     * refresh when nothing is stored or the event belongs to another meeting.
     */
    private void refreshHostStatus() {
        PhoneStatusVoEvent statusEvent = PhoneMeetingStore.getPhoneStatusEvent();
        if (statusEvent == null || statusEvent.statusList == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (!TextUtils.equals(statusEvent.meetId, meetingId)) {
            adapter.notifyDataSetChanged();
            return;
        }
        ArrayList<UserMeetingStatus> statusList = statusEvent.statusList;
        for (UserMeetingStatus userStatus : statusList) {
            if (PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(), userStatus.getMobile())) {
                hostStatus = userStatus;
                // The host row is only redrawn once the store marks the meeting as in progress;
                // before that only the grid is updated.
                if (PhoneMeetingStore.isInProgress()) {
                    adapter.setShowStatus(false);
                    promptTv.setVisibility(View.VISIBLE);
                    connectingTipTv.setVisibility(View.GONE);
                    minimizeIv.setVisibility(View.VISIBLE);
                    ringProgressView.setAlpha(1f);
                    switch (hostStatus.getConnectStatus()) {
                        case 0:
                        case 1:
                            ringProgressView.setVisibility(View.GONE);
                            hostPhoneStateTv.setVisibility(View.VISIBLE);
                            hostPhoneStateTv.setText(R.string.call_over);
                            hostNameTv.setTextColor(getResources().getColor(R.color.c_gray5));
                            break;
                        case 2:
                            ringProgressView.setVisibility(View.VISIBLE);
                            ringProgressView.setAlpha(0.8f);
                            hostPhoneStateTv.setVisibility(View.GONE);
                            hostNameTv.setTextColor(getResources().getColor(R.color.c_gray3));
                            break;
                        case 3:
                            ringProgressView.setVisibility(View.GONE);
                            hostPhoneStateTv.setVisibility(View.VISIBLE);
                            hostPhoneStateTv.setText(R.string.ringing);
                            hostNameTv.setTextColor(getResources().getColor(R.color.c_gray5));
                            break;
                        // An unknown connect status still updates the grid, returning early so the
                        // call after the loop does not run twice.
                        default:
                            adapter.applyMemberStatus(statusList, true);
                            return;
                    }

                }
                break;
            }
        }
        adapter.applyMemberStatus(statusList, true);
    }

    /**
     * Receives the value from countMembersByName; 0 ends the call with a toast, and any other
     * value leaves the call as it is.
     */
    private void handleMeetingResult(int result) {
        if (result == 0) {
            //会议已结束
            showToast(getString(R.string.umeet_has_finished));
            setCallState(5);

        }
    }

    private void clearPendingMembers(ArrayList<PhoneMemberVo> mobiles, int type) {
        // Only type-1 invites, the ones from the picker or the pending queue, empty
        // pendingMembers; a type-2 re-invite from the dialog leaves it untouched.
        if (type == 1 && !pendingMembers.isEmpty()) {
            pendingMembers.clear();
        }
    }


    /**
     * Removes members the server did not accept, matched with PhoneMemberVo.equals, then recounts
     * the grid pages and dot indicator.
     */
    private void removeMembers(List<PhoneMemberVo> refusedMembers) {
        if (CollectionUtils.isEmpty(refusedMembers)) {
            return;
        }
        members.removeAll(refusedMembers);
        showToast(getString(R.string.call_not_join_phone_meet_3));
        adapter.notifyDataSetChanged();
        imageDotView.setImageCount(adapter.getCount());
        imageDotView.setSelection(viewpager.getCurrentItem());
    }

    private void clearHost(PhoneMemberVo member) {
        // Clears host only when the updated member equals the recorded host.
        if (host != null && member.equals(host)) {
            host = null;
        }
    }

    /**
     * Role type 2 records the member as host, any other type clears it; the toast names the member
     * in both cases.
     */
    private void onHostChanged(PhoneMemberVo member, int type) {
        String toastMsg;
        if (type == 2) {
            toastMsg = member.getDisplayName() + getString(R.string.call_action_sethost_success);
            this.host = member;
        } else {
            toastMsg = member.getDisplayName() + getString(R.string.call_action_cancelhost_success);
            this.host = null;
        }
        handler.sendMessage(handler.obtainMessage(CallHandler.TOAST, toastMsg));
    }

    /**
     * Posted after a successful MUTE_MEMBER request, which CallHandler sends through addMember.
     */
    private void showMuteToast(PhoneMemberVo member) {
        String toastMsg = member.getDisplayName() + getString(R.string.call_action_mute);
        handler.sendMessage(handler.obtainMessage(CallHandler.TOAST, toastMsg));
    }

    final void showUnmuteToast(PhoneMemberVo member) {
        String toastMsg = member.getDisplayName() + getString(R.string.call_action_unmute);
        handler.sendMessage(handler.obtainMessage(CallHandler.TOAST, toastMsg));
    }

    final void finishCall() {
        setCallState(5);
    }

    /**
     * Posts the ongoing-call notification whose tap reopens this screen in renew mode;
     * FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 1 and refreshes its extras.
     */
    private void showNotification() {
        PendingIntent pi = PendingIntent.getActivity(this, 1,
                buildRenewCallIntent(this), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationHelper.showNotification(2147483640,
                NotificationHelper.buildNotification(
                        pi,
                        R.mipmap.logo, null, getString(R.string.app_name),
                        getString(R.string.app_name),
                        getString(R.string.call_notify_tip),
                        true));

    }

    /**
     * Accepts the meeting id only while in state 1, then moves to state 2 and posts the
     * notification; in any other state the new meeting is quit on the server instead.
     */
    private void startMeeting(String meetId) {
        if (callState == 1) {
            meetingId = meetId;
            setCallState(2);
            showNotification();
            if (pendingMembers.isEmpty()) {
                return;
            } else {
                // A copy is sent so that clearing pendingMembers after the invite does not empty
                // the list the handler is still using.
                handler.sendMessage(handler.obtainMessage(CallHandler.INVITE_MEMBERS, 1, 0, new ArrayList<>(pendingMembers)));
            }
        } else {
            handler.sendMessage(handler.obtainMessage(CallHandler.NOTIFY_QUIT));
        }

    }

    /**
     * Types 1 and 2, from a failed member sync or a failed quit, act here; the other types passed
     * by CallHandler's error paths are ignored.
     */
    private void handleDialogAction(int type) {
        switch (type) {
            case 1:
                setCallState(5);
                break;
            case 2:
                showConnectFailure();
                break;
            default:
                break;
        }
    }

    private void showConnectFailure() {

        // Skips the dialog when the base activity reports this screen as finished.
        if (isFinished()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                setCallState(5);
            }
        });
        dialog.setTitle(getString(R.string.wifi_notice));

        TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_text_view, null);
        textView.setText(getString(R.string.close_umeet_failure_content));
        dialog.setConfirmText(getString(R.string.close_note_title));
        dialog.setCustomView(textView);
        dialog.show();
    }

    /**
     * Called by EventBus on the main thread for each network change.
     */
    public void onEventMainThread(EventNetworkChanged event) {
        checkNetwork();
    }

    private void checkNetwork() {
        // Ignored in state 1, while the call is still being set up.
        if (callState == 1) {
            return;
        }

        if (!DensityUtils.isConnected()) {
            if (networkDialog == null || !networkDialog.isShowing()) {
                // Confirming with the network back re-checks the meeting; otherwise the call is
                // moved to the floating service and the screen closes.
                networkDialog = new ConfirmDialog(this, () -> {
                    networkDialog.dismiss();
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        handler.sendMessage(handler.obtainMessage(CallHandler.QUERY_RESULT));
                    } else {
                        FloatService.start(this);
                        finish();
                    }
                });
                networkDialog.setCancelable(false);
                View view = View.inflate(this, R.layout.dialog_text_view, null);
                ((TextView) view).setText(getString(R.string.umeet_no_network_long_text));
                networkDialog.setCustomView(view);
                networkDialog.show();
            }
        } else {
            // Once connectivity returns while the dialog is up, the dialog is dismissed and the
            // meeting is checked again.
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
                handler.sendMessage(handler.obtainMessage(CallHandler.QUERY_RESULT));
            }
        }
    }

    public void onEventMainThread(PhoneStatusVoEvent event) {
        handleStatusEvent(event);
    }

    /**
     * Processes status only in states 2 to 4; the first event adopts its meeting id if none is
     * known, and later events for another meeting are dropped.
     */
    private void handleStatusEvent(PhoneStatusVoEvent statusEvent) {
        if (statusEvent == null) {
            return;
        }
        if (callState >= 5
                || callState <= 1) {
            return;
        }

        if (TextUtils.isEmpty(meetingId)) {
            meetingId = statusEvent.meetId;
        } else {
            if (!meetingId.equals(statusEvent.meetId)) {
                return;
            }
        }

        // A meeting status of 0 ends the call before any member status is looked at.
        if (statusEvent.meetingStatus == 0) {
            //会议已结束
            setCallState(5);
            showToast(getString(R.string.umeet_has_finished));
            return;
        }
        if (statusEvent.statusList == null || statusEvent.statusList.isEmpty()) {
            return;
        }

        // Stored so refreshHostStatus can redraw from it after a renew.
        PhoneMeetingStore.setPhoneStatusEvent(statusEvent);

        for (UserMeetingStatus statusList : statusEvent.statusList) {
            // Phone match through isSamePhone, as in refreshHostStatus. Entries without a phone
            // are skipped.
            if (statusList.getMobile() != null
                    && PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(), statusList.getMobile())) {
                updateHostStatus(statusList);
                break;
            }
        }
        // The grid gets the full status list even when no entry matched the local phone.
        adapter.updateMemberStatus(statusEvent.statusList);
    }

    /**
     * Applies a new status for the local user; shouldAnimate is true on the first status when it
     * is 2, or on a change into 2. Example: previous 3, new 2 plays the ring animation; previous
     * 2, new 2 just redraws statically.
     */
    private void updateHostStatus(UserMeetingStatus hostStatus) {
        boolean shouldAnimate = false;
        // Switches the screen to in-progress mode the first time the local user reaches status 2,
        // or when a previous status exists that was not 2.
        if (!PhoneMeetingStore.isInProgress() && (hostStatus.getConnectStatus() == 2
                || (this.hostStatus != null
                && this.hostStatus.getConnectStatus() != 2))) {
            PhoneMeetingStore.setInProgress(true);
            adapter.setShowStatus(false);
            promptTv.setVisibility(View.VISIBLE);
            connectingTipTv.setVisibility(View.GONE);
            minimizeIv.setVisibility(View.VISIBLE);
        }


        if (this.hostStatus == null) {
            this.hostStatus = hostStatus;
            shouldAnimate = this.hostStatus.getConnectStatus() == 2;
            announceStatusChange();
        } else {
            shouldAnimate = hostStatus.getConnectStatus() == 2
                    && this.hostStatus.getConnectStatus() != 2;
            // The join or exit announcement is posted only when the connect status actually
            // changed, plus once for the first status.
            if (this.hostStatus.getConnectStatus() != hostStatus.getConnectStatus()) {
                this.hostStatus = hostStatus;
                announceStatusChange();
            } else {
                this.hostStatus = hostStatus;
            }
        }
        ringProgressView.setAlpha(1f);
        if (!shouldAnimate) {
            if (PhoneMeetingStore.isInProgress()) {
                switch (this.hostStatus.getConnectStatus()) {
                    case 0:
                    case 1:
                        ringProgressView.setVisibility(View.GONE);
                        hostPhoneStateTv.setVisibility(View.VISIBLE);
                        hostPhoneStateTv.setText(R.string.call_over);
                        hostNameTv.setTextColor(getResources().getColor(R.color.c_gray5));
                        break;
                    case 2:
                        ringProgressView.setAlpha(0.8f);
                        ringProgressView.setVisibility(View.VISIBLE);
                        hostPhoneStateTv.setVisibility(View.GONE);
                        hostNameTv.setTextColor(getResources().getColor(R.color.c_gray3));
                        break;
                    case 3:
                        ringProgressView.setVisibility(View.GONE);
                        hostPhoneStateTv.setVisibility(View.VISIBLE);
                        hostPhoneStateTv.setText(R.string.ringing);
                        hostNameTv.setTextColor(getResources().getColor(R.color.c_gray5));
                        break;
                    default:
                        break;
                }
            }
        } else {

            PhoneMeetingUtils.playRingAndFadeText(ringProgressView, hostPhoneStateTv);
            hostNameTv.setTextColor(getResources().getColor(R.color.c_gray3));
        }
        // The badge shows the host icon for a connected host, otherwise the forbidden icon for a
        // connected muted user, and is hidden in any other case.
        if (this.hostStatus.getRole() == 2
                && this.hostStatus.getConnectStatus() == 2) {
            hostRoleIv.setImageResource(R.drawable.dfth_thmb_zcr);
            hostRoleIv.setVisibility(View.VISIBLE);
        } else if (this.hostStatus.getIsForbidden()
                && this.hostStatus.getConnectStatus() == 2) {
            hostRoleIv.setImageResource(R.drawable.dfth_thmb_yjy);
            hostRoleIv.setVisibility(View.VISIBLE);
        } else {
            hostRoleIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the announcement from buildSelfMemberVo after hostStatus has been updated; states 0
     * and 1 announce leaving, 2 announces joining, and others post nothing. The toast is delayed
     * by one second.
     */
    private void announceStatusChange() {
        PhoneMemberVo vo = buildSelfMemberVo();
        StringBuilder builder = new StringBuilder();
        switch (vo.getState()) {
            case 0:
            case 1:
                builder.append(vo.getDisplayName()).append(getString(R.string.call_action_exit_metting));
                break;
            case 2:

                builder.append(vo.getDisplayName()).append(getString(R.string.call_action_join_in_metting));
                break;
            default:
                break;
        }
        if (!builder.toString().isEmpty()) {
            handler.sendMessageDelayed(handler.obtainMessage(CallHandler.TOAST, builder.toString()), 1000);
        }
    }

    /**
     * Inner, non-static receiver so it can call the activity's startActivity.
     */
    class PhoneStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
                handlePhoneState(context, intent);
            }
        }

        public void handlePhoneState(Context context, Intent intent) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Going off-hook reopens this screen in renew mode; ringing and idle are ignored.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    startActivity(buildRenewCallIntent(GroupPhoneCallActivity.this));
                    break;
                case TelephonyManager.CALL_STATE_IDLE:

                    break;
            }
        }

    }

    /**
     * Static, and holds the activity through a WeakReference, so pending messages and repository
     * callbacks do not keep a destroyed activity alive; each step re-reads the reference and stops
     * when it is gone.
     */
    public static class CallHandler extends Handler {

        /**
         * Message codes; obj carries a member, member list or string, and arg1 carries the role or
         * invite type where used.
         */
        private static final int NOTIFY_QUIT = 2;
        private static final int QUERY_MEETING = 1;
        private static final int TOAST = 0;
        private static final int QUERY_RESULT = 7;
        private static final int SET_MEMBER_ROLE = 5;
        private static final int REMOVE_MEMBER = 6;
        private static final int MUTE_MEMBER = 3;
        private static final int INVITE_MEMBERS = 8;
        private static final int UNMUTE_MEMBER = 4;
        /**
         * Holds the current organisation id from LoginDataManager and is sent as the first
         * argument of every repository call.
         */
        long userId;
        /**
         * The handler's own meeting id, read from the store at construction and replaced by each
         * syncMembers result; it is separate from the activity's meetingId field.
         */
        String meetingId;
        WeakReference<GroupPhoneCallActivity> activityRef;
        private PhoneMeetingMemberApi meetingRepo;
        private int syncOrder;

        private CallHandler(GroupPhoneCallActivity activity, int syncOrder) {
            this.activityRef = new WeakReference<>(activity);
            meetingRepo = ManagerRegistry.getInstance().getUmeetDataManager();
            this.userId = LoginDataManager.getInstance().getCurrentOrgId();
            this.meetingId = PhoneMeetingStore.getPhoneMeetId();
            this.syncOrder = syncOrder;
        }

        @Override
        public void handleMessage(Message msg) {
            GroupPhoneCallActivity container = activityRef.get();
            if (container == null) {
                return;
            }
            super.handleMessage(msg);
            // MUTE_MEMBER is handled by addMember, UNMUTE_MEMBER by removeMember and REMOVE_MEMBER
            // by muteMember, so the method names do not match the message names.
            switch (msg.what) {
                case TOAST:
                    container.showPrompt((String) msg.obj);
                    break;
                case QUERY_MEETING:
                    syncMembers((List<PhoneMemberVo>) msg.obj);
                    break;
                case NOTIFY_QUIT:
                    endMeeting();
                    break;
                case MUTE_MEMBER:
                    addMember((PhoneMemberVo) msg.obj);
                    break;
                case UNMUTE_MEMBER:
                    removeMember((PhoneMemberVo) msg.obj);
                    break;
                case SET_MEMBER_ROLE:
                    setMemberRole((PhoneMemberVo) msg.obj, msg.arg1);
                    break;
                case REMOVE_MEMBER:
                    muteMember((PhoneMemberVo) msg.obj);
                    break;
                case INVITE_MEMBERS:
                    inviteMembers((ArrayList<PhoneMemberVo>) msg.obj, msg.arg1);
                    break;
                case QUERY_RESULT:
                    queryMeetingResult();
                    break;
            }
        }

        /**
         * Sends the invited members with the sync order and receives a pair of meeting id and
         * accepted members.
         */
        private void syncMembers(List<PhoneMemberVo> invitedMembers) {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            meetingRepo.loadMemberPage(userId, syncOrder, invitedMembers, new DataCallback<Pairs.Pair2<String, List<PhoneMemberVo>>>() {
                @Override
                public void onDataReceived(Pairs.Pair2<String, List<PhoneMemberVo>> result) {
                    // Stores the id before the activity check so later requests from this handler
                    // use it.
                    meetingId = result.getFirst();
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    // If the user ended the call while the request was in flight, the new meeting
                    // is quit instead of started.
                    if (activity.callState == 5
                            || activity.callState == 4) {
                        sendMessage(obtainMessage(NOTIFY_QUIT));
                        return;
                    }

                    activity.startMeeting(meetingId);

                    List<PhoneMemberVo> joinedMembers = result.getSecond();
                    List<PhoneMemberVo> refusedMembers = new ArrayList<>();
                    // Refused members are invited people missing from the returned list, excluding
                    // the local phone. Example: invited A, B and self, returned [A] gives refused
                    // [B].
                    for (PhoneMemberVo m : invitedMembers) {
                        if (!joinedMembers.contains(m) && !PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(), m.getPhone())) {
                            refusedMembers.add(m);
                        }
                    }
                    activity.removeMembers(refusedMembers);
                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }

                    String msg = errMsg;
                    // Error 910 gets a replacement message when OpenEnterpriseManager reports type
                    // two.
                    if (errCode == 910
                            && OpenEnterpriseManager.getInstance().isTypeTwo()) {
                        msg = activity.getString(R.string.MEETING_TIME_NOT_ENOUGH_TEAM);
                    }
                    // guardAdminAction is given endCallAndFinish and a dialog action of 1, which
                    // ends the call through setCallState(5).
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, msg,
                            activity::endCallAndFinish, () -> activity.handleDialogAction(1));
                }
            });
        }

        /**
         * Refreshes the repository's members, then asks the server to remove this organisation
         * from the meeting; success ends the call through finishCall, failure can show the
         * connection-failure dialog via action 2.
         */
        private void endMeeting() {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            meetingRepo.refreshMembers();
            meetingRepo.removeMember(userId, meetingId, new DataCallback<Void>() {
                @Override
                public void onDataReceived(Void data) {
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.finishCall();
                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, errMsg, activity::endCallAndFinish, () -> activity.handleDialogAction(2));
                }
            });
        }

        /**
         * Sends one phone and one user id through inviteMembers; success shows the mute toast for
         * the member.
         */
        private void addMember(PhoneMemberVo member) {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ArrayList<String> mobiles = new ArrayList<>(1);
            mobiles.add(member.getPhone());
            ArrayList<String> userIds = new ArrayList<>(1);
            userIds.add(member.getUserId());
            meetingRepo.inviteMembers(userId, meetingId, userIds, mobiles, new DataCallback<ArrayList<String>>() {
                @Override
                public void onDataReceived(ArrayList<String> data) {
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.showMuteToast(member);

                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, errMsg, activity::endCallAndFinish, () -> activity.handleDialogAction(3));
                }
            });
        }

        /**
         * Sends one phone and one user id through removeMembers; success shows the unmute toast.
         */
        private void removeMember(PhoneMemberVo member) {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ArrayList<String> mobiles = new ArrayList<>(1);
            mobiles.add(member.getPhone());
            ArrayList<String> userIds = new ArrayList<>(1);
            userIds.add(member.getUserId());
            meetingRepo.removeMembers(userId, meetingId, userIds, mobiles, new DataCallback<ArrayList<String>>() {
                @Override
                public void onDataReceived(ArrayList<String> data) {
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.showUnmuteToast(member);
                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, errMsg, activity::endCallAndFinish, () -> activity.handleDialogAction(4));
                }
            });
        }

        /**
         * Sends the member's phone, user id and requested role; success lets onHostChanged record
         * or clear the host and announce it.
         */
        private void setMemberRole(PhoneMemberVo member, int role) {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            meetingRepo.addMemberWithRole(userId, meetingId, member.getPhone(), role, member.getUserId(), new DataCallback<Void>() {
                @Override
                public void onDataReceived(Void data) {
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.onHostChanged(member, role);
                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, errMsg, activity::endCallAndFinish, () -> activity.handleDialogAction(5));
                }
            });
        }

        /**
         * Sends the member through updateMemberInfo; success clears the recorded host if it was
         * this member.
         */
        private void muteMember(PhoneMemberVo member) {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            meetingRepo.updateMemberInfo(userId, meetingId, member.getPhone(), member.getUserId(), new DataCallback<Void>() {
                @Override
                public void onDataReceived(Void data) {
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.clearHost(member);
                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, errMsg, activity::endCallAndFinish, () -> activity.handleDialogAction(6));
                }
            });
        }

        private void inviteMembers(ArrayList<PhoneMemberVo> members, int type) {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Members missing from the returned list, other than the local phone, are removed from
            // the grid, with the same rule as syncMembers.
            meetingRepo.addMembers(userId, meetingId, members, new DataCallback<List<PhoneMemberVo>>() {
                @Override
                public void onDataReceived(List<PhoneMemberVo> removed) {
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.clearPendingMembers(members, type);
                    List<PhoneMemberVo> refusedMembers = new ArrayList<>();
                    for (PhoneMemberVo m : members) {
                        if (!removed.contains(m) && !PhoneMeetingUtils.isSamePhone(LoginDataManager.getInstance().getPhone(), m.getPhone())) {
                            refusedMembers.add(m);
                        }
                    }
                    activity.removeMembers(refusedMembers);
                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, errMsg, activity::endCallAndFinish, () -> activity.handleDialogAction(8));
                }
            });
        }

        private void queryMeetingResult() {
            GroupPhoneCallActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // The returned count goes to handleMeetingResult, where 0 ends the call.
            meetingRepo.countMembersByName(meetingId, new DataCallback<Integer>() {
                @Override
                public void onDataReceived(Integer result) {
                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    activity.handleMeetingResult(result);
                }

                @Override
                public void onException(int errCode, String errMsg) {

                    GroupPhoneCallActivity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    PhoneMeetingUtils.guardAdminAction(activity, userId, errCode, errMsg, activity::endCallAndFinish, () -> activity.handleDialogAction(7));
                }
            });
        }
    }
}
