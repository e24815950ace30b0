/*
 * Lists the members of a vote. In sponsor mode it loads the vote's members and shows them on two
 * tabs, not voted and voted, each with a count. Otherwise it loads the users who chose one option
 * into a single page and hides the tabs. The loaded count is compared with the count the caller
 * passed in, and finish returns RESULT_OK only when they differ, so the caller knows to reload.
 * Subscriptions are held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.MyViewPagerAdapter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.vote.data.VoteRepository;
import com.belrebex.qoffice.biz.vote.model.VoteMembers;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.uban.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ActVoteMember extends MBaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView title;

    /**
     * Page fragments and tab titles by position: index 0 is the not-voted page (or the only page),
     * and index 1 is the voted page, present only for a sponsor.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    private List<String> titles = new ArrayList<>(2);
    private MyViewPagerAdapter pagerAdapter;
    private VoteRepository voteService;
    private long voteId;
    private int optionId;
    private boolean isSponsor;
    /**
     * Member count the caller already shows, or -1 if not given; showMembers compares it with the
     * loaded count.
     */
    private int oldMemberSize;
    private boolean memberCountChanged = false;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Always uses request code 10002, which ActVoteDetail handles by reloading the vote.
     */
    public static void start(Activity context, long voteId, int optionId, int oldMemberSize, boolean isSponsor) {
        Intent intent = new Intent(context, ActVoteMember.class);
        intent.putExtra("voteId", voteId);
        intent.putExtra("optionId", optionId);
        intent.putExtra("isSponsor", isSponsor);
        intent.putExtra("oldMemberSize", oldMemberSize);
        context.startActivityForResult(intent, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_member);

        title = (TextView) findViewById(com.happly.link.R.id.title);
        // The title shows a count of 0 until loadMembers reports.
        title.setText(getString(com.belrebex.base.R.string.allVote_member_list, String.valueOf(0)));
        voteService = ManagerRegistry.getInstance().getVoteManager();

        voteId = getIntent().getLongExtra("voteId", -1);
        optionId = getIntent().getIntExtra("optionId", -1);
        oldMemberSize = getIntent().getIntExtra("oldMemberSize", -1);
        isSponsor = getIntent().getBooleanExtra("isSponsor", false);

        initBack();

        showProgressDialog();

        tabLayout = (TabLayout) findViewById(com.belrebex.base.R.id.tab_layout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        VoteMemberFragment fragment1 = VoteMemberFragment.newInstance();
        fragments.add(fragment1);
        // Titles are filled only in sponsor mode; otherwise titles stays empty and the tab strip
        // is hidden.
        if (isSponsor) {
            titles.add(getString(com.belrebex.base.R.string.notvoted_member_list, ""));
            titles.add(getString(com.belrebex.base.R.string.voted_member_list, ""));
            VoteMemberFragment fragment2 = VoteMemberFragment.newInstance();
            fragments.add(fragment2);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        // With at most two pages, a limit of 1 keeps both pages in memory once created.
        viewPager.setOffscreenPageLimit(1);

        loadMembers();
    }

    /**
     * Sponsor mode asks for all members split by vote state, while the other mode asks for the
     * users of optionId. Errors are reported differently: the first path shows the raw message,
     * and the second goes through ErrorMapper.
     */
    private void loadMembers() {
        if (isSponsor) {
            disposables.add(voteService.getVoteMembers(voteId).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<VoteMembers>() {
                @Override
                public void onNext(VoteMembers voteMembers) {
                    bindMembers(voteMembers);
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();

                    toast(e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            }));
        } else {
            disposables.add(voteService.getVoteUsers(voteId, optionId).compose(RxTransformers.ioToMainTransformer()).subscribeWith(new DisposableObserver<List<VoteUser>>() {

                @Override
                public void onNext(List<VoteUser> voteUsers) {
                    bindVoters(voteUsers);
                }

                @Override
                public void onError(Throwable e) {
                    ErrorMapper.handleVoteError(e, ((code, msg) -> {
                        hideProgressDialog();
                        toast(msg);
                    }));
                }

                @Override
                public void onComplete() {

                }
            }));
        }

    }

    /**
     * The counts drive the title and tab labels. For example, 3 not voted and 5 voted give a title
     * count of 8 and labels with "(3)" and "(5)". Only reached in sponsor mode, where titles has
     * both entries to set.
     */
    private void bindMembers(VoteMembers voteMembers) {
        hideProgressDialog();

        title.setText(getString(com.belrebex.base.R.string.allVote_member_list, String.valueOf(voteMembers.notVoted.size() + voteMembers.voted.size())));

        titles.set(0, getString(com.belrebex.base.R.string.notvoted_member_list, "(" + voteMembers.notVoted.size() + ")"));
        titles.set(1, getString(com.belrebex.base.R.string.voted_member_list, "(" + voteMembers.voted.size() + ")"));

        showMembers(voteMembers.notVoted, voteMembers.voted);
    }

    private void bindVoters(List<VoteUser> voters) {
        hideProgressDialog();

        title.setText(getString(com.belrebex.base.R.string.allVote_member_list, String.valueOf(voters.size())));
        showMembers(voters, null);
    }

    /**
     * Sets RESULT_OK only when showMembers saw a changed count; otherwise the caller gets the
     * default result and does not reload.
     */
    @Override
    public void finish() {
        if (memberCountChanged) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Fills the pages and recomputes memberCountChanged from this load alone. In sponsor mode the
     * check uses the voted list, and in the other mode the single list; for example, an
     * oldMemberSize of 4 with 5 voted sets the flag. setupWithViewPager then rebuilds the tabs
     * from the adapter after the titles were updated.
     */
    private void showMembers(List<VoteUser> notVoted, List<VoteUser> voted) {

        ((VoteMemberFragment) fragments.get(0)).setMembers(notVoted);

        memberCountChanged = false;
        if (isSponsor) {
            ((VoteMemberFragment) fragments.get(1)).setMembers(voted);
            if (oldMemberSize != voted.size()) {
                memberCountChanged = true;
            }
        } else {
            if (oldMemberSize != notVoted.size()) {
                memberCountChanged = true;
            }
        }

        tabLayout.setupWithViewPager(viewPager);
    }
}
