/*
 * Callbacks FeedListPresenter drives: redraw or drop one row, show pages, refresh and search
 * results, the refresh and secondary loading indicators, and a no-permission notice.
 */
package com.belrebex.qoffice.biz.circle.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.circle.model.LoadedFeeds;
import com.belrebex.qoffice.biz.circle.model.PullRefreshVo;

public interface FeedListView extends LoadingView {

    /*无权限*/
    void showNoPermission();

    void updateItem(int position);

    /*feed在列表中删除*/
    void onFeedRemoved(int position, long feedId);

    void showFeeds(LoadedFeeds loadedFeeds);

    void showRefresh(PullRefreshVo pullRefreshVO);

    void showSearchResult(LoadedFeeds loadedFeeds);

    void hideRefresh();

    void showLoading2();
}
