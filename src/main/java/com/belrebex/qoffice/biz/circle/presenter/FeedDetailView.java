/*
 * Callbacks FeedDetailPresenter uses to push the feed, comment paging results, like changes and
 * removal events to the detail screen, beside LoadingView's methods.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.circle.model.FeedVO;

public interface FeedDetailView extends LoadingView {

    void showFeed(FeedVO feedVO);

    void onLikeChanged(int likeNum);

    void onFeedDeleted();

    void onCommentsLoaded(boolean hasMore);

    void showCommentsAround(boolean hasMore, int position);

    void onCommentSent(boolean hasBreak);

    void onCommentRemoved(int position);

    void onFeedUnavailable();
}
