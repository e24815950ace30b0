/*
 * Lists the user's organizations, marks the current one, and switches the current org when another
 * row is tapped. The list first comes from the contact manager, and a successful EventOrgLoaded
 * replaces it with LoginDataManager's orgs. Picking a different org stores its id, asks the advert
 * manager to refetch customizations and returns RESULT_OK to the caller that launched with request
 * code 1002. Tapping the current org only finishes the screen. Each row's more icon opens a
 * confirm dialog that leads to OrgProblemActivity.
 */
package com.belrebex.qoffice.biz.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.util.UiHelper;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.contacts.OrgProblemActivity;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectOrgActivity extends MBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.select_list)
    ListView     selectList;
    /**
     * Captured once in onCreate and not updated afterwards; onItemClick compares taps against it.
     */
    private long currentOrgId;
    private OrgListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UiHelper.applyAnimationTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_select_org);
        // Must follow setContentView, because the binding looks up selectList, back and title in
        // the inflated layout.
        ButterKnife.bind(this);

        List<OrganizationVo> list = ManagerRegistry.getInstance().getContactManager().getMyOrg();
        adapter = new OrgListAdapter(this, list);
        currentOrgId = LoginDataManager.getInstance().getCurrentOrgId();
        // Starting with the current org selected makes its row show the check icon and the brand
        // colour.
        adapter.setSelectedId(currentOrgId);
        selectList.setAdapter(adapter);
        selectList.setOnItemClickListener(this);

    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, SelectOrgActivity.class);
        // The caller's onActivityResult receives request code 1002, with RESULT_OK only if the org
        // changed.
        context.startActivityForResult(intent, 1002);
    }

    @OnClick({com.belrebex.uban.R.id.back, com.happly.link.R.id.title})
    @Override
    public void onClick(View v) {
        // Both back and title are bound to this method, but only back acts; a title click falls to
        // default and does nothing.
        switch (v.getId()) {
        case com.belrebex.uban.R.id.back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrganizationVo organizationVo = ((OrgListAdapter) parent.getAdapter()).getOrganization(position);
        long orgId = organizationVo.id;
        if (currentOrgId != orgId) {
            adapter.setSelectedId(orgId);
            String oldOrgAvatar = LoginDataManager.getInstance().getOrgAvatar(currentOrgId);
            String newOrgAvatar = LoginDataManager.getInstance().getOrgAvatar(orgId);
            // Posts the change when at least one of the two orgs has an avatar. For example, no
            // old avatar and a new one posts it, and two empty avatars post nothing.
            if (!TextUtils.isEmpty(oldOrgAvatar) || !TextUtils.isEmpty(newOrgAvatar)) {
                EventBus.getDefault().post(new EventConversationChange(""));
            }
            LoginDataManager.getInstance().setCurrentOrgId(orgId);
            ManagerRegistry.getInstance().getAdvertManager().fetchCustomizes(-1, true, null);
            // Set only when the org changed; finishing without it gives the caller the default
            // RESULT_CANCELED.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    public void onEventMainThread(EventOrgLoaded event) {
        if (event.isSuccess) {
            if (adapter != null) {
                // The adapter gets its own new ArrayList built from LoginDataManager's orgs,
                // replacing the list it got in onCreate.
                adapter.setList(new ArrayList<OrganizationVo>(LoginDataManager.getInstance().getMyOrgs()));
            }
        }
    }

    /**
     * A non-static inner class, so a row's click handler can open the dialog on
     * SelectOrgActivity.this.
     */
    public class OrgListAdapter extends BaseListAdapter<OrganizationVo> {
        /**
         * Stays 0 until setSelectedId is called; a row is marked only when its org id equals this
         * value.
         */
        private long selectedId    = 0;
        private Context context;

        public OrgListAdapter(Context context, List<OrganizationVo> list) {
            super(context, list);
            this.context = context;
        }

        /**
         * Replaces the base adapter's mList directly and redraws the rows.
         */
        public void setList(List<OrganizationVo> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        public void setSelectedId(long selectedId) {
            this.selectedId = selectedId;
            notifyDataSetChanged();
        }

        /**
         * Returns null for a null or empty list; otherwise List.get applies, so an out-of-range
         * position throws.
         */
        public OrganizationVo getOrganization(int position) {
            if (mList != null) {
                if (mList.size() == 0)
                    return null;
                return mList.get(position);
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every visible property and the click listener are reset
            // below on each call to keep old row state from leaking.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.select_org_item, parent, false);
            }
            final OrganizationVo org = mList.get(position);

            View line = ViewFinder.findView(convertView, R.id.line);
            FontIcon selectIv = (FontIcon) ViewFinder.findView(convertView, R.id.select_iv);
            TextView name = (TextView) ViewFinder.findView(convertView, com.belrebex.uban.R.id.name);
            TextView moreIcon = (TextView) ViewFinder.findView(convertView, com.belrebex.uban.R.id.more_icon);
            // A fresh listener is set on each bind so the captured org matches the row now shown.
            moreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.onEvent(AnalyticsEvents.CLICK_ORG_MORE);
                    showOrgErrorDialog(SelectOrgActivity.this, org.id, org.name);
                }
            });

            // The divider is hidden on the last row only. With 3 orgs, position 2 gets an
            // invisible line.
            if (position == getCount() - 1) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE keeps the icon's space, so names stay aligned whether or
            // not a row is selected.
            if (org.id == selectedId) {
                selectIv.setVisibility(View.VISIBLE);
                name.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_brand));
            } else {
                selectIv.setVisibility(View.INVISIBLE);
                name.setTextColor(context.getResources().getColor(com.belrebex.uban.R.color.c_dark));
            }

            name.setText(org.name);
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            // Delegates to getOrganization, so this can return null for an empty list.
            return getOrganization(position);
        }
    }

    public static void showOrgErrorDialog(final Context context, final long id, final String name) {
        // The one-element array lets the confirm listener reach the dialog built in the same
        // statement. It is filled before show, so it is set by the time confirm can fire.
        final CommonDialog[] dialogHolder = new CommonDialog[1];
        final CommonDialog orgConfirmDialog = new CommonDialog(context, new CommonDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialogHolder[0].dismiss();
                OrgProblemActivity.start(context, id, name);
            }
        });
        dialogHolder[0] = orgConfirmDialog;
        orgConfirmDialog.setConfirmText(context.getString(com.belrebex.uban.R.string.mail_del_account_confirm));
        orgConfirmDialog.setCancelText(context.getString(com.belrebex.uban.R.string.mail_del_account_cancel));
        // The org name is formatted into the error message.
        orgConfirmDialog.setTitleAndDesc(context.getString(com.belrebex.uban.R.string.connect_org_error_title),
                context.getString(com.belrebex.uban.R.string.connect_org_error, name));
        orgConfirmDialog.show();
    }
}
