/*
 * Defines the data contract for work circle feeds: loading feeds, a single feed, one user's feeds,
 * messages, comments and user status, plus writes such as commenting, liking, flagging, publishing
 * and deleting. Reads come back as Observables; writes with no result come back as Completables.
 */
package com.belrebex.qoffice.biz.circle.data;

import com.belrebex.qoffice.biz.circle.model.CommentVO;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.LoadedFeeds;
import com.belrebex.qoffice.biz.circle.model.MessageVO;
import com.belrebex.qoffice.biz.circle.model.PullRefreshVo;
import com.belrebex.qoffice.biz.circle.model.SpeakFreeVO;
import com.belrebex.qoffice.biz.circle.model.wrap.UserStatusWrapVO;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface CircleDataSource {
    Observable<PullRefreshVo> fetchPullRefresh();


    Observable<LoadedFeeds> fetchFeeds(long version);


    Observable<List<MessageVO>> fetchMessages();


    Observable<UserStatusWrapVO> fetchUserStatus();


    Observable<List<CommentVO>> fetchComments(long talkId, long version);


    Observable<Integer> addComment(CommentVO comment);

    Completable setThumbup(long talkId, boolean isLike);


    Completable updateFeedFlag(long talkId, int flag);


    Observable<Long> publishSpeakFree(SpeakFreeVO vo);

    Observable<FeedVO> fetchFeed(long talkId);


    /**
     * Takes a version value like fetchFeeds, but is scoped to the feeds of the given uid.
     */
    Observable<LoadedFeeds> fetchUserFeeds(String uid, long version);

    /**
     * Deletes the feed. Completes without emitting a value.
     */
    Completable deleteTalk(long talkId);


}
