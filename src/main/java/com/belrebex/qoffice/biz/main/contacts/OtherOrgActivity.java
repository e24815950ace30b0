/*
 * Lists every organization the user belongs to except the current one, building one section per
 * organization in a vertical layout. Logo URLs come from a map cached in preferences and are
 * updated in place when a logo event arrives. Organization load, update and frequent-department
 * events rebuild the list.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.eventbus.EventFreqDepart;
import com.belrebex.core.eventbus.EventOnGetOrgLogos;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventOrgUpdated;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.uban.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OtherOrgActivity extends MBaseActivity {
    @BindView(R.id.org_layout)
    LinearLayout orgLayout;

    /**
     * Logo views keyed by organization id, filled by buildOrgSection so later logo events can find
     * them.
     */
    private Map<Long, SimpleDraweeView> orgViews = new HashMap<>();
    /**
     * Organization id to logo URL, read from preferences on each refresh and replaced by logo
     * events.
     */
    private TreeMap<Long, String> logoMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_org);
        ButterKnife.bind(this);
        initBack();
        refreshOrgList();
    }

    private void refreshOrgList() {
        long currentOrgId = LoginDataManager.getInstance().getCurrentOrgId();
        List<OrgAndBranchVO> orgs = ManagerRegistry.getInstance().getContactManager().getOrgStruct();
        // The cached map is read again on each refresh, so sections are built from the latest
        // saved logos.
        logoMap = PrefsManager.getInstance().getObject("org_logo_map", new TypeToken<TreeMap<Long, String>>() {
        }.getType());
        // With no organizations the layout is left as it was rather than cleared.
        if (CollectionUtils.isNotEmpty(orgs)) {
            orgLayout.removeAllViews();
            for (OrgAndBranchVO orgAndBranchVO : orgs) {
                // The current organization is left out of this list.
                if (orgAndBranchVO.organizationVo.id != currentOrgId) {
                    OrgAndBranchViewBuilder.buildOrgSection(this, orgLayout, orgAndBranchVO, logoMap, orgViews, true);
                }

            }
        }
    }

    /**
     * Only updates logo views that already exist; ids with no built view are skipped. An empty
     * logo hides the view instead of showing a blank image.
     */
    public void onEventMainThread(EventOnGetOrgLogos eventOnGetOrgLogos) {
        logoMap = eventOnGetOrgLogos.logoMap;
        if (logoMap != null && orgViews != null) {
            for (Long id : logoMap.keySet()) {
                String logo = logoMap.get(id);
                SimpleDraweeView view = orgViews.get(id);
                if (view != null) {
                    if (!TextUtils.isEmpty(logo)) {
                        view.setVisibility(View.VISIBLE);
                        view.setImageURI(logo);
                    } else {
                        view.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    public void onEventMainThread(EventFreqDepart eventFreqDepart) {
        refreshOrgList();
    }

    public void onEventMainThread(EventOrgLoaded eventOrgLoaded) {
        // A failed load keeps the current list on screen.
        if (eventOrgLoaded.isSuccess) {
            refreshOrgList();
        }
    }

    public void onEventMainThread(EventOrgUpdated eventOrgUpdated) {
        refreshOrgList();
    }
}
