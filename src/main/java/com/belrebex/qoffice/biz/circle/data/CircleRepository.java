/*
 * Connects the work-circle screens to the remote WorkCircleRepository, with a local database as
 * cache. Most calls send a request, map the reply through CircleMapper into view objects, and then
 * write the change into the circle data manager. Feed-list calls instead read the local store when
 * no network is available. A "circle_feed_version" preference keeps the version returned by the
 * last online pull refresh and is sent with the next one, so the server can answer with changes
 * since then. One shared instance is used through getInstance.
 */
package com.belrebex.qoffice.biz.circle.data;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.NetworkUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.WorkCircleCommentEntity;
import com.belrebex.core.db.entity.WorkCircleFeedEntity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.workcirclestruct.WorkCircleContent;
import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;
import com.belrebex.qoffice.biz.circle.model.CircleMapper;
import com.belrebex.qoffice.biz.circle.model.CommentVO;
import com.belrebex.qoffice.biz.circle.model.FeedVO;
import com.belrebex.qoffice.biz.circle.model.LoadedFeeds;
import com.belrebex.qoffice.biz.circle.model.MessageVO;
import com.belrebex.qoffice.biz.circle.model.NewMessageVO;
import com.belrebex.qoffice.biz.circle.model.PullRefreshVo;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.circle.model.SpeakFreeVO;
import com.belrebex.qoffice.biz.circle.model.wrap.UserStatusWrapVO;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleRepository implements CircleDataSource {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static CircleRepository instance;

    private CircleRepository() {

    }

    /**
     * The first null check skips locking once the instance exists. The second check, inside the
     * lock, keeps two racing threads from each creating an instance.
     */
    public static CircleRepository getInstance() {
        if (instance == null) {
            synchronized (CircleRepository.class) {
                if (instance == null) {
                    instance = new CircleRepository();
                }
            }
        }
        return instance;
    }

    /**
     * After the server returns the new talk id, the feed is saved locally under that id.
     * doAfterNext runs this save after the subscriber has already received the id.
     */
    @Override
    public io.reactivex.Observable<Long> publishSpeakFree(SpeakFreeVO speekFreeVo) {
        WorkCircleContent content = CircleMapper.INSTANCE.publishVo2Ace(speekFreeVo);
        return WorkCircleRepository.getInstance()
                .addTalk2(content, speekFreeVo.getScanUids())
                .doAfterNext((Consumer<Long>) talkId -> {
                    WorkCircleFeedEntity entity = CircleMapper.INSTANCE.vo2Db(talkId, speekFreeVo);
                    DbManager.getInstance().getCircleDataManager().saveFeed(entity);
                });
    }

    /**
     * Builds a map of the feeds sent along with the new messages, keyed by feed id, and pairs each
     * message with its feed through the message's content id. For example, if messages point at
     * content ids 5 and 7 but only feed 5 came back, one MessageVO results. If two feeds share an
     * id, the later one wins in the map.
     */
    @Override
    public io.reactivex.Observable<List<MessageVO>> fetchMessages() {
        return WorkCircleRepository.getInstance().fetchUserNewMsg()
                .map(wrapVo -> {
                    List<MessageVO> msgVos = new ArrayList<>();
                    final List<FeedVO> feeds = CircleMapper.INSTANCE.feedAe2Vo(wrapVo.getContentInfos());
                    Map<Long, FeedVO> feedMap = new HashMap<>();
                    if (!CollectionUtils.isEmpty(feeds)) {
                        for (FeedVO vo : feeds) {
                            feedMap.put(vo.getFeedId(), vo);
                        }
                    }
                    if (!CollectionUtils.isEmpty(wrapVo.getNewMsgs())) {
                        for (WorkCircleNewMessage message : wrapVo.getNewMsgs()) {
                            MessageVO vo = CircleMapper.INSTANCE.msgAe2Vo(message);
                            FeedVO feedVO = feedMap.get(message.getContentId());
                            // skip messages whose feed is gone or unknown
                            if (vo.getExistType() != 3 && feedVO != null) {
                                vo.setFeedVO(feedVO);
                                msgVos.add(vo);
                            }
                        }
                    }
                    return msgVos;
                });
    }

    /**
     * Offline, it returns only cached feeds and no new-message summary. Online, it asks for
     * changes since the stored version (at most 20), applies them to the local store and then
     * advances the stored version.
     */
    @Override
    public io.reactivex.Observable<PullRefreshVo> fetchPullRefresh() {
        // -1 is used when no refresh has stored a version yet.
        long feedVersion = PrefsManager.getInstance().getLongWithDefault("circle_feed_version", -1L);
        // offline: serve the locally cached feeds
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            // Integer.MAX_VALUE as the cursor makes the local query, which keeps feed ids below
            // the cursor, return the newest 20 cached feeds.
            return fetchFeeds(Integer.MAX_VALUE).map(feeds -> {
                PullRefreshVo vo = new PullRefreshVo();
                vo.setNewMessageVO(null);
                vo.setFeedVOS(feeds.getFeedVOS());
                return vo;
            });
        } else {
            return WorkCircleRepository.getInstance().
                    fetchOrgUpdate(feedVersion, 20).map(wrap -> {
                        PullRefreshVo vo = new PullRefreshVo();
                        // lastnewMessage is read only when the count is positive, so a reply with
                        // no new messages leaves the summary null.
                        if (wrap.newMsgNum > 0) {
                            NewMessageVO messageVO = new NewMessageVO();
                            messageVO.setNewMsgCount(wrap.newMsgNum);
                            messageVO.setLastUser(new SimpleUser(wrap.lastnewMessage.getUid(), wrap.lastnewMessage.getName()));
                            vo.setNewMessageVO(messageVO);
                        }
                        List<FeedVO> feedVOS = CircleMapper.INSTANCE.transFromWorkCircleInfos(wrap.newInfos);
                        vo.setFeedVOS(feedVOS);
                        saveFeeds(feedVOS);
                        // Feeds the server reports as deleted are removed for the current org
                        // only.
                        DbManager.getInstance().getCircleDataManager().deleteFeeds(LoginDataManager.getInstance().getCurrentOrgId(), wrap.delIds);
                        // The version is written last, so if an earlier save or delete throws, the
                        // old version stays and the next refresh asks for the same changes again.
                        PrefsManager.getInstance().putLongSync("circle_feed_version", wrap.newVersion);
                        return vo;
                    });
        }
    }

    /**
     * Upserts each feed, then writes that feed's comments as one batch. A null or empty list does
     * nothing.
     */
    private void saveFeeds(List<FeedVO> feedVOS) {
        if (CollectionUtils.isEmpty(feedVOS)) {
            return;
        }
        for (FeedVO vo : feedVOS) {
            DbManager.getInstance().getCircleDataManager().upsertFeed(CircleMapper.INSTANCE.transFromFeedVO(vo));
            List<CommentVO> comments = vo.getCommentList();
            if (CollectionUtils.isNotEmpty(comments)) {
                List<WorkCircleCommentEntity> dbComments = new ArrayList<>();
                for (CommentVO commentVO : comments) {
                    dbComments.add(CircleMapper.INSTANCE.transFromCommentVO(commentVO));
                }
                DbManager.getInstance().getCircleDataManager().upsertComments(dbComments);
            }
        }
    }

    /**
     * Offline, it pages through the local cache below the cursor. Online, it takes the server's
     * end flag and, only when infos is non-empty, the mapped feeds; the page is cached after it is
     * emitted.
     */
    @Override
    public io.reactivex.Observable<LoadedFeeds> fetchFeeds(long cursor) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            // Observable.create defers the database read until subscription instead of running it
            // when fetchFeeds is called.
            return io.reactivex.Observable.create((ObservableOnSubscribe<LoadedFeeds>) emitter -> {
                emitter.onNext(queryLocalFeeds(cursor, null));
                emitter.onComplete();
            });
        }
        return WorkCircleRepository.getInstance().fetchOrgDynamics(cursor, 0, 20)
                .map(wrap -> {
                    LoadedFeeds loadedFeeds = new LoadedFeeds();
                    loadedFeeds.setEnd(wrap.bEnd);
                    List<WorkCircleInfo> infos = wrap.infos;
                    if (CollectionUtils.isNotEmpty(infos)) {
                        List<FeedVO> feedVOS = CircleMapper.INSTANCE.transFromWorkCircleInfos(infos);
                        loadedFeeds.setFeedVOS(feedVOS);
                    }
                    return loadedFeeds;
                }).doAfterNext((Consumer<LoadedFeeds>) feeds -> {
                    saveFeeds(feeds.getFeedVOS());
                });
    }

    /**
     * Reads one page of at most 20 feeds for the current org, with ids below the cursor and newest
     * first. A null userId means feeds from all users. End is set when the page is empty or short:
     * 13 rows gives end true, but exactly 20 gives end false, and the following call then returns
     * empty and sets end.
     */
    private LoadedFeeds queryLocalFeeds(long cursor, String userId) {
        LoadedFeeds loadedFeeds = new LoadedFeeds();
        List<WorkCircleFeedEntity> entities = DbManager.getInstance().getCircleDataManager().queryFeeds(LoginDataManager.getInstance().getCurrentOrgId(), cursor, userId, 20);
        if (CollectionUtils.isEmpty(entities)) {
            loadedFeeds.setEnd(true);
            return loadedFeeds;
        }
        if (entities.size() < 20) {
            loadedFeeds.setEnd(true);
        }
        List<FeedVO> feeds = new ArrayList<>();
        for (WorkCircleFeedEntity entity : entities) {
            feeds.add(CircleMapper.INSTANCE.transFromFeedEntity(entity));
        }
        loadedFeeds.setFeedVOS(feeds);
        return loadedFeeds;
    }

    /**
     * The comment id assigned by the server is written into the caller's vo before the local
     * upsert, so the cached row uses the server's id.
     */
    @Override
    public io.reactivex.Observable<Integer> addComment(CommentVO vo) {
        return WorkCircleRepository.getInstance()
                .addTalkComment2(vo.getFeedId(), vo.getContent(), vo.getRepliedId(), vo.getRepliedName())
                .map(talkCommentId -> {
                    vo.setCommentId(talkCommentId);
                    DbManager.getInstance().getCircleDataManager().upsertComment(CircleMapper.INSTANCE.transFromCommentVO(vo));
                    return talkCommentId;
                });
    }

    /**
     * Removes the comment on the server and, only once that completes, removes the same comment
     * from the local store.
     */
    @Override
    public Completable updateFeedFlag(long feedId, int commentId) {

        return WorkCircleRepository.getInstance()
                .deleteTalkComment(feedId, commentId)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        DbManager.getInstance().getCircleDataManager().deleteComments(feedId, commentId);
                    }
                });
    }

    /**
     * The local like count and liker list change only after the server call completes, so a failed
     * request leaves the cache as it was.
     */
    @Override
    public Completable setThumbup(long feedId, boolean isThumbup) {
        return WorkCircleRepository.getInstance().
                setTalkThumbup2(feedId, isThumbup).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        DbManager.getInstance().getCircleDataManager().updateLike(LoginDataManager.getInstance().getCurrentOrgId(), feedId, isThumbup);
                    }
                });
    }

    /**
     * Follows the same offline and online split as fetchFeeds, filtered to one user. Unlike
     * fetchFeeds, the online page is not written to the local store.
     */
    @Override
    public io.reactivex.Observable<LoadedFeeds> fetchUserFeeds(String uid, long cursor) {
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            return io.reactivex.Observable.create((ObservableOnSubscribe<LoadedFeeds>) emitter -> {
                emitter.onNext(queryLocalFeeds(cursor, uid));
                emitter.onComplete();
            });
        }
        return WorkCircleRepository.getInstance().fetchUserDynamics(uid, cursor, 20)
                .map(wrap -> {
                    LoadedFeeds loadedFeeds = new LoadedFeeds();
                    loadedFeeds.setEnd(wrap.bEnd);
                    List<WorkCircleInfo> infos = wrap.infos;
                    loadedFeeds.setFeedVOS(CircleMapper.INSTANCE.transFromWorkCircleInfos(infos));
                    return loadedFeeds;
                });
    }

    @Override
    public Completable deleteTalk(long feedId) {
        // The local feed and its comments are removed only after the server confirms the delete.
        return WorkCircleRepository.getInstance().deleteTalk(feedId).doOnComplete(() -> {
            DbManager.getInstance().getCircleDataManager().deleteFeedById(LoginDataManager.getInstance().getCurrentOrgId(), feedId);
            // -1 removes every comment of the feed
            DbManager.getInstance().getCircleDataManager().deleteComments(feedId, -1);
        });
    }

    /**
     * Always goes to the server; there is no offline fallback, and the result is not cached.
     */
    @Override
    public io.reactivex.Observable<FeedVO> fetchFeed(long feedId) {
        return WorkCircleRepository.getInstance().fetchTalkData(feedId, 50, 50)
                .map(info -> CircleMapper.INSTANCE.transFromWorkCircleInfo(info));
    }

    @Override
    public io.reactivex.Observable<List<CommentVO>> fetchComments(long feedId, long cursor) {
        // The long cursor is narrowed to int for this call.
        return WorkCircleRepository.getInstance()
                .fetchTalkComments(feedId, (int) cursor, 50)
                .map(comments -> CircleMapper.INSTANCE.transFromWorkCircleComments(feedId, comments));
    }

    /**
     * Passes the server result through unchanged.
     */
    @Override
    public io.reactivex.Observable<UserStatusWrapVO> fetchUserStatus() {
        return WorkCircleRepository.getInstance().fetchOrgUserStatus();
    }

    /**
     * Fire and forget: the result is not returned, and the empty error handler swallows failures
     * so none reach the caller.
     */
    public void markFeedsRead() {
        long orgId = LoginDataManager.getInstance().getCurrentOrgId();
        WorkCircleRepository.getInstance().checkNewMessage(orgId)
                .compose(RxTransformers.completableIoToMain()).subscribe(() -> {
                }, throwable -> {
                });
    }
}
