/*
 * About screen that shows the app name with a version label, links to the guide and upgrade
 * screens, and hides a log switch behind the logo image. Tapping the logo eight times in quick
 * succession turns the log flag on, and one tap while it is on turns it off. Each onResume shows a
 * red dot when an upgrade is available.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.guide.GuideActivity;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.upgrade.UpgradeHelper;
import com.belrebex.uban.R;

public class AboutActivity extends BasicSettingActivity {

    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.app_red_dot)
    View appDotView;

    /**
     * Tap limit, current count, and the idle time in milliseconds after which the count returns to
     * zero.
     */
    private int maxTapCount = 8;
    private int tapCount = 0;
    private int tapResetDelay = 1000;
    /**
     * Created on the thread that builds the activity, so the reset and re-enable runnables run
     * there too.
     */
    private Handler handler = new Handler();

    public static void start(Activity activity) {
        Intent it = new Intent(activity, AboutActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        ButterKnife.bind(this);
        initBack();
        tvAppName.setText(getString(R.string.app_name) + "  V1.0.1");
        hideWelcomeLayout();
    }

    private void hideWelcomeLayout() {
        // The welcome entry is hidden for a user with no enterprise.
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            findViewById(R.id.welcome_layout).setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.welcome_layout)
    void goWelcome() {
        GuideActivity.start(this, true);

    }

    @OnClick(R.id.new_feature_layout)
    void goNewFeature() {
        GuideActivity.start(this, true);
    }

    @OnClick(R.id.upgrade)
    void upgrade() {
        if (UpgradeHelper.hasNewVersion()) {
            UpgradeActivity.start(this);
        } else {
            // There is no newer version, so only a toast is shown.
            showToast(getString(com.belrebex.base.R.string.is_new));
        }
    }

    /**
     * Posted afresh on each tap, so the count only survives while taps come less than a second
     * apart.
     */
    Runnable resetTapRunnable = new Runnable() {
        @Override
        public void run() {
            tapCount = 0;
        }
    };

    @OnClick(R.id.img_youban)
    void switchLog(final View view) {
        boolean logOpened = PrefsManager.getInstance().getBooleanWithDefault("log_switch", false);
        String toastString = "";
        if (logOpened) {
            // Turning logging off needs just one tap and leaves tapCount as it is.
            PrefsManager.getInstance().putBooleanSync("log_switch", false);
            toastString = getString(com.belrebex.base.R.string.close_log_switch);
            ToastUtils.showToast(this, toastString);
        } else {
            handler.removeCallbacks(resetTapRunnable);
            handler.postDelayed(resetTapRunnable, tapResetDelay); // 1秒后tap清0
            tapCount++;
            if (tapCount >= 3) {
                if (tapCount == maxTapCount) { // 点击达到最大次数后开启log开关
                    PrefsManager.getInstance().putBooleanSync("log_switch", true);
                    toastString = getString(com.belrebex.base.R.string.open_log_switch);
                    ToastUtils.showToast(this, toastString);
                    // Disabling the view stops a further tap from immediately switching the log
                    // back off.
                    view.setClickable(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setClickable(true);
                        }
                    }, 2000);
                    return;
                } else {
                    toastString = getString(com.belrebex.base.R.string.open_log_prompt, (maxTapCount - tapCount));
                }
                ToastUtils.showToast(this, toastString);
            }
        }
    }

    @Override
    protected void saveSettings() {

    }

    @Override
    protected void refreshSettings() {
        showAppRedDot();
    }

    /**
     * The dot is only ever made visible here, never hidden.
     */
    private void showAppRedDot() {
        if (UpgradeHelper.hasNewVersion()) {
            appDotView.setVisibility(View.VISIBLE);
        }
    }
}
