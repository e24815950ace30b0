/*
 * Shows step rankings in a ViewPager with two RankFragment tabs, titled department and company,
 * set up from the type and date passed to newInstance. Type 1 builds the tabs for the given date
 * and leaves the month button visible. Any other type hides that button, titles the screen as the
 * month rank and builds month tabs. EventBus events drive it after creation: a RankRefreshEvent
 * marks the next selected tab for refresh, and a sticky PageJumpEvent switches tabs and can point
 * the company tab at a uid. Registration happens in onCreateView and is undone in onDestroy.
 */
package com.belrebex.pedometer.rank;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.core.BaseFragment;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.fragment.TitleListViewPagerAdapter;
import com.belrebex.pedometer.PedometerMainActivity;
import com.belrebex.pedometer.R;
import com.belrebex.pedometer.holder.PageJumpEvent;
import com.belrebex.pedometer.holder.RankRefreshEvent;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.file.EventTracker;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PedometerRankFragment extends BaseFragment {
    @BindView(R.id.back)
    FontIcon back;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private Unbinder unbinder;

    /**
     * Set by a RankRefreshEvent and, outside the month rank, cleared by the first page selection
     * that follows, so only the tab selected next is refreshed.
     */
    private boolean needRefresh;

    private TitleListViewPagerAdapter pagerAdapter;
    private Context hostContext;

    private ArrayList<RankFragment> fragments = new ArrayList();

    /**
     * Defaults used when no arguments are set. A date of -1 skips the month-hiding and step_rank
     * title change near the end of onCreateView.
     */
    private int rankType = 1;
    private long rankDate = -1;

    public static PedometerRankFragment newInstance(int rankType, long rankDate) {
        PedometerRankFragment fragment = new PedometerRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", rankType);
        bundle.putLong("date", rankDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rankType = getArguments().getInt("type");
            rankDate = getArguments().getLong("date");
        }
        hostContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pedometer_rank, container, false);
        unbinder = ButterKnife.bind(this, view);

        RankFragment departFragment;
        // The first tab gets RankFragment type 2 and the second type 1. This order holds in both
        // branches, which is why position 0 is logged as the department tab.
        if (rankType == 1) {
            departFragment = RankFragment.newInstance(2, false, rankDate);
            RankFragment companyFragment = RankFragment.newInstance(1, false, rankDate);

            fragments.add(departFragment);
            fragments.add(companyFragment);

            pagerAdapter = new TitleListViewPagerAdapter(getChildFragmentManager(), hostContext, fragments,
                    new int[]{R.string.pedometer_rank_title_department,
                            R.string.pedometer_rank_title_company});
        } else {
            month.setVisibility(View.GONE);
            title.setText(R.string.month_rank);

            // Month tabs ignore rankDate and always pass -1 with the flag set to true.
            fragments.add(RankFragment.newInstance(2, true, -1));
            fragments.add(RankFragment.newInstance(1, true, -1));

            pagerAdapter = new TitleListViewPagerAdapter(getChildFragmentManager(), hostContext, fragments,
                    new int[]{R.string.pedometer_rank_title_department,
                            R.string.pedometer_rank_title_company});
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The title text is the only test for the month rank here. Only the non-type-1
                // branch sets month_rank, and a date other than -1 then overwrites it with
                // step_rank.
                if(title.getText().equals(getString(R.string.month_rank))){
                    EventTracker.onEvent(position==0? AnalyticsEvents.MONTH_RANK_DEPARTMENT_TAB:AnalyticsEvents.MONTH_RANK_COMPANY_TAB);
                }else {
                    EventTracker.onEvent(position==0? AnalyticsEvents.RANK_DEPARTMENT_TAB:AnalyticsEvents.RANK_COMPANY_TAB);
                    // A pending refresh is consumed by whichever tab is selected first; the other
                    // tab is not refreshed.
                    RankFragment fragment=fragments.get(position);
                    if(fragment!=null&&needRefresh){
                        needRefresh=false;
                        fragment.refresh();
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        if (rankDate != -1) {
            month.setVisibility(View.GONE);
            title.setText(R.string.step_rank);
        }
        // Sticky registration delivers the most recent sticky event as soon as the fragment
        // registers, such as a PageJumpEvent posted before this view existed.
        EventBus.getDefault().registerSticky(this);
        return view;
    }

    public void selectTab(String to, String uid) {
        if (!TextUtils.isEmpty(to)) {
            String[] jump = to.split("\\.");
            if (jump.length == 2) {
                int bf = Integer.parseInt(jump[1]);
                // Only 1 passes this check. A target such as "x.1" selects the company tab, "x.0"
                // is ignored, and a non-numeric second part makes parseInt throw
                // NumberFormatException.
                if (0 < bf && bf< 2) {
                    viewPager.setCurrentItem(bf);

                    // Locating a uid is limited to the type-1 rank and its company tab.
                    if (!TextUtils.isEmpty(uid) && bf==1 && rankType == 1) {
                        fragments.get(1).locateUid(uid);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back, R.id.month})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            if (getActivity() instanceof PedometerMainActivity) {
                if (1 == rankType) {
                    ((PedometerMainActivity) getActivity()).showSportTab();
                }else{
                    getActivity().finish();
                }
            } else {
                getActivity().finish();
            }
        }else if (view.getId() == R.id.month){
            MonthRankActivity.start(getActivity());
            EventTracker.onEvent(AnalyticsEvents.MONTH_RANK_CLICK);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Any rank other than type 1 finishes the host activity and returns false; type 1 returns
        // true without finishing.
        if (1 != rankType) {
            getActivity().finish();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(RankRefreshEvent event) {
        needRefresh=true;
    }

    public void onEventMainThread(PageJumpEvent jumpEvent) {
        selectTab(jumpEvent.getTo(), jumpEvent.getUid());
        // Removing the sticky event stops it from being delivered again when another subscriber
        // registers sticky.
        EventBus.getDefault().removeStickyEvent(jumpEvent);
    }

}
