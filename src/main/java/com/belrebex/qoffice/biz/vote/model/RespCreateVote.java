package com.belrebex.qoffice.biz.vote.model;

import com.belrebex.protocol.votesrv.VoteBasicInfo;

/**
 * The server's answer to createNewVote: the new vote's id and creation time, with what was sent.
 */
public class RespCreateVote {
    public final long id;
    public final long createdTime;
    public final VoteBasicInfo basicInfo;

    public RespCreateVote(long id, long createdTime, VoteBasicInfo basicInfo) {
        this.id = id;
        this.createdTime = createdTime;
        this.basicInfo = basicInfo;
    }
}
