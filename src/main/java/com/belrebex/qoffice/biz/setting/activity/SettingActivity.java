/*
 * Settings hub that shows or hides rows and red dots from stored state and opens the screen behind
 * each row. onCreate binds the layout and reads a device string for the push page. It shows the
 * sign row when a stored beacon id list is non-empty, hides enterprise-only rows and registers on
 * EventBus. refreshSettings, overriding BasicSettingActivity, updates the contacts and upgrade
 * dots. Logout runs from a confirm dialog to LoginDataManager.logout, whose success opens
 * LoginActivity, posts an EventLogout and finishes this screen. An EventRedDotRemove on the bus
 * re-reads the base-setting dot flag.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.reflect.TypeToken;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.eventbus.EventLogout;
import com.belrebex.core.eventbus.EventRedDotRemove;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.mail.activity.setting.MailSetting;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.biz.workbench.WorkbenchSettingActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.qoffice.upgrade.UpgradeHelper;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BasicSettingActivity{

    @BindView(R.id.contacts_red_dot)
    View redDotView;
    @BindView(R.id.app_red_dot)
    View appDotView;
    @BindView(R.id.sign_setting_layout)
    View signSettingView;
    @BindView(R.id.base_setting_red_dot)
    View baseSettingRedDot;
    private ContactsSettingVO contactsSetting;
    private CommonDialog logoutDialog;

    private String deviceId;
    @BindView(R.id.push_setting_layout)
    View pushView;
    @BindView(R.id.invite_layout)
    View inviteLayout;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle inState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(inState);
        setContentView(R.layout.setting);
        ButterKnife.bind(this);
        initBack();

        // Kept for goPushSetting, which appends it to the push page URL.
        deviceId = ClipboardUtils.getDeviceBrand();

        // The TypeToken subclass carries the full List<String> type past erasure, so the stored
        // object is read back as a list of strings. A null or empty result leaves the sign row as
        // the layout set it.
        List<String> iBeaconList = (List<String>) prefs.getObject("i_beacon_ids",
                (new TypeToken<List<String>>() {
                }).getType());
        if (!CollectionUtils.isEmpty(iBeaconList)) {
            signSettingView.setVisibility(View.VISIBLE);
        }

        // Called after binding because it touches baseSettingRedDot; the EventBus registration
        // below is paired with the unregister in onDestroy.
        updateSettingVisibility();
        EventBus.getDefault().register(this);

    }

    private void updateSettingVisibility() {
        // For a user with no enterprise, the contacts, message, mail and FAQ rows are hidden.
        // Nothing here shows them again.
        if(OpenEnterpriseManager.getInstance().hasNoEnterprise()){
            findViewById(R.id.contacts_setting_layout).setVisibility(View.GONE);
            findViewById(R.id.message_setting_layout).setVisibility(View.GONE);
            findViewById(R.id.mail_setting_layout).setVisibility(View.GONE);
            findViewById(R.id.setting_faq).setVisibility(View.GONE);
        }
        updateBaseRedDot();
    }

    private void updateBaseRedDot(){
        // The flag defaults to false, so with nothing stored the dot is hidden.
        if (PrefsManager.getInstance().getBooleanWithDefault("red_dot_font_size", false)) {
            baseSettingRedDot.setVisibility(View.VISIBLE);
        } else {
            baseSettingRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshSettings() {
        updateRedDots();
    }

    @Override
    protected void saveSettings() {

    }


    private void updateRedDots() {
        // A missing stored object is replaced by a new ContactsSettingVO, so the isHasNew check
        // below never runs on null.
        contactsSetting = (ContactsSettingVO) PrefsManager.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (contactsSetting == null) {
            contactsSetting = new ContactsSettingVO();
        }
        if (contactsSetting.isHasNew()) {
            redDotView.setVisibility(View.VISIBLE);
        }

        if (UpgradeHelper.hasNewVersion()) {
            appDotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the FAQ page with a localized title, then records the click with EventTracker. This
     * row is hidden for users with no enterprise, so the handler can only be reached by other
     * users.
     */
    @OnClick(R.id.setting_faq)
    void lookTutorial() {
        CommonWebViewActivity.startWithTitle(this, "https://static.example/FAQ/index.html",
                getString(com.belrebex.base.R.string.setting_faq));
        EventTracker.onEvent(AnalyticsEvents.CLICK_SETTING_FAQ);
    }

    @OnClick(R.id.base_setting)
    void goBaseSetting() {
        BaseSettingActivity.start(this);

    }

    @OnClick(R.id.safe_setting)
    void goSafeSetting() {
        SecurityActivity.start(this);
    }

    @OnClick(R.id.newmsg_setting_layout)
    void goNewMsgSetting() {
        NewMsgSettingActivity.launch(this);
    }


    @OnClick(R.id.contacts_setting_layout)
    void goContactsSetting() {
        ContactsSettingActivity.start(this);
    }

    @OnClick(R.id.mail_setting_layout)
    void goMailSetting() {
        MailSetting.open(this);
    }

    @OnClick(R.id.about_layout)
    void goAboutSetting() {
        AboutActivity.start(this);
    }

    @OnClick(R.id.message_setting_layout)
    void goMessageSetting() {
        MessageSettingActivity.launch(this);
    }

    @OnClick(R.id.work_setting_layout)
    void goWorkbenchSetting(){
        WorkbenchSettingActivity.start(this);
    }


    @OnClick(R.id.sign_setting_layout)
    void goSignSetting() {
        SignSettingActivity.start(this);
    }

    @OnClick(R.id.push_setting_layout)
    void goPushSetting() {
        EventTracker.onEvent(AnalyticsEvents.CLICK_SETTING_PUSH);
        CommonWebViewActivity.startWithCookieAndShare(this, AppUrls.pushPageUrl+deviceId, true, false);
    }

    @OnClick(R.id.invite_layout)
    void goinvite() {
        // Takes the first type 5 entry from the advert manager and opens a non-empty action
        // through CommonRedirectActivity; an entry with an empty action opens nothing. The fixed
        // invite page opens only when the list is empty.
        ArrayList<Customize> customizeList =
                ManagerRegistry.getInstance().getAdvertManager().getCustomizesByType(5);
        if (CollectionUtils.isNotEmpty(customizeList)) {
            Customize customize = customizeList.get(0);
            if (!TextUtils.isEmpty(customize.getAction())) {
                CommonRedirectActivity.start(this, customize.getAction());
            }
        }else {
            CommonWebViewActivity.startWithCookieAndShare(this, AppUrls.inviteFriendsUrl, true, false);
        }


    }

    @OnClick(R.id.share_layout)
    void share() {

        ShareActivity.start(this);
        EventTracker.onEvent(AnalyticsEvents.CLICK_SETTING_SHARE);
    }

    @OnClick(R.id.gaide_layout)
    void help() {
        CommonWebViewActivity.startWithTitle(this, "https://static.example/sell/beginner.html",
                getString(com.belrebex.base.R.string.center_help));
    }

    @OnClick(R.id.logout_btn)
    void goLogout() {
        // Logout starts only when this dialog's confirm callback runs; the body is a TextView
        // inflated from dialog_text_view that holds the logout text.
        logoutDialog = new CommonDialog(this, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                logout();
            }
        });
        logoutDialog.setTitle(getString(com.belrebex.base.R.string.logout_notice));

        TextView dialogView =
                (TextView) View.inflate(this, R.layout.dialog_text_view, null);
        dialogView.setText(getString(com.belrebex.base.R.string.logout_content));
        logoutDialog.setCustomView(dialogView);
        logoutDialog.show();
    }

    @OnClick(R.id.feedback_layout)
    void goFeedback() {
        FeedbackActivity.start(this);
    }

    public void logout() {
        // The progress dialog is hidden on both outcomes; on failure, the SafeCallback superclass
        // handles the error first.
        showProgressDialog(getString(com.belrebex.base.R.string.unlogin_loading));
        LoginDataManager.getInstance().logout(new SafeCallback(this) {
            @Override
            protected void onDataSuccess(Object o) {
                hideProgressDialog();
                // On success the order is: open LoginActivity, post an EventLogout with isFinish
                // true to the EventBus subscribers, then finish this screen.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
                EventLogout event = new EventLogout();
                event.isFinish = true;
                EventBus.getDefault().post(event);
                finish();
            }

            @Override
            public void onException(int errorCode, String result) {
                super.onException(errorCode, result);
                hideProgressDialog();
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it, EventBus would keep a reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread, so the dot view
     * can be updated directly.
     */
    public void onEventMainThread(EventRedDotRemove eventRedDotRemove) {
        updateBaseRedDot();
    }
}
