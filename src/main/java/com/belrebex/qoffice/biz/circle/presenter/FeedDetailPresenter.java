/*
 * Drives the detail screen of one feed. Each method sends one request through the shared
 * CircleDataSource singleton. On success it edits the caller's FeedVO in place (comments, like
 * state, counts) and then tells FeedDetailView to redraw. Errors go through
 * ErrorMapper.handleCircleError, which hands a code and a message to a lambda, and every failure
 * path shows the message. For code 1026, loadFeed also calls onFeedUnavailable and the write
 * actions call onFeedDeleted. The presenter keeps no state beyond the repository reference, so
 * callers own the FeedVO and its lists.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.circle.data.CircleDataSource;
import com.belrebex.qoffice.biz.circle.data.CircleRepository;
import com.belrebex.qoffice.biz.circle.model.CommentVO;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.util.CircleHelper;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.List;

public class FeedDetailPresenter extends RequestPresenter<FeedDetailView> {

    /**
     * Shared singleton data source; every request this presenter makes goes through it.
     */
    private CircleDataSource repository = CircleRepository.getInstance();

    public void loadFeed(long feedId) {
        subscribe(repository.fetchFeed(feedId), new ResultCallback<FeedVO>() {
            @Override
            public void onSuccess(FeedVO feed) {
                getView().showFeed(feed);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedUnavailable();
                    }
                });
            }
        });
    }

    //加载评论
    public void loadComments(FeedVO feedVO) {
        // Paging cursor: the id of the last loaded comment, or 0 when the feed has no loaded
        // comment.
        CommentVO lastCommentVO = CircleHelper.getLastComment(feedVO);
        long lastCommentId = lastCommentVO != null ? lastCommentVO.getCommentId() : 0;
        subscribe(repository.fetchComments(feedVO.getFeedId(), lastCommentId), new ResultCallback<List<CommentVO>>() {

            @Override
            public void onSuccess(List<CommentVO> commentVOList) {
                List<CommentVO> oldCommentList = feedVO.getCommentList();
                // The first response sets the list and later ones append, so pages end up in the
                // order their responses arrive.
                if (oldCommentList == null) {
                    feedVO.setCommentList(commentVOList);
                } else {
                    oldCommentList.addAll(commentVOList);
                }
                // A response of at least 50 comments is read as "more may exist": 50 returned
                // gives true, 49 gives false.
                boolean hasMore = commentVOList.size() >= 50;
                getView().onCommentsLoaded(hasMore);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    //加载评论位置
    public void loadCommentsAround(FeedVO feedVO, long commentId, long lastCommentId) {
        // Uses commentId as the cursor, then splices the result into the local list at that
        // comment.
        subscribe(repository.fetchComments(feedVO.getFeedId(), commentId), new ResultCallback<List<CommentVO>>() {

            @Override
            public void onSuccess(List<CommentVO> commentVOList) {
                boolean hasMore = commentVOList.size() >= 50;
                List<CommentVO> localCommentList = feedVO.getCommentList();
                // indexOf uses equals, so this probe built from the feed id and comment id finds
                // the local entry only if CommentVO equality matches on those ids.
                int index = localCommentList.indexOf(new CommentVO(feedVO.getFeedId(), commentId));
                // Both are subList views of the local list: routerList holds everything up to and
                // including commentId, and continueList holds everything after it.
                List<CommentVO> routerList = localCommentList.subList(0, index + 1);
                List<CommentVO> continueList = localCommentList.subList(index + 1, localCommentList.size());

                //去重
                for (CommentVO model : continueList) {
                    // Appends each later local comment the fetch did not return. The final order
                    // is the local prefix, then the fetched comments, then the remaining old tail
                    // without duplicates.
                    if (!commentVOList.contains(model)) {
                        commentVOList.add(model);
                    }
                }

                // Adding through the subList view inserts into the backing list right after
                // commentId, and the feed then keeps that view as its comment list.
                routerList.addAll(commentVOList);
                feedVO.setCommentList(routerList);

                // Position of lastCommentId in the rebuilt list, passed to the view; indexOf
                // yields -1 if it is absent.
                int position = routerList.indexOf(new CommentVO(feedVO.getFeedId(), lastCommentId));
                getView().showCommentsAround(hasMore, position);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        });
    }

    public void toggleLike(FeedVO feedVO) {
        // The target state is the inverse of the current flag, and local fields change only after
        // the server accepts it.
        boolean like = !feedVO.isSelfLike();
        subscribeCompletable(repository.setThumbup(feedVO.getFeedId(), like), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                feedVO.setSelfLike(like);
                int newLikeNum = feedVO.getLikeNum();
                if (like) {
                    // Adds or removes the current user in the like list to mirror the new flag;
                    // removal finds the user by equality.
                    feedVO.getLikeUsers().add(CircleHelper.getCurrentUser());
                    newLikeNum++;
                } else {
                    feedVO.getLikeUsers().remove(CircleHelper.getCurrentUser());
                    newLikeNum--;
                    // Floors the count at 0; for example, unliking with a stored count of 0 would
                    // otherwise give -1.
                    if (newLikeNum < 0) {
                        newLikeNum = 0;
                    }
                }
                feedVO.setLikeNum(newLikeNum);
                getView().onLikeChanged(0);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedDeleted();
                    }
                });
            }
        });
    }

    public void deleteFeed(long feedId) {
        // Deletes through deleteTalk, and a 1026 failure is treated the same as a successful
        // delete.
        subscribeCompletable(repository.deleteTalk(feedId), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onFeedDeleted();
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedDeleted();
                    }
                });
            }
        });
    }

    public void sendComment(FeedVO feedVO, String content, String uid, String userId) {
        LoginDataManager loginManager = LoginDataManager.getInstance();
        // Sender ids come from the login session, followed by the passed uid and userId, with
        // server time as the timestamp. The comment id is 0 until the server returns one.
        CommentVO commentVO = new CommentVO(feedVO.getFeedId(), 0, content, loginManager.getUid(), loginManager
                .getUserId(), uid, userId, LoginDataManager.getInstance().getServerTime());

        subscribe(repository.addComment(commentVO), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer newCommentId) {
                // Read before the new comment is appended, so it is the last id this screen
                // already knew.
                int oldCommentId = feedVO.getLastCommentId();
                commentVO.setCommentId(newCommentId);
                // The new comment goes at the end of the list and the count rises by one without a
                // reload.
                feedVO.getCommentList().add(commentVO);
                feedVO.setCommentNum(feedVO.getCommentNum() + 1);

                // True when the new id skips ids: a last known id of 10 with a new id of 14 gives
                // true, while 11 gives false.
                boolean hasBreak = newCommentId - oldCommentId > 1;
                getView().onCommentSent(hasBreak);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedDeleted();
                    }
                });
            }
        });
    }

    public void deleteComment(FeedVO feedVO, int commentId, int position) {
        // Removes the comment through updateFeedFlag with the feed and comment ids; the local
        // count and list change only on success.
        subscribeCompletable(repository.updateFeedFlag(feedVO.getFeedId(), commentId), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                feedVO.setCommentNum(feedVO.getCommentNum() - 1);
                // Removes by equality against a probe built from the feed id and comment id;
                // position is only passed on to the view.
                feedVO.getCommentList().remove(new CommentVO(feedVO.getFeedId(), commentId));
                getView().onCommentRemoved(position);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedDeleted();
                    }
                });
            }
        });
    }
}
