/*
 * Main tabbed screen shown after login, hosting message, agenda, work, contacts and service tabs
 * in a FragmentTabHost. onCreate sends a logged-out user to the login screen; otherwise it binds
 * views, builds the tabs, registers for sticky EventBus events, starts background syncs and
 * handles the launch Intent. Every tab switch goes through the shared currentTab string: the
 * target tab's method returns early if already current, otherwise resetTabSelection clears all
 * tabs, the tab host switches, and updateTabIcons marks the new tab. onNewIntent and the
 * onEventMainThread handlers react to logout, font change, notification launches and badge
 * changes, and show banners, ads and queued dialogs one at a time.
 */
package com.belrebex.qoffice.biz.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.component.AppComponents;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.async.image.ImageTask;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.util.NotificationHelper;
import com.belrebex.core.util.OnceHintHelper;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventAppCenterLoad;
import com.belrebex.core.eventbus.EventAutoSign;
import com.belrebex.core.eventbus.EventAutoSignSuccess;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventCustomize;
import com.belrebex.core.eventbus.EventEntryForeground;
import com.belrebex.core.eventbus.EventGoSchedule;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.eventbus.EventMatchedFriends;
import com.belrebex.core.eventbus.EventShowAd;
import com.belrebex.core.eventbus.EventShowBida;
import com.belrebex.core.widget.FragmentTabHost;
import com.belrebex.core.widget.avatar.AvatarImageView;
import com.belrebex.core.widget.dialog.BannerDialog;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.ConfirmDialog;
import com.belrebex.core.widget.dialog.OpenSettingsDialog;
import com.belrebex.core.widget.dialog.TipDialog;
import com.belrebex.core.widget.dialog.UpgradeDialog;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.detail.MailWaitSendListActivity;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.service.MailPullService;
import com.belrebex.pedometer.data.StepManager;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.SkinBaseActivity;
import com.belrebex.qoffice.biz.admin.enterprise.OrgSyncService;
import com.belrebex.qoffice.biz.advert.AdDialogActivity;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.enterpriseserve.WoFragment;
import com.belrebex.qoffice.biz.enterpriseserve.model.AppInfoVo;
import com.belrebex.qoffice.biz.friends.NewFriendsActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.GroupEnterInfoListActivity;
import com.belrebex.qoffice.biz.im.data.MessageStore;
import com.belrebex.qoffice.biz.im.data.impl.ChatConversation;
import com.belrebex.qoffice.biz.im.model.ImVoteVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.contacts.ContactsTab;
import com.belrebex.qoffice.biz.main.fragment.MessageFragment;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.rolodex.ActUploadList;
import com.belrebex.qoffice.biz.rolodex.RolodexMainActivity;
import com.belrebex.qoffice.biz.setting.activity.SignSettingActivity;
import com.belrebex.qoffice.biz.sign.AutoSignManager;
import com.belrebex.qoffice.biz.trail.data.TrailRecordRepository;
import com.belrebex.qoffice.biz.umeet.SinglePhoneCallActivity;
import com.belrebex.qoffice.biz.umeet.floating.FloatServiceRestart;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.qoffice.biz.work.MainFragment;
import com.belrebex.qoffice.biz.workbench.container.SdContainerFragment;
import com.belrebex.qoffice.biz.workbench.main.WorkbenchFragment;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.push.YoubanService;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.qoffice.widget.AutoSignDialog;
import com.belrebex.qoffice.widget.BidaDialog;
import com.belrebex.skinlibrary.loader.SkinManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Single activity behind all main tabs; views are bound in onCreate, so every bound field is null
 * until ButterKnife.bind runs.
 */
public class MainActivity extends SkinBaseActivity implements View.OnClickListener {

    /**
     * Clickable tab containers and their unread indicators, injected by ButterKnife.bind in
     * onCreate; the tab click handlers use the container ids.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(R.id.tab_message)
    View mMessageView;
    @BindView(R.id.tab_contacts)
    View mContactsView;
    @BindView(R.id.tab_service)
    View mServiceView;
    @BindView(R.id.tab_agenda)
    View mAgendaView;
    @BindView(R.id.tab_work)
    View mWorkView;
    @BindView(R.id.tab_agenda_dot)
    ImageView mAgendaDotImg;
    @BindView(R.id.tab_agenda_dot_tv)
    TextView mAgendaDotView;
    @BindView(R.id.tab_message_dot)
    TextView mMessageDotView;
    @BindView(R.id.tab_message_dot_none)
    ImageView mMessageDotNoneView;
    @BindView(R.id.tab_service_dot)
    ImageView mServiceDotView;

    /**
     * Tab icons whose backgrounds resetTabSelection sets to the normal state and updateTabIcons
     * sets to the pressed state.
     */
    @BindView(R.id.tab_message_icon)
    ImageView tabMessageIcon;
    @BindView(R.id.tab_contacts_icon)
    ImageView tabContactsIcon;
    @BindView(R.id.tab_service_icon)
    ImageView tabServiceIcon;
    @BindView(R.id.tab_agenda_icon)
    ImageView tabAgendaIcon;

    @BindView(R.id.tab_work_icon)
    ImageView tabWorkIcon;
    @BindView(R.id.tab_contacts_dot)
    TextView tabContactsDot;

    /**
     * Tag of the selected tab: "message", "agenda", "work", "contacts" or "service". It starts
     * empty so the first switch in initTabs is not stopped by the "already current" guard in each
     * switch method.
     */
    private String currentTab = "";

    /**
     * Every fragment attached to this activity, collected in onAttachFragment. Used to find
     * MessageFragment instances and to forward activity results. Nothing in this class removes
     * entries.
     */
    private Set<Fragment> attachedFragments = new HashSet<>();

    /**
     * Taps on the message tab while it is already selected; two taps within 300 ms trigger a
     * scroll to the next unread chat.
     */
    private int messageTabClickCount;
    /**
     * Posted 300 ms after each counted tap, so a slow second tap starts counting again from one.
     */
    private Runnable resetMessageClickRunnable = new Runnable() {
        @Override
        public void run() {
            messageTabClickCount = 0;
        }
    };

    /**
     * Back presses within the 2000 ms window; a second press inside the window finishes the
     * activity.
     */
    private int backPressCount;
    private Runnable resetBackPressRunnable = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    /**
     * BidaDialog instances created by showNextBidaDialog and not yet confirmed or closed;
     * processBidaDialogs dismisses them all when the message tab is current.
     */
    private List<BidaDialog> bidaDialogs = new ArrayList<>();

    /**
     * CLEAR_TOP removes any activities stacked above an existing MainActivity in the task before
     * it is brought forward.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The "workbench" extra is read in onNewIntent; any value of 0 or more switches to the agenda
     * tab and is passed on to refreshPage.
     */
    public static void startWithWorkbench(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("workbench", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The font size theme must be applied before super.onCreate so that views inflated later
        // use it.
        UiHelper.applyFontSizeTheme(this);
        super.onCreate(savedInstanceState);
        // Logged-out guard: clears push tokens, opens login and returns early, so no views are
        // bound, no events are registered and no syncs start for this instance.
        if (!LoginDataManager.getInstance().isLoggedIn()) {
            LoginDataManager.getInstance().clearPushTokens(false);
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        // Asks for permission to write contacts; the callback does nothing with the granted flag,
        // so startup continues whatever the answer.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(new String[]{Manifest.permission.WRITE_CONTACTS})

                .subscribe(aBoolean -> aBoolean.booleanValue());

        // The layout must be set and bound before initTabs and showStartupDialogs, which both use
        // the bound views.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initTabs();
        showStartupDialogs();

        YoubanService.startYoubanService(this);

        // Sticky registration delivers any sticky event posted before this point, for example an
        // EventShowAd, straight to the matching handler.
        EventBus.getDefault().registerSticky(this);

        // The mail pull service is started only when at least one mail account exists; a null or
        // empty list skips it.
        List<Account> list = MailManager.getInstance().getAccounts();
        if (list != null && list.size() > 0) {
            MailPullService.start(this);
        }
        ManagerRegistry.getInstance().initSession(LoginDataManager.getInstance().getUid());
        asyncInit();
        // Handles the Intent that created the activity; later Intents arrive through onNewIntent.
        handleLaunchIntent(getIntent());
        restartFloatService();
        updateMessageDot();

        // On API 23+ this asks once for the draw-over-apps permission unless the user has chosen
        // not to be asked. Cancel stores "main_float_not_ask" so the dialog never returns. Confirm
        // opens the system overlay settings with request code 1234, and that result is forwarded
        // to the fragments in onActivityResult.
        boolean isNotAsk = PrefsManager.getInstance().getBooleanWithDefault("main_float_not_ask", false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !isNotAsk) {
            if (!Settings.canDrawOverlays(this)) {
                CommonDialog dialog = new CommonDialog(this);
                dialog.setConfirmListener(() -> {
                    // Any failure to start the settings screen is swallowed, so the confirm action
                    // then just does nothing.
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 1234);
                    } catch (Throwable ignore) {
                    }
                });
                dialog.setTitleAndDesc("", getString(R.string.set_alert_permission));
                dialog.setCancelText(getString(R.string.no_alert));
                dialog.setCancelListener(() -> PrefsManager.getInstance().putBooleanSync("main_float_not_ask", true));
                dialog.setConfirmText(getString(R.string.go_to_setting));
                dialog.show();
            }
        }
    }

    /**
     * Picks one startup dialog. The difference between SystemClock.elapsedRealtime and the stored
     * "check_isExists" value must be more than 3600000 ms, and "show_first_dialog" must still be
     * true, for the vendor call hint to be shown; otherwise the user banner is tried. Example:
     * stored 1,000,000 and now 5,000,000 gives a difference of 4,000,000, which is more than
     * 3,600,000, so the hint is shown if the flag allows.
     */
    private void showStartupDialogs() {
        long firstIsExists = PrefsManager.getInstance().getLong("check_isExists");
        long chuoZhi = SystemClock.elapsedRealtime();
        boolean first = PrefsManager.getInstance().getBooleanWithDefault("show_first_dialog", true);
        if ((chuoZhi - firstIsExists) > 3600000 && first) {
            showVendorHint();
        } else {
            showUserBanner();
        }
    }

    /**
     * Restores the floating call window if a meeting is in progress.
     */
    private void restartFloatService() {
        FloatServiceRestart.restartIfInMeeting(this);
    }

    /**
     * On devices matching the one vendor string checked here, the service number is added only
     * after READ_CONTACTS is granted; on other devices it is added straight away. Reached from the
     * "writePhoneNum" task that asyncInit submits after contacts sync.
     */
    private void requestContactsPermission() {
        if (ClipboardUtils.isDeviceMatch("xiaomi")) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(new String[]{Manifest.permission.READ_CONTACTS})
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            addServicePhoneContact();
                        }
                    });
        } else {
            addServicePhoneContact();
        }
    }

    /**
     * Adds the fixed service number, with the app logo, to the phone's address book only when the
     * number is not already there, so repeated launches do not create duplicates.
     */
    private void addServicePhoneContact() {
        if (!DbManager.getInstance().getContactManager().isPhoneExistInAddressBook(this, "055501230000")) {
            ArrayList<String> strings = new ArrayList<>();
            strings.add("055501230000");
            ManagerRegistry.getInstance().getUmeetManager().addContacts(strings, R.mipmap.logo);
        }
    }

    /**
     * The extras are checked in a fixed order, and each branch that matches returns or skips the
     * rest: font change recreates the activity, then logout, then a workbench switch, then the
     * general launch types.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean fontChanged = intent.getBooleanExtra("font", false);
        if (fontChanged) {
            recreate();
            return;
        }
        // Logout without an error message goes straight to login, pre-filling the phone only when
        // both fromWhere and phone are present, and then finishes. With an error message, a dialog
        // that cannot be cancelled waits for confirmation before opening login with the message.
        boolean isLogout = intent.getBooleanExtra("isLogout", false);
        if (isLogout) {
            final String errorMsg = intent.getStringExtra("errorMsg");
            if (TextUtils.isEmpty(errorMsg)) {
                String fromWhere = intent.getStringExtra("fromWhere");
                String phone = intent.getStringExtra("phone");
                if (TextUtils.isEmpty(fromWhere) || TextUtils.isEmpty(phone)) {
                    LoginActivity.start(this);
                } else {
                    LoginActivity.startWithPhone(this, fromWhere, phone);
                }
                finish();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(this, new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("errorMsg", errorMsg);
                        startActivity(intent);
                        finish();
                    }
                });
                TextView confirmView = (TextView) View.inflate(this, com.belrebex.uban.R.layout.dialog_text_view, null);
                // If the error text contains the other_device string, the dialog shows
                // your_device_in, a newline, the current time and advice_relogin; otherwise it
                // shows the raw error text.
                confirmView.setText((intent.getStringExtra("errorMsg").contains(getResources().getString(R.string.other_device))) ? getResources().getString(R.string.your_device_in) + "\n" + DateUtils.getCurrentTime() + getResources().getString(R.string.advice_relogin) : intent.getStringExtra("errorMsg"));
                dialog.setCustomView(confirmView);
                dialog.setCancelable(false);
                dialog.show();
            }
            // Logout Intents never go on to tab switching or launch handling.
            return;
        }
        // A missing "workbench" extra reads as -1 and falls through to launch handling.
        // switchToAgendaTab ignores the type when the agenda tab is already current.
        int type = intent.getIntExtra("workbench", -1);
        if (type > -1) {
            switchToAgendaTab(type);
        } else {
            handleLaunchIntent(intent);
        }
    }

    /**
     * Routes by the "launch_type" extra: 1 opens a chat or a redirect, 5 selects the message tab,
     * and 9, 10, 12, 13 and 14 open their screens. A missing extra reads 0 and does nothing.
     */
    private void handleLaunchIntent(Intent intent) {
        switch (intent.getIntExtra("launch_type", 0)) {
            case 1:
                String cid = intent.getStringExtra("cid");
                int type = intent.getIntExtra("type", 0);
                String chatName = intent.getStringExtra("chatname");
                boolean jump = intent.getBooleanExtra("jump", false);
                // A notification that carries jump=true and a non-empty action is sent to the
                // redirect screen instead of the chat, and the tap is logged.
                if (jump) {
                    String action = intent.getStringExtra("action");
                    if (!TextUtils.isEmpty(action)) {
                        EventTracker.onEvent(AnalyticsEvents.NOTIFICATION_REDIRECT);
                        CommonRedirectActivity.start(this, action);
                        return;
                    }
                }

                // This conversation id also redirects when an action is present, even without the
                // jump flag. cid must be non-null here.
                if (cid.equals("10107")) {
                    String action = intent.getStringExtra("action");
                    if (!TextUtils.isEmpty(action)) {
                        CommonRedirectActivity.start(this, action);
                        return;
                    }
                }

                ChatDetailActivity.startChat(this, cid, chatName, type);
                break;
            case 5:
                switchToMessageTab(false);
                break;
            case 9:
                RolodexMainActivity.start(this);
                break;
            case 10:
                ActUploadList.start(this);
                break;

            case 12:
                MailWaitSendListActivity.start2(this);
                break;
            case 13:
                NewFriendsActivity.start(this);
                break;
            case 14:
                GroupEnterInfoListActivity.start(this);
                break;
            default:
                break;
        }
        // Resets launch_type so a second pass over the same Intent object does nothing. Only the
        // break paths reach this line; the two redirect returns above leave the extra as it was.
        intent.putExtra("launch_type", 0);
    }

    /**
     * The order in which tabs are added sets the indices that onResume switches on: message 0,
     * agenda 1, work 2, contacts 3, service 4. The message view is selected first, but
     * switchTab("work") then runs resetTabSelection, so work is the tab shown at start.
     */
    private void initTabs() {

        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.addTab(mTabHost.newTabSpec("message").setIndicator("message"), MessageFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("agenda").setIndicator("agenda"), SdContainerFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("work").setIndicator("work"), MainFragment.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("contacts").setIndicator("contacts"), ContactsTab.class, null);
        mTabHost.addTab(mTabHost.newTabSpec("service").setIndicator("service"), WoFragment.class, null);

        mMessageView.setSelected(true);
        mMessageView.setOnClickListener(this);
        mAgendaView.setOnClickListener(this);
        mContactsView.setOnClickListener(this);
        mServiceView.setOnClickListener(this);
        mWorkView.setOnClickListener(this);
        switchTab("work");
    }

    /**
     * Re-runs the show method for the tab host's current index. When currentTab already matches,
     * each method returns early (the message tab with recontact false does nothing), so this only
     * has an effect if the two have drifted apart. Then all notifications are cleared and queued
     * Bida messages are processed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateServiceDot();
        updateContactsDot();
        switch (mTabHost.getCurrentTab()) {
            case 0:
                switchToMessageTab(false);
                break;
            case 1:
                switchToAgendaTab(-1);
                break;
            case 2:
                showWorkTab();
                break;
            case 3:
                showContactsTab();
                break;
            case 4:
                showServiceTab();
                break;
            default:
                break;
        }

        try {
            NotificationHelper.getNotificationManager().cancelAll();
        } catch (Throwable ignore) {
        }

        processBidaDialogs();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Maps a tag to its switch method; any unknown tag falls back to the work tab.
     */
    private void switchTab(String tab) {
        switch (tab) {
            case "message":
                switchToMessageTab(false);
                break;
            case "agenda":
                switchToAgendaTab(-1);
                break;
            case "service":
                showServiceTab();
                break;
            case "contacts":
                showContactsTab();
                break;
            case "work":
                showWorkTab();
                break;
            default:
                showWorkTab();
        }
    }


    /**
     * Sets the pressed look for currentTab only, relying on resetTabSelection having already reset
     * the other tabs. With a skin loaded the drawable comes from SkinManager. Without one, the
     * work tab swaps visibility instead: its icon is shown and mWorkView is hidden until
     * resetTabSelection restores them.
     */
    private void updateTabIcons() {
        if (SkinManager.getInstance().isSkinLoaded()) {
            if (currentTab.equals("message")) {
                tabMessageIcon.setBackgroundDrawable(getTabDrawable(R.drawable.ic_message_pressed));
            } else if (currentTab.equals("agenda")) {
                tabAgendaIcon.setBackgroundDrawable(getTabDrawable(R.drawable.ic_schedule_pressed));
            } else if (currentTab.equals("contacts")) {
                tabContactsIcon.setBackgroundDrawable(getTabDrawable(R.drawable.ic_contacts_pressed));
            } else if (currentTab.equals("service")) {
                tabServiceIcon.setBackgroundDrawable(getTabDrawable(R.drawable.ic_service_pressed));
            } else if (currentTab.equals("work")) {
                tabWorkIcon.setBackgroundDrawable(getTabDrawable(R.drawable.ic_work_pressed));
            }
        } else {
            if (currentTab.equals("message")) {
                tabMessageIcon.setBackgroundResource(R.drawable.ic_message_pressed);
            } else if (currentTab.equals("agenda")) {
                tabAgendaIcon.setBackgroundResource(R.drawable.ic_schedule_pressed);
            } else if (currentTab.equals("contacts")) {
                tabContactsIcon.setBackgroundResource(R.drawable.ic_contacts_pressed);
            } else if (currentTab.equals("service")) {
                tabServiceIcon.setBackgroundResource(R.drawable.ic_service_pressed);
            } else if (currentTab.equals("work")) {
                tabWorkIcon.setVisibility(View.VISIBLE);
                mWorkView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the same drawable id through the loaded skin's resources instead of the app's own.
     */
    private Drawable getTabDrawable(int id) {
        return SkinManager.getInstance().getResource(id, "drawable").getDrawable();
    }

    /**
     * The single banner dialog kept so a new banner can replace it, or be skipped while it is
     * showing.
     */
    BannerDialog bannerDialog;

    /**
     * Picks the first type-2 Customize whose "user_banner_<uuid>" flag is unset, and marks it
     * shown before downloading, so each banner is offered at most once even if the download fails.
     * Example: A flagged, B and C unflagged picks B and sets B's flag. If a banner dialog is
     * already showing, nothing is marked and nothing is loaded.
     */
    private void showUserBanner() {
        ArrayList<Customize> customizes = ManagerRegistry.getInstance().getAdvertManager().getCustomizesByType(2);
        Customize customize = null;
        if (CollectionUtils.isNotEmpty(customizes)) {
            for (Customize cz : customizes) {
                if (!PrefsManager.getStore().getBooleanWithDefault("user_banner_" + cz.getUUid(), false)) {
                    customize = cz;
                    break;
                }
            }
        }
        if (customize != null) {
            if (bannerDialog != null && bannerDialog.isShowing()) {
                return;
            }
            PrefsManager.getStore().putBooleanSync("user_banner_" + customize.getUUid(), true);
            loadUserBanner(customize.getImgUrl(), customize.getAction(), customize.getUUid());
        }
    }

    /**
     * Downloads the image into the app image directory, then shows it. SafeCallback is given this
     * activity. An empty path marks the key as shown; a path whose file is missing shows nothing;
     * exceptions are ignored.
     */
    private void loadUserBanner(final String url, final String action, final String key) {
        ManagerRegistry.getInstance().getFileManager().downloadFile(url, FileUtils.getImageDir(this), new SafeCallback<String>(this) {
            @Override
            protected void onDataSuccess(String path) {
                showBanner(path);
            }

            protected void showBanner(String path) {
                if (!TextUtils.isEmpty(path)) {
                    if (new File(path).exists()) {
                        // Replaces any banner still on screen, so only one BannerDialog is visible
                        // at a time.
                        if (bannerDialog != null && bannerDialog.isShowing()) {
                            bannerDialog.dismiss();
                        }
                        bannerDialog = new BannerDialog(MainActivity.this, path, action);
                        bannerDialog.show();
                    }
                } else {
                    if (!TextUtils.isEmpty(key))
                        PrefsManager.getStore().putBooleanSync("user_banner_" + key, true);
                }
            }

            @Override
            public void onException(int code, String message) {
            }

        });
    }

    /**
     * recontact is true only for a tap on the tab. On the message tab, each tap counts and
     * reschedules the 300 ms reset; reaching 2 asks every attached MessageFragment to scroll to
     * its next unread chat and resets the count. Example: taps at 0 ms and 200 ms give counts 1
     * and 2 and trigger a scroll; taps at 0 ms and 400 ms both count 1. The tap that switches to
     * the tab does not count.
     */
    private void switchToMessageTab(boolean recontact) {
        if (currentTab.equals("message")) {
            if (recontact) {
                messageTabClickCount++;
                if (messageTabClickCount >= 2) {
                    for (Fragment fragment : attachedFragments) {
                        if (fragment instanceof MessageFragment) {
                            EventTracker.onEvent(AnalyticsEvents.MESSAGE_TAB_DOUBLE_CLICK);
                            ((MessageFragment) fragment).scrollToNextUnread();
                        }
                    }
                    messageTabClickCount = 0;
                }
                AppComponents.getInstance().getMainHandler().removeCallbacks(resetMessageClickRunnable);
                AppComponents.getInstance().getMainHandler().postDelayed(resetMessageClickRunnable, 300);
            }
        } else {
            resetTabSelection();
            EventTracker.onEvent(AnalyticsEvents.MESSAGE_TAB_CLICK);
            currentTab = "message";
            mTabHost.setCurrentTabByTag("message");
            mMessageView.setSelected(true);
            updateTabIcons();
        }
    }

    /**
     * type reaches SdContainerFragment.refreshPage only on an actual switch, and only if the
     * fragment is already found by its tag. Taps and onResume pass -1; EventGoSchedule passes
     * -99999.
     */
    private void switchToAgendaTab(int type) {
        if (currentTab.equals("agenda")) {
            return;
        }
        EventTracker.onEvent(AnalyticsEvents.AGENDA_TAB_CLICK);
        resetTabSelection();
        currentTab = "agenda";
        mTabHost.setCurrentTabByTag("agenda");
        mAgendaView.setSelected(true);
        updateTabIcons();

        SdContainerFragment f = (SdContainerFragment) getSupportFragmentManager().findFragmentByTag("agenda");
        if (f != null) {
            f.refreshPage(type);
        }
    }

    /**
     * After switching, a one-time tip may appear. If contact updating has finished and
     * "extra_first_show_auto_dialog" is still true, each org of enterprise type 2 has its role
     * list fetched. An empty list, or one without role 0, shows the shared TipDialog (unless the
     * activity has finished or the dialog is already showing) and clears the flag. Errors are
     * ignored.
     */
    private void showContactsTab() {
        if (currentTab.equals("contacts")) {
            return;
        }
        EventTracker.onEvent(AnalyticsEvents.CONTACTS_TAB_CLICK);
        resetTabSelection();
        currentTab = "contacts";
        mTabHost.setCurrentTabByTag("contacts");
        mContactsView.setSelected(true);
        updateTabIcons();

        TipDialog dialog = new TipDialog(MainActivity.this, R.drawable.contacts_group_first);
        if (DbManager.getInstance().getContactManager().hasUpdateEnd() && PrefsManager.getInstance().getBooleanWithDefault("extra_first_show_auto_dialog", true)) {
            for (Long id : LoginDataManager.getInstance().getOrgIds()) {
                int type = OpenEnterpriseManager.getInstance().getEnterpriseType(id.longValue());
                if (type == 2) {
                    ManagerRegistry.getInstance().getContactManager().getMyOrgRole(id).compose(RxTransformers.ioToMainTransformer()).subscribe(list -> {
                        if (CollectionUtils.isEmpty(list) || !list.contains(0)) {
                            if (!isFinished() && !dialog.isShowing()) {
                                dialog.show();
                            }
                            PrefsManager.getInstance().putBooleanSync("extra_first_show_auto_dialog", false);
                        }
                    }, error -> {
                    });
                }
            }
        }
        // Plays the title icon animation when the contacts fragment is already found by its tag.
        ContactsTab contactsTab = (ContactsTab) getSupportFragmentManager().findFragmentByTag("contacts");
        if (contactsTab != null) {
            contactsTab.startTitleIconAnimation();
        }
    }

    private void showWorkTab() {
        if (currentTab.equals("work")) {
            return;
        }
        resetTabSelection();
        EventTracker.onEvent(AnalyticsEvents.WORK_TAB_CLICK);
        currentTab = "work";
        mTabHost.setCurrentTabByTag("work");
        mWorkView.setSelected(true);
        updateTabIcons();
    }

    /**
     * On the first visit, the "service_tab_click" flag is cleared and the dot hidden;
     * updateServiceDot reads the same flag, so the dot stays hidden afterwards.
     */
    private void showServiceTab() {
        if (currentTab.equals("service")) {
            return;
        }
        resetTabSelection();
        EventTracker.onEvent(AnalyticsEvents.SERVICE_TAB_CLICK);
        currentTab = "service";
        mTabHost.setCurrentTabByTag("service");
        mServiceView.setSelected(true);
        updateTabIcons();

        if (PrefsManager.getInstance().getBooleanWithDefault("service_tab_click", true)) {
            PrefsManager.getInstance().putBooleanSync("service_tab_click", false);
            mServiceDotView.setVisibility(View.GONE);
        }
    }


    /**
     * Returns every tab to its unselected look. The work tab is reset by showing mWorkView and
     * hiding its icon, the reverse of the swap in updateTabIcons.
     */
    private void resetTabSelection() {
        mMessageView.setSelected(false);
        mAgendaView.setSelected(false);
        mWorkView.setSelected(false);
        mContactsView.setSelected(false);
        mServiceView.setSelected(false);

        tabMessageIcon.setBackgroundResource(R.drawable.ic_message_normal);
        tabAgendaIcon.setBackgroundResource(R.drawable.ic_schedule_normal);
        tabWorkIcon.setVisibility(View.GONE);
        mWorkView.setVisibility(View.VISIBLE);
        tabContactsIcon.setBackgroundResource(R.drawable.ic_contacts_normal);
        tabServiceIcon.setBackgroundResource(R.drawable.ic_service_normal);
    }

    /**
     * Only the message tab passes true, so only repeated taps on it are counted as double taps.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_message:
                switchToMessageTab(true);
                break;
            case R.id.tab_contacts:
                showContactsTab();
                break;
            case R.id.tab_service:
                showServiceTab();
                break;
            case R.id.tab_agenda:
                switchToAgendaTab(-1);
                break;
            case R.id.tab_work:
                showWorkTab();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the progress dialog shown for request code 111 in onActivityResult, among others.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideProgressDialog();
    }

    /**
     * Unregisters from EventBus, marks the app as not in the foreground, flushes pending analytics
     * events and clears the static avatar bitmap cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PrefsManager.getInstance().putBooleanSync("isCurrentRunningForeground", false);
        EventTracker.flushPendingEvents();
        AvatarImageView.bitmapCache.clear();
    }


    /**
     * Collects fragments as the tab host attaches them; this set is the only path for result
     * forwarding and double-tap scrolling.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        attachedFragments.add(fragment);
    }


    /**
     * Conversation "6" is the one counted in the contacts tab dot, so only its changes refresh
     * that dot.
     */
    public void onEventMainThread(EventConversationChange event) {
        updateMessageDot();
        if (event.cid.equals("6")) {
            updateContactsDot();
        }
    }

    /**
     * The matched-friends count is read but not used; an IM sync starts and the message dot is
     * refreshed from current data.
     */
    public void onEventMainThread(EventMatchedFriends event) {
        event.getCount();
        ManagerRegistry.getInstance().getImManager().startSync();
        updateMessageDot();
    }

    public void onEventMainThread(EventGoSchedule event) {
        switchToAgendaTab(-99999);
    }

    /**
     * Adds up unread counts for the number badge. Secret conversations and session "250" with
     * unread messages, and session "6" when its last message has unread, only set the plain dot.
     * Example: A with 3 unread, secret B with 5, and C with 120 give 123, shown as "99+", with app
     * badge 123. If only B had unread, the count is 0 and the plain dot appears. A null or empty
     * list hides both message indicators and the agenda dot text.
     */
    private void updateMessageDot() {
        List<ChatConversation> messages = ManagerRegistry.getInstance().getImManager().getConversations();
        int messageCount = 0;
        boolean needDot = false;
        if (null != messages && messages.size() > 0) {
            for (MessageStore message : messages) {
                if (message.getSessionId().equals("6")) {
                    if (message.getLastMessage() != null && message.getLastMessage().getUnreadCount() > 0) {
                        needDot = true;
                    } else {
                        messageCount += message.getUnreadCount();
                    }
                } else {
                    if (message.getUnreadCount() > 0) {
                        if (message.isSecret() || message.getSessionId().equals("250")) {
                            needDot = true;
                        } else {
                            messageCount += message.getUnreadCount();
                        }
                    }
                }
            }
            if (messageCount > 0) {
                mMessageDotView.setVisibility(View.VISIBLE);
                mMessageDotNoneView.setVisibility(View.GONE);
                mMessageDotView.setBackgroundResource(R.drawable.tab_ic_di);
                mMessageDotView.setText(messageCount > 99 ? "99+" : String.valueOf(messageCount));
            } else {
                if (!needDot) {
                    mMessageDotView.setVisibility(View.GONE);
                    mMessageDotNoneView.setVisibility(View.GONE);
                } else {
                    mMessageDotNoneView.setVisibility(View.VISIBLE);
                    mMessageDotView.setVisibility(View.GONE);
                    mMessageDotView.setText("");
                }
            }
        } else {
            mMessageDotView.setVisibility(View.GONE);
            mMessageDotNoneView.setVisibility(View.GONE);
            mAgendaDotView.setVisibility(View.GONE);
        }

        // The launcher badge gets only the numeric total; conversations shown as a plain dot add
        // nothing to it.
        CoreHelper.updateBadgeCount(messageCount);
    }

    /**
     * Unless isFinish is set, this relaunches MainActivity with isLogout and any error message,
     * which onNewIntent turns into the login flow or the error dialog.
     */
    public void onEventMainThread(EventLogout event) {
        if (event.isFinish) {
            finish();
        } else {
            Intent logoutIntent = new Intent(this, MainActivity.class);
            logoutIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            logoutIntent.putExtra("isLogout", true);
            if (!TextUtils.isEmpty(event.errorMsg)) {
                logoutIntent.putExtra("errorMsg", event.errorMsg);
            }
            startActivity(logoutIntent);
        }
    }

    /**
     * Picks a call-permission hint by testing device-maker strings in a fixed order; the first
     * match wins. With no match, the user banner is tried instead.
     */
    private void showVendorHint() {
        String hint = "";
        String vendor = "";
        if (ClipboardUtils.isDeviceMatch("vivo")) {
            hint = getString(R.string.vivo_call_hint);
            vendor = "vivo";
        } else if (ClipboardUtils.isDeviceMatch("meizu")) {
            hint = getString(R.string.meizu_call_hint);
            vendor = "meizu";
        } else if (ClipboardUtils.isDeviceMatch("coolpad")) {
            hint = getString(R.string.coolpad_call_hint);
            vendor = "coolpad";
        } else if (ClipboardUtils.isDeviceMatch("samsung")) {
            hint = getString(R.string.samsung_call_hint);
            vendor = "samsung";
        } else if (ClipboardUtils.isDeviceMatch("lemobile")) {
            hint = getString(R.string.leshi_call_hint);
            vendor = "lemobile";

        } else if (ClipboardUtils.isDeviceMatch("oppo")) {
            hint = getString(R.string.oppo_call_hint);
            vendor = "oppo";
        } else if (ClipboardUtils.isDeviceMatch("huawei")) {
            hint = getString(R.string.huawei_call_hint);
            vendor = "huawei";
        } else {
            showUserBanner();
            return;
        }
        showCallHint(vendor, hint);
    }

    /**
     * Fills a custom hint layout in the settings dialog. The checkbox writes "show_first_dialog",
     * the flag showStartupDialogs reads, so checking it stops the hint on later launches. Every
     * change of the checkbox also calls showUserBanner.
     */
    private void showCallHint(String vendor, String hint) {
        String title = getString(R.string.title_call_hint);
        String subTitle = getString(R.string.sub_title_call_hint);
        OpenSettingsDialog dialog = new OpenSettingsDialog(this, vendor);
        dialog.setContentView(com.belrebex.uban.R.layout.hint_dialog);
        TextView t = (TextView) dialog.findViewById(R.id.tv_title);
        TextView subTitleTv = (TextView) dialog.findViewById(R.id.tv_sub_title);
        TextView tvContent = (TextView) dialog.findViewById(com.belrebex.uban.R.id.tv_content);
        CheckBox checkBox = (CheckBox) dialog.findViewById(com.belrebex.uban.R.id.not_show_again);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventTracker.onEvent(AnalyticsEvents.CALL_HINT_NOT_SHOW_AGAIN);
                    PrefsManager.getInstance().putBooleanSync("show_first_dialog", false);
                } else {
                    PrefsManager.getInstance().putBooleanSync("show_first_dialog", true);
                }
                showUserBanner();
            }
        });
        t.setText(title);
        subTitleTv.setText(subTitle);
        tvContent.setText(hint);
        dialog.show();
    }

    /**
     * Starts background syncs without waiting for them. Rx subscriptions go into
     * mCompositeSubscription so they are disposed together with it. After contacts sync ends, the
     * "writePhoneNum" task runs requestContactsPermission.
     */
    private void asyncInit() {
        ManagerRegistry.getInstance().getContactManager().syncContacts(false, new TaskCallback() {
            @Override
            public void onAfterCall() {
                super.onAfterCall();
                submitTask("writePhoneNum", () -> MainActivity.this.requestContactsPermission());
            }
        });
        ManagerRegistry.getInstance().getShareContactManager().doAsync();

        mCompositeSubscription.add(
                StepManager.getInstance().decideDetectorType(this).subscribe());
        mCompositeSubscription.add(
                ManagerRegistry.getInstance().getPersonDetailManager().syncOrgContactDesc().subscribe());
        mCompositeSubscription.add(
                ManagerRegistry.getInstance().getImManager()
                        .syncConversations().subscribe());
        mCompositeSubscription.add(
                ManagerRegistry.getInstance().getContactRelativeManager()
                        .syncPublicServicePhone().subscribe());
        mCompositeSubscription.add(
                ManagerRegistry.getInstance().getEspeciallyManager()
                        .fetchMembers().subscribe());

        // An upgrade dialog appears only for a non-null VersionUpgradeInfo; errors and completion
        // are ignored.
        mCompositeSubscription.add(ManagerRegistry.getInstance().getUpgradeManager().getUpgradeInfo(false).subscribeWith(new io.reactivex.observers.DisposableObserver() {

            @Override
            public void onNext(Object o) {
                VersionUpgradeInfo version = (VersionUpgradeInfo) o;
                showUpgrade(version);
            }

            public void showUpgrade(VersionUpgradeInfo version) {
                if (version != null) {
                    new UpgradeDialog(MainActivity.this, version).show();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));

        AppLogger.debugLog("sign", "#### asyncInit autoSign");
        // Auto sign runs at startup here and again on each EventEntryForeground.
        AutoSignManager.getInstance().autoSign(this);

        ManagerRegistry.getInstance().getAppBadgeManager().refresh();

        TrailRecordRepository.getInstance().syncRecords(this);

        ManagerRegistry.getInstance().getTeamScheduleRepository().clearTeamSchedule();

        ManagerRegistry.getInstance().getCustomSmileApi().syncSmiles();

        ManagerRegistry.getInstance().getFrequentContactsManager().syncFrequentContacts(false);

        EventTracker.uploadSavedEvents();
        ManagerRegistry.getInstance().getFriendsManager().reload();
        ManagerRegistry.getInstance().getFriendsManager().clearMatched();
        ManagerRegistry.getInstance().getPhoneRecordDataSource().reloadRecords();

        // Org ids are copied into a new list before fetching logos; results are delivered on the
        // main thread.
        new OrgSyncService()
                .fetchOrgLogos(new ArrayList<>(LoginDataManager.getInstance().getOrgIds()))
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe();
    }

    /**
     * Re-applies the current tab's pressed icon through the new skin, then lets the message and
     * agenda fragments, when they are found by tag, refresh their own looks.
     */
    @Override
    public void onSkinChanged() {
        super.onSkinChanged();
        updateTabIcons();

        MessageFragment fragment = (MessageFragment) getSupportFragmentManager().findFragmentByTag("message");
        if (fragment != null) {
            fragment.refreshSkin();
        }

        WorkbenchFragment agendaFragment = (WorkbenchFragment) getSupportFragmentManager().findFragmentByTag("agenda");
        if (agendaFragment != null) {
            agendaFragment.onCalendarReset();
        }
    }

    /**
     * Press twice within 2000 ms to exit. First press: count becomes 1, a toast shows and a reset
     * is posted for 2000 ms later. A second press before the reset sees a count of at least 1 and
     * finishes. After the reset, the next press starts over at 1.
     */
    @Override
    public void onBackPressed() {
        if (backPressCount >= 1) {
            finish();
        } else {
            backPressCount++;
            if (backPressCount == 1) {
                ToastUtils.showToast(this, getString(R.string.app_quit, getString(com.belrebex.uban.R.string.app_name)));
            }

            AppComponents.getInstance().getMainHandler().removeCallbacks(resetBackPressRunnable);
            AppComponents.getInstance().getMainHandler().postDelayed(resetBackPressRunnable, 2000);
        }
    }

    /**
     * Code 111 with RESULT_OK: shows progress and, 300 ms later, sends SMS to the selected users,
     * then returns without forwarding. Code 112 with RESULT_OK: calls the first selected user.
     * Code 1000 with RESULT_OK: opens the vote detail. Any other result, including 112, is
     * forwarded to every attached fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK && requestCode == 111) {
            showProgressDialog(getString(R.string.start_message));
            ThreadUtils.postDelayed(() -> {
                List<UserVo> userList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
                CoreHelper.sendSmsToUsers(MainActivity.this, userList, "");

            }, 300);
            return;

        } else if (resultCode == RESULT_OK && requestCode == 112) {
            List<UserVo> userList = (List<UserVo>) ExtraObjectRegistry.getFromIntent(data, "userList");
            UserVo userVo = null;
            if (userList != null && userList.size() > 0) {
                userVo = userList.get(0);
            }
            if (userVo != null) {
                SinglePhoneCallActivity.start(this, userVo.uid + "", userVo.name, userVo.mobile);
            }
        }

        if (resultCode == RESULT_OK && requestCode == 1000) {
            ImVoteVo vote = data.getParcelableExtra("vote");
            // The vote id goes through Long.valueOf, so a value that does not parse as a long
            // throws here.
            ActVoteDetail.start(this, Long.valueOf(vote.getVoteId()).longValue());
        } else {
            for (Fragment f : attachedFragments) {
                invokeOnActivityResult(f, requestCode, resultCode, data);
            }
        }


    }

    /**
     * The menu key is consumed, so it never opens an options menu here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Clears the cached app list before updating the service dot so badge data is read fresh.
     */
    public void onEventMainThread(EventAppCenterLoad event) {
        ManagerRegistry.getInstance().getAppBadgeManager().resetCachedApps();
        updateServiceDot();
    }

    public void onEventMainThread(EventShowBida event) {
        processBidaDialogs();
    }

    /**
     * Queue of pending Bida messages and a map from message id to the index taken from each
     * pending key; both are rebuilt on each processBidaDialogs call off the message tab.
     */
    private List<MessageVo> pendingBidaMessages;
    private Map<Long, Integer> messageIndexMap;

    /**
     * On the message tab, every open Bida dialog is dismissed and the pending messages are saved.
     * On other tabs, the pending entries are copied into a queue with their indices, saved, sorted
     * in MessageVo's natural order, and shown one at a time from the end of the queue.
     */
    private void processBidaDialogs() {
        if (this.currentTab.equals("message")) {
            if (bidaDialogs.size() > 0) {
                for (BidaDialog dialog : bidaDialogs) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                bidaDialogs.clear();
            }
            CoreHelper.saveBidaMessages();
        } else {
            if (CoreHelper.hasBidaMessages()) {
                pendingBidaMessages = new ArrayList<>();
                messageIndexMap = new HashMap<>();
                Set<Map.Entry<String, MessageVo>> entrySet = CoreHelper.pendingBidaMessages.entrySet();
                for (Map.Entry<String, MessageVo> map : entrySet) {
                    String str = map.getKey();
                    // the key ends with "_<index>"
                    int index = Integer.valueOf(str.substring(str.indexOf("_") + 1, str.length()));
                    MessageVo vo = map.getValue();
                    messageIndexMap.put(vo.messageId, index);
                    pendingBidaMessages.add(vo);
                }
                CoreHelper.saveBidaMessages();
                Collections.sort(pendingBidaMessages);
                showNextBidaDialog();
            }
        }
    }

    /**
     * Shows the last message in the sorted queue and removes it. Close shows the next one, so
     * dialogs appear one after another. Confirm opens the chat at the saved index and stops the
     * chain; the rest stay queued until the next processBidaDialogs rebuilds the queue.
     */
    private void showNextBidaDialog() {
        if (pendingBidaMessages.size() > 0) {
            final MessageVo message = pendingBidaMessages.get(pendingBidaMessages.size() - 1);
            pendingBidaMessages.remove(message);
            final int index = messageIndexMap.get(message.messageId);
            final BidaDialog dialog = new BidaDialog(this, message, index);
            dialog.setListener(new BidaDialog.ActionListener() {

                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    bidaDialogs.remove(dialog);
                    ChatDetailActivity.startAtPosition(MainActivity.this, message.getCid(), index);
                }

                @Override
                public void onClose() {
                    dialog.dismiss();
                    bidaDialogs.remove(dialog);
                    showNextBidaDialog();
                }
            });
            // Tracked so that switching to the message tab can dismiss it.
            bidaDialogs.add(dialog);
            dialog.show();
        }
    }

    /**
     * The sticky event is removed first so a later registerSticky does not deliver the same ad
     * again. The image is loaded, saved at quality 100 to the ad image file, and shown in
     * AdDialogActivity only if saving succeeds and the activity has not finished.
     */
    public void onEventMainThread(final EventShowAd event) {
        EventBus.getDefault().removeStickyEvent(event);
        ImageTask task = new ImageTask() {
            @Override
            protected void onPostExecute(Bitmap result) {
                onImageLoaded(result);
            }

            @Override
            protected void onImageLoaded(Bitmap bitmap) {
                super.onImageLoaded(bitmap);
                if (bitmap != null) {
                    String path = FileUtils.getAdImageFile(MainActivity.this).getAbsolutePath();
                    if (BitmapUtils.saveBitmapToFile(path, bitmap, 100)) {
                        if (!isFinished()) {
                            AdDialogActivity.start(MainActivity.this, path, event.action);
                        }
                    }
                }
            }
        };
        task.execute(event.image);
    }

    /**
     * Only type -1 re-checks for an unshown user banner.
     */
    public void onEventMainThread(EventCustomize event) {
        if (event.type == -1) {
            showUserBanner();
        }
    }

    /**
     * Opens the app-center entry with id "4" for the current org, adding parameters with '?' or
     * '&' depending on whether the target already has a query. Example: "/sign" with org 42
     * becomes "/sign?accessfrom=1&orgid=42"; "/sign?a=b" becomes
     * "/sign?a=b&accessfrom=1&orgid=42". Nothing happens if the entry is missing or the org id is
     * 0 or less.
     */
    public void onEventMainThread(EventAutoSign event) {
        AppInfoVo vo = ManagerRegistry.getInstance().getAppBadgeManager().getAppInfo("4");
        if (vo != null) {
            long orgId = LoginDataManager.getInstance().getCurrentOrgId();
            if (orgId > 0) {
                String url = vo.getTarget();
                if (url.contains("?")) {
                    url = url + "&accessfrom=1&orgid=" + orgId;
                } else {
                    url = url + "?accessfrom=1&orgid=" + orgId;
                }
                CommonWebViewActivity.startWithAppId(this, url, vo.getAppId());
                List<String> ibeaconList = (List<String>) PrefsManager.getInstance().getObject("i_beacon_ids", new TypeToken<List<String>>() {
                }.getType());
                // When stored beacon ids exist, a one-time tip (key "auto_sign_tips") offers to
                // open the sign settings.
                if (!CollectionUtils.isEmpty(ibeaconList)) {
                    new OnceHintHelper(this).showOnce("auto_sign_tips", () -> {
                        CommonDialog dialog = new CommonDialog(this, () ->
                                SignSettingActivity.start(this));
                        dialog.setTitle(getString(com.belrebex.uban.R.string.open_auto_sign_tips));
                        dialog.setConfirmText(getString(com.belrebex.uban.R.string.ibeacon_open));
                        dialog.setCancelText(getString(com.belrebex.uban.R.string.ibeacon_cancel));
                        dialog.show();
                    });
                }
            }
        }
    }

    public void onEventMainThread(EventEntryForeground event) {
        AppLogger.debugLog("sign", "#### entryForeground autoSign");
        AutoSignManager.getInstance().autoSign(this);
    }

    /**
     * The success dialog closes itself after 2000 ms if it is still showing.
     */
    public void onEventMainThread(EventAutoSignSuccess event) {
        AutoSignDialog dialog = new AutoSignDialog(MainActivity.this, event.getType(), event.getTime(), event.getUrl());
        dialog.show();
        ThreadUtils.postDelayed(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }, 2000);
    }


    /**
     * The null check covers calls before views are bound. The dot shows while "service_tab_click"
     * is true, which is the default until the service tab is first opened.
     */
    private void updateServiceDot() {

        if (mServiceDotView == null) {
            return;
        }
        if (PrefsManager.getInstance().getBooleanWithDefault("service_tab_click", true)) {
            mServiceDotView.setVisibility(View.VISIBLE);
        } else {
            mServiceDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the raw unread count of conversation "6", with no 99+ cap unlike the message badge;
     * zero or a missing conversation hides the dot.
     */
    private void updateContactsDot() {
        ChatConversation conversation = (ChatConversation) ManagerRegistry.getInstance().getImManager().getMessageStore("6");
        if (conversation != null && conversation.getUnreadCount() > 0) {
            tabContactsDot.setVisibility(View.VISIBLE);
            tabContactsDot.setText(String.valueOf(conversation.getUnreadCount()));
        } else {
            tabContactsDot.setVisibility(View.GONE);
        }
    }
}
