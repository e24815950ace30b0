/*
 * Shows who has and has not signed in to a meeting, in two tabs each backed by a
 * MeetSignStatusFragment, and lets the user close sign-in. onCreate reads the serialized invite
 * and builds the two fragments with zero-count titles. It then sets up the pager, which also sends
 * presenter.confirmRemind, and fills titles and member lists from the invite. Presenter callbacks
 * drive the rest: onCancelled rebuilds the tabs from the invite, and onRemoved switches the right
 * button to its closed state.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.fragement.MeetSignStatusFragment;
import com.belrebex.qoffice.biz.workbench.model.MemberAble;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.SignMemberVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MeetSignStatusActivity extends SwipeBackActivity implements MeetInviteActionContract.MeetInviteActionView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(com.happly.link.R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(com.belrebex.base.R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.split)
    View split;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private SignStatusPagerAdapter pagerAdapter;
    private List<MeetSignStatusFragment> fragments = new ArrayList<>(2);
    private List<String> tabTitles = new ArrayList<>();

    private MeetInviteVo meetInvite;

    private Unbinder unbinder;
    private MeetInviteActionPresenter presenter;

    /**
     * Unlike the QR code screen, the invite is passed as a Serializable extra, read back with
     * getSerializableExtra in onCreate.
     */
    public static void start(Context context, MeetInviteVo meetInvite) {
        Intent intent = new Intent(context, MeetSignStatusActivity.class);
        intent.putExtra("meetInviteVo", meetInvite);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetremind_sign_status);
        unbinder = ButterKnife.bind(this);

        // Made before the null check so onDestroy can still detach it.
        presenter = new MeetInviteActionPresenter(this);
        meetInvite = (MeetInviteVo) getIntent().getSerializableExtra("meetInviteVo");
        if (meetInvite == null) {
            finish();
            return;
        }
        // Placeholder titles with zero counts fill both slots, because bindTabCounts later
        // replaces them by index with set.
        tabTitles.add(getString(R.string.sign_num, 0));
        tabTitles.add(getString(R.string.unsign_num, 0));
        MeetSignStatusFragment signFragment = MeetSignStatusFragment.newInstance();
        fragments.add(signFragment);
        MeetSignStatusFragment unsignFragment = MeetSignStatusFragment.newInstance();
        fragments.add(unsignFragment);

        setupViewPager();

        // A closed invite gets a grey, unclickable label with no listener; otherwise the label
        // opens the close dialog.
        if (meetInvite.isSignClosed()) {
            rightTv.setText(R.string.meet_sign_be_closed);
            rightTv.setClickable(false);
            rightTv.setTextColor(getResources().getColor(R.color.c_gray3));
        } else {
            rightTv.setText(R.string.meet_close_sign_detail);
            rightTv.setTextColor(getResources().getColor(com.belrebex.base.R.color.title_text_color_select));
            rightTv.setClickable(true);
            rightTv.setOnClickListener(v -> showCloseSignDialog());
        }
        bindTabCounts();
    }

    private void showCloseSignDialog() {
        // Confirming the dialog calls presenter.quitMeeting; onRemoved then updates the label.
        CommonDialog commonDialog = new CommonDialog(this, () -> presenter.quitMeeting(meetInvite));
        commonDialog.setTitleAndDesc(getString(R.string.meet_sign_close_title), getString(R.string.meet_sign_close_hint));
        commonDialog.show();
    }

    private void setupViewPager() {
        titleTv.setText(R.string.meet_sign_status);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        pagerAdapter = new SignStatusPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // With two pages and a limit of one, both fragments stay alive while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        presenter.confirmRemind(meetInvite);
    }

    /**
     * Counts a null or empty list as 0. Titles are set before setupWithViewPager, which rebuilds
     * the tabs from getPageTitle, so the new counts show only after that last call.
     */
    private void bindTabCounts() {
        int signNum = CollectionUtils.isEmpty(meetInvite.getSignMemberList()) ? 0 : meetInvite.getSignMemberList().size();
        tabTitles.set(0, getString(R.string.sign_num, signNum));
        int unSignNum = CollectionUtils.isEmpty(meetInvite.getUnsignMemberList()) ? 0 : meetInvite.getUnsignMemberList().size();
        tabTitles.set(1, getString(R.string.unsign_num, unSignNum));

        // Reorders the invite's own sign list in place before it is copied, so the creator heads
        // the first tab.
        moveCreatorToTop();
        fragments.get(0).updateStatus(meetInvite.getCreatorUid());
        // Members are copied into fresh MemberAble lists so the fragments get a list of the
        // interface type.
        List<MemberAble> signList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(meetInvite.getSignMemberList())) signList.addAll(meetInvite.getSignMemberList());
        fragments.get(0).updateMembers(signList);

        List<MemberAble> unSignList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(meetInvite.getUnsignMemberList())) unSignList.addAll(meetInvite.getUnsignMemberList());
        fragments.get(1).updateMembers(unSignList);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Moves each entry whose uid equals the creator's to index 0, shifting earlier entries down.
     * For [A, B, C] with creator C, i=2 removes C and inserts it first, giving [C, A, B]. An empty
     * creator uid moves nothing.
     */
    private void moveCreatorToTop() {
        List<SignMemberVo> signList = meetInvite.getSignMemberList();
        if (!CollectionUtils.isEmpty(signList)) {
            for (int i = 0; i < signList.size(); i++) {
                if (!TextUtils.isEmpty(meetInvite.getCreatorUid()) && meetInvite.getCreatorUid().equals(signList.get(i).getUid())) signList.add(0, signList.remove(i));
            }
        }
    }


    @OnClick(R.id.back)
    public void onClick() {
        hideKeyBoard();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both were set in onCreate before any early finish, so neither is null here.
        unbinder.unbind();
        presenter.detach();
    }

    @Override
    public void onCancelled() {
        bindTabCounts();
    }

    @Override
    public void onRemoved() {
        showToast(getString(R.string.meet_sign_be_closed));
        rightTv.setText(R.string.meet_sign_be_closed);
        // The listener is removed and clickability turned off, matching the closed state set in
        // onCreate.
        rightTv.setOnClickListener(null);
        rightTv.setClickable(false);
        rightTv.setTextColor(getResources().getColor(R.color.c_gray3));
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }


    /**
     * Pages and titles share index order with fragments and tabTitles: 0 is signed, 1 is unsigned.
     */
    private class SignStatusPagerAdapter extends FragmentPagerAdapter {

        public SignStatusPagerAdapter(FragmentManager fm) {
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
