/*
 * Shows one circle feed with its comments, plus a bottom comment box, all driven by
 * FeedDetailPresenter. onCreate reads feedId and asks the presenter to load the feed. The adapter
 * is built only when showFeed answers, so adapter and feed stay null until then. Later presenter
 * callbacks mostly just notify the adapter, which reads the feed's comment list. onCommentSubmit
 * opens the comment box and records the reply target that sendComment uses. The box closes when
 * the keyboard drops, when the user scrolls, when a like changes or when a comment is sent.
 * Leaving through back posts an EventCircleEdited carrying the feed.
 */
package com.belrebex.qoffice.biz.circle.ui.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.AppBaseActivity;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.DialogUtils;
import com.belrebex.core.eventbus.EventCircleEdited;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.biz.circle.presenter.FeedDetailPresenter;
import com.belrebex.qoffice.biz.circle.presenter.FeedDetailView;
import com.belrebex.qoffice.biz.circle.adapter.CircleAdapter;
import com.belrebex.qoffice.biz.circle.adapter.CircleDetailAdapter;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.util.CircleHelper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.uban.R;
import com.annimon.stream.Stream;

import de.greenrobot.event.EventBus;

public class CircleDetailActivity extends AppBaseActivity implements
        AutoLoadRecyclerView.LoadMoreListener, FeedDetailView, CircleAdapter.FeedActionListener,
        CircleDetailAdapter.OnLoadMoreListener {

    @BindView(R.id.rv_detail)
    AutoLoadRecyclerView mRecyclerView;

    @BindView(R.id.et_comment)
    EditText mEdComment;

    @BindView(R.id.rl_root)
    View mRoot;

    @BindView(R.id.bottomContainer)
    View mBottomContainer;

    private CircleDetailAdapter adapter;

    /**
     * Read from the "feedId" extra, or 0 when the intent has none.
     */
    private long feedId;
    private String replyUid;
    private String replyUserName;

    private FeedVO feed;
    /**
     * The feed to which the next sent comment is attached, set by onCommentSubmit.
     */
    private FeedVO replyFeed;

    /**
     * True while a code-driven scroll lines the reply target up above the comment box. During that
     * scroll the listener does not close the box as it would for a user scroll. It is reset once
     * scrolling goes idle.
     */
    private boolean scrollingToReply = false;

    /**
     * Whether more comments remain to load. It is set by showFeed and onCommentsLoaded, but after
     * a comment is sent, onCommentsLoaded no longer changes it.
     */
    private boolean hasMore = true;

    public static void start(Context context, long feedId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("feedId", feedId);
        context.startActivity(intent);
    }

    public static void start(Context context, long feedId, boolean isExpand) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("feedId", feedId);
        intent.putExtra("isExpand", isExpand);
        context.startActivity(intent);
    }

    @Override
    public int provideLayout() {
        return R.layout.activity_circle_detail;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public FeedDetailPresenter newPresenter() {
        return new FeedDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedId = getIntent().getLongExtra("feedId", 0);
        ((FeedDetailPresenter) getPresenter()).loadFeed(feedId);
        mRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // the layout grew back by more than 100px: the soft keyboard was closed
                if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > 100)) {
                    // Posting defers the visibility change until the current layout pass ends.
                    mRoot.post(new Runnable() {
                        @Override
                        public void run() {
                            mBottomContainer.setVisibility(View.GONE);
                            mEdComment.setText("");
                        }
                    });
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only real movement counts (dy != 0), and only when the scroll was not started by
                // onCommentSubmit.
                if (!scrollingToReply && dy != 0) {
                    if (mBottomContainer.getVisibility() == View.VISIBLE) {
                        mBottomContainer.setVisibility(View.GONE);
                        mEdComment.setText("");
                        DensityUtils.hideSoftInput(CircleDetailActivity.this, mEdComment);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollingToReply) scrollingToReply = false;
                }
            }
        });
    }

    private void setupRecycler() {
        // Defaults to collapsed when the caller used the start overload without isExpand.
        boolean isExpand = getIntent().getBooleanExtra("isExpand", false);
        feed.setExpand(isExpand);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleDetailAdapter(feed, this, CircleHelper.getActive(), this);
        adapter.setLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadMoreListener(this);
    }

    @Override
    public void showFeed(FeedVO feed) {
        this.feed = feed;
        setupRecycler();
        // A first page of 50 or more comments is taken to mean there may be more. For example, 50
        // comments put the load-more marker at position 51. Fewer than 50, or no list, turn
        // loading off for good.
        if (this.feed != null && this.feed.getCommentList() != null && this.feed.getCommentList().size() >= 50) {
            adapter.setLoadMorePosition(this.feed.getCommentList().size() + 1);

        } else {
            mRecyclerView.setHasMore(false);
            this.hasMore = false;
        }
    }

    @Override
    public void onLikeChanged(int feedPosition) {
        if (adapter != null) {
            adapter.notifyItemChanged(feedPosition);
            // When row 0 changes and the like count is now 0 or 1, row 1 is refreshed as well,
            // provided it exists.
            if ((adapter.getItemCount() >1) && (feedPosition == 0) && (feed.getLikeNum() == 0 || feed.getLikeNum() == 1)) {
                adapter.notifyItemChanged(1);
            }
        }
        hideCommentBox();
    }

    private void hideCommentBox(){
        if (mBottomContainer.getVisibility() == View.VISIBLE) {
            mBottomContainer.setVisibility(View.GONE);
            mEdComment.setText("");
            DensityUtils.hideSoftInput(this, mEdComment);
        }
    }

    @Override
    public void onFeedDeleted() {
        // Passing true here, and in onFeedUnavailable, sets this event apart from the ones posted
        // on back navigation.
        EventCircleEdited eventCircleEdited = new EventCircleEdited(feed, true);
        EventBus.getDefault().post(eventCircleEdited);
        finish();
    }

    @Override
    public void onFeedUnavailable() {
        // The loaded feed may be absent here, so a minimal FeedVO is posted carrying only the id
        // and the current org.
        FeedVO feed = new FeedVO();
        feed.setFeedId(feedId);
        feed.setOrgId(LoginDataManager.getInstance().getCurrentOrgId());
        EventCircleEdited eventCircleEdited = new EventCircleEdited(feed, true);
        EventBus.getDefault().post(eventCircleEdited);
        finish();
    }

    @Override
    public void onCommentsLoaded(boolean hasMore) {
        mRecyclerView.setLoading(false);
        mRecyclerView.setHasMore(hasMore);
        adapter.notifyDataSetChanged();
        // Once a comment has been inserted locally, the list size no longer matches what was
        // loaded. So the marker position and hasMore are left unchanged.
        if(!commentInserted){
            this.hasMore = hasMore;
            if (hasMore) {
                adapter.setLoadMorePosition(feed.getCommentList().size() + 1);
            }
        }
    }

    @Override
    public void showCommentsAround(boolean hasMore,int position) {
        // For example, position 10 places the load-more marker at 11 and shows or hides it
        // according to hasMore.
        adapter.setLoadMorePosition(position + 1);
        adapter.setShowLoadMore(hasMore);
        adapter.notifyDataSetChanged();
    }

    private boolean commentInserted = false;

    @Override
    public void onCommentSent(boolean hasMore) {
        commentInserted = true;
        // Expects the presenter to have already appended the new comment, so the last adapter row
        // is that comment.
        adapter.notifyItemInserted(adapter.getItemCount() - 1);
        mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        adapter.notifyItemChanged(0);
        // The marker returns only if the server reports more comments and loading had not already
        // been turned off.
        if(hasMore&&this.hasMore) {
            adapter.setShowLoadMore(true);
        }
        hideCommentBox();
    }

    @Override
    public void onCommentRemoved(int position) {
        adapter.notifyItemRemoved(position);
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onUserClick(long feedId, int position) {
        DialogUtils.showTextDialogWithCallback(this, getString(R.string.circle_delete_confirm),
                () -> ((FeedDetailPresenter) getPresenter()).deleteFeed(feedId));
    }

    @Override
    public void onFeedClick(FeedVO feedVO, int position) {
        ((FeedDetailPresenter) getPresenter()).toggleLike(feedVO);
    }

    @Override
    public void onCommentSubmit(FeedVO feed, String replyUid, String replyUserName, int position, int[] location, int height) {
        if (TextUtils.isEmpty(replyUserName)) {
            mEdComment.setHint(getString(R.string.circle_comment));
        } else {
            mEdComment.setHint(getString(R.string.circle_reply_other, replyUserName));
        }
        DensityUtils.showSoftInput(CircleDetailActivity.this, mEdComment);
        mBottomContainer.setVisibility(View.VISIBLE);
        mEdComment.requestFocus();
        if (location != null) {
            // Waits 300 ms so the keyboard and box are laid out before measuring. It then scrolls
            // by the row's bottom minus the box's top. For example, a row ending at 900 with the
            // box at 700 scrolls 200 px.
            ThreadUtils.runDelayed(() -> {
                int[] pos = new int[2];
                mBottomContainer.getLocationOnScreen(pos);

                scrollingToReply = true;
                mRecyclerView.smoothScrollBy(0, (location[1] + height) - pos[1]);

            }, 300L);
        }
        // sendComment reads these. A null replyUid means a comment on the feed rather than a
        // reply.
        replyFeed = feed;
        this.replyUid = replyUid;
        this.replyUserName = replyUserName;
    }

    @Override
    public void onFeedOperate(FeedVO feedVO, int commentId, int position, String content) {
        PersonDetailActionDialog.create().showSelectList(this, which -> {
            // Choice indexes follow the order of the two labels passed below: 0 copies the text,
            // and 1 asks for confirmation before deleting the comment.
            if (which == 0) {
                ClipboardUtils.copyToClipboard(content);
                ToastUtils.showToast(this, getString(com.belrebex.base.R.string.copy_success));
                return;
            }
            if (which == 1) {
                CommonDialog dialog = new CommonDialog(this, () ->
                        ((FeedDetailPresenter) getPresenter()).deleteComment(feedVO, commentId, position));
                dialog.setTitle(getString(R.string.circle_delete_confirm));
                dialog.show();
            }
        }, Stream.of(new String[]{"复制", "删除"}).toList());
    }

    @Override
    public void onMenuSelect(int position) {
        // Jumps without animation to the adapter row chosen from a menu.
        mRecyclerView.scrollToPosition(position);
    }

    /**
     * A load-more request from the RecyclerView fetches the next page of comments for the current
     * feed; onCommentsLoaded receives the result.
     */
    @Override
    public void onLoadMore() {
        ((FeedDetailPresenter) mPresenter).loadComments(feed);
    }

    @OnClick(R.id.comment_send)
    void sendComment() {
        // Trimming rejects whitespace-only input. The empty tip differs depending on whether a
        // reply target was recorded.
        String comment = mEdComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.showToastResource(this, replyUid == null ? R.string.comment_empty_tips :
                    R.string.comment_replay_empty_tips);
            return;
        }
        ((FeedDetailPresenter) getPresenter()).sendComment(replyFeed, comment, replyUid, replyUserName);
    }

    @OnClick(R.id.back)
    void goBack(View view) {
        // Both back paths post the same event without the true flag, carrying the feed as it is
        // now, before closing.
        EventCircleEdited eventCircleEdited = new EventCircleEdited(feed);
        EventBus.getDefault().post(eventCircleEdited);
        finish();
    }

    @Override
    public void onBackPressed() {
        EventCircleEdited eventCircleEdited = new EventCircleEdited(feed);
        EventBus.getDefault().post(eventCircleEdited);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        hideKeyBoard();
    }

    /**
     * The adapter's own load-more asks for the comments between startId and endId; the answer
     * comes back through showCommentsAround.
     */
    @Override
    public void onLoadMore(long startId, long endId) {
        ((FeedDetailPresenter)getPresenter()).loadCommentsAround(feed,startId,endId);
    }
}
