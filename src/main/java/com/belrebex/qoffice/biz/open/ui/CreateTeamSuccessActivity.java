/*
 * Confirmation screen shown after a team is created, offering two next steps for the org named in
 * the intent: open the admin screen, or open the authorization web page. Either choice closes this
 * screen.
 */
package com.belrebex.qoffice.biz.open.ui;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.admin.ui.AdminMainActivity;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

/**
 * 创建组织成功
 */
public class CreateTeamSuccessActivity extends SwipeBackActivity {

    @BindView(R.id.create_success_text)
    TextView text;

    private long orgId;
    private String orgName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team_success);
        ButterKnife.bind(this);
        initBack();
        // orgId falls back to 0 and orgName to null when the intent lacks them; goAuth sends a
        // null name as empty.
        orgId = getIntent().getLongExtra("orgId", 0);
        orgName = getIntent().getStringExtra("orgName");
        // The tip text embeds the admin base URL as its format argument.
        text.setText(getString(com.belrebex.base.R.string.create_success_tips_1, AppUrls.adminBaseUrl));
    }

    @OnClick(R.id.btn_manage)
    void goManage() {
        // Opens the admin screen for this org and finishes this one, so going back from admin does
        // not return here.
        AdminMainActivity.start(this, orgId, orgName);
        finish();
        EventTracker.onEvent(AnalyticsEvents.GO_MANAGE_TEAM);
    }

    /**
     * 去认证
     */
    @OnClick(R.id.btn_auth)
    void goAuth() {
        // orgName is URL-encoded before being appended to the query; a missing name is sent empty.
        CommonWebViewActivity.startWithOrgId(this, AppUrls.authorizeUrl + "?isAdmin=1&orgName=" + (orgName == null ? "" : Uri.encode(orgName)), orgId);
        finish();
    }
}
