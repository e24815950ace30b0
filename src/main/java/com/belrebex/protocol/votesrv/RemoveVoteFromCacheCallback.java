/*
 * Hands the int returned by VoteSrvClient.__unpackRemoveVoteFromCache for each reply to the
 * subclass's process method.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class RemoveVoteFromCacheCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        process(VoteSrvClient.__unpackRemoveVoteFromCache(_rn_));
    }

    protected abstract void process(int _return_);
}
