/*
 * Offers to open a vendor's system settings screen directly, or a web guide page when no screen is
 * known for that vendor. The vendor string given at construction is looked up in a fixed map from
 * vendor key to settings package and activity. A hit relabels the confirm button in initViews and,
 * on confirm, launches that activity by explicit component. Both buttons log an analytics event
 * and dismiss the dialog.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import java.util.HashMap;
import java.util.Map;

public class OpenSettingsDialog extends Dialog implements android.view.View.OnClickListener {

  protected TextView confirmView;
  private String vendor;
  /**
   * Keys are matched exactly, so the vendor must be passed in the same lower case; a null vendor
   * finds no entry.
   */
  private Map<String, VendorSettingsInfo> vendorSettings = new HashMap<String, VendorSettingsInfo>() {
    {
      put("vivo", new VendorSettingsInfo("vivo", "com.vivo.abe",
          "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"));
      put("huawei", new VendorSettingsInfo("huawei", "com.huawei.systemmanager",
          "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
    }
  };

  public OpenSettingsDialog(Context context, String vendor) {
    super(context, R.style.share_dialog);
    this.vendor = vendor;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Keeps the soft keyboard hidden when the dialog opens and lets the window resize if it does
    // appear.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    initViews();
  }

  protected void initViews() {
    confirmView = (TextView) findViewById(R.id.dialog_confirm);
    confirmView.setOnClickListener(this);
    findViewById(R.id.dialog_know).setOnClickListener(this);

    // Unknown vendors keep the layout's default confirm text.
    if (vendorSettings.containsKey(vendor)) {
      confirmView.setText(getContext().getResources().getText(com.belrebex.base.R.string.go_to_setting));
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.dialog_confirm:
        VendorSettingsInfo vendorSettingsInfo = vendorSettings.get(vendor);
        if (vendorSettingsInfo != null) {
          // Any failure to launch the settings activity falls back to the guide page.
          try {
            // The go-to-setting event is logged before the launch, so it is counted even when the
            // launch fails and falls back.
            EventTracker.onEvent(AnalyticsEvents.CLICK_GO_TO_SETTING);
            Intent intent = new Intent();
            // NEW_TASK lets startActivity succeed when the dialog's context is not an activity.
            // The explicit component targets the other app's activity by package and class name.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName(vendorSettingsInfo.packageName,
                vendorSettingsInfo.activityName));
            getContext().startActivity(intent);
          } catch (Exception e) {
            CommonWebViewActivity.startWithCookieAndShare(getContext(), AppUrls.pushPageUrl + vendor,
                true, false);
          }
        } else {
          // Vendors without a map entry go straight to the guide page, whose URL is the push page
          // base with the vendor appended.
          EventTracker.onEvent(AnalyticsEvents.CLICK_OPEN_GUIDE_PAGE);
          CommonWebViewActivity.startWithCookieAndShare(getContext(), AppUrls.pushPageUrl + vendor,
              true, false);
        }
        // Dismissed on every confirm path, whichever page ended up opening.
        dismiss();
        break;
      case R.id.dialog_know:
        EventTracker.onEvent(AnalyticsEvents.CLICK_KNOW);
        dismiss();
        break;
      default:
        break;
    }
  }

  /**
   * Package and activity name of one vendor's settings screen, used to build the explicit intent.
   */
  public class VendorSettingsInfo {
    public String label;
    public String packageName;
    public String activityName;

    public VendorSettingsInfo(String label, String packageName, String activityName) {
      this.label = label;
      this.packageName = packageName;
      this.activityName = activityName;
    }
  }
}
