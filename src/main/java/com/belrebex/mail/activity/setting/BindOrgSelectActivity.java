/*
 * Lists the user's organisations from LoginDataManager. Tapping one opens MailSelectActivity with
 * that organisation's id and mail address. Results with request code 10000 are cached per
 * organisation id in orgEmails. A cached entry is used directly; otherwise the address is read
 * from the contact database on a background task while a progress dialog shows. Opening the screen
 * through start also records an analytics event.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.R;
import com.belrebex.component.task.callback.TaskCallback;
import com.belrebex.core.db.DbManager;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.OrganizationAdapter;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindOrgSelectActivity extends MailBaseActivity implements AdapterView.OnItemClickListener {
	@BindView(R.id.select_list)
	ListView select_list;
	@BindView(com.happly.link.R.id.title)
	TextView title;
	private OrganizationAdapter orgAdapter;
	/**
	 * Keyed by organisation id and filled only from onActivityResult; a stored empty string still
	 * counts as a cached address.
	 */
	private Map<Long, String> orgEmails = new HashMap<>();
	
	public static void start(Activity activity) {
	    EventTracker.onEvent(AnalyticsEvents.OPEN_BIND_ORG_SELECT);
		activity.startActivity(new Intent(activity, BindOrgSelectActivity.class));	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_org_setting);
		ButterKnife.bind(this);
		initBack();
		List<OrganizationVo> orgs = LoginDataManager.getInstance().getMyOrgs();
		// A null list from LoginDataManager becomes an empty one, so the adapter always receives a
		// list.
		if (orgs == null) {
			orgs = new ArrayList<OrganizationVo>();
		}
		orgAdapter = new OrganizationAdapter(this, orgs);
		select_list.setAdapter(orgAdapter);
		select_list.setOnItemClickListener(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrganizationAdapter adapter = (OrganizationAdapter) parent.getAdapter();
		OrganizationVo organizationVo = adapter.getOrganization(position);
		final long orgId = organizationVo.id;
		String orgEmail = orgEmails.get(organizationVo.id);
		// Any non-null cached value, empty included, skips the database query; for example, an
		// entry of "" for id 7 opens MailSelectActivity with "" straight away.
		if ("".equals(orgEmail) || orgEmail != null) {
			MailSelectActivity.start(this, orgEmail, orgId);
		} else {
			openOrgMailSelect(orgId);
		}
		
	}
	
	private void openOrgMailSelect(final long orgId) {
		// The query runs in doBackground; the progress dialog is shown in onBeforeCall and hidden
		// in onAfterCall.
		submitTask("", new TaskCallback<String>() {

			@Override
			public String doBackground() throws Exception {
				return queryOrgEmail();
			}

			@Override
			public void onComplete(String orgEmail) {
				onOrgEmailLoaded(orgEmail);
			}

			@Override
			public void onAfterCall() {
				hideProgressDialog();
			}

			@Override
			public void onBeforeCall() {
				showProgressDialog();
			}
			
			protected String queryOrgEmail() throws Exception {
				return DbManager.getInstance().getContactManager().getMyOrgEmail(orgId);
			}

			protected void onOrgEmailLoaded(String orgEmail) {
				// A null or empty result from the database is passed on as an empty string, so
				// this path never hands null to MailSelectActivity.
				MailSelectActivity.start(BindOrgSelectActivity.this, TextUtils.isEmpty(orgEmail) ? "" : orgEmail, orgId);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results with request code 10000 update the cache; if the orgId extra is
		// missing, the entry is stored under -1.
		if (resultCode == RESULT_OK && requestCode == 10000) {
			long orgId = data.getLongExtra("orgId", -1);
			String emailName = data.getStringExtra("com/fsck/k9/mail");
			orgEmails.put(orgId, emailName);
		}
	}
}
