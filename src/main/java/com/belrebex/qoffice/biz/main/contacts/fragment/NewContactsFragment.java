/*
 * Builds the contacts tab as one ListView. Its header holds the user's organization structure, the
 * shared organizations, a customizable create-team banner, and an empty state shown when there is
 * no enterprise. Its footer opens person selection, and its rows are the frequent contacts.
 * onCreateView binds the list and inflates the header views, and only then fills each section from
 * managers, the database and preferences. Event handlers and onActivityResult later redraw single
 * sections. Long-pressing a contact deletes it through the frequent-contacts manager, and it
 * leaves the shared list only after that succeeds.
 */
package com.belrebex.qoffice.biz.main.contacts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.MBaseFragment;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventFreqDepart;
import com.belrebex.core.eventbus.EventFrequentRefresh;
import com.belrebex.core.eventbus.EventOnGetOrgLogos;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventOrgUpdated;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.SafeCallback;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.contacts.OrgStructActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.FrequentContactsAdapter;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.main.contacts.OrgAndBranchViewBuilder;
import com.belrebex.qoffice.biz.open.OpenEnterpriseManager;
import com.belrebex.qoffice.biz.open.ui.CreateTeamActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.file.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class NewContactsFragment extends MBaseFragment implements AppBaseActivity.OnActivityResultListener {

    @BindView(R.id.list_view)
    ListView listView;
    private Unbinder unbinder;

    private LinearLayout deptLayout;
    private LinearLayout shareOrgContent;

    private List<FrequentUserVo> frequentUsers;
    private FrequentContactsAdapter frequentAdapter;

    private LinearLayout shareOrgLayout;
    private LinearLayout contactsLayout;
    private RelativeLayout emptyLayout;
    private SimpleDraweeView teamBannerImg;
    private RelativeLayout createTeamLayout;
    private ListSelectDialog longClickDialog;
    /**
     * Maps organization id to a logo URI string. It is first read from preferences in
     * refreshOrgStructs, and each EventOnGetOrgLogos replaces it wholesale.
     */
    private TreeMap<Long, String> orgLogoMap;
    /**
     * Logo views keyed by organization id. The map goes to OrgAndBranchViewBuilder with each
     * section, and the EventOnGetOrgLogos handler reads it to update logos in place.
     */
    private Map<Long, SimpleDraweeView> logoViews = new HashMap<>();
    private TextView teamBannerTv;

    public static NewContactsFragment newInstance() {
        Bundle args = new Bundle();
        NewContactsFragment fragment = new NewContactsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.belrebex.uban.R.layout.fragment_contacts, container, false);
        // Binding must come first. initHeaderViews adds the header and footer to listView, and
        // every later step uses views that initHeaderViews looks up.
        unbinder = ButterKnife.bind(this, rootView);
        initHeaderViews();
        refreshOrgStructs();
        initShareOrgs();
        // This sets the adapter only after initHeaderViews has added the header and footer.
        initFrequentList();
        // Uses Customize entries of type 6 with an empty fallback intro. This replaces the click
        // listener that initHeaderViews put on createTeamLayout, using either the customize action
        // or createTeamClickListener.
        applyCustomize(teamBannerImg, teamBannerTv, createTeamLayout, createTeamClickListener, 6, "");
        updateTeamVisibility();
        return rootView;
    }

    private void initHeaderViews() {
        View headerView = LayoutInflater.from(getActivity()).inflate(com.belrebex.uban.R.layout.fragment_contacts_header, null);
        View footerView = LayoutInflater.from(getActivity()).inflate(com.belrebex.uban.R.layout.fragment_contacts_footer, null);

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSelectPerson();
            }
        });

        // Both are added with no data object, so the wrapping adapter reports null as the item for
        // these rows; the long-click handler depends on that.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        deptLayout = headerView.findViewById(com.belrebex.uban.R.id.dept_layout);
        shareOrgLayout = headerView.findViewById(com.belrebex.uban.R.id.share_org_layout);
        shareOrgContent = headerView.findViewById(com.belrebex.uban.R.id.share_org_content);
        teamBannerImg = headerView.findViewById(com.belrebex.uban.R.id.team_banner_img);
        teamBannerTv = headerView.findViewById(com.belrebex.uban.R.id.team_banner_tv);
        createTeamLayout = headerView.findViewById(com.belrebex.uban.R.id.create_team_layout);
        // applyCustomize overwrites this listener later in onCreateView.
        createTeamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateTeamActivity.start(getContext());
            }
        });

        headerView.findViewById(com.belrebex.uban.R.id.create_team_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateTeamActivity.start(getContext());
            }
        });

        emptyLayout = headerView.findViewById(com.belrebex.uban.R.id.empty_layout);
        contactsLayout = headerView.findViewById(com.belrebex.uban.R.id.contacts_layout);
    }

    /**
     * Switches between the empty create-team state and the contacts content. It runs on creation
     * and again whenever organizations load or change.
     */
    private void updateTeamVisibility() {
        if (OpenEnterpriseManager.getInstance().hasNoEnterprise()) {
            emptyLayout.setVisibility(View.VISIBLE);
            contactsLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            contactsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initFrequentList() {
        frequentUsers = ManagerRegistry.getInstance().getFrequentContactsManager().getFrequentList();
        frequentAdapter = new FrequentContactsAdapter(getActivity(), frequentUsers);
        listView.setAdapter(frequentAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions count the header views first: with one header, position 3 maps to
                // frequentUsers index 2. The footer row maps to frequentUsers.size(), so the bound
                // check rejects it.
                int location = position - listView.getHeaderViewsCount();
                if (location >= 0 && location < frequentUsers.size()) {
                    FrequentUserVo userVo = frequentUsers.get(location);
                    EventTracker.onEvent(AnalyticsEvents.CONTACTS_FREQUENT_ITEM);
                    PersonDetailActivity.startFromUid(getActivity(), userVo.name, "" + userVo.uid, userVo.mobile, FriendSource.SOURCE_NULL);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads through parent's adapter, which wraps frequentAdapter with the header and
                // footer, so position needs no header offset here.
                final FrequentUserVo vo = (FrequentUserVo) parent.getAdapter().getItem(position);
                // header and footer rows carry no contact
                if (vo == null) {
                    return true;
                }
                // Builds a new dialog on each long press. Option 0 of long_click_delete deletes
                // the pressed contact and closes the dialog; any other option does nothing.
                longClickDialog = new ListSelectDialog(getActivity(), getResources().getStringArray(R.array.long_click_delete), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                deleteFrequentContact(vo);
                                longClickDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                if (!longClickDialog.isShowing()) {
                    longClickDialog.show();
                }

                return true;
            }
        });
    }

    /**
     * Removes vo from frequentUsers, the list handed to the adapter, only after the manager's
     * callback reports success, so a failed delete leaves the row in place.
     */
    private void deleteFrequentContact(final FrequentUserVo vo) {
        ManagerRegistry.getInstance()
                .getFrequentContactsManager()
                .delFrequentContacts(vo.uid, new SafeCallback<Void>(getActivity()) {
                    @Override
                    public void onDataSuccess(Void aVoid) {
                        frequentUsers.remove(vo);
                        frequentAdapter.notifyDataSetChanged();
                    }

                });
    }

    private void refreshOrgStructs() {
        // Clears first because this runs again on events and activity results; otherwise each
        // refresh would append another copy of every section.
        deptLayout.removeAllViews();
        List<OrgAndBranchVO> structList = ManagerRegistry.getInstance().getContactManager().getOrgStruct();
        // Reads the cached logo map stored under org_logo_map. The Gson TypeToken supplies the
        // generic TreeMap type for deserialization.
        orgLogoMap = (TreeMap<Long, String>) PrefsManager.getInstance().getObject("org_logo_map", new TypeToken<TreeMap<Long, String>>() {
        }.getType());
        if (CollectionUtils.isNotEmpty(structList)) {
            for (OrgAndBranchVO org : structList) {
                // Each organization gets its own section in deptLayout. logoViews is the same map
                // that the EventOnGetOrgLogos handler reads by organization id.
                OrgAndBranchViewBuilder.buildOrgSection(getActivity(), deptLayout, org, orgLogoMap, logoViews, true);
            }
        }
    }

    private void initShareOrgs() {
        final List<OrganizationVo> list = DbManager.getInstance().getShareContactManager().queryOrg();

        // With no shared organizations, the whole section is hidden.
        if (CollectionUtils.isEmpty(list)) {
            shareOrgLayout.setVisibility(View.GONE);
            return;
        }

        shareOrgLayout.setVisibility(View.VISIBLE);
        shareOrgContent.removeAllViews();
        int size = list.size();
        for (int i = 0; i < list.size(); i++) {
            View shareOrgView = LayoutInflater.from(getActivity()).inflate(com.belrebex.uban.R.layout.item_share_company, shareOrgContent, false);
            View dividerView = shareOrgView.findViewById(com.belrebex.uban.R.id.divider);
            TextView orgNameView = shareOrgView.findViewById(R.id.company_tv);
            // Only the last row hides its divider. With three organizations, i == 2 hides it while
            // rows 0 and 1 show theirs.
            if (i == size - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }

            final OrganizationVo org = list.get(i);
            orgNameView.setText(org.name);
            shareOrgView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // org is a new final local on each iteration, so each row opens its own
                    // organization.
                    OrgStructActivity.startActivityForShare(getActivity(), org.id, org.name);
                }
            });

            shareOrgContent.addView(shareOrgView);
        }
    }

    /**
     * Fills a banner from the first Customize of the given type. With none, only clickListener is
     * set and the image and text keep what they had. A missing image URL hides the image, a
     * missing description puts intro in the text, and a missing action leaves clickListener in
     * place.
     */
    private void applyCustomize(SimpleDraweeView imageView, TextView textView, View bannerView, View.OnClickListener clickListener, int position, String intro) {
        ArrayList<Customize> customizes = ManagerRegistry.getInstance().getAdvertManager().getCustomizesByType(position);
        if (customizes != null && customizes.size() > 0) {
            final Customize customize = customizes.get(0);
            if (!TextUtils.isEmpty(customize.getImgUrl())) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageURI(customize.getImgUrl());
            } else {
                imageView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(customize.getDescription())) {
                textView.setText(customize.getDescription());
                String color = customize.getFontColor();
                if (!TextUtils.isEmpty(color)) {
                    // If Color.parseColor rejects the color string, the current text color stays
                    // as it is.
                    try {
                        textView.setTextColor(Color.parseColor(color));
                    } catch (Exception e) {
                    }
                }
            } else {
                textView.setText(intro);
            }

            if (!TextUtils.isEmpty(customize.getAction())) {
                bannerView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CommonRedirectActivity.start(getActivity(), customize.getAction());
                    }
                });

            } else {
                bannerView.setOnClickListener(clickListener);
            }
        } else {
            bannerView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, listView is null, so nothing may touch it until the next onCreateView.
        unbinder.unbind();
    }

    private void openSelectPerson() {
        EventTracker.onEvent(AnalyticsEvents.CONTACTS_ADD_FREQUENT);
        // Passes the current frequent contacts as preselected users, each carrying only its uid.
        ArrayList<UserVo> selectUsers = new ArrayList<>();
        if (frequentUsers.size() > 0) {
            for (FrequentUserVo vo : frequentUsers) {
                UserVo v = new UserVo();
                // uid is held as a string; a value that is not a decimal long throws
                // NumberFormatException here.
                v.uid = Long.parseLong(vo.uid);
                selectUsers.add(v);
            }
        }
        SelectPersonActivity.startCommonActivity(getActivity(), 4, 1, 50, 0, 19, selectUsers);
    }

    /**
     * Only redraws the existing rows; frequentUsers is not reloaded here. The null check covers
     * events that arrive before onCreateView has built the adapter.
     */
    public void onEventMainThread(EventFrequentRefresh refresh) {

        if (frequentAdapter != null) {
            frequentAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EventOrgLoaded eventOrgLoaded) {
        // A failed load leaves both the empty state and the organization sections as they were.
        if (eventOrgLoaded.isSuccess) {
            updateTeamVisibility();
            refreshOrgStructs();
        }
    }

    public void onEventMainThread(EventOrgUpdated event) {
        updateTeamVisibility();
        refreshOrgStructs();
    }

    /**
     * Rebuilds only the organization sections and leaves the empty-state toggle alone.
     */
    public void onEventMainThread(EventFreqDepart event) {
        refreshOrgStructs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1002:
                // Guards against a result that arrives before onCreateView has looked up the
                // header views.
                if (deptLayout == null || shareOrgLayout == null) {
                    return;
                }
                refreshOrgStructs();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(final EventOnGetOrgLogos event) {
        // The new map replaces the one read from preferences. Ids with no logo view are skipped,
        // and an empty logo hides its view instead of loading it.
        orgLogoMap = event.logoMap;
        if (orgLogoMap != null && logoViews != null) {
            Set<Long> set = orgLogoMap.keySet();
            for (Long id : set) {
                String logo = orgLogoMap.get(id);
                SimpleDraweeView logoView = logoViews.get(id);
                if (logoView != null) {
                    if (!TextUtils.isEmpty(logo)) {
                        logoView.setVisibility(View.VISIBLE);
                        logoView.setImageURI(logo);
                    } else {
                        logoView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Fallback banner handler used by applyCustomize. Unlike the two header listeners, it also
     * records the create-team analytics event. As a field initializer it is set at construction,
     * before onCreateView reads it.
     */
    private View.OnClickListener createTeamClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            CreateTeamActivity.start(getContext());
            EventTracker.onEvent(AnalyticsEvents.CONTACTS_CREATE_TEAM);
        }
    };

}
