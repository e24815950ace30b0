/*
 * Main settings screen: toggles for call assistant, earphone, dual SIM and browser, text rows for
 * the message signature and IP calling, and links to other setting pages. Dual SIM is saved as
 * soon as it changes. Call assistant, earphone and browser are read in refreshSettings on resume
 * and written in saveSettings on pause. Opening the font size page clears a one-time red dot and
 * posts an event about it.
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

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.eventbus.EventRedDotRemove;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.sim.SimSubscriptionHelper;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * 设置
 */
public class BaseSettingActivity extends BasicSettingActivity {

    @BindView(R.id.switch_btn_call_assistant)
    SwitchButton btnCallAssistant;
    @BindView(R.id.switch_btn_earphone)
    SwitchButton btnEarphone;
    @BindView(R.id.switch_btn_double_card)
    SwitchButton btnDoubleCard;
    @BindView(R.id.switch_btn_browser)
    SwitchButton btnBrowser;
    @BindView(R.id.tvMsgSign)
    TextView tvMsgSign;
    @BindView(R.id.tv_ip_setting)
    TextView tvIpSetting;
    @BindView(R.id.call_setting_divide)
    View callDivide;
    @BindView(R.id.call_setting_layout)
    View callLayout;
    @BindView(R.id.font_size_red_dot)
    View fontSizeRedDot;

    private boolean doubleCardSupported = false;
    boolean redDotShown;

    public static void start(Activity activity) {
        Intent it = new Intent(activity, BaseSettingActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, ahead of any view being created.
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, where prefs is assigned.
        initSign();

        setContentView(R.layout.base_setting);
        ButterKnife.bind(this);
        initBack();

        // The SIM query only runs until a doublecard value has been stored. After that the stored
        // value wins.
        if (!PrefsManager.getInstance().contains("doublecard")) {
            SimSubscriptionHelper.queryActiveSims(this, new SimSubscriptionHelper.SimStateCallback() {
                @Override
                public void onSimStatus(boolean sim1State, boolean sim2State) {
                    doubleCardSupported = sim1State && sim2State;
                }
            });
        }

        // The default is whatever doubleCardSupported holds when this line runs, which is false if
        // the callback has not set it yet.
        btnDoubleCard.setChecked(PrefsManager.getInstance().getBooleanWithDefault("doublecard", doubleCardSupported));

        btnDoubleCard.setOnCheckedChangeListener((buttonView, isChecked) -> {

            PrefsManager.getInstance().putBooleanSync("doublecard", isChecked);
        });

        // This listener only records analytics. The value itself is stored by saveSettings.
        btnCallAssistant.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (!isChecked) {
                EventTracker.onEvent(AnalyticsEvents.CALL_ASSISTANT_OFF);
            } else {
                EventTracker.onEvent(AnalyticsEvents.CALL_ASSISTANT_ON);
            }
        });

        ClipboardUtils.getDeviceBrand();
        redDotShown = PrefsManager.getInstance().getBooleanWithDefault("red_dot_font_size", false);
        if (redDotShown) {//显示红点
            fontSizeRedDot.setVisibility(View.VISIBLE);
        }
    }

    private void initSign() {
        // Seeds the custom signature once, built from the user id. MsgSignFirst then keeps it from
        // being seeded again, even if the signature is later emptied.
        if (prefs.getString("MsgSignCustom").length() == 0
            && !prefs.getBooleanWithDefault("MsgSignFirst", false)) {

            prefs.putStringSync("MsgSignCustom", getString(com.belrebex.base.R.string.msgsetting_design,
                LoginDataManager.getInstance()
                    .getUserId()));
            prefs.putBooleanSync("MsgSignFirst", true);
        }
    }

    @OnClick(R.id.msg_sign_layout)
    void goMsgSignSetting() {
        EventTracker.onEvent(AnalyticsEvents.MSG_SIGN_SETTING);
        MsgSignSettingActivity.launch(this);
    }

    @OnClick(R.id.call_setting_layout)
    void goCallSetting() {
        EventTracker.onEvent(AnalyticsEvents.CALL_SETTING);
        // The device brand is appended to the call page URL.
        CommonWebViewActivity.startWithCookieAndShare(this, AppUrls.callPageUrl + ClipboardUtils.getDeviceBrand(), true, false);
    }

    @OnClick(R.id.clear_layout)
    void goClearCache() {
        ClearCacheActivity.start(this);
    }

    @OnClick(R.id.font_size_layout)
    void goFontSize() {
        FontSizeActivity.start(this);
        // redDotShown is not reset here, so each later tap on this screen repeats the hide, the
        // pref write and the event.
        if (redDotShown) {
            fontSizeRedDot.setVisibility(View.GONE);
            PrefsManager.getInstance().putBooleanSync("red_dot_font_size", false);
            EventBus.getDefault().post(new EventRedDotRemove());
        }
    }

    @OnClick(R.id.ip_call_container)
    void goIpCall() {
        IPSettingActivity.start(this);
        EventTracker.onEvent(AnalyticsEvents.IP_CALL_SETTING);
    }

    @Override
    protected void saveSettings() {
        prefs.putBooleanSync("CallAssistant", btnCallAssistant.isChecked());
        prefs.putBooleanSync("EarPhone", btnEarphone.isChecked());
        // The browser choice lives in PrefsManager.getStore(), not in prefs, and refreshSettings
        // reads it back from the same store.
        PrefsManager.getStore().putBoolean("set_browser", btnBrowser.isChecked());
    }

    @Override
    protected void refreshSettings() {
        // Call assistant defaults to on when it has never been saved.
        btnCallAssistant.setChecked(prefs.getBooleanWithDefault("CallAssistant", true));
        // Shows the custom signature only while msg_sign is true, and the close label otherwise.
        tvMsgSign.setText(prefs.getBoolean("msg_sign") ? prefs.getString("MsgSignCustom") : getString(com.belrebex.base.R.string.close));

        tvIpSetting.setText(!PrefsManager.getInstance().getBoolean("IpState")
                            ? getResources().getString(com.belrebex.base.R.string.close)
                            : getResources()
                                .getString(com.belrebex.base.R.string.open));

        btnEarphone.setChecked(prefs.getBoolean("EarPhone"));
        btnBrowser.setChecked(PrefsManager.getStore().getBoolean("set_browser"));

        // Example: msg_sign true with an empty MsgSignCustom leaves the row blank. In that case
        // msg_sign and IpState are switched off, MsgGroup is set, and the row shows the close
        // label. The switch states set here reach prefs at the next saveSettings.
        if (isMsgSignEmpty()) {
            prefs.putStringSync("MsgGroup", getString(com.belrebex.base.R.string.setting_msg_group_phone_advance));
            prefs.putBooleanSync("msg_sign", false);
            prefs.putBooleanSync("IpState", false);
            btnCallAssistant.setChecked(true);
            btnEarphone.setChecked(false);
            setTextIfEmpty(tvMsgSign, getString(com.belrebex.base.R.string.close));
        }
    }

    @Override
    protected boolean isMsgSignEmpty() {
        return TextUtils.isEmpty(tvMsgSign.getText());
    }
}
