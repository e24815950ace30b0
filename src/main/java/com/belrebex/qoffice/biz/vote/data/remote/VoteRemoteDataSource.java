/*
 * Implements VoteRepository on top of the vote server client. Each blocking call is wrapped in an
 * RxJava Observable or Completable, so it runs only when subscribed. A nonzero status from the
 * client becomes an AceException carrying that code. Some methods report a missing connection as a
 * NetworkConnectionException; others pass the emitter to the connectivity check and emit nothing
 * more when it returns false. List pages, creation, deletion, reading a detail and submitting a
 * choice also write to the local vote store, so the cached list follows the server.
 */
package com.belrebex.qoffice.biz.vote.data.remote;

import com.belrebex.component.AppContext;
import com.belrebex.component.aace.holder.DoubleHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.db.entity.VoteEntity;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.exception.NetworkConnectionException;
import com.belrebex.core.util.ErrorMessages;
import com.belrebex.protocol.votesrv.VoteBasicInfo;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.protocol.votesrv.VoteSrvClient;
import com.belrebex.protocol.votesrv.VoteUser;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.vote.data.VoteRepository;
import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteFileVo;
import com.belrebex.qoffice.biz.vote.model.VoteMembers;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.model.mapper.VoteMapper;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VoteRemoteDataSource extends NetworkHelper implements VoteRepository {


    @Override
    public Observable<List<VoteVo>> getVoteList2(int pageNum) {
        // create defers the blocking request until subscription. Nothing here picks a scheduler,
        // so the subscriber decides which thread it runs on.
        return Observable.create((ObservableOnSubscribe<List<VoteOutline>>) emitter -> {
            if (isThereInternetConnection()) {
                ArrayList<VoteOutline> list = new ArrayList<>();
                // Page size 20 is the same as the local getVotePage, so cached and remote pages
                // cover the same rows. The client fills list in place.
                int status = VoteSrvClient.get().getVoteList(pageNum, 20, list);
                if (status == 0) {
                    emitter.onNext(list);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(status, ErrorMessages.getVoteErrorMessage(status)));
                }
            } else {
                emitter.onError(new NetworkConnectionException(
                        AppContext.getInstance().getResources().getString(R.string.net_error)));
            }
        }).doOnNext(voteOutlines -> {
            List<VoteEntity> list = VoteMapper.INSTANCE.toEntitys(voteOutlines);
            // Page 0 replaces the whole cached table, which drops votes the server no longer
            // lists; later pages merge into it. Example: pageNum 0 clears the table and stores up
            // to 20 rows, and pageNum 1 then adds up to 20 more.
            if (pageNum == 0) {
                DbManager.getInstance().getVoteDataManager().replaceAll(list);
                return;
            }
            DbManager.getInstance().getVoteDataManager().saveVotes(list);

        }).map(voteOutlines -> {
            return VoteMapper.INSTANCE.toVos(voteOutlines);
        });
    }

    @Override
    public Observable<RespCreateVote> createVote(VoteVo vo) {
        return Observable.create((ObservableOnSubscribe<RespCreateVote>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder lgvoteIdHolder = new LongHolder();
                LongHolder lgCreateTimeHolder = new LongHolder();


                VoteBasicInfo basicInfo = VoteMapper.INSTANCE.voToVoteBasicInfo(vo);
                // The creator flag starts as false. If the current user's uid is among the
                // attenders, that entry is removed and the flag is set to true, so the creator
                // goes to the server as a flag rather than as an attender. The break ends the loop
                // right after the removal, so iteration never continues over the changed list.
                basicInfo.getVoteParam().setIsCreatorIncluded(false);

                List<VoteUser> attenders = basicInfo.getAttenders();
                for (VoteUser user : attenders) {
                    if (user.getUid().equals(LoginDataManager.getInstance().getUid())) {
                        basicInfo.getAttenders().remove(user);
                        basicInfo.getVoteParam().setIsCreatorIncluded(true);
                        break;
                    }
                }

                // The server fills the id and creation-time holders, and they are read only when
                // status is 0.
                int status = VoteSrvClient.get().createNewVote(LoginDataManager.getInstance().getCurrentOrgId(),
                        AppUrls.caiyunCode, basicInfo, lgvoteIdHolder, lgCreateTimeHolder);
                if (status == 0) {
                    emitter.onNext(new RespCreateVote(lgvoteIdHolder.getValue(), lgCreateTimeHolder.getValue(),
                            basicInfo));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(status, ErrorMessages.getVoteErrorMessage(status)));
                }
            }
        }).map(respCreateVote -> {
            // The local row combines the server's id and time with fields copied from vo, so the
            // list can show the new vote before the next refresh.
            VoteEntity entity = new VoteEntity();
            entity.setCreatedTime(respCreateVote.createdTime);
            entity.setVoteId(respCreateVote.id);
            entity.setUserStatus(1);//创建的都是未投票
            entity.setVoteStatus(0);//创建的都是未结束
            entity.setUserName(vo.getUserName());
            entity.setUserId(vo.getUserId());
            entity.setSubject(vo.getSubject());
            entity.setEndTime(vo.getEndTime());
            entity.setOptType(vo.getOptType());
            // Read from basicInfo rather than vo, because the attender loop above may have changed
            // the flag.
            entity.setIsCreatorIncluded(respCreateVote.basicInfo.getVoteParam().getIsCreatorIncluded());
            DbManager.getInstance().getVoteDataManager().saveVote(entity);

            return respCreateVote;
        });
    }

    @Override
    public Completable deleteVoteRemote(boolean isCreate, long voteId) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection()) {
                int result;
                // Creators and attendees delete through different server calls, and isCreate
                // chooses between them.
                if (isCreate) {
                    result = VoteSrvClient.get().deleteVoteByCreator(voteId);
                } else {
                    result = VoteSrvClient.get().deleteVoteByAtt(voteId);
                }

                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, ErrorMessages.getVoteErrorMessage(result)));
                }

            } else {
                emitter.onError(new NetworkConnectionException(
                        AppContext.getInstance().getResources().getString(R.string.net_error)));
            }
        }).doOnComplete(() -> {
            // Runs only after the server reports success, so a failed delete keeps the cached row.
            DbManager.getInstance().getVoteDataManager().deleteVote(voteId);
        });
    }

    @Override
    public Observable<VoteVo> getVoteDetail(long voteId) {
        return Observable.create((ObservableOnSubscribe<VoteDetail>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                VoteDetail detail = new VoteDetail();
                // getVoteInfo fills detail in place. Unlike most methods here, the error on
                // failure carries only the code and no message text.
                int result = VoteSrvClient.get().getVoteInfo(voteId, detail);
                if (result == 0) {
                    emitter.onNext(detail);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        }).map(voteDetail -> {
            return VoteMapper.INSTANCE.VoteDetailToVoteVo(voteDetail);
        }).doOnNext(vo -> {
            // Opening a detail sends type 1 with status 1, which changes the cached row only while
            // it is still at status 0.
            DbManager.getInstance().getVoteDataManager()
                    .updateUserStatus(vo.getVoteId(), 1, 1);
        }).doOnError((Consumer<Throwable>) error -> {
            if (error instanceof AceException) {
                // A code of 601 removes the cached row, so the list stops showing that vote.
                // doOnError does not consume the error, so it still reaches the subscriber.
                if (((AceException) error).getCode() == 601) {
                    DbManager.getInstance().getVoteDataManager().deleteVote(voteId);
                }
            }
        });
    }

    @Override
    public Observable<List<com.belrebex.qoffice.biz.vote.model.VoteUser>> getVoteUsers(long voteId, int userStatus) {

        return Observable.create((ObservableOnSubscribe<List<com.belrebex.qoffice.biz.vote.model.VoteUser>>) emitter -> {

            if (isThereInternetConnection(emitter)) {
                int result;
                ArrayList<VoteUser> userList = new ArrayList<>();
                // userStatus -1 asks for all attenders as seen by an attendee. Any other value is
                // passed to getSingleOptResult as its second argument.
                if (userStatus != -1) {
                    result = VoteSrvClient.get().getSingleOptResult(voteId, userStatus, userList);
                } else {
                    result = VoteSrvClient.get().getTheAttendersByAtt(voteId, userList);
                }
                if (result == 0) {
                    List<com.belrebex.qoffice.biz.vote.model.VoteUser> voteUsers = VoteMapper.INSTANCE.toVoteUser(userList);
                    emitter.onNext(voteUsers);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result));
                }
            }
        });
    }

    @Override
    public Observable<VoteMembers> getVoteMembers(long voteId) {
        return Observable.create((ObservableOnSubscribe<VoteMembers>) emitter -> {

            if (isThereInternetConnection()) {

                ArrayList<VoteUser> voted = new ArrayList<>();
                ArrayList<VoteUser> notVoted = new ArrayList<>();

                // A single call fills both lists, which are mapped separately into voted and
                // notVoted. This method writes nothing to the cache.
                int result = VoteSrvClient.get().getTheAttendersByCreator(voteId, voted, notVoted);
                if (result == 0) {
                    VoteMembers voteMembers = new VoteMembers();
                    List<com.belrebex.qoffice.biz.vote.model.VoteUser> voteUsers = VoteMapper.INSTANCE.toVoteUser(voted);
                    voteMembers.voted = voteUsers;
                    List<com.belrebex.qoffice.biz.vote.model.VoteUser> notVotedUsers = VoteMapper.INSTANCE.toVoteUser(notVoted);
                    voteMembers.notVoted = notVotedUsers;
                    emitter.onNext(voteMembers);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, ErrorMessages.getVoteErrorMessage(result)));
                }

            } else {
                emitter.onError(new NetworkConnectionException(
                        AppContext.getInstance().getResources().getString(R.string.net_error)));
            }
        });
    }

    @Override
    public Observable<VoteFileVo> exportVote(long voteId) {
        return Observable.create((ObservableOnSubscribe<VoteFileVo>) emitter -> {
            if (isThereInternetConnection(emitter)) {
                StringHolder filename = new StringHolder();
                StringHolder fileurl = new StringHolder();
                DoubleHolder fileSize = new DoubleHolder();
                // The file name, url and size come back through holders and are packed with voteId
                // into one VoteFileVo.
                int result = VoteSrvClient.get().exportVoteInfo(voteId, filename, fileurl, fileSize);
                if (result == 0) {
                    emitter.onNext(new VoteFileVo(voteId, filename.getValue(), fileurl.getValue(), fileSize.getValue()));
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, ErrorMessages.getVoteErrorMessage(result)));
                }
            }
        });
    }

    @Override
    public Completable submitSelection(long voteId, ArrayList<Integer> voteOptions) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection()) {
                // voteOptions is sent exactly as given; nothing here checks its count or looks for
                // duplicates.
                int result = VoteSrvClient.get().makeASelection(voteId, voteOptions);
                if (result == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(result, ErrorMessages.getVoteErrorMessage(result)));
                }
            } else {
                emitter.onError(new NetworkConnectionException(
                        AppContext.getInstance().getResources().getString(R.string.net_error)));
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() {
                // After success, type 2 with status 2 overwrites the cached user status whatever
                // its current value, unlike the detail path, which sets it only from 0.
                DbManager.getInstance().getVoteDataManager()
                        .updateUserStatus(voteId, 2, 2);
            }
        });
    }
}
