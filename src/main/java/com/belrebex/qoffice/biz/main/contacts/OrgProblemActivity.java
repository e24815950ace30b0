/*
 * Shows an organization's name and offers two actions: opening the contact-admin screen for that
 * organization or calling the service phone. start passes the id and name as intent extras,
 * onCreate reads them back before binding the views, and the click handler uses the stored id.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.util.CoreHelper;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity;
import com.belrebex.uban.R;

public class OrgProblemActivity extends SwipeBackActivity {

    /**
     * The title id comes from the com.happly.link R class, unlike the other two ids.
     */
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.connect_admin)
    TextView connectAdmin;
    @BindView(R.id.connect_service)
    TextView connectService;

    private long orgId;
    private String orgName;

    /**
     * The extra keys must match those read in onCreate.
     */
    public static void start(Context context, long id, String name) {
        Intent intent = new Intent(context, OrgProblemActivity.class);
        intent.putExtra("orgId", id);
        intent.putExtra("orgName", name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing the id is -1, and that value is passed on unchanged to
        // ContactAdminActivity.
        orgId = getIntent().getLongExtra("orgId", -1);
        orgName = getIntent().getStringExtra("orgName");
        setContentView(R.layout.activity_org_problem);
        // Binding must follow setContentView, and title is used only after it.
        ButterKnife.bind(this);
        initBack();
        title.setText(orgName);
    }

    @OnClick({R.id.connect_admin, R.id.connect_service})
    public void onViewClicked(View view) {
        // One handler serves both buttons; the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.connect_admin:
                ContactAdminActivity.startActivity(this, orgId);
                break;
            case R.id.connect_service:
                CoreHelper.callServicePhone(this);
                break;
            default:
                break;
        }
    }
}
