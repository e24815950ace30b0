/*
 * Shows the vote list screen. It first fills a VoteCenterAdapter from the locally stored first
 * page, then fetches votes from the vote repository. A refresh replaces the list and scrolling to
 * the end appends to it. Taps open vote details for a result, long presses offer a remote delete,
 * and activity results or EventVote events update the adapter in place. The adapter's count serves
 * as the paging offset. The canLoadMore flag, shared by the scroll listener and the load
 * callbacks, stops the scroll listener from starting a second load-more while one is pending.
 */
package com.belrebex.qoffice.biz.vote.votelist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.eventbus.EventVote;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.widget.dialog.ListSelectDialog;
import com.belrebex.core.widget.emptyview.StandardEmptyView;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.clouddisk.MBaseActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.vote.ActCreateNewVote;
import com.belrebex.qoffice.biz.vote.ActVoteDetail;
import com.belrebex.qoffice.biz.vote.data.VoteRepository;
import com.belrebex.qoffice.biz.vote.adapter.VoteCenterAdapter;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import java.util.List;

/**
 * The activity is the list's refresh, scroll, click and long-click listener, so every list
 * interaction is handled by the methods below.
 */
public class VoteListActivity extends MBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @BindView(R.id.back)
    FontIcon back;
    @BindView(com.happly.link.R.id.title)
    TextView title;
    @BindView(R.id.vote_lsit)
    ListView vote_lsit;
    @BindView(R.id.no_vote_emptyview)
    StandardEmptyView emptyView;

    @BindView(R.id.help_iv)
    FontIcon helpIV;
    @BindView(R.id.refreshable_view)
    SwipeRefreshLayout refreshable_view;

    ListSelectDialog dialog;

    private VoteCenterAdapter adapter;
    private VoteRepository voteService;
    /**
     * Cleared when a scroll-triggered load starts and set back on success or error, so another
     * idle scroll at the bottom does not send a duplicate request meanwhile.
     */
    private boolean canLoadMore = true;
    /**
     * Footer row shown while more votes load; it is set GONE after a successful load, and
     * INVISIBLE after an error or when the scroll is not at the bottom.
     */
    private View loadMoreView;

    public static void start(Context context){
        Intent intent = new Intent(context,VoteListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_center);
        ButterKnife.bind(this);

        voteService = ManagerRegistry.getInstance().getVoteManager();

        title.setText(com.belrebex.base.R.string.vote_center);
        refreshable_view.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        refreshable_view.setOnRefreshListener(this);
        loadMoreView = LayoutInflater.from(this).inflate(com.belrebex.base.R.layout.listview_load_more, null, false);

        // The cached first page from the local database lets the list show rows before the network
        // reply arrives.
        List<VoteVo> list = DbManager.getInstance().getVoteDataManager().getVotePage(0);

        adapter = new VoteCenterAdapter(this, list);
        loadMoreView.setVisibility(View.GONE);

        // The footer is added before setAdapter, which older ListView versions require, and it
        // starts hidden.
        vote_lsit.addFooterView(loadMoreView);
        vote_lsit.setAdapter(adapter);
        vote_lsit.setOnItemClickListener(this);
        vote_lsit.setOnItemLongClickListener(this);
        vote_lsit.setOnScrollListener(this);
        vote_lsit.setEmptyView(emptyView);

        // Replaces the cached rows with a server fetch from offset 0, under a progress dialog.
        loadVotes(false,true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.back)
    void gofinish(){

        finish();
    }

    @OnClick(R.id.action_add)
    void goCreate(){
        EventTracker.onEvent(AnalyticsEvents.VOTE_CREATE_CLICK);
        ActCreateNewVote.startCreateVote(this);
    }

    @OnClick(R.id.help_iv)
    void goHelpWebView() {
        CommonWebViewActivity.startWithTitle(this, "https://static.example/FAQ/jtcy/vote.html", getString(com.belrebex.base.R.string.title_vote));
    }

    /**
     * Fetches votes on an io thread and applies them on the main thread. The offset is 0 for a
     * refresh, or the adapter's current count when loading more, e.g. with 20 votes shown the next
     * request starts at 20.
     */
    private void loadVotes(final boolean  loadMore, boolean showProgress) {
        if (showProgress) {
            showProgressDialog();
        }
        int startKey = 0;
        if (loadMore) {
            startKey = adapter.getCount();
        }
        voteService
                .getVoteList2(startKey)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribe(new io.reactivex.observers.DisposableObserver<List<VoteVo>>() {
                    @Override
                    public void onNext(List<VoteVo> list) {
                        if (loadMore) {
                            adapter.appendVotes(list);
                        } else {
                            adapter.setVoteList(list);
                        }
                        // Paging is re-enabled even when the page comes back empty, so a later
                        // idle scroll at the bottom requests again.
                        canLoadMore = true;
                        loadMoreView.setVisibility(View.GONE);
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        canLoadMore = true;
                        loadMoreView.setVisibility(View.INVISIBLE);

                        hideProgressDialog();
                        toast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getAdapter returns the list's wrapper adapter, whose item for the footer row is null, so
        // the null check keeps footer taps from opening anything.
        VoteVo item = (VoteVo) parent.getAdapter().getItem(position);
        if (item != null) {
            // 10000 is the request code that onActivityResult matches to handle the detail
            // screen's outcome.
            ActVoteDetail.startForResult(this,item.getVoteId(),10000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            if (requestCode == 10000) {
              // With the Refresh flag, the list is reloaded from the local database, passing the
              // current count plus one, and replaced.
              if (data.getBooleanExtra("Refresh", false)){
                  List<VoteVo> list = DbManager.getInstance().getVoteDataManager().queryVotes(adapter.getCount() + 1,0);
                  adapter.setVoteList(list);
                } else {

                    // The code extra is read as an int and widened to long; 601 or 10001 removes
                    // the vote with the returned id, and any other code leaves the list unchanged.
                    long code = data.getIntExtra("code", -1);

                    if (code == 601 || code == 10001) {
                            long voteId = data.getLongExtra("voteId", -1);
                            adapter.removeVote(voteId);
                    }
                }

            }else if(requestCode==1000){

                // Request 1000 carries a serialized vote, which is added to the list and whose
                // detail screen is opened right away under request 10000.
                VoteVo vote = (VoteVo) data.getSerializableExtra("mvote");
                adapter.addVote(vote);
                ActVoteDetail.startForResult(this,Long.valueOf(vote.getVoteId()),10000);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        VoteVo item = (VoteVo) parent.getAdapter().getItem(position);
        if (item != null) {
            showDeleteDialog(item);
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }


    /**
     * Only the first option of the long_click_delete array deletes and dismisses; other positions
     * do nothing and leave the dialog open. The dialog is kept in a field so the listener can
     * dismiss it.
     */
    private void showDeleteDialog(final VoteVo vote) {
        dialog = new ListSelectDialog(this,getResources().getStringArray(com.belrebex.base.R.array.long_click_delete), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                switch (position) {
                    case 0:
                        deleteVote(vote);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }


    private void deleteVote(final VoteVo vote) {
        if (vote == null) {
            return;
        }
        showProgressDialog(getString(com.belrebex.base.R.string.vote_being_processed));
        // The first argument tells the repository whether the signed-in user created this vote;
        // the row is removed from the adapter only after the remote delete completes.
        voteService.deleteVoteRemote(vote.getUserId().equals(LoginDataManager.getInstance().getUid()), vote.getVoteId())
                .compose(RxTransformers.completableIoToMain())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        hideProgressDialog();
                        toast(com.belrebex.base.R.string.vote_delete_success);
                        adapter.removeVote(vote.getVoteId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        toast(com.belrebex.base.R.string.vote_delete_fail);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // After 400 ms the swipe spinner is stopped and the list is reloaded from offset 0 without
        // a progress dialog.
        refreshable_view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshable_view.isRefreshing()) {
                    refreshable_view.setRefreshing(false);
                }
                loadVotes(false,false);
            }
        }, 400);
    }
    /**
     * Type 1 replaces the list with the event's votes, type 2 reloads from the local database
     * using the current count, and any other type refetches from the server with a progress
     * dialog.
     */
    public void onEventMainThread(EventVote eventVote) {
        switch (eventVote.type) {
            case 1:
                adapter.setVoteList(eventVote.data);
                break;
            case 2:
                List<VoteVo> list = DbManager.getInstance().getVoteDataManager().queryVotes(adapter.getCount(),0);
                adapter.setVoteList(list);
                break;
            default:
                loadVotes(false,true);
                break;
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more fires only when scrolling stops with the last row, the footer, in view and a
        // count above 19. The list's count includes the footer, so e.g. 19 votes plus the footer
        // give 20, which passes.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && view.getCount() > 19 && scrollState == SCROLL_STATE_IDLE) {
            // Skipped during a pull-to-refresh so a refresh and a load-more do not run together.
            if (refreshable_view.isRefreshing()) {
                return;
            }
            if (canLoadMore) {
                canLoadMore = false;
                loadVotes(true,false);
                loadMoreView.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other scroll state hides the footer but keeps its space.
            loadMoreView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

}
