/*
 * Presents a person's entries grouped by organization as tabs over a ViewPager. newInstance packs
 * the current org id, the title-to-users map and the share flag into arguments. onCreate restores
 * them and registers with EventBus, and onDestroy undoes that registration. setupTabs keeps only
 * non-empty groups, builds a FragmentAdapter from them, preselects the tab matching the current
 * org's name, and posts an EventPerson carrying the tab title whenever a page is selected.
 * HeaderPageCallback queries are forwarded to the current SingleOrgFragment page.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.component.util.StringUtils;
import com.belrebex.core.BaseFragment;
import com.belrebex.core.eventbus.EventPerson;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.headerviewpage.HeaderPageCallback;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.adapter.FragmentAdapter;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多根的tab
 */
public class MultiOrgFragment extends BaseFragment implements HeaderPageCallback{


    /**
     * The iteration order of personGroups becomes the tab order, so a LinkedHashMap fixes the
     * order in which tabs appear.
     */
    public static MultiOrgFragment newInstance(long orgId,LinkedHashMap<String, List<UserVo>> personGroups, boolean isShare) {
        MultiOrgFragment fragment = new MultiOrgFragment();
        Bundle args = new Bundle();
        args.putLong("currentOrgId",orgId);
        args.putSerializable("data", personGroups);
        args.putBoolean("isShare", isShare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            personGroups = (Map<String, List<UserVo>>) getArguments().getSerializable("data");
            isShare = getArguments().getBoolean("isShare");
            currentOrgId=getArguments().getLong("currentOrgId");
        }

        // Registration spans the fragment's whole life rather than its view's, and is balanced by
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    private ViewPager                   viewPager;
    private TabLayout                   tabLayout;
    private Map<String, List<UserVo>>   personGroups;
    /**
     * Rebuilt by setupTabs. Index i matches pager page i, which onPageSelected relies on when
     * reading titles.
     */
    private List<String>                tabTitles = new ArrayList<String>();

    private boolean                     isShare;
    private long                        currentOrgId;
    private FragmentAdapter             adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mull, container, false);
        initViews(view);
        setupTabs();
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews(View view) {
        tabLayout = (TabLayout) view.findViewById(com.belrebex.base.R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(com.belrebex.base.R.id.vhl_viewpager);
    }

    private void setupTabs() {

        String orgName = LoginDataManager.getInstance().getOrgName(currentOrgId);
        int curIndex=0;
        tabTitles = new ArrayList<>();
        // Groups with a blank title, or a null or empty user list, get no tab. curIndex becomes
        // the position of the tab whose title equals the current org name, and stays 0 otherwise.
        // For example, with keys A, an empty string and B, and org name B, the tabs are A and B
        // and curIndex is 1.
        for (String title : personGroups.keySet()) {
            if(!StringUtils.isNullOrBlank(title) && personGroups.get(title) != null && personGroups.get(title).size() > 0){
                tabTitles.add(title);
                if(orgName.equals(title)){
                    curIndex=tabTitles.size()-1;
                }
            }
        }

        // The adapter receives the full map together with the filtered titles, so each page looks
        // up its own group by title.
        adapter = new FragmentAdapter(getChildFragmentManager(),
                tabTitles, personGroups, isShare);
        viewPager.setAdapter(adapter);

        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Each page change broadcasts the selected title as EventPerson.key; an index
                // outside tabTitles posts nothing.
                if(tabTitles!=null && tabTitles.size() > 0 && i < tabTitles.size()){
                    EventPerson event = new EventPerson();
                    event.key = tabTitles.get(i);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // When every group was filtered out there is no tab to select, so selection is skipped.
        if (!tabTitles.isEmpty()) {
            tabLayout.getTabAt(curIndex).select();
        }
    }

    /**
     * 事件总线
     */
    public void onEventMainThread(EventPerson event) {
        // EventBus calls this on the main thread because of its method name. Only events with
        // isShowPhone set redraw the pages, and only after setupTabs has created the adapter.
        if (event.isShowPhone && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isHeaderAtPosition(int position) {
        // Delegates to the current page, which must be a SingleOrgFragment. Returns false when there is
        // no current page.
        SingleOrgFragment fragment= (SingleOrgFragment) adapter.getCurrentFragment();
        if(fragment!=null){
            return fragment.isHeaderAtPosition(position);
        }
        return false;
    }

    @Override
    public int getHeaderHeight() {
        // Reports 0 when there is no current page.
        SingleOrgFragment fragment= (SingleOrgFragment) adapter.getCurrentFragment();
        if(fragment!=null){
            return fragment.getHeaderHeight();
        }
        return 0;
    }
}
