/*
 * Base for add-new-vote reply handlers: __process hands a fresh LongHolder to
 * VoteSrvClient.__unpackAddNewVote and passes that call's int result and the holder's value to
 * process.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddNewVoteCallback implements ResponseProcessor {

    public void __process(ResponseNode _rn_) {
        LongHolder vid = new LongHolder();
        process(VoteSrvClient.__unpackAddNewVote(_rn_, vid), vid.getValue());
    }

    protected abstract void process(int _return_, long vid);
}
