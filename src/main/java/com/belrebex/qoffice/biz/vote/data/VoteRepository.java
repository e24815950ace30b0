/*
 * Declares the vote operations the app needs as RxJava streams: list pages, create, delete,
 * detail, attendee lists, export and submitting a choice. Completable is used where only success
 * or failure matters.
 */
package com.belrebex.qoffice.biz.vote.data;

import com.belrebex.qoffice.biz.vote.model.RespCreateVote;
import com.belrebex.qoffice.biz.vote.model.VoteFileVo;
import com.belrebex.qoffice.biz.vote.model.VoteMembers;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.model.VoteVo;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface VoteRepository {

    /**
     * In the remote implementation the argument is a zero-based page number, and each page holds
     * 20 votes.
     */
    Observable<List<VoteVo>> getVoteList2(int currding);

    Observable<RespCreateVote> createVote(VoteVo vo);

    Completable deleteVoteRemote(boolean isCreate, long voteId);

    Observable<VoteVo> getVoteDetail(long voteId);

    Observable<List<VoteUser>> getVoteUsers(long voteId, int userStatus);

    Observable<VoteMembers> getVoteMembers(long voteId);

    Observable<VoteFileVo> exportVote(long id);

    Completable submitSelection(long  voteId, ArrayList<Integer> voteOptions);
}
