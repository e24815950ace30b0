/*
 * Connects meeting-invite operations to the remote MeetInviteRepository and to the local meeting
 * store reached through DbManager. Each write goes to the server first and touches the local store
 * only inside a map, doOnNext or doOnComplete callback, so a failed server call leaves the cache
 * unchanged. Most callbacks also change the MeetInviteVo the caller passed in, then map it to an
 * entity and merge it. Queries concatenate a local read with a remote fetch, so cached data is
 * emitted before server data. The invite fetches write their results back to the local store.
 */
package com.belrebex.qoffice.biz.workbench.impl;

import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.MeetingEntity;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.protocol.meetinginvite.MeetingMinutes;
import com.belrebex.protocol.meetinginvite.MeetingSignMember;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.meetinvite.MeetInviteRepository;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVoAndCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetingMinutesVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.SignMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.mapper.MeetInviteMapper;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MeetInviteRepositoryImpl implements MeetInviteService {

    /**
     * The pair's first value is taken as the server-assigned meeting id. It is written into the
     * caller's VO along with the current login's user id as creator name and uid as creator uid,
     * and the VO is then mapped and inserted. Only the pair's second value, the Boolean, is
     * emitted.
     */
    @Override
    public io.reactivex.Observable<Boolean> createInvite(MeetInviteVo meetingInviteAce, ArrayList<MeetingComment> meetingComments) {
        return MeetInviteRepository.getInstance()
                .createMeetingInvite(MeetInviteMapper.INSTANCE.vo2Ace(meetingInviteAce), meetingComments)
                .map(longBooleanPair -> {
                    meetingInviteAce.setMeetingId(longBooleanPair.getFirst());
                    meetingInviteAce.setCreatorName(LoginDataManager.getInstance().getUserId());
                    meetingInviteAce.setCreatorUid(LoginDataManager.getInstance().getUid());
                    MeetingEntity meetingEntity = MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce);
                    DbManager.getInstance().getMeetingLocalStore().insertMeetingEntity(meetingEntity);
                    return longBooleanPair.getSecond();
                });
    }

    /**
     * Unlike createInvite, the local record is merged rather than inserted, and the meeting id
     * from the server's pair overwrites the one the request was sent with.
     */
    @Override
    public io.reactivex.Observable<Boolean> modifyInvite(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .modifyMeetingInvite(meetingInviteAce.getMeetingId(), MeetInviteMapper.INSTANCE.vo2Ace(meetingInviteAce))
                .map(longBooleanPair -> {
                    meetingInviteAce.setMeetingId(longBooleanPair.getFirst());
                    MeetingEntity meetingAce = MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(meetingAce);
                    return longBooleanPair.getSecond();
                });
    }

    /**
     * Status 2 is written to the caller's VO and the cache only after the server call completes.
     * On error neither is changed.
     */
    @Override
    public io.reactivex.Completable cancelInvite(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .cancelMeetingInvite(meetingInviteAce.getMeetingId())
                .doOnComplete( () -> {
                    meetingInviteAce.setStatus(2);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    /**
     * After completion, personStatus becomes 3 and the refuse reason is stored with the value of
     * LoginDataManager.getServerTime.
     */
    @Override
    public io.reactivex.Completable refuseInvite(MeetInviteVo meetingInviteAce, String reasonStr) {
        return MeetInviteRepository.getInstance()
                .refuseMeetingInvite(meetingInviteAce.getMeetingId(), reasonStr)
                .doOnComplete(() -> {
                    meetingInviteAce.setPersonStatus(3);
                    meetingInviteAce.setRefuseReason(reasonStr, LoginDataManager.getInstance().getServerTime());
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    /**
     * The cached entity is removed only after the server completes the deletion.
     */
    @Override
    public io.reactivex.Completable deleteInvite(long meetingId) {
        return MeetInviteRepository.getInstance()
                .deleteMeetingInvite(meetingId)
                .doOnComplete(() -> DbManager.getInstance().getMeetingLocalStore().deleteMeetingEntity(meetingId));
    }


    // Emits the cached invite first, then the one loaded from the server
    @Override
    public io.reactivex.Observable<MeetInviteVo> queryInvite(long meetingId) {
        return io.reactivex.Observable.concat(loadLocalMeetingInvite(meetingId), fetchRemoteMeetingInvite(meetingId));
    }

    /**
     * The local comment query passes max but a fixed 1 as its third argument instead of size.
     * deleteComment passes the same constant to the task data manager. The remote query uses size,
     * and neither result is written to the local store here.
     */
    @Override
    public io.reactivex.Observable<MeetCommentsVo> queryComments(long meetingId, long max, int size) {
        return io.reactivex.Observable.concat(
                DbManager.getInstance().getTaskDataManager()
                        .loadMeetComments(meetingId, max, 1)
                        .compose(RxTransformers.ioToMainTransformer()),
                MeetInviteRepository.getInstance()
                        .getMeetingComments(meetingId, max, size)
                        .compose(RxTransformers.ioToMainTransformer()));
    }

    /**
     * Both halves pass 0 where queryComments passes max. Each half zips an invite with a comments
     * result.
     */
    @Override
    public io.reactivex.Observable<MeetInviteVoAndCommentsVo> queryInviteWithComments(long meetingId, int size) {
        return io.reactivex.Observable.concat(loadLocalMeetingAndComments(meetingId, size), loadRemoteMeetingAndComments(meetingId, size));
    }

    /**
     * zip pairs the first invite with the first comments result, so one pair is emitted when each
     * source emits once. An error from either source fails the pair.
     */
    private io.reactivex.Observable<MeetInviteVoAndCommentsVo> loadRemoteMeetingAndComments(long meetingId, int size) {
        return io.reactivex.Observable.zip(
                fetchRemoteMeetingInvite(meetingId).compose(RxTransformers.ioTransformer()),
                MeetInviteRepository.getInstance()
                        .getMeetingComments(meetingId, 0, size)
                        .compose(RxTransformers.ioTransformer()),
                MeetInviteVoAndCommentsVo::new)
                .compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * zip emits only when both sources have an item. On a cache miss the empty invite stream makes
     * this complete without emitting, even if cached comments exist, so the caller then sees only
     * the remote pair.
     */
    private io.reactivex.Observable<MeetInviteVoAndCommentsVo> loadLocalMeetingAndComments(long meetingId, int size) {
        return io.reactivex.Observable.zip(
                loadLocalMeetingInvite(meetingId).compose(RxTransformers.ioTransformer()),
                DbManager.getInstance()
                        .getTaskDataManager()
                        .loadMeetComments(meetingId, 0, 1)
                        .compose(RxTransformers.ioTransformer()),
                MeetInviteVoAndCommentsVo::new)
                .compose(RxTransformers.ioToMainTransformer());
    }

    private io.reactivex.Observable<MeetInviteVo> fetchRemoteMeetingInvite(long meetingId) {
        return MeetInviteRepository.getInstance()
                .getMeetingInviteDetail(meetingId)
                .map(meetingInviteDetailAce -> {
                    MeetInviteVo meetInviteVo = MeetInviteMapper.INSTANCE.ace2Vo(meetingInviteDetailAce);
                    // The mapped VO takes its meeting id from the argument, not from the server
                    // detail.
                    meetInviteVo.setMeetingId(meetingId);
                    // The server does not return this flag, so it is carried over from the cached entity
                    MeetingEntity oldEntity = DbManager.getInstance().getMeetingLocalStore().getMeetingEntity(meetingId);
                    // If meeting 42 was never stored, the flag is false. If its cached entity has
                    // the flag set, it stays true.
                    meetInviteVo.setBigSignUped(oldEntity != null && oldEntity.getBigSignUped());
                    // The merge is issued before the VO is returned, so it has already been called
                    // by the time a subscriber receives the value.
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetInviteVo));
                    return meetInviteVo;
                })
                .compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * Used by queryInvite, querySignStatus and loadLocalMeetingAndComments. A null entity is
     * filtered out, so a cache miss completes empty and concat moves on to the remote source.
     */
    private io.reactivex.Observable<MeetInviteVo> loadLocalMeetingInvite(long meetingId) {
        return DbManager.getInstance().getMeetingLocalStore()
                .findMeetingEntity(meetingId)
                .filter((Predicate<MeetingEntity>) meetingEntity -> meetingEntity != null)
                .map(meetingEntity -> {
                    return MeetInviteMapper.INSTANCE.db2Vo(meetingEntity);
                })
                .compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * personRemind is set only after the server call completes. closeRemind below does the same
     * but sets it false.
     */
    @Override
    public io.reactivex.Completable openRemind(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .openRemind(meetingInviteAce.getMeetingId())
                .doOnComplete(() -> {
                    meetingInviteAce.setPersonRemind(true);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    @Override
    public io.reactivex.Completable closeRemind(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .closeRemind(meetingInviteAce.getMeetingId())
                .doOnComplete( () -> {
                    meetingInviteAce.setPersonRemind(false);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    /**
     * fromObservable drops each emitted sign code as a value, so the caller learns only of
     * completion. The code is kept by writing it into the VO in doOnNext.
     */
    @Override
    public io.reactivex.Completable openSignModel(MeetInviteVo meetingInviteAce) {
        return io.reactivex.Completable.fromObservable(
                MeetInviteRepository.getInstance()
                        .openSignModel(meetingInviteAce.getMeetingId(), meetingInviteAce.getSignType())
                        .doOnNext(code -> {
                            // Sign model 1 is the counterpart of the 2 that closeSignModel writes.
                            meetingInviteAce.setSignModel(1);
                            meetingInviteAce.setSigns(1);
                            meetingInviteAce.setSignCode(code);

                            // The current user is recorded as the first signed member
                            List<SignMemberVo> memberVoList = new ArrayList<>();
                            SignMemberVo signMemberVo = new SignMemberVo();
                            signMemberVo.setUid(LoginDataManager.getInstance().getUid());
                            signMemberVo.setName(LoginDataManager.getInstance().getUserId());
                            signMemberVo.setSignTime(LoginDataManager.getInstance().getServerTime());
                            memberVoList.add(signMemberVo);
                            // The list set here holds only the current user, stamped with the
                            // server time.
                            meetingInviteAce.setSignMemberList(memberVoList);

                            DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                        }));
    }

    /**
     * Only signModel is changed. The sign code and member lists in the VO are left as they were.
     */
    @Override
    public io.reactivex.Completable closeSignModel(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .closeSignModel(meetingInviteAce.getMeetingId())
                .doOnComplete( () -> {
                    meetingInviteAce.setSignModel(2);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    /**
     * signMeetingInvite receives the whole VO rather than just the id. The local sign flag is set
     * only after completion.
     */
    @Override
    public io.reactivex.Completable signInvite(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .signMeetingInvite(meetingInviteAce)
                .doOnComplete( () -> {
                    meetingInviteAce.setSign(true);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    /**
     * Emits the cached invite first, then the caller's own VO filled with the server's sign lists.
     * The second item is the same instance that was passed in.
     */
    @Override
    public io.reactivex.Observable<MeetInviteVo> querySignStatus(MeetInviteVo meetingInviteAce) {
        return io.reactivex.Observable.concat(loadLocalMeetingInvite(meetingInviteAce.getMeetingId()), fetchRemoteSignStatus(meetingInviteAce));
    }

    private io.reactivex.Observable<MeetInviteVo> fetchRemoteSignStatus(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .getSignStatus(meetingInviteAce.getMeetingId())
                .map(meetSignStatusVo -> {
                    // When isEmpty reports a collection empty, its list stays null rather than
                    // empty. For example, with two signed and no unsigned members, the sign list
                    // has 2 entries and the unsign list is null.
                    List<SignMemberVo> mSignMemberVoList = null;
                    if (!CollectionUtils.isEmpty(meetSignStatusVo.signMembers)) {
                        mSignMemberVoList = new ArrayList<>(meetSignStatusVo.signMembers.size());
                        for (MeetingSignMember meetingSignMember : meetSignStatusVo.signMembers) {
                            mSignMemberVoList.add(new SignMemberVo(meetingSignMember));
                        }
                    }

                    List<SignMemberVo> mUnSignMemberVoList = null;
                    if (!CollectionUtils.isEmpty(meetSignStatusVo.unsignMembers)) {
                        mUnSignMemberVoList = new ArrayList<>(meetSignStatusVo.unsignMembers.size());
                        for (MeetingSignMember meetingSignMember : meetSignStatusVo.unsignMembers) {
                            mUnSignMemberVoList.add(new SignMemberVo(meetingSignMember));
                        }
                    }

                    meetingInviteAce.setSignMemberList(mSignMemberVoList);
                    meetingInviteAce.setUnsignMemberList(mUnSignMemberVoList);
                    // This path uses syncMeetingSignMembers where the other methods use
                    // mergeMeetingSignMembers. The entity is built from the whole caller VO,
                    // including fields this response does not carry.
                    DbManager.getInstance().getMeetingLocalStore().syncMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));

                    return meetingInviteAce;
                })
                .compose(RxTransformers.ioToMainTransformer());
    }

    /**
     * The comment's task id is used as the meeting id. Nothing is written to the local store here,
     * and the server's Long is passed through unchanged.
     */
    @Override
    public io.reactivex.Observable<Long> addComment(CommentVO commentVO) {
        long meetingId = commentVO.getTaskId();
        MeetingComment meetingComment = MeetInviteMapper.INSTANCE.commentVoToAce(commentVO);
        return MeetInviteRepository.getInstance().addMeetingComment(meetingId, meetingComment);
    }

    /**
     * The local copy is deleted only when the server emits 0. Any other value leaves the cache
     * alone and is still passed to the subscriber, so the caller must check it.
     */
    @Override
    public io.reactivex.Observable<Integer> deleteComment(long id, long meetingId) {
        return MeetInviteRepository.getInstance().deleteMeetingComment(id, meetingId)
                .doOnNext(integer -> {
                    if (integer == 0) {
                        DbManager.getInstance().getTaskDataManager().deleteComment(meetingId, id, 1);
                    }
                });
    }

    /**
     * After the server accepts the prompt, the server time is stored as the remind-again time.
     */
    @Override
    public io.reactivex.Completable sendPrompt(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .sendPrompt(meetingInviteAce.getMeetingId())
                .doOnComplete( () -> {
                    meetingInviteAce.setRemindAgainTime(LoginDataManager.getInstance().getServerTime());
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    // Sending empty minutes clears them on the server
    @Override
    public io.reactivex.Completable clearMinutes(MeetInviteVo meetingInviteAce) {
        // Locally, minutes are set to null and merged into the cached entity only after
        // completion.
        return MeetInviteRepository.getInstance()
                .setMeetingMinutes(meetingInviteAce.getMeetingId(), new MeetingMinutes())
                .doOnComplete( () -> {
                    meetingInviteAce.setMinutes(null);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                });
    }

    /**
     * Unlike clearMinutes, the local write goes through saveMeetingMinutes with the minutes VO
     * rather than an entity merge, and no invite VO is changed.
     */
    @Override
    public io.reactivex.Completable saveMinutes(long meetingId, MeetingMinutesVo meetingMinutesVo) {
        MeetingMinutes meetingMinutes = MeetInviteMapper.INSTANCE.minutesVo2Ace(meetingMinutesVo);
        return MeetInviteRepository.getInstance().setMeetingMinutes(meetingId, meetingMinutes)
                .doOnComplete(() -> DbManager.getInstance().getMeetingLocalStore().saveMeetingMinutes(meetingId, meetingMinutesVo));
    }

    /**
     * flatMapCompletable runs the update for each emitted code and completes once the source and
     * every returned Completable have completed. Each code overwrites the previous one in the VO
     * and the cache.
     */
    @Override
    public io.reactivex.Completable refreshQRCode(MeetInviteVo meetingInviteAce) {
        return MeetInviteRepository.getInstance()
                .refreshQRCode(meetingInviteAce.getMeetingId())
                .flatMapCompletable(code -> {
                    meetingInviteAce.setSignCode(code);
                    DbManager.getInstance().getMeetingLocalStore().mergeMeetingSignMembers(MeetInviteMapper.INSTANCE.vo2Db(meetingInviteAce));
                    return io.reactivex.Completable.complete();
                });
    }
}
