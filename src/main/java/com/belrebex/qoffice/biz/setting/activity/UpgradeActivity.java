/*
 * Shows cached upgrade details and starts a download when the upgrade button is pressed.
 * refreshSettings reads VersionUpgradeInfo from PrefsManager under "versionupgradeinfo" into
 * versionInfo. downloadAndInstall uses that field, so if nothing was found, or refreshSettings has
 * not run yet, pressing the button does nothing.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.upgrade.UpgradeDownloader;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.uban.R;

public class UpgradeActivity extends BasicSettingActivity {

    @BindView(R.id.tvNewVersion)
    TextView tvVersion;
    @BindView(R.id.tvUpgradeContent)
    TextView  tvContent;

    private VersionUpgradeInfo versionInfo;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpgradeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_setting);
        ButterKnife.bind(this);
        initBack();

    }



    @Override
    protected void refreshSettings() {
        versionInfo = (VersionUpgradeInfo) PrefsManager.getInstance().getObject("versionupgradeinfo",
                VersionUpgradeInfo.class);
        if (versionInfo != null) {
            tvVersion.setText(getString(R.string.app_name) + " " + versionInfo.getVersion());
            // The stored description holds literal backslash-n pairs, and each one becomes a real
            // line break, so "a\nb" written as four characters is shown on two lines.
            String content = versionInfo.getDescription().replace("\\n", "\n");
            tvContent.setText(content);
        }
    }

    @OnClick(R.id.btnUpgrade)
    void downloadAndInstall() {
        if (versionInfo != null) {
            // The toast is shown before the download request is made.
            ToastUtils.showToast(this, getString(com.belrebex.base.R.string.start_download));
            String apkDownloadURL = versionInfo.getApkName();
            String fileName = getResources().getString(R.string.app_name);
            // The version's URL and APK name are passed with the app name as the file name, an
            // empty string and false.
            UpgradeDownloader.download(this, versionInfo.getUrl(), apkDownloadURL, fileName, "", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void saveSettings() {

    }
}
