/*
 * Base for vote-info reply handlers: __process passes a new VoteDetail to
 * VoteSrvClient.__unpackGetVoteInfo and forwards the int result with that object to process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetVoteInfoCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        VoteDetail voteDetail = new VoteDetail();
        process(VoteSrvClient.__unpackGetVoteInfo(_rn_, voteDetail), voteDetail);
    }

    protected abstract void process(int _return_, com.belrebex.protocol.votesrv.VoteDetail voteDetail);
}
