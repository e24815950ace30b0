package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.meetremind.fragement.MeetSignStatusFragment;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.uban.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Who has answered a meeting invitation: page 0 lists the members who have not read it, page 1
 * those who refused (with their reason), page 2 the others. The organiser can urge the unread
 * members from here.
 */
public class MeetMembersStatusActivity extends SwipeBackActivity {

    private static final int STATUS_UNREAD = 0;

    private static final int STATUS_REFUSED = 3;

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
    @BindView(R.id.prompt_tv)
    TextView promptTv;
    @BindView(R.id.prompt_layout)
    LinearLayout promptLayout;

    private Unbinder unbinder;
    private final List<String> titles = new ArrayList<>();
    private final List<MeetSignStatusFragment> fragments = new ArrayList<>(3);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MeetInviteVo meetInvite;
    private int unreadCount;

    public static void start(Activity activity, MeetInviteVo meetInvite) {
        startAtPage(activity, meetInvite, 0);
    }

    public static void startAtPage(Context context, MeetInviteVo meetInvite, int page) {
        Intent intent = new Intent(context, MeetMembersStatusActivity.class);
        intent.putExtra("meetInviteVo", meetInvite);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetremind_member_status);
        unbinder = ButterKnife.bind(this);
        meetInvite = (MeetInviteVo) getIntent().getSerializableExtra("meetInviteVo");
        if (meetInvite == null) {
            finish();
            return;
        }
        titleTv.setText(getString(com.belrebex.base.R.string.receive_members));
        for (int i = 0; i < 3; i++) {
            fragments.add(MeetSignStatusFragment.newInstance());
            titles.add("");
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setAdapter(new MembersPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        showMembers();
        int page = getIntent().getIntExtra("page", 0);
        if (page >= 0 && page < fragments.size()) {
            viewPager.setCurrentItem(page);
        }
    }

    private void showMembers() {
        List<MemberAble> unread = new ArrayList<>();
        List<MemberAble> refused = new ArrayList<>();
        List<MemberAble> others = new ArrayList<>();
        if (!CollectionUtils.isEmpty(meetInvite.getMembers())) {
            for (MeetInviteMemberVo member : meetInvite.getMembers()) {
                if (member.getStatus() == STATUS_UNREAD) {
                    unread.add(member);
                } else if (member.getStatus() == STATUS_REFUSED) {
                    refused.add(member);
                } else {
                    others.add(member);
                }
            }
        }
        unreadCount = unread.size();
        fragments.get(0).updateMembers(unread);
        fragments.get(1).updateMembers(refused);
        fragments.get(2).updateMembers(others);
        titles.set(0, getString(com.belrebex.base.R.string.unread_member_num, unread.size()));
        titles.set(1, getString(R.string.refused_member_num, refused.size()));
        titles.set(2, getString(com.belrebex.base.R.string.read_member_num, others.size()));
        tabLayout.setupWithViewPager(viewPager);
        // Only the organiser urges, and only while someone has not read the invitation.
        boolean canPrompt = unreadCount > 0 && LoginDataManager.getInstance().getUid().equals(meetInvite.getCreatorUid());
        promptLayout.setVisibility(canPrompt ? View.VISIBLE : View.GONE);
        split.setVisibility(canPrompt ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.back)
    public void onClick() {
        hideKeyBoard();
        finish();
    }

    /**
     * Urges the members who have not read the invitation.
     */
    public void sendPrompt() {
        showProgressDialog();
        disposables.add(ManagerRegistry.getInstance().getMeetInviteService().sendPrompt(meetInvite)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        showToast(getString(R.string.send_prompt_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            hideProgressDialog();
                            showToast(msg);
                        });
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private class MembersPagerAdapter extends FragmentPagerAdapter {

        MembersPagerAdapter(FragmentManager fm) {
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
