/*
 * Shows a feed list that can like, comment, delete and load more. Type 1, the default, shows the
 * general feed; type 2, from startForUser, shows feeds searched by one user id. onCreate first
 * asks the presenter whether the user is an admin, which sets canPost, then starts the matching
 * first load. The presenter answers through showRefresh or showSearchResult, which build the
 * adapter, and through showFeeds or showSearchResult, which append pages. Reply state is stored by
 * onCommentSubmit and read by sendComment. The static isActive flag is true from onCreate until
 * onDestroy.
 */
package com.belrebex.qoffice.biz.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.util.OnceHintHelper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.EventCircleEdited;
import com.belrebex.core.eventbus.EventWorkCircleNewMsg;
import com.belrebex.core.eventbus.EventWorkDataChanged;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.widget.tipsview.TipsView;
import com.belrebex.qoffice.analytics.AnalyticsEvents;
import com.belrebex.qoffice.biz.circle.presenter.FeedListPresenter;
import com.belrebex.qoffice.biz.circle.presenter.FeedListView;
import com.belrebex.qoffice.biz.circle.adapter.CircleAdapter;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.LoadedFeeds;
import com.belrebex.qoffice.biz.circle.model.NewMessageVO;
import com.belrebex.qoffice.biz.circle.model.PullRefreshVo;
import com.belrebex.qoffice.biz.circle.ui.publish.PublishWCActivity;
import com.belrebex.qoffice.biz.circle.util.CircleHelper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.file.EventTracker;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

public class WorkCircleActivity extends SwipeBackActivity implements FeedListView, CircleAdapter.FeedActionListener, CircleAdapter.LoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottomContainer)
    View mBottomContainer;
    @BindView(R.id.et_comment)
    EditText mEdComment;
    @BindView(R.id.add_circle)
    FontIcon mFiAddCircle;
    @BindView(R.id.rl_root)
    View mRoot;
    @BindView(com.happly.link.R.id.title)
    TextView mTvTitle;
    @BindView(R.id.srl_circle)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tiv_mask)
    TipsView mTipsView;

    private CircleAdapter adapter;
    /**
     * This is the same list object handed to the current adapter, so the appends in showFeeds and
     * showSearchResult show up in it. It is replaced whenever a new adapter is built.
     */
    private List<FeedVO> feeds;
    /**
     * Set just before the scroll done for a comment and cleared when scrolling stops, so that
     * scroll does not close the comment bar.
     */
    private boolean isCommentScrolling = false;

    /**
     * These four fields hold the target of the pending comment, copied in onCommentSubmit and read
     * by sendComment. replyToId stays null for a comment on the feed itself.
     */
    private String replyToId;
    private String replyToName;
    private FeedVO replyFeed;
    private int replyPosition;
    private boolean canPost;
    /**
     * Once showNoPermission sets this to false, showRefresh ignores any later feed data.
     */
    private boolean hasPermission = true;
    public static boolean isActive;
    private String targetUid;
    /**
     * 1 is the default feed and 2 is the per-user feed. Most branches and analytics events choose
     * their path by this value.
     */
    private int circleType = 1;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WorkCircleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes type 2, the user's id and a display name. onCreate reads them back by the same keys.
     */
    public static void startForUser(Context context,String targetUid,String userName) {
        Intent intent = new Intent(context, WorkCircleActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("uid", targetUid);
        intent.putExtra("userName", userName);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_work_circle;
    }

    public FeedListPresenter newPresenter() {
        return new FeedListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        // With no extras this falls back to type 1 with a null uid, which is what start produces.
        circleType = getIntent().getIntExtra("type", 1);
        targetUid = getIntent().getStringExtra("uid");
        String userName = getIntent().getStringExtra("userName");
        if (!TextUtils.isEmpty(userName)){
            // The title is the user name with a fixed suffix. When no name is passed, the layout's
            // own title stays.
            mTvTitle.setText(userName + "主页");
        }

        // The admin check runs on an IO thread and answers on the main thread. Its subscription
        // joins mCompositeSubscription, and errors are only printed. No feeds load until this
        // answer arrives.
        mCompositeSubscription.add(((FeedListPresenter) getPresenter()).isAdmin().compose(RxTransformers.ioToMainTransformer()).subscribe(isAdmin -> {
                    canPost = isAdmin;
                    if (circleType == 1) {
                        CircleHelper.setActive(canPost);
                        ((FeedListPresenter) getPresenter()).checkUserStatus();
                        ((FeedListPresenter) getPresenter()).refreshFeeds(true);
                    } else {
                        // On a user's page the publish button is hidden. Searching from cursor 0
                        // asks for the first page.
                        mFiAddCircle.setVisibility(View.GONE);
                        ((FeedListPresenter) getPresenter()).searchFeeds(0, targetUid, true);
                    }
                }
                , ThrowableExtension::printStackTrace));
        initBack();
        // root grew by more than 100px: the soft keyboard was closed, so drop the comment bar
        mRoot.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 100)) {
                mBottomContainer.setVisibility(View.GONE);
                mEdComment.setText("");
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // a user scroll closes the comment bar; the scroll to the commented item does not
                if (!isCommentScrolling && dy != 0 && mBottomContainer.getVisibility() == View.VISIBLE) {
                    mBottomContainer.setVisibility(View.GONE);
                    mEdComment.setText("");
                    DensityUtils.hideSoftInput(WorkCircleActivity.this, mEdComment);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle after a comment scroll ends the suppression, so a later drag closes the
                // comment bar again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isCommentScrolling) {
                    isCommentScrolling = false;
                }
            }
        });
        // On type 1, pull-to-refresh reloads and rebuilds the adapter in showRefresh. On type 2
        // the adapter is dropped, so the next showSearchResult builds a fresh list instead of
        // appending. Its scroll listener is removed first so the old adapter stops reacting to
        // scrolls.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (circleType == 1) {
                ((FeedListPresenter) mPresenter).refreshFeeds(false);
                EventTracker.onEvent(AnalyticsEvents.WORK_CIRCLE_REFRESH);
            } else {
                if (adapter != null) {
                    mRecyclerView.removeOnScrollListener(adapter.scrollListener);
                }
                adapter = null;
                ((FeedListPresenter) mPresenter).searchFeeds(0, targetUid, false);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        // Registration here pairs with unregistration in onDestroy. EventBus calls the
        // onEventMainThread methods on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the code addCircle uses to open the publish screen. Either accepted code reloads
        // the feed with refreshFeeds(true).
        if (resultCode == RESULT_OK && (requestCode == 1001 || requestCode == 1002)) {
            ((FeedListPresenter) getPresenter()).refreshFeeds(true);
        }
    }

    @Override
    public void onUserClick(long feedId, int position) {
        // The feed is removed only after the user confirms. The presenter reports back through
        // onFeedRemoved.
        DialogUtils.showConfirmDialog(this, getString(R.string.circle_delete_confirm), () -> {
            ((FeedListPresenter) getPresenter()).removeFeed(feedId, position);
            EventTracker.onEvent(circleType == 1?AnalyticsEvents.WORK_CIRCLE_DELETE:AnalyticsEvents.PERSONAL_CIRCLE_DELETE);
        });
    }

    @Override
    public void onFeedClick(FeedVO feedVO, int position) {
        ((FeedListPresenter) getPresenter()).toggleLikeInList(feedVO, position);
        EventTracker.onEvent(circleType == 1?AnalyticsEvents.WORK_CIRCLE_LIKE:AnalyticsEvents.PERSONAL_CIRCLE_LIKE);
    }

    @Override
    public void updateItem(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        if (mBottomContainer.getVisibility() == View.VISIBLE) {
            mBottomContainer.setVisibility(View.GONE);
            mEdComment.setText("");
            DensityUtils.hideSoftInput(this, mEdComment);
        }
    }

    @Override
    public void onFeedRemoved(int position, long feedId) {
        if (adapter != null) {
            // The adapter is given a FeedVO built from the id and the current org id, to find the
            // feed to drop. Then only that one row is animated out.
            adapter.removeFeed(new FeedVO(feedId, LoginDataManager.getInstance().getCurrentOrgId()));
            adapter.notifyItemRemoved(position);
        }
        if (mBottomContainer.getVisibility() == View.VISIBLE) {
            mBottomContainer.setVisibility(View.GONE);
            mEdComment.setText("");
            DensityUtils.hideSoftInput(this, mEdComment);
        }
    }

    @Override
    public void showRefresh(PullRefreshVo refreshVO) {
        // The spinner is stopped before the permission check, so it stops even when the data is
        // ignored.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (!hasPermission){
            return;
        }
        NewMessageVO newMessageVO = refreshVO.getNewMessageVO();
        feeds = refreshVO.getFeedVOS();
        // The old adapter's scroll listener must go before the new one is added, or both would
        // stay attached to the RecyclerView.
        if (adapter != null) {
            mRecyclerView.removeOnScrollListener(adapter.scrollListener);
        }
        // Each refresh replaces the adapter and layout manager rather than merging, so the list
        // restarts from its first row.
        adapter = new CircleAdapter(feeds, this, newMessageVO, canPost, this, this);
        RecyclerView.LayoutManager layout = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layout);
        mRecyclerView.addOnScrollListener(adapter.scrollListener);
        mRecyclerView.setAdapter(adapter);
        postDataChanged(newMessageVO);
        OnceHintHelper onceHintHelper = new OnceHintHelper(this);
        // The tips view is shown only on the first refresh that stores this key. Later refreshes
        // skip it.
        onceHintHelper.showOnce("firstshowworkcircle", this::showTipsView);
    }

    private void postDataChanged(NewMessageVO newMessageVO) {
        // With no new-message data the posted count is 0.
        int newMsgCount = newMessageVO != null ? newMessageVO.getNewMsgCount() : 0;
        EventBus.getDefault().post(new EventWorkDataChanged(46, newMsgCount));
    }

    @Override
    public void showFeeds(LoadedFeeds loadedFeeds) {
        // The adapter must already exist from showRefresh. New rows go in before the last existing
        // row: with 11 rows and 5 new feeds they fill positions 10 to 14, and the old row 10 moves
        // to 15. An empty page only marks no-more and redraws that last row.
        int itemCount = adapter.getItemCount();
        if (CollectionUtils.isEmpty(loadedFeeds.getFeedVOS())) {
            adapter.setNoMore(true);
            adapter.notifyItemChanged(itemCount - 1);
        } else {
            feeds.addAll(loadedFeeds.getFeedVOS());
            adapter.setNoMore(loadedFeeds.isEnd());
            adapter.notifyItemRangeInserted(itemCount - 1, loadedFeeds.getFeedVOS().size());
        }
        // Clearing the loading flag lets the adapter ask for the next page again.
        adapter.setLoading(false);
    }

    @Override
    public void showSearchResult(LoadedFeeds loadedFeeds) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // A null adapter means a first load or a type-2 refresh, so the result becomes the whole
        // list. Otherwise it is a further page, appended the same way as in showFeeds.
        if (adapter == null) {
            feeds = loadedFeeds.getFeedVOS();
            adapter = new CircleAdapter(feeds, this,this, this, canPost,targetUid);
            RecyclerView.LayoutManager layout = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layout);
            mRecyclerView.addOnScrollListener(adapter.scrollListener);
            mRecyclerView.setAdapter(adapter);
        } else {
            int itemCount = adapter.getItemCount();
            if (CollectionUtils.isEmpty(loadedFeeds.getFeedVOS())) {
                adapter.setNoMore(true);
                adapter.notifyItemChanged(itemCount - 1);
            } else {
                feeds.addAll(loadedFeeds.getFeedVOS());
                adapter.setNoMore(loadedFeeds.isEnd());
                adapter.notifyItemRangeInserted(itemCount - 1, loadedFeeds.getFeedVOS().size());
            }
            adapter.setLoading(false);
        }
    }

    @Override
    public void hideRefresh() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLoading2() {
        // Posted to the layout's queue so the spinner starts when the view next runs its posted
        // work.
        mRefreshLayout.post(() -> mRefreshLayout.setRefreshing(true));
    }

    @Override
    public void showNoPermission() {
        // The adapter's feeds are cleared and the tips view hidden before a dialog that cannot be
        // cancelled closes the screen.
        hasPermission = false;
        if (adapter != null){
            adapter.clearFeeds();
        }
        if (mTipsView.getVisibility() == View.VISIBLE){
            mTipsView.setVisibility(View.GONE);
        }
        DialogUtils.showNonCancelableTextDialog(this, getString(R.string.circle_not_permission), this::finish);
    }

    @Override
    public void onCommentSubmit(FeedVO feedVO, String userId, String userName, int position, int[] commentPos, int heightPadding) {

        if (!TextUtils.isEmpty(userName)) {
            mEdComment.setHint(getString(R.string.circle_reply_other, userName));
        } else {
            mEdComment.setHint(getString(R.string.circle_comment));
        }
        // The keyboard opens and the bar shows at once. The scroll waits until the bar's screen
        // position reflects the keyboard.
        DensityUtils.showSoftInput(this, mEdComment);
        mBottomContainer.setVisibility(View.VISIBLE);
        mEdComment.requestFocus();
        // once the keyboard is up, scroll the commented item just above the comment bar
        ThreadUtils.postDelayed(() -> {
            int[] bottomLoc = new int[2];
            // The view may be null by the time the delayed task runs, because unbinding clears it.
            if (mBottomContainer != null) {
                mBottomContainer.getLocationOnScreen(bottomLoc);
                isCommentScrolling = true;
                // The scroll distance is the comment's y plus padding minus the bar's top. With y
                // 1200, padding 60 and the bar at 900, it scrolls by 360 so the item sits just
                // above the bar.
                mRecyclerView.smoothScrollBy(0, commentPos[1] + heightPadding - bottomLoc[1]);
            }
        }, 300L);
        replyFeed = feedVO;
        replyPosition = position;
        replyToId = userId;
        replyToName = userName;
    }

    @Override
    public void onFeedOperate(FeedVO feedVO, int position, int commentPosition, String content) {
        PersonDetailActionDialog dialog = PersonDetailActionDialog.create();
        List<String> items = Arrays.asList("\u590d\u5236", "\u5220\u9664");
        // Choice 0 copies the text to the clipboard. Choice 1 asks for confirmation, then has the
        // presenter remove the comment.
        dialog.showSelectList(this, index -> {
            if (index == 0) {
                ClipboardUtils.copyToClipboard(content);
                ToastUtils.showToast(this, getString(com.belrebex.base.R.string.copy_success));
            } else if (index == 1) {
                CommonDialog dialog1 = new CommonDialog(this, () -> ((FeedListPresenter) getPresenter()).removeComment(feedVO, position, commentPosition));
                dialog1.setTitle(getString(R.string.circle_delete_confirm));
                dialog1.show();
            }
        }, items);
    }

    @Override
    public void onMenuSelect(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    @Override
    public void onLoadMore() {
        // The cursor is the id of the last loaded feed, so the list must hold at least one feed
        // here. Type 2 pages through searchFeeds with the same cursor.
        if (circleType == 1){
            ((FeedListPresenter) getPresenter()).loadMore(feeds.get(feeds.size() - 1).getFeedId());
            EventTracker.onEvent(AnalyticsEvents.WORK_CIRCLE_LOAD_MORE);
        }else{
            ((FeedListPresenter) getPresenter()).searchFeeds(feeds.get(feeds.size() - 1).getFeedId(), targetUid, false);
        }
    }

    @OnClick(R.id.comment_send)
    void sendComment() {
        // Whitespace-only text counts as empty. The toast text depends on whether a reply target
        // is set.
        String content = mEdComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToastResource(this, replyToId == null ? R.string.comment_empty_tips : R.string.comment_replay_empty_tips);
            return;
        }
        ((FeedListPresenter) getPresenter()).addComment(replyFeed, content, replyToId, replyToName, replyPosition);
        EventTracker.onEvent(circleType == 1?AnalyticsEvents.WORK_CIRCLE_COMMENT:AnalyticsEvents.PERSONAL_CIRCLE_COMMENT);
    }

    @OnClick(R.id.add_circle)
    void addCircle() {
        if (mTipsView.getVisibility() == View.VISIBLE){
            mTipsView.setVisibility(View.GONE);
        }
        PublishWCActivity.start(this, 1001);
    }

    /**
     * The adapter's new-message data is updated and the count is posted again, so both stay in
     * step.
     */
    public void onEventMainThread(EventWorkCircleNewMsg event) {
        if (adapter != null) {
            adapter.updateNewMessage(event.getNewMessageVO());
        }
        postDataChanged(event.getNewMessageVO());
    }

    public void onEventMainThread(EventCircleEdited event) {
        if (adapter != null){
            // Edits made on other screens are applied to the current adapter. Nothing happens
            // before the first list is built.
            adapter.updateFeed(event.getFeedVO(),event.isDelete());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyBoard();
    }

    public void showTipsView() {
        mTipsView.setVisibility(View.VISIBLE);
    }
}
