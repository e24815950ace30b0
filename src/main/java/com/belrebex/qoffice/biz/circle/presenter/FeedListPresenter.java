/*
 * Runs the feed list screen: paging, pull refresh and search, per-item likes, comments and
 * deletes, an admin check and a permission check. Item actions mutate the given FeedVO in place on
 * success and ask FeedListView to redraw the row at the passed position. A failure with code 1026
 * removes that row by position and feed id instead. Feed requests go through the CircleDataSource
 * singleton, while the admin check queries the contact manager.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.circle.data.CircleDataSource;
import com.belrebex.qoffice.biz.circle.data.CircleRepository;
import com.belrebex.qoffice.biz.circle.model.CommentVO;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.LoadedFeeds;
import com.belrebex.qoffice.biz.circle.model.PullRefreshVo;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.circle.model.wrap.UserStatusWrapVO;
import com.belrebex.qoffice.biz.circle.util.CircleHelper;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import java.util.ArrayList;
import java.util.List;

public class FeedListPresenter extends RequestPresenter<FeedListView> {

    private CircleDataSource repository = CircleRepository.getInstance();

    /**
     * Emits true when the logged-in user's admin record in the current org holds role 0, 1, 5 or
     * 10, otherwise false. Records with no roles are skipped before the uid comparison.
     */
    public io.reactivex.Observable<Boolean> isAdmin() {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        return ManagerRegistry.getInstance().getContactManager().getAllAdminInfosByOrgId(orgId)
                .map(adminInfos -> {
                    for (AdminInfo admin : adminInfos) {
                        if (!CollectionUtils.isEmpty(admin.getRoles())) {
                            if (admin.getUid().equals(LoginDataManager.getInstance().getUid())) {
                                List<Integer> roles = admin.getRoles();
                                if (roles.contains(0) || roles.contains(1) || roles.contains(5) || roles
                                        .contains(10)) {
                                    return true;
                                }
                            }
                        }
                    }

                    // Reached when no record matches, which includes an empty admin list.
                    return false;
                });
    }

    public void refreshFeeds(boolean delay) {
        // With delay set, the secondary loading indicator is shown before the request; otherwise
        // this method shows none.
        if (delay) {
            getView().showLoading2();
        }
        subscribe(repository.fetchPullRefresh(), new ResultCallback<PullRefreshVo>() {
            @Override
            public void onSuccess(PullRefreshVo pullRefreshVO) {
                getView().showRefresh(pullRefreshVO);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    // hideRefresh is called only on failure; on success showRefresh receives the
                    // data instead.
                    getView().hideRefresh();
                });
            }
        }, false);
    }

    public void toggleLikeInList(FeedVO feedVO, int position) {
        boolean like = !feedVO.isSelfLike();
        subscribeCompletable(repository.setThumbup(feedVO.getFeedId(), like), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                feedVO.setSelfLike(like);
                int newLikeNum = feedVO.getLikeNum();
                List<SimpleUser> likeUserList = feedVO.getLikeUsers();
                // A missing like list is created and stored on the feed before the add or remove.
                if (likeUserList == null) {
                    likeUserList = new ArrayList<>();
                    feedVO.setLikeUsers(likeUserList);
                }

                if (like) {
                    likeUserList.add(CircleHelper.getCurrentUser());
                    newLikeNum++;
                } else {
                    likeUserList.remove(CircleHelper.getCurrentUser());
                    newLikeNum--;
                    // Floors the count at 0, so unliking with a stored count of 0 stays at 0
                    // instead of -1.
                    if (newLikeNum < 0) {
                        newLikeNum = 0;
                    }
                }
                feedVO.setLikeNum(newLikeNum);
                // Only the row at position is redrawn, so the caller's position must still point
                // at this feed.
                getView().updateItem(position);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        // Both the position and the feed id are passed to the view for the
                        // removal.
                        getView().onFeedRemoved(position, feedVO.getFeedId());
                    }
                });
            }
        });
    }

    public void addComment(FeedVO feedVO, String content, String uid, String userId, int position) {
        LoginDataManager loginManager = LoginDataManager.getInstance();
        // Timestamp is 0 here, while the detail screen uses server time. The success value is
        // ignored, so this local comment keeps comment id 0.
        CommentVO commentVO = new CommentVO(feedVO.getFeedId(), 0, content, loginManager.getUid(), loginManager
                .getUserId(), uid, userId, 0);
        subscribe(repository.addComment(commentVO), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // A post without comments has no list yet (CircleMapper sets one only for comments).
                if (feedVO.getCommentList() == null) {
                    // Without this, the add below would have no list to go into.
                    feedVO.setCommentList(new ArrayList<>());
                }
                feedVO.getCommentList().add(commentVO);
                // The count and the list are bumped locally without reloading the feed.
                feedVO.setCommentNum(feedVO.getCommentNum() + 1);
                getView().updateItem(position);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedRemoved(position, feedVO.getFeedId());
                    }
                });
            }
        });
    }

    public void removeComment(FeedVO feedVO, int commentId, int position) {
        // Removes the comment through updateFeedFlag. On success the count drops by one and the
        // matching comment is removed by CommentVO equality.
        subscribeCompletable(repository.updateFeedFlag(feedVO.getFeedId(), commentId), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                feedVO.setCommentNum(feedVO.getCommentNum() - 1);
                feedVO.getCommentList().remove(new CommentVO(feedVO.getFeedId(), commentId));
                getView().updateItem(position);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedRemoved(position, feedVO.getFeedId());
                    }
                });
            }
        });
    }

    public void removeFeed(long feedId, int position) {
        // Both a successful delete and a 1026 failure remove the row.
        subscribeCompletable(repository.deleteTalk(feedId), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onFeedRemoved(position, feedId);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> {
                    getView().showError(msg);
                    if (code == 1026) {
                        getView().onFeedRemoved(position, feedId);
                    }
                });
            }
        });
    }

    public void loadMore(long lastFeedId) {
        // lastFeedId is the paging cursor; on error only the message is shown, and the view's
        // current items are left as they are.
        subscribe(repository.fetchFeeds(lastFeedId), new ResultCallback<LoadedFeeds>() {
            @Override
            public void onSuccess(LoadedFeeds loadedFeeds) {
                getView().showFeeds(loadedFeeds);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        }, false);
    }

    /**
     * Keyword search paged by lastFeedId through fetchUserFeeds; results go to showSearchResult
     * rather than showFeeds.
     */
    public void searchFeeds(long lastFeedId, String keyword, boolean delay) {
        if (delay) {
            getView().showLoading2();
        }
        subscribe(repository.fetchUserFeeds(keyword, lastFeedId), new ResultCallback<LoadedFeeds>() {
            @Override
            public void onSuccess(LoadedFeeds loadedFeeds) {
                getView().showSearchResult(loadedFeeds);
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleCircleError(e, (code, msg) -> getView().showError(msg));
            }
        }, false);
    }

    public void checkUserStatus() {
        subscribe(repository.fetchUserStatus(), new ResultCallback<UserStatusWrapVO>() {
            @Override
            public void onSuccess(UserStatusWrapVO userStatusWrapVO) {
                // Only a negative answer reaches the view; when the user can use the feature,
                // nothing is called.
                if (!userStatusWrapVO.isCanUse()) {
                    getView().showNoPermission();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, false);
    }
}
