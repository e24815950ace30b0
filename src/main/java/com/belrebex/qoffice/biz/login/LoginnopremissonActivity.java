/*
 * Shows the organisations linked to a mobile number, and is opened from the no-permission dialog
 * of the login flow. start passes the number as the "mobile" extra. onCreate strips its spaces,
 * prepares the ExpandableListView and asks the login service for the matching UidOrgInfo list,
 * which it shows with every group expanded.
 */
package com.belrebex.qoffice.biz.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.protocol.imlogin.UidOrgInfo;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginService;
import com.belrebex.uban.R;

import java.util.ArrayList;

/**
 * 从登陆提示进入显示手机机号关联信息
 */
public class LoginnopremissonActivity extends SwipeBackActivity {

    private ExpandableListView expandableListView;
    private OrgContactAdapter adapter;
    private String mobile;
    private LoginService loginService;


    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, LoginnopremissonActivity.class);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginnopremisson);

        mobile = getIntent().getStringExtra("mobile");
        // Spaces are removed before the request, so "123 4567" is sent as "1234567".
        mobile = mobile.replace(" ", "");
        initBack();

        initListView();
        loadOrgList();

    }


    private void initListView() {
        expandableListView = (ExpandableListView) findViewById(R.id.loginp_expandableListView);

        // Returning true consumes the group click, so groups that loadOrgList expands cannot be
        // collapsed.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        expandableListView.setVisibility(View.VISIBLE);
        expandableListView.setGroupIndicator(null);

    }

    private void loadOrgList() {
        loginService = ManagerRegistry.getInstance().getLoginManager();
        showProgressDialog();
        loginService.getUidOrgInfo(mobile, new SafeCallback<ArrayList<UidOrgInfo>>(this) {

            @Override
            public void onDataSuccess(ArrayList<UidOrgInfo> list) {
                hideProgressDialog();
                // A null or empty list leaves the view without an adapter, so nothing is listed
                // and no message appears.
                if (null != list && list.size() != 0) {
                    adapter = new OrgContactAdapter(LoginnopremissonActivity.this, list);
                    expandableListView.setAdapter(adapter);

                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        expandableListView.expandGroup(i);
                    }
                }

            }

            @Override
            public void onException(int errCode, String errMsg) {
                // SafeCallback's default error handling runs first, then the dialog closes.
                super.onException(errCode, errMsg);
                hideProgressDialog();
            }

        });
    }

}
