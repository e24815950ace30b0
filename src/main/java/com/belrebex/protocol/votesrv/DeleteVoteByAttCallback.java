/*
 * Hands the int returned by VoteSrvClient.__unpackDeleteVoteByAtt for each reply to the subclass's
 * process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DeleteVoteByAttCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        process(VoteSrvClient.__unpackDeleteVoteByAtt(_rn_));
    }

    protected abstract void process(int _return_);
}
