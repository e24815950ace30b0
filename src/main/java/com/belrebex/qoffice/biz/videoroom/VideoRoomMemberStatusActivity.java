/*
 * Shows a video room's participants on two tabs, unread first and read second, from a list passed
 * through start or startAtItem. onCreate reads the extras, closes the screen if no list arrived,
 * and then builds the pager. The members are split by their read flag, each page fragment is given
 * its half, and the tab titles are rewritten with the counts. The pager adapter reads the shared
 * fragments and pageTitles lists, and the currentItem extra picks the page that opens first.
 */
package com.belrebex.qoffice.biz.videoroom;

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
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.workbench.meetremind.fragement.MeetSignStatusFragment;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class VideoRoomMemberStatusActivity extends SwipeBackActivity {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.base.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Index 0 holds the unread page and index 1 the read page; getItem and the title list follow
     * the same order.
     */
    private List<MeetSignStatusFragment> fragments = new ArrayList<>(3);

    private List<MemberAble> members;//所有成员
    private List<String> pageTitles = new ArrayList<>();
    private int currentItem = 0;
    private MemberStatusPagerAdapter pagerAdapter;


    private Unbinder unbinder;
    private List<MemberAble> readMembers = new ArrayList<>();
    private List<MemberAble> unreadMembers = new ArrayList<>();


    public static void start(Context context, List<VideoUserVO> members) {
        startAtItem(context, members, 0);
    }

    public static void startAtItem(Context context, List<VideoUserVO> members, int pageIndex) {
        Intent intent = new Intent(context, VideoRoomMemberStatusActivity.class);
        // A List is not guaranteed to be Serializable, so it is copied into an ArrayList to go
        // through putExtra as a Serializable.
        intent.putExtra("members", new ArrayList<>(members));
        intent.putExtra("currentItem", pageIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_orderphone_member_status);
        unbinder = ButterKnife.bind(this);
        // This is an unchecked cast; splitMembers later casts each element back to VideoUserVO, so
        // the list must hold only VideoUserVO objects, as startAtItem provides.
        members = (List<MemberAble>) getIntent().getSerializableExtra("members");
        currentItem = getIntent().getIntExtra("currentItem", 0);
        // Without a member list the screen closes at once and the pager is never built.
        if (members == null) {
            finish();
            return;
        }
        initTabLayoutAndPageAdapter();
    }



    private void initTabLayoutAndPageAdapter() {
        // Placeholder titles with a count of 0 make sure pageTitles has two entries before the
        // adapter and tabs ask for titles; they are replaced once the counts are known.
        pageTitles.add(getString(com.belrebex.base.R.string.unread_member_num, 0));
        pageTitles.add(getString(com.belrebex.base.R.string.read_member_num, 0));

        MeetSignStatusFragment unread = MeetSignStatusFragment.newInstance();
        fragments.add(unread);

        MeetSignStatusFragment read = MeetSignStatusFragment.newInstance();
        fragments.add(read);

        titleTv.setText(getString(R.string.order_phone_member));
        pagerAdapter = new MemberStatusPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setTabMode(1);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // Must run before the fragments are updated and the titles are rewritten, since both use
        // the lists filled here.
        splitMembers();

        fragments.get(0).updateMembers(unreadMembers);
        fragments.get(1).updateMembers(readMembers);

        pageTitles.set(0, getString(com.belrebex.base.R.string.unread_member_num, unreadMembers.size()));
        pageTitles.set(1, getString(com.belrebex.base.R.string.read_member_num, readMembers.size()));

        // Runs after the counted titles are set, so the tabs built from the adapter can show them.
        tabLayout.setupWithViewPager(viewPager);
        // The page index from startAtItem: 0 opens unread, 1 opens read.
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * Each member goes into exactly one of the two lists by isRead; with null or empty members
     * both lists stay empty and both titles show 0.
     */
    private void splitMembers() {
        if (CollectionUtils.isEmpty(members)) {
            return;
        }
        for (MemberAble member : members) {
            if (((VideoUserVO)member).isRead()) {
                readMembers.add(member);
            } else {
                unreadMembers.add(member);
            }
        }

    }


    private class MemberStatusPagerAdapter extends FragmentPagerAdapter {

        public MemberStatusPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Always 2 here, the two fragments added in initTabLayoutAndPageAdapter.
            return fragments.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is assigned before the early finish in onCreate, so it is set even when the
        // pager was never built.
        unbinder.unbind();
    }

    @OnClick(R.id.back)
    public void onClick() {
        // The keyboard is hidden before closing so it does not stay open over the previous screen.
        hideKeyBoard();
        finish();
    }
}
