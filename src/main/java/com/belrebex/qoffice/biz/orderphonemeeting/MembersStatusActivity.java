/*
 * Shows the members of a phone meeting split into three swipeable tabs: refused, unread and read.
 * A caller passes the member list and an optional starting tab through start, which packs them
 * into the intent. onCreate reads them back and builds one fragment per tab. classifyMembers then
 * sorts the members into the three list fields, and each list goes to its fragment. The tab titles
 * are rewritten with the list sizes before the tab bar is wired to the pager.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.designtablayout.TabLayout;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.workbench.meetremind.fragement.MeetSignStatusFragment;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MembersStatusActivity extends SwipeBackActivity {
    public static void start(Context context, List<OrderMemberVo> lists) {
        start(context, lists, 0);
    }

    /**
     * Copies lists into a new ArrayList so it can travel as a Serializable extra, which needs each
     * element to be serializable when written; a null list throws here. currentItem is the tab to
     * open: 0 refused, 1 unread, 2 read, the fragment order in onCreate.
     */
    public static void start(Context context, List<OrderMemberVo> lists, int currentItem) {
        Intent intent = new Intent(context, MembersStatusActivity.class);
        intent.putExtra("members", new ArrayList<>(lists));
        intent.putExtra("currentItem", currentItem);
        context.startActivity(intent);
    }

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private StatusPagerAdapter pagerAdapter;
    /**
     * The adapter serves these same instances, so positions 0, 1 and 2 must line up with tabTitles
     * and with the list handed to each fragment.
     */
    private List<MeetSignStatusFragment> fragments = new ArrayList<>(3);
    private List<String> tabTitles = new ArrayList<>();
    private Unbinder unbinder;

    private List<MemberAble> members;
    private int currentItem = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderphone_member_status);
        // Binding happens before the null check below, so onDestroy still has an unbinder to
        // release when the activity finishes early.
        unbinder = ButterKnife.bind(this);

        members = (List<MemberAble>) getIntent().getSerializableExtra("members");
        currentItem = getIntent().getIntExtra("currentItem", 0);

        if (members == null) {
            finish();
            return;
        }

        // Zero-count placeholders give the tab bar one title per page; they are replaced once the
        // members are counted.
        tabTitles.add(getString(R.string.refuse_num, 0));
        tabTitles.add(getString(R.string.unread_member_num, 0));
        tabTitles.add(getString(R.string.read_member_num, 0));

        fragments.add(MeetSignStatusFragment.newInstance());
        fragments.add(MeetSignStatusFragment.newInstance());
        fragments.add(MeetSignStatusFragment.newInstance());

        titleTv.setText(getString(R.string.order_phone_member));


        pagerAdapter = new StatusPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);

        // fixed tab mode
        tabLayout.setTabMode(1);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);

        classifyMembers();

        fragments.get(0).updateMembers(refusedMembers);
        fragments.get(1).updateMembers(unreadMembers);
        fragments.get(2).updateMembers(readMembers);

        // The counted titles are written before setupWithViewPager, so the tabs it builds from the
        // adapter's page titles carry the counts rather than the zeros.
        tabTitles.set(0, getString(R.string.refuse_num, refusedMembers.size()));
        tabTitles.set(1, getString(R.string.unread_member_num, unreadMembers.size()));
        tabTitles.set(2, getString(R.string.read_member_num, readMembers.size()));

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setCurrentItem(currentItem);
    }

    private List<MemberAble> refusedMembers = new ArrayList<>();
    private List<MemberAble> readMembers = new ArrayList<>();
    private List<MemberAble> unreadMembers = new ArrayList<>();

    /**
     * Puts each member in exactly one list, checking refusal first. A member who refused and also
     * read goes to refusedMembers. One who neither refused nor read goes to unreadMembers, and
     * only non-refusing readers reach readMembers. A null or empty list leaves all three empty,
     * and an element that is not an OrderMemberVo throws ClassCastException.
     */
    private void classifyMembers() {
        if (CollectionUtils.isEmpty(members)) {
            return;
        }

        for (MemberAble temp : members) {
            OrderMemberVo vo = (OrderMemberVo) temp;
            List<MemberAble> mem = vo.getIsRefuse() ? refusedMembers : !vo.getIsRead() ? unreadMembers : readMembers;
            mem.add(temp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.back)
    public void onClick() {
        hideKeyBoard();
        finish();
    }


    private class StatusPagerAdapter extends FragmentPagerAdapter {

        public StatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }


    }

}
