/*
 * Carries vote data either as a list of votes or as one vote id with its creator name and an int
 * type.
 */
package com.belrebex.core.eventbus;

import com.belrebex.qoffice.biz.vote.model.VoteVo;

import java.util.List;

public class EventVote {

    /**
     * Values for type; the three-argument constructor stores any int without checking it.
     */
    public static final int REFRESH = 1;
    public static final int QUERY = 2;
    public static final int VOTE_EXPIRED = 3;

    public List<VoteVo> data;
    public String voteId;
    public String createName;
    public int type;

    /**
     * Leaves data, voteId and createName null and type 0.
     */
    public EventVote(){}

    public  EventVote(String voteId, String createName, int type){
        this.createName = createName;
        this.voteId = voteId;
        this.type = type;
    }

    /**
     * Sets only data, so type stays 0, matching none of the constants.
     */
    public EventVote(List<VoteVo> data){
        this.data=data;
    }


}
