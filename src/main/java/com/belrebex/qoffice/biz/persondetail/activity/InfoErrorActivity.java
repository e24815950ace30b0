/*
 * Shows the help screen for reporting wrong contact details. start puts an organization id and a
 * list of department ids into the intent, and onCreate reads them back. onCreate then asks
 * AdminHelper whether the current user administers those departments. If so, it fills the roll
 * view with three page buttons; if not, it finishes and opens the apply-admin screen. Clicks on
 * the three bound buttons go through onClick, which logs an analytics event and then calls the
 * service line, opens the contact-admin screen or opens the apply-admin screen.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.util.DataCallback;
import com.belrebex.core.widget.RollPagerBtnView;
import com.belrebex.core.widget.RollPagerBtnView.PageButton;
import com.belrebex.core.widget.RollPagerBtnView.PageData;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.manager.applyadmin.ApplyAdminActivity;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.qoffice.biz.main.admin.AdminHelper;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class InfoErrorActivity extends SwipeBackActivity {

    /**
     * Read from the ORGID extra, or -1 when the extra is absent.
     */
    private long orgId;
    /**
     * Stays null when the DEPTIDS extra was not supplied.
     */
    private ArrayList<Long> deptIds = null;
    private RollPagerBtnView rollView;

    public static void start(Context context, long orgId, ArrayList<Long> deptIds) {
        Intent intent = new Intent(context, InfoErrorActivity.class);
        intent.putExtra("ORGID", orgId);
        intent.putExtra("DEPTIDS", deptIds);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infoerror);
        // Binding attaches the three click listeners that InfoErrorActivity_ViewBinding sets up,
        // all leading to onClick.
        ButterKnife.bind(this);
        orgId = getIntent().getLongExtra("ORGID", -1);
        // The unchecked cast matches start, which stores an ArrayList<Long> under this key.
        deptIds = (ArrayList<Long>) getIntent().getSerializableExtra("DEPTIDS");
        initBack();
        rollView = (RollPagerBtnView) findViewById(com.belrebex.base.R.id.roll_view);

        // The answer arrives through the callback. On failure onException shows the error message,
        // the roll view keeps no data and the screen stays as laid out.
        AdminHelper.checkAdminForDepts(orgId, deptIds, new DataCallback() {
            @Override
            public void onDataReceived(Object data) {
                handleResult((Boolean) data);
            }

            @Override
            public void onException(int errCode, String errMsg) {
                Toast.makeText(InfoErrorActivity.this, errMsg, Toast.LENGTH_SHORT).show();
            }

            // data is cast to Boolean, so the callback must deliver a Boolean for this branch to
            // run.
            public void handleResult(Boolean isAdmin) {
                if (isAdmin) {
                    PageData pageData = new PageData();
                    pageData.title = getString(com.belrebex.base.R.string.contacts_info_error_title);
                    pageData.footTip = getString(com.belrebex.base.R.string.contact_admin_foot_tip);
                    ArrayList<PageButton> buttons = new ArrayList<>();
                    buttons.add(new PageButton(getString(com.belrebex.base.R.string.contact_admin_labe1), getString(com.belrebex.base.R.string.icon_font_yijianfankui), R.drawable.zlyw_xggrxx));
                    buttons.add(new PageButton(getString(com.belrebex.base.R.string.contact_admin_labe2), getString(com.belrebex.base.R.string.icon_font_tiaohuan), R.drawable.zlyw_dhbm));
                    buttons.add(new PageButton(getString(com.belrebex.base.R.string.contact_admin_labe3), getString(com.belrebex.base.R.string.icon_font_tiaopai), R.drawable.zlyw_tzpx));
                    pageData.buttons = buttons;
                    rollView.setData(pageData);
                } else {
                    // Finishing first takes this screen off the back stack, so leaving the
                    // apply-admin screen does not come back here.
                    finish();
                    ApplyAdminActivity.startActivity(InfoErrorActivity.this, orgId, 1);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.ib_button2, R.id.ib_button, com.belrebex.base.R.id.bt_recommend})
    public void onClick(View v) {
        // The base class handles the click first, and the switch then adds this screen's own
        // actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ib_button2:
                EventTracker.onEvent(AnalyticsEvents.INFO_ERROR_CALL_SERVICE);
                CoreHelper.callServicePhone(this);
                break;
            case R.id.ib_button:
                EventTracker.onEvent(AnalyticsEvents.INFO_ERROR_CONTACT_ADMIN);
                // Passes on the same orgId and deptIds this screen received, with 1 as the extra
                // argument.
                ContactAdminActivity.startActivity(this, orgId, deptIds, 1);
                break;
            case com.belrebex.base.R.id.bt_recommend:
                EventTracker.onEvent(AnalyticsEvents.INFO_ERROR_APPLY_ADMIN);
                // Unlike the not-admin path in onCreate, this call passes no third argument.
                ApplyAdminActivity.startActivity(this, orgId);
                break;

        }
    }


}
