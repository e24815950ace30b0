package com.belrebex.qoffice.biz.workbench.teamremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.workbench.meetremind.fragement.MeetSignStatusFragment;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class TeamMembersStatusActivity extends SwipeBackActivity {

  @BindView(R.id.back)
  FontIcon backFi;
  @BindView(com.happly.link.R.id.title)
  TextView titleTv;
  @BindView(com.belrebex.base.R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.view_pager)
  ViewPager viewPager;
  @BindView(R.id.split)
  View split;

  private Unbinder unbinder;

  private List<String> titles = new ArrayList<>();
  private List<MeetSignStatusFragment> fragments = new ArrayList<>(2);  //0为未读,1为已读
  private TeamMembersStatusActivity.MembersPagerAdapter pagerAdapter;


  private List<MemberAble> members;

  public static void start(Context context, ArrayList<TeamRemindMemberVo> members) {
    Intent intent = new Intent(context, TeamMembersStatusActivity.class);
    ExtraObjectRegistry.putToIntent(intent, "members", members);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_meetremind_member_status);
    unbinder = ButterKnife.bind(this);

    members = (List<MemberAble>) ExtraObjectRegistry.getFromIntent(getIntent(), "members");
    if (members == null) {
      finish();
      return;
    }
    //初始化状态
    titles.add(getString(com.belrebex.base.R.string.unread_member_num, 0));
    titles.add(getString(com.belrebex.base.R.string.read_member_num, 0));

    MeetSignStatusFragment unreadFragment = MeetSignStatusFragment.newInstance();
    fragments.add(unreadFragment);
    MeetSignStatusFragment readMembersFragment = MeetSignStatusFragment.newInstance();
    fragments.add(readMembersFragment);

    initViews();
    loadMembers();
  }




  private void initViews() {
    titleTv.setText(getString(com.belrebex.base.R.string.receive_members));

    tabLayout.setTabMode(TabLayout.MODE_FIXED);
    pagerAdapter = new TeamMembersStatusActivity.MembersPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setTabsFromPagerAdapter(pagerAdapter);
    viewPager.setOffscreenPageLimit(1);
  }

  private void loadMembers() {
    showMembers(members);
  }

  private void showMembers(List<MemberAble> members) {
    splitMembersByStatus(members);
    tabLayout.setupWithViewPager(viewPager);
  }

  private void splitMembersByStatus(List<MemberAble> members) {
    if (members == null || members.size() == 0) {
      return;
    }
    List<MemberAble> unreadMembers = new ArrayList<>();
    List<MemberAble> readMembers = new ArrayList<>();
    for (MemberAble member : members) {
      TeamRemindMemberVo memberVo = (TeamRemindMemberVo) member;
      if (memberVo.getStatus() == 0) {
        unreadMembers.add(member);
      } else {
        readMembers.add(member);
      }
    }
    fragments.get(0).updateMembers(unreadMembers);
    fragments.get(1).updateMembers(readMembers);
    titles.set(0, getString(com.belrebex.base.R.string.unread_member_num, unreadMembers.size()));
    titles.set(1, getString(com.belrebex.base.R.string.read_member_num, readMembers.size()));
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


  private class MembersPagerAdapter extends FragmentPagerAdapter {
    public MembersPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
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
