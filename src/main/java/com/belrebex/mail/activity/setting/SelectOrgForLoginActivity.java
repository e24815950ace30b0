/*
 * Lets the user pick orgs for one mail address and binds the address to each chosen org when save
 * is tapped. The address and the candidate org list arrive as intent extras and feed the adapter
 * in onCreate. Save logs an analytics event, then runs a background task that calls
 * modifyUserEmail once per selected org id. The screen closes on success and stays open with a
 * failure toast otherwise.
 */
package com.belrebex.mail.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.OrgSelectAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.file.EventTracker;

import java.util.List;
import java.util.Set;

public class SelectOrgForLoginActivity extends MailBaseActivity {
    @BindView(R.id.select_list)
    ListView select_list;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    private List<OrgAndBranchVO> orgList;
    private String email;
    private OrgSelectAdapter adapter;
    private MailManager mailManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_setting);
        ButterKnife.bind(this);
        initBack();
        save.setVisibility(View.VISIBLE);
        // Read under the same key that MailSelectActivity uses for the address in its result.
        email = getIntent().getStringExtra("com/fsck/k9/mail");
        // Unchecked cast of the serialized extra, which is handed to the adapter unchanged.
        orgList = (List<OrgAndBranchVO>) getIntent().getSerializableExtra("unBindOrgList");
        mailManager = MailManager.getInstance();
        adapter = new OrgSelectAdapter(this, orgList);
        select_list.setAdapter(adapter);
    }

    @Override public void finish() {
        super.finish();
    }

    @OnClick(R.id.save) void save() {
        EventTracker.onEvent(AnalyticsEvents.SELECT_ORG_FOR_LOGIN_SAVE);
        submitTask("modifyUserEmail", new TaskCallback() {
            @Override public Object doBackground() throws Exception {
                return bindAllOrgs();
            }

            @Override public void onComplete(Object o) {
                onBindAllSuccess((Void) o);
            }

            public Void bindAllOrgs() throws Exception {
                // Only the key set of the adapter's selection map is used. With nothing selected,
                // no bind request is made.
                Set<Long> orgIds = adapter.getSelectedOrgs().keySet();
                // Requests run one after another. If one throws, the loop stops: orgs before it
                // stay bound and later ones are skipped.
                for (Long orgId : orgIds) {
                    mailManager.modifyUserEmail(orgId, email);
                }

                return (Void) super.doBackground();
            }

            void onBindAllSuccess(Void aVoid) {
                hideProgressDialog();
                finish();
            }

            @Override public void onBeforeCall() {
                showProgressDialog();
                super.onBeforeCall();
            }

            @Override public void onAfterCall() {
                hideProgressDialog();
                super.onAfterCall();
            }

            @Override public void onProgress(long cur, long max, Object... args) {
                super.onProgress(cur, max, args);
            }

            // The screen stays open, so the user can retry with the same selection.
            @Override public void onException(Throwable e) {
                toast(R.string.MAIL_BIND_FAIL);
            }
        });
    }
}
